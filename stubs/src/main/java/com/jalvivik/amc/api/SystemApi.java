/*
 * 替身（stand-in）：应用管理服务 AMC（com.jalvivik.amc）的系统接口，由 AmcRegistry 实现。
 */
package com.jalvivik.amc.api;

import com.jalvivik.amc.entity.System;

/**
 * 系统查询
 */
public interface SystemApi {

    /**
     * 根据ID查询系统，不存在时返回 null
     */
    System get(Long id);
}
