/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的服务基础接口。
 */
package com.jalvivik.mscore.base.service;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 服务基础接口
 *
 * @param <T> 实体类型
 */
public interface JalvivikBaseService<T> extends IService<T> {

    /**
     * 新增实体（补全新实体信息后直接插入）
     *
     * @param entity 实体
     * @param keepId 是否保留实体已有的ID
     * @return 是否成功
     */
    boolean save(T entity, boolean keepId);
}
