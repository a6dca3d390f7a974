/*
 * 替身（stand-in）：应用管理服务 AMC（com.jalvivik.amc）的应用实体。
 */
package com.jalvivik.amc.entity;

import lombok.Data;

/**
 * 应用
 */
@Data
public class Application {

    private Long id;

    /** 所属系统ID */
    private Long systemId;

    /** 应用业务代码 */
    private String bizCode;
}
