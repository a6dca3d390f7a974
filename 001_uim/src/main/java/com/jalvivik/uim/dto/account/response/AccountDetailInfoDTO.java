/*
 * Builds the display view of one member within an organization by merging three sources in the
 * constructor. The membership supplies the account ID, and the account supplies the logo,
 * nickname, name and phone. The personal record supplies gender and birthday. Inherited account
 * display fields come from the parent class.
 */
package com.jalvivik.uim.dto.account.response;

import com.jalvivik.uim.dto.account.request.AccountShowInfoRequestDTO;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.entity.Person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述: <br> 组织中的成员展示信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(" 组织中的成员展示信息")
public class AccountDetailInfoDTO extends AccountShowInfoRequestDTO implements Serializable {
    private static final long serialVersionUID = -3923376731812226850L;
    @ApiModelProperty("性别")
    private Integer gender;

    @ApiModelProperty("出生年月")
    private String birthday;

    @ApiModelProperty("电话（从账号获取）")
    private String phone;

    @ApiModelProperty("姓名")
    private String cnName;


    /**
     * The account must be non-null, because its phone is read unconditionally. When the membership
     * is null, the ID, logo, nickname and name stay null, but the phone can still be set.
     */
    public AccountDetailInfoDTO(OrganizationMember organizationMember, Person person, Account account) {
        // 成员账号在该组织中有配置时，取其accountId及账号展示信息
        if (organizationMember != null) {
            this.setAccountId(organizationMember.getAccountId());
            this.setLogo(account.getLogo());
            this.setNickName(account.getNickName());
            this.setCnName(account.getCnName());
        }
        // 该成员填写了敏感信息
        if (person != null) {
            this.gender = person.getGender();
            this.birthday = person.getBirthday();
        }
        // 该成员有手机号
        if (StringUtils.isNotEmpty(account.getPhone())) {
            this.phone = account.getPhone();
        }
    }
}
