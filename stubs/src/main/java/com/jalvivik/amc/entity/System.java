/*
 * 替身（stand-in）：应用管理服务 AMC（com.jalvivik.amc）的系统实体。
 */
package com.jalvivik.amc.entity;

import lombok.Data;

/**
 * 系统
 */
@Data
public class System {

    private Long id;

    /** 系统代码 */
    private String code;
}
