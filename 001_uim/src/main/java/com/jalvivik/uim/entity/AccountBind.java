/*
 * Maps one row of the uim_account_bind table, linking a master account and a sub account to an
 * account ID and type on a named outside platform; Lombok generates getters, chainable setters
 * returning this, and equals/hashCode that also call the base entity's versions.
 */
package com.jalvivik.uim.entity;

import com.jalvivik.mscore.base.entity.AbstractBaseEntity;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@TableName("uim_account_bind")
@ApiModel(value="AccountBind对象", description="账号绑定")
@EqualsAndHashCode(callSuper = true)
public class AccountBind extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "统一账号（主）")
    private Long masterAccountId;

    @ApiModelProperty(value = "业务账号（子）")
    private Long subAccountId;

    /**
     * The platform name codes are set by the system, so matching binds must use the same code
     * strings.
     */
    @ApiModelProperty(value = "绑定账户平台(第三方平台名称编码： 系统约定)")
    private String thirdSysName;

    @ApiModelProperty(value = "绑定账户类型(第三方平台约定，如微信平台:UUID，OpenID)")
    private String thirdAccountType;

    @ApiModelProperty(value = "绑定账户ID(第三方平台账号)")
    private String thirdAccountId;

    /**
     * Column names for the fields in snake_case, for building MyBatis-Plus query conditions
     * without repeating literals.
     */
    public static final String MASTER_ACCOUNT_ID = "master_account_id";

    public static final String SUB_ACCOUNT_ID = "sub_account_id";

    public static final String THIRD_SYS_NAME = "third_sys_name";

    public static final String THIRD_ACCOUNT_TYPE = "third_account_type";

    public static final String THIRD_ACCOUNT_ID = "third_account_id";

}
