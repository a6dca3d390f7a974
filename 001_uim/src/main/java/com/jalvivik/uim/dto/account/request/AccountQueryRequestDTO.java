/*
 * Carries the filter and paging input for an account list query. It inherits the paging fields
 * from Pageable and adds a free-text keyword, a set of account states and an account type.
 */
package com.jalvivik.uim.dto.account.request;

import com.jalvivik.mscore.page.Pageable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户管理查询请求对象
 */
@ApiModel("账户管理查询请求对象")
@Data
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class AccountQueryRequestDTO extends Pageable implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    @ApiModelProperty("关键词（姓名、电话、 邮箱、昵称、登录名）")
    private String keywords;

    /**
     * An empty list fails this check, but a null list passes, because size constraints accept null
     * values.
     */
    @Size(min = 1, message = "请查询状态")
    @ApiModelProperty(value = "10：新建中，20：正常，30：锁定，40：停用", required = true)
    List<Integer> states;

    @ApiModelProperty(value = "账号类型(100：个人 200：组织 300：设备)", required = true)
    private Integer type;
}
