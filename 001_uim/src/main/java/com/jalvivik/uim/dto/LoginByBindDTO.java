/*
 * Login request for a bound device, made of the inherited credentials plus an organization account
 * id and a device unique code.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated equals, hashCode and all-args constructor use only the two fields declared here.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginByBindDTO extends LoginBaseDTO implements Serializable {

    private static final long serialVersionUID = -6023262094783695936L;

    @ApiModelProperty(value = "组织机构账号", required = true)
    private Long orgAccountId;

    @ApiModelProperty(value = "设备唯一码", required = true)
    private String uniqueCode;
}
