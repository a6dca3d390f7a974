/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的微信配置（jalvivik.prop.wx）。
 */
package com.jalvivik.mscore.config.prop;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 微信配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "jalvivik.prop.wx")
public class JalvivikWxProperties {

    /** 会话验证URL（格式参数依次为 appId、appSecret、jsCode） */
    private String sessionValidationUrl;

    private String appId;

    private String appSecret;
}
