/*
 * 替身（stand-in）：应用管理服务 AMC（com.jalvivik.amc）的应用接口，由 AmcRegistry 实现。
 */
package com.jalvivik.amc.api;

import com.jalvivik.amc.entity.Application;

/**
 * 应用查询
 */
public interface ApplicationApi {

    /**
     * 根据业务代码查询应用，不存在时返回 null
     */
    Application getByCode(String bizCode);
}
