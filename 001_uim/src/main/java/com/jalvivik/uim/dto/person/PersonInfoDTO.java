/*
 * Holds a person's real-name verification data: account ID, name, gender, birthday, identity
 * document type and number, and up to four document photo references. It can be bound directly as
 * input, where only the document type is validated. It can also be built from a Person through the
 * field-by-field constructor.
 */
package com.jalvivik.uim.dto.person;

import com.jalvivik.uim.entity.Person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel("人员实名认证")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PersonInfoDTO implements Serializable {
    private static final long serialVersionUID = -938140760166367687L;

    @ApiModelProperty(value = "账号ID", required = true)
    private Long accountId;

    @ApiModelProperty(value = "姓名", required = true)
    private String name;

    @ApiModelProperty(value = "性别", required = true)
    private Integer gender;

    @ApiModelProperty(value = "出生年月", required = true)
    private String birthday;

    /**
     * This is the only field with a validation constraint; the required flags on the other fields
     * only mark the API documentation.
     */
    @NotNull(message = "身份证明类型不能为空")
    @ApiModelProperty(value = "身份证明类型：10：身份证，20：护照", required = true)
    private Integer licenseType;

    @ApiModelProperty(value = "身份证明编号", required = true)
    private String licenseCode;

    @ApiModelProperty("证件照片1")
    private String licensePhoto1;

    @ApiModelProperty("证件照片2")
    private String licensePhoto2;

    @ApiModelProperty("证件照片3")
    private String licensePhoto3;

    @ApiModelProperty("证件照片4")
    private String licensePhoto4;

    /**
     * Copies each of the ten fields from the given Person, which must be non-null. A field added
     * to both classes must also be copied here, or it will stay null.
     */
    public PersonInfoDTO(Person person) {
        this.accountId = person.getAccountId();
        this.name = person.getName();
        this.gender = person.getGender();
        this.birthday = person.getBirthday();
        this.licenseType = person.getLicenseType();
        this.licenseCode = person.getLicenseCode();
        this.licensePhoto1 = person.getLicensePhoto1();
        this.licensePhoto2 = person.getLicensePhoto2();
        this.licensePhoto3 = person.getLicensePhoto3();
        this.licensePhoto4 = person.getLicensePhoto4();
    }
}
