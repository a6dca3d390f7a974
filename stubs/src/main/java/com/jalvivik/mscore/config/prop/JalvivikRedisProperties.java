/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的 Redis 配置（jalvivik.prop.redis）。
 */
package com.jalvivik.mscore.config.prop;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Redis 键配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "jalvivik.prop.redis")
public class JalvivikRedisProperties {

    /** 公共前缀 */
    private String commPrefix;

    /** 键分隔符 */
    private String keySplitter;
}
