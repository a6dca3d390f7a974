/*
 * Serializable login request holding user name, password and system ID; Lombok generates its
 * accessors, equality, toString and both constructors.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 通用用户登录信息
 */
@ApiModel("通用用户登录信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommonLoginDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * required only flags the field in the Swagger docs; this class still accepts null.
     */
    @ApiModelProperty(value = "用户名", required = true)
    private String userName;

    @ApiModelProperty(value = "密码", required = true)
    private String password;

    @ApiModelProperty(value = "系统ID", required = true)
    private Long systemId;
}
