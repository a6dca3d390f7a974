/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的微信会话对象（jscode2session 的应答）。
 */
package com.jalvivik.mscore.base.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信会话
 */
@Data
public class WXSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private String openid;

    private String session_key;

    private Integer errcode;

    private String errmsg;
}
