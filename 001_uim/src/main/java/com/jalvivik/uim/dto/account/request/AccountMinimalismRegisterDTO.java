/*
 * Smallest registration input: only the login name is marked required, with optional name, phone,
 * password and account type.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 最简化账号注册对象
 */
@ApiModel("最简化账号注册对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountMinimalismRegisterDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "登录名", required = true)
    private String name;

    @ApiModelProperty("姓名")
    private String cnName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("密码")
    private String password;

    /**
     * Codes per the label: 100 personal, 200 organization, 300 device; optional here, unlike in
     * RegisterSimpleDTO.
     */
    @ApiModelProperty("账号类型(100：个人 200：组织 300：设备)")
    private Integer type;
}
