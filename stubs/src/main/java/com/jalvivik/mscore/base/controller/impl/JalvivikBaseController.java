/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的控制器基类。
 */
package com.jalvivik.mscore.base.controller.impl;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 控制器基类，注入对应的服务
 *
 * @param <S> 服务类型
 * @param <T> 实体类型
 */
public abstract class JalvivikBaseController<S, T> {

    @Autowired
    protected S baseService;
}
