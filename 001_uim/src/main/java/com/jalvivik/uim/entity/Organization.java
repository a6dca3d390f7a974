/*
 * Maps one organization row of the uim_organization table for MyBatis-Plus, holding its names and
 * address, license code and photos, a responsible person and a contact person, and a verification
 * flag. Lombok generates the accessors, equals, hashCode and toString at compile time, and its
 * chained setters return this, so an entity can be filled in one expression. String constants
 * after the fields spell each field's column name for code that has to name columns as text.
 */
package com.jalvivik.uim.entity;

import com.jalvivik.mscore.base.entity.AbstractBaseEntity;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality and hash code mix in the inherited AbstractBaseEntity state, so two objects with equal
 * fields here but different inherited values are unequal; toString does not set callSuper, so it
 * prints only this class's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
@TableName("uim_organization")
@ApiModel(value="Organization对象", description="组织实体")
public class Organization extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so null stands for an organization whose ID has not been set yet.
     */
    @ApiModelProperty(value = "组织ID")
    private Long organizationId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "简称")
    private String simpleName;
    
    @ApiModelProperty(value = "地址")
    private String address;

    /**
     * An Integer code that goes with licenseCode; no values for it are defined in this class.
     */
    @ApiModelProperty(value = "身份标识类型")
    private Integer licenseType;

    @ApiModelProperty(value = "身份标识编码")
    private String licenseCode;

    /**
     * Four fixed slots, each with its own column, rather than a collection, so a fifth image needs
     * a new field and a matching constant.
     */
    @ApiModelProperty(value = "证件照片1")
    private String licensePhoto1;

    @ApiModelProperty(value = "证件照片2")
    private String licensePhoto2;

    @ApiModelProperty(value = "证件照片3")
    private String licensePhoto3;

    @ApiModelProperty(value = "证件照片4")
    private String licensePhoto4;

    @ApiModelProperty(value = "组织介绍")
    private String introduce;
    
    @ApiModelProperty(value = "负责人")
    private String masterName;

    @ApiModelProperty(value = "负责人联系地址")
    private String masterAddress;

    @ApiModelProperty(value = "负责人电话")
    private String masterPhone;
    
    @ApiModelProperty(value = "负责人联系方式")
    private String masterContactType;

    @ApiModelProperty(value = "负责人邮箱")
    private String masterEmail;

    @ApiModelProperty(value = "负责人其它联系方式")
    private String masterOtherContact;
    
    /**
     * Points the responsible person at a separate person record by ID, while the name, phone and
     * other details are also stored as text here, and nothing in this class keeps the two in step.
     */
    @ApiModelProperty(value = "负责人信息ID(关联person记录)")
    private Long masterPersonId;

    @ApiModelProperty(value = "联系人")
    private String contacterName;
    
    @ApiModelProperty(value = "联系人联系地址")
    private String contacterAddress;

    @ApiModelProperty(value = "联系人电话")
    private String contacterPhone;
    
    @ApiModelProperty(value = "联系人邮箱")
    private String contacterEmail;
    
    @ApiModelProperty(value = "联系人其它联系方式")
    private String contacterOtherContact;

    @ApiModelProperty(value = "联系人信息ID(关联person记录)")
    private Long contacterPersonId;
    
    /**
     * A boxed Boolean, so besides verified (true) and not verified (false) it can be null when no
     * status is stored.
     */
    @ApiModelProperty(value = "实名认证状态")
    private Boolean state;
    
    /**
     * Each constant is the snake_case form of its field's name, so renaming a field means renaming
     * its constant too, or code that uses the string will no longer match.
     */
    public static final String ORGANIZATION_ID = "organization_id";

    public static final String NAME = "name";

    public static final String SIMPLE_NAME = "simple_name";

    public static final String ADDRESS = "address";

    public static final String LICENSE_TYPE = "license_type";
    
    public static final String LICENSE_CODE = "license_code";

    public static final String LICENSE_PHOTO1 = "license_photo1";
    
    public static final String LICENSE_PHOTO2 = "license_photo2";
    
    public static final String LICENSE_PHOTO3 = "license_photo3";
    
    public static final String LICENSE_PHOTO4 = "license_photo4";
    
    public static final String INTRODUCE = "introduce";
    
    public static final String MASTER_NAME = "master_name";
    
    public static final String MASTER_ADDRESS = "master_address";
    
    public static final String MASTER_PHONE = "master_phone";
    
    public static final String MASTER_CONTACT_TYPE = "master_contact_type";
    
    public static final String MASTER_EMAIL = "master_email";
    
    public static final String MASTER_OTHER_CONTACT = "master_other_contact";
    
    public static final String MASTER_PERSON_ID = "master_person_id";
    
    public static final String CONTACTER_NAME = "contacter_name";
    
    public static final String CONTACTER_ADDRESS = "contacter_address";
    
    public static final String CONTACTER_PHONE = "contacter_phone";
    
    public static final String CONTACTER_EMAIL = "contacter_email";
    
    public static final String CONTACTER_OTHER_CONTACT = "contacter_other_contact";
    
    public static final String CONTACTER_PERSON_ID = "contacter_person_id";
    
    public static final String STATE = "state";
    
}
