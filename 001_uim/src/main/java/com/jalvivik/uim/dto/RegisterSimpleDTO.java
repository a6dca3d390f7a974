/*
 * Input for a simple account registration: login name, password, organization account ID, system
 * ID and account type are marked required, the rest optional; Lombok supplies accessors and both
 * constructors.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 简易账号注册信息
 */
@ApiModel("简易账号注册信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterSimpleDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "登录名", required = true)
    private String loginName;

    @ApiModelProperty("姓名")
    private String cnName;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("邮箱")
    private String email;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty(value = "密码", required = true)
    private String password;

    @ApiModelProperty(value = "组织账号ID", required = true)
    private Long orgAccountId;

    @ApiModelProperty(value = "系统ID", required = true)
    private Long systemId;

    /**
     * Codes per the label: 100 personal, 200 organization, 300 device; no check here limits the
     * value to these.
     */
    @ApiModelProperty(value = "账号类型(100：个人 200：组织 300：设备)", required = true)
    private Integer type;
}
