/*
 * Simplified registration input with no password field: the login name is required, and name,
 * nickname, phone, remark and account type are optional.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账号简化注册对象
 */
@ApiModel("账号简化注册对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountSimpleRegisterDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "登录名", required = true)
    private String name;

    @ApiModelProperty("姓名")
    private String cnName;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * Codes per the label: 100 personal, 200 organization, 300 device; nothing here restricts the
     * value.
     */
    @ApiModelProperty("账号类型(100：个人 200：组织 300：设备)")
    private Integer type;
}
