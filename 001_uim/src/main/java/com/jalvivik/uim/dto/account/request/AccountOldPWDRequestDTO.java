/*
 * Password change that also carries the old password, adding it to the account ID, new password
 * and confirmation inherited from AccountPWDRequestDTO; equals and hashCode cover all four fields.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户密码修改对象（校验旧密码）
 */
@ApiModel("账户密码修改对象（校验旧密码）")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountOldPWDRequestDTO extends AccountPWDRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "旧密码", required = true)
    private String oldPassword;
}
