/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的文件配置（jalvivik.prop.file）。
 */
package com.jalvivik.mscore.config.prop;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 文件存储配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "jalvivik.prop.file")
public class JalvivikFileProperties {

    /** 文件存储根目录 */
    private String serverAbsoluteRootPath;

    /** 图片文件夹 */
    private String imageFolder;

    /** 访问地址前缀 */
    private String accessUrlPrefix;
}
