/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的令牌内容。
 */
package com.jalvivik.mscore.token;

import java.io.Serializable;

import lombok.Data;

/**
 * 令牌内容
 */
@Data
public class Token implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long orgAccountId;

    private Long accountId;

    private String name;

    private Long systemId;

    private Long applicationId;

    /** 是否为刷新令牌 */
    private boolean refresh;

    /** 过期时间（毫秒） */
    private long expireAt;
}
