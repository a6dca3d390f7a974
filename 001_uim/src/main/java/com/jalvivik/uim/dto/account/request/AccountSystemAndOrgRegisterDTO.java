/*
 * Registers an account into a given system and organization: system ID, organization account ID
 * and login name are required, with optional name, phone, nickname and type.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 注册到指定系统和组织的账号对象
 */
@ApiModel("注册到指定系统和组织的账号对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountSystemAndOrgRegisterDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "系统ID", required = true)
    private Long systemId;

    @ApiModelProperty(value = "组织账号ID", required = true)
    private Long orgAccountId;

    @ApiModelProperty(value = "登录名", required = true)
    private String loginName;

    @ApiModelProperty("姓名")
    private String cnName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("昵称")
    private String nickName;

    /**
     * Codes per the label: 100 personal, 200 organization, 300 device. This class has no password
     * field.
     */
    @ApiModelProperty("账号类型(100：个人 200：组织 300：设备)")
    private Integer type;
}
