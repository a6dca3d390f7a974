/*
 * Tenant query filter that adds a keywords field to the paging fields inherited from Pageable;
 * callSuper = true makes equals and hashCode include those inherited fields too.
 */
package com.jalvivik.uim.dto;

import com.jalvivik.mscore.page.Pageable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 租户查询条件
 */
@ApiModel("租户查询条件")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class OrganizationQueryDTO extends Pageable implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("关键词（租户名称）")
    private String keywords;
}
