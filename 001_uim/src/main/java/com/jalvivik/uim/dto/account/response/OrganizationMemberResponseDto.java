/*
 * Organization member view with ID, name, gender and birthday; it has a no-arg constructor and one
 * built from an Account.
 */
package com.jalvivik.uim.dto.account.response;

import com.jalvivik.uim.entity.Account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 组织成员信息
 */
@ApiModel("组织成员信息")
@Data
@NoArgsConstructor
public class OrganizationMemberResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("账号ID")
    private Long id;

    @ApiModelProperty("姓名")
    private String name;

    @ApiModelProperty("性别")
    private Integer gender;

    @ApiModelProperty("出生年月")
    private String birthday;

    /**
     * Fills only id and name, from the account's ID and cnName; gender and birthday stay null
     * until set.
     */
    public OrganizationMemberResponseDto(Account account) {
        this.id = account.getId();
        this.name = account.getCnName();
    }
}
