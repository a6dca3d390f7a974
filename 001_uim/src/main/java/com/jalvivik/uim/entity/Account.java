/*
 * Maps one row of the uim_account table to a Java object through MyBatis-Plus. It holds an
 * account's login identity, contact details, password-policy settings, lifecycle state and
 * timestamps. Lombok generates the getters, setters, equals, hashCode and toString. Equality also
 * compares the fields inherited from BaseEntity, and each setter returns this so calls can be
 * chained. Jackson skips the cipher key and access secret when writing and reading JSON. The
 * string constants give each field's snake_case column name for code that builds queries by column
 * name.
 */
package com.jalvivik.uim.entity;

import com.jalvivik.mscore.base.entity.BaseEntity;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;

/**
 * <p>
 * Entity：账号
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@TableName(value = "uim_account")
@ApiModel(value = "Account对象", description = "账号")
public class Account extends BaseEntity {

    /**
     * Fixed serialization version; changing it makes previously serialized Account instances fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 名称
     */
    @ApiModelProperty(value = "登录名称")
    private String loginName;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "姓名")
    private String cnName;

    /**
     * 昵称
     */
    @ApiModelProperty(value = "昵称")
    private String nickName;

    /**
     * 手机号
     */
    @ApiModelProperty(value = "手机号")
    private String phone;

    /**
     * 邮箱
     */
    @ApiModelProperty(value = "邮箱")
    private String email;

    /**
     * 账号LOGO
     */
    @ApiModelProperty(value = "账号LOGO")
    private String logo;

    /**
     * 加密因子
     */
    @JsonIgnore
    @ApiModelProperty(value = "加密因子")
    private String cipherKey;

    /**
     * 接入密码
     */
    @JsonIgnore
    @ApiModelProperty(value = "接入密码")
    private String accessSecret;

    /**
     * 账号类型(100：个人 200：组织 300：设备)
     */
    @ApiModelProperty(value = "账号类型(100：个人 200：组织 300：设备)")
    private Integer type;

    /**
     * 业务类型
     */
    @ApiModelProperty(value = "业务类型")
    private Integer bizType;

    /**
     * 实体信息ID(关联账户实体ID)
     */
    @ApiModelProperty(value = "实体信息ID(关联账户实体ID)")
    private Long entityId;

    /**
     * 是否是初始密码
     */
    @ApiModelProperty(value = "是否是初始密码")
    private Boolean initPass;

    /**
     * 密码修改周期
     */
    @ApiModelProperty(value = "密码修改周期")
    private Integer passChangePeriod;

    /**
     * 密码修改周期单位
     */
    @ApiModelProperty(value = "密码修改周期单位")
    private Integer passChangeUnit;

    /**
     * 上次修改密码时间
     */
    @ApiModelProperty(value = "上次修改密码时间")
    private LocalDateTime passLastModify;

    /**
     * 密码规则
     */
    @ApiModelProperty(value = "密码规则")
    private String passRule;

    /**
     * 账号状态(1.新建（草稿） 2.启用（正常） 3.锁定（暂停） 4.停用)
     */
    @ApiModelProperty(value = "账号状态(1.新建（草稿） 2.启用（正常） 3.锁定（暂停） 4.停用)")
    private Integer state;

    /**
     * 是否完成实名认证
     */
    @ApiModelProperty(value = "是否完成实名认证")
    private Boolean confirmPassed;

    /**
     * 账号类型
     */
    @ApiModelProperty(value = "账号类型")
    private Integer accountType;

    /**
     * 账号层级(10:集团 20:工厂)
     */
    @ApiModelProperty(value = "账号层级(10:集团 20:工厂)")
    private Integer accountLevel;

    /**
     * 所属平台账号(System的ID)
     */
    @ApiModelProperty(value = "所属平台账号(System的ID)")
    private Long systemId;

    /**
     * 启用时间
     */
    @ApiModelProperty(value = "启用时间")
    private LocalDateTime enableTime;

    /**
     * 停用时间
     */
    @ApiModelProperty(value = "停用时间")
    private LocalDateTime disableTime;

    /**
     * 账号锁定开始时间
     */
    @ApiModelProperty(value = "账号锁定开始时间")
    private LocalDateTime lockTime;

    /**
     * 账号锁定结束时间
     */
    @ApiModelProperty(value = "账号锁定结束时间")
    private LocalDateTime unlockTime;

    /**
     * 账号锁定备注信息
     */
    @ApiModelProperty(value = "账号锁定备注信息")
    private String unlockDesc;

    /**
     * Account对象各个字段的名称
     */
    public static final String LOGIN_NAME = "login_name";
    /**
     * Each constant is its camelCase field name converted to snake_case, so cnName becomes
     * cn_name, which matches MyBatis-Plus's default column mapping; nothing links a constant to
     * its field, so renaming a field or column means updating the constant by hand.
     */
    public static final String CN_NAME = "cn_name";
    public static final String NICK_NAME = "nick_name";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String LOGO = "logo";
    /**
     * These two column names can still be used in query conditions even though JsonIgnore hides
     * their fields from JSON.
     */
    public static final String CIPHER_KEY = "cipher_key";
    public static final String ACCESS_SECRET = "access_secret";
    /**
     * TYPE and ACCOUNT_TYPE name two separate columns, type and account_type, so a condition on
     * one does not filter the other.
     */
    public static final String TYPE = "type";
    public static final String BIZ_TYPE = "biz_type";
    public static final String ENTITY_ID = "entity_id";
    public static final String INIT_PASS = "init_pass";
    public static final String PASS_CHANGE_PERIOD = "pass_change_period";
    public static final String PASS_CHANGE_UNIT = "pass_change_unit";
    /**
     * The last password change time is stored in its own column, apart from the change period and
     * its unit.
     */
    public static final String PASS_LAST_MODIFY = "pass_last_modify";
    public static final String PASS_RULE = "pass_rule";
    public static final String STATE = "state";
    public static final String CONFIRM_PASSED = "confirm_passed";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String ACCOUNT_LEVEL = "account_level";
    public static final String SYSTEM_ID = "system_id";
    public static final String ENABLE_TIME = "enable_time";
    public static final String DISABLE_TIME = "disable_time";
    /**
     * LOCK_TIME and UNLOCK_TIME name the start and end columns of a lock period, each mapped to
     * its own LocalDateTime field.
     */
    public static final String LOCK_TIME = "lock_time";
    public static final String UNLOCK_TIME = "unlock_time";
    public static final String UNLOCK_DESC = "unlock_desc";
}
