/*
 * Login request that adds an organization account id and a system id to the inherited captcha and
 * credential fields.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's equals, hashCode and all-args constructor here cover only organizationAccountId and
 * systemId.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginDTO extends LoginBaseDTO implements Serializable {

    private static final long serialVersionUID = -6023262094783695936L;

    @ApiModelProperty(value = "机构账号", required = true)
    private Long organizationAccountId;

    @ApiModelProperty(value = "系统ID", required = true)
    private Long systemId;
}
