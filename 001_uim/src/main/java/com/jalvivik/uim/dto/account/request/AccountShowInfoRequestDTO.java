/*
 * Account display info: nickname and logo plus the inherited account ID, built empty or from an
 * Account entity.
 */
package com.jalvivik.uim.dto.account.request;

import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.OrganizationMember;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账号展示信息
 */
@ApiModel("账号展示信息")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class AccountShowInfoRequestDTO extends AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("账号LOGO")
    private String logo;

    /**
     * Copies ID, nickname and logo from account; the ID goes through the inherited setter because
     * accountId is private in the superclass. A null account throws NullPointerException.
     */
    public AccountShowInfoRequestDTO(Account account, OrganizationMember organizationMember) {
        this.setAccountId(account.getId());
        this.nickName = account.getNickName();
        this.logo = account.getLogo();
    }
}
