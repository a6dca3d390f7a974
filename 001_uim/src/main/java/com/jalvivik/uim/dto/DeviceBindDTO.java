/*
 * Carries the data that binds a device login to an organization account: that account's id and
 * name, and the login user name. Lombok generates the accessors and both constructors.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DeviceBindDTO implements Serializable {

    private static final long serialVersionUID = 4194438245109498278L;

    @ApiModelProperty(value = "组织账号", required = true)
    private Long orgAccountId;

    @ApiModelProperty(value = "登录用户名", required = true)
    private String loginName;

    @ApiModelProperty(value = "组织账号名称", required = true)
    private String orgAccountName;
}
