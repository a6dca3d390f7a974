/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的 API 基础接口。
 */
package com.jalvivik.mscore.base.controller;

/**
 * API 基础接口
 *
 * @param <T> 实体类型
 */
public interface JalvivikBaseApi<T> {
}
