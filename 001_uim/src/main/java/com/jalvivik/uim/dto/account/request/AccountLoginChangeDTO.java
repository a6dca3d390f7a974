/*
 * Changes to an account's nickname, phone and email, keyed by the inherited accountId; callSuper =
 * true makes equals and hashCode compare that ID too. Only a no-arg constructor exists, so callers
 * fill it with setters.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户登录信息修改对象
 */
@ApiModel("账户登录信息修改对象")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountLoginChangeDTO extends AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("邮箱")
    private String email;
}
