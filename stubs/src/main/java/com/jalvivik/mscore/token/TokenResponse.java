/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的令牌应答。
 */
package com.jalvivik.mscore.token;

import java.io.Serializable;

import lombok.Data;

/**
 * 令牌应答：访问令牌、刷新令牌与业务代码
 */
@Data
public class TokenResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessToken;

    private String refreshToken;

    private Integer code;
}
