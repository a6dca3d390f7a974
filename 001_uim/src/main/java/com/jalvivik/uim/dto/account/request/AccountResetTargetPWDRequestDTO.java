/*
 * Request to set the password of the account named by the inherited accountId to a given value,
 * unlike AccountResetPWDRequestDTO, which carries a reset type instead.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户密码重置为指定密码对象
 */
@ApiModel("账户密码重置为指定密码对象")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountResetTargetPWDRequestDTO extends AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "密码", required = true)
    private String password;
}
