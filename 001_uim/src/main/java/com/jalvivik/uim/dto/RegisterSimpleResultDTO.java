/*
 * Result of a simple registration: the new account's ID, login name and name, plus a success flag
 * and a message.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能描述: <br> 简易账号注册结果
 */
@ApiModel("简易账号注册结果")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterSimpleResultDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("账号ID")
    private Long id;

    @ApiModelProperty("登录名")
    private String loginName;

    @ApiModelProperty("姓名")
    private String cnName;

    /**
     * A primitive boolean defaults to false, so a result built with the no-arg constructor reads
     * as failed until set.
     */
    @ApiModelProperty("是否成功")
    private boolean success;

    @ApiModelProperty("结果信息")
    private String message;
}
