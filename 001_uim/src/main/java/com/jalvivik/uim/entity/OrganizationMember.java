/*
 * MyBatis-Plus entity for table uim_organization_member linking a member account to an
 * organization account; chained setters return this, and equals and hashCode include base-entity
 * fields.
 */
package com.jalvivik.uim.entity;

import com.jalvivik.mscore.base.entity.AbstractBaseEntity;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@TableName("uim_organization_member")
@ApiModel(value="OrganizationMember对象", description="组织成员")
@EqualsAndHashCode(callSuper = true)
public class OrganizationMember extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "成员账号")
    private Long accountId;

    @ApiModelProperty(value = "组织账号")
    @TableField(ORG_ACCOUNT_ID)
    private Long organizationId;

    public static final String ACCOUNT_ID = "account_id";

    public static final String ORG_ACCOUNT_ID = "org_account_id";

}
