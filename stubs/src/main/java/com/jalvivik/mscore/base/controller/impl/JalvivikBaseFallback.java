/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的降级逻辑基类。
 */
package com.jalvivik.mscore.base.controller.impl;

/**
 * 降级逻辑基类
 *
 * @param <T> 实体类型
 */
public abstract class JalvivikBaseFallback<T> {
}
