/*
 * Holds the fields shared by the login requests that extend it: the typed captcha answer and its
 * key, the user name, the password and the application code.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginBaseDTO implements Serializable {

    private static final long serialVersionUID = 1613164138653055058L;

    @ApiModelProperty(value = "图形验证码(输入)", required = true)
    private String random;

    @ApiModelProperty(value = "图形验证识别码", required = true)
    private String randomKey;

    @ApiModelProperty(value = "用户名", required = true)
    private String userName;

    /**
     * According to its description, the password arrives already MD5-hashed rather than as plain
     * text.
     */
    @ApiModelProperty(value = "Md5后的密码", required = true)
    private String password;

    @ApiModelProperty(value = "应用代码", required = true)
    private String bizCode;

}
