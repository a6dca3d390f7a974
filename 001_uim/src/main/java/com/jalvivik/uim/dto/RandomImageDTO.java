/*
 * Pairs a captcha key with the URL of its image.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RandomImageDTO implements Serializable {

    private static final long serialVersionUID = -3318672103161403053L;

    /**
     * Only null fails this check when the DTO is validated. An empty key still passes.
     */
    @NotNull(message = "输入随机值")
    @ApiModelProperty(value = "随机值", required = true)
    private String randomKey;

    @ApiModelProperty(value = "随机图片访问地址")
    private String imageUrl;
}
