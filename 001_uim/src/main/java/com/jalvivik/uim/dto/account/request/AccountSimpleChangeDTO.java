/*
 * Simple profile change of phone, nickname, name and logo for the account in the inherited
 * accountId; it has no required fields of its own, and equals and hashCode include the inherited
 * ID.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户简化信息修改对象
 */
@ApiModel("账户简化信息修改对象")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountSimpleChangeDTO extends AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("姓名")
    private String cnName;

    @ApiModelProperty("账号LOGO")
    private String logo;
}
