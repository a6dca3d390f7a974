/*
 * New password and its confirmation for the account named by the inherited accountId;
 * AccountOldPWDRequestDTO extends it with the old password.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户密码修改对象
 */
@ApiModel("账户密码修改对象")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountPWDRequestDTO extends AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "新密码", required = true)
    private String password;

    /**
     * Both fields are plain strings; this class does not check that they match.
     */
    @ApiModelProperty(value = "确认密码", required = true)
    private String password2;
}
