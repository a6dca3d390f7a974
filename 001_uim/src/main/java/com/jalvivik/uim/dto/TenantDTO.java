/*
 * Serializable tenant record with ID, name, contact phone and introduction, with Lombok accessors
 * and constructors.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 租户信息
 */
@ApiModel("租户信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TenantDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Per its label, a null ID marks a tenant to be added rather than updated.
     */
    @ApiModelProperty("租户ID（为空时新增）")
    private Long id;

    @ApiModelProperty(value = "租户名称", required = true)
    private String name;

    @ApiModelProperty(value = "联系电话", required = true)
    private String contacterPhone;

    @ApiModelProperty("租户介绍")
    private String introduce;
}
