/*
 * Password reset request for the account in the inherited accountId, with an Integer reset type
 * whose allowed values this class does not define.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户密码重置对象
 */
@ApiModel("账户密码重置对象")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountResetPWDRequestDTO extends AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("重置类型")
    private Integer type;
}
