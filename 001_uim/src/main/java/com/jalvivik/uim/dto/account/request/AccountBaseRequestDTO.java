/*
 * Base request holding just an account ID; several request DTOs in this package extend it and
 * inherit accountId with its Lombok accessors.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 账户基础请求对象
 */
@ApiModel("账户基础请求对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "账号ID", required = true)
    private Long accountId;
}
