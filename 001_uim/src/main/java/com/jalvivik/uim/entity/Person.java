/*
 * MyBatis-Plus entity for table uim_person holding an account's real-name data: name, gender,
 * birthday, ID document type and number, and up to four document photo strings.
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
@TableName("uim_person")
@ApiModel(value="Person对象", description="人员信息")
@EqualsAndHashCode(callSuper = true)
public class Person extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "账号ID")
    private Long accountId;

    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "性别")
    private Integer gender;

    /**
     * Birthday is stored as a String, so no date format is enforced here.
     */
    @ApiModelProperty(value = "出生年月")
    private String birthday;

    /**
     * Per the label, 10 means identity card and 20 passport; the field is an Integer with no check
     * on other values.
     */
    @ApiModelProperty(value = "身份证明类型：10：身份证，20：护照")
    private Integer licenseType;

    @ApiModelProperty(value = "身份证明编号")
    private String licenseCode;

    @ApiModelProperty(value = "证件照片1")
    private String licensePhoto1;

    @ApiModelProperty(value = "证件照片2")
    private String licensePhoto2;

    @ApiModelProperty(value = "证件照片3")
    private String licensePhoto3;

    @ApiModelProperty(value = "证件照片4")
    private String licensePhoto4;

}
