/*
 * Full account registration input: login name and the default-password flag are marked required,
 * while contact, profile, type, logo and password-change period settings are optional.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账号注册对象
 */
@ApiModel("账号注册对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountRegisterDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("邮箱")
    private String email;

    @ApiModelProperty(value = "登录名", required = true)
    private String name;

    @ApiModelProperty("姓名")
    private String cnName;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("密码")
    private String password;

    /**
     * A boxed Boolean, so it can be null as well as true or false if the caller leaves it unset.
     */
    @ApiModelProperty(value = "是否使用默认密码", required = true)
    private Boolean defaultPassword;

    @ApiModelProperty("账号类型(100：个人 200：组织 300：设备)")
    private Integer type;

    @ApiModelProperty("账号LOGO")
    private String logo;

    @ApiModelProperty("密码修改周期")
    private Integer passChangePeriod;

    /**
     * Unit for passChangePeriod as an Integer code; the codes are not defined here.
     */
    @ApiModelProperty("密码修改周期单位")
    private Integer passChangeUnit;
}
