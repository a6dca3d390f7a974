/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的短信配置（jalvivik.prop.sms）。
 */
package com.jalvivik.mscore.config.prop;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 短信配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "jalvivik.prop.sms")
public class JalvivikSmsProperties {

    /** 开发模式：不发送短信，验证码固定 */
    private Boolean devMode;

    private String host;

    private String hostSandBox;

    private Integer port;

    private String accountSid;

    private String authToken;

    private String appId;

    /** 每日最多发送次数 */
    private Integer maxTimes;

    /** 验证码有效分钟数 */
    private Integer expireInMinutes;
}
