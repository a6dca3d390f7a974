/*
 * Bundles what describes a logged-in account: the Account entity, its Person real-name record and
 * its OrganizationMember link, held as entity references. Java serialization of it needs all three
 * entity types to be serializable.
 */
package com.jalvivik.uim.dto.account.response;

import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.entity.Person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 登录账号信息
 */
@ApiModel("登录账号信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("账号")
    private Account account;

    @ApiModelProperty("实名认证信息")
    private Person person;

    @ApiModelProperty("组织成员关系")
    private OrganizationMember organizationMember;
}
