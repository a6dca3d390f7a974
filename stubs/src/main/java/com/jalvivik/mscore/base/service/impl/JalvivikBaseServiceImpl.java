/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的服务实现基类。
 */
package com.jalvivik.mscore.base.service.impl;

import com.jalvivik.mscore.base.entity.AbstractBaseEntity;
import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.mscore.page.Pageable;
import com.jalvivik.mscore.util.IdUtil;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.baomidou.mybatisplus.extension.toolkit.SqlHelper;

import java.time.LocalDateTime;

/**
 * 服务实现基类
 *
 * @param <M> Mapper 类型
 * @param <T> 实体类型
 */
public abstract class JalvivikBaseServiceImpl<M extends BaseMapper<T>, T extends AbstractBaseEntity>
        extends ServiceImpl<M, T> implements JalvivikBaseService<T> {

    /**
     * 分页参数转为分页对象
     */
    protected Page<T> getPage(Pageable pageable) {
        return new Page<>(pageable.getPageNumber(), pageable.getPageSize());
    }

    /**
     * 补全新实体的ID、时间与删除标记
     */
    protected void setNewEntityInfo(T entity, boolean keepId) {
        if (!keepId || entity.getId() == null) {
            entity.setId(IdUtil.id());
        }
        LocalDateTime now = LocalDateTime.now();
        entity.setCreateTime(now);
        entity.setUpdateTime(now);
        entity.setDeleteFlag(false);
    }

    @Override
    public boolean save(T entity, boolean keepId) {
        setNewEntityInfo(entity, keepId);
        return SqlHelper.retBool(baseMapper.insert(entity));
    }
}
