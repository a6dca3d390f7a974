/*
 * Request to add an account: email, login name, phone, business code and password type are marked
 * required, while the password and its confirmation are optional.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 新增账户请求对象
 */
@ApiModel("新增账户请求对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountAddRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("组织账号ID")
    private Long orgAccountId;

    @ApiModelProperty(value = "邮箱", required = true)
    private String email;

    /**
     * An Integer code, not a boolean; this class defines no allowed values for it.
     */
    @ApiModelProperty(value = "密码类型", required = true)
    private Integer isDefaultPWD;

    @ApiModelProperty(value = "登录名", required = true)
    private String name;

    @ApiModelProperty(value = "手机号", required = true)
    private String phone;

    @ApiModelProperty(value = "应用业务代码", required = true)
    private String bizCode;

    @ApiModelProperty("密码")
    private String password;

    /**
     * Confirmation copy of password; nothing in this class compares the two.
     */
    @ApiModelProperty("确认密码")
    private String password2;
}
