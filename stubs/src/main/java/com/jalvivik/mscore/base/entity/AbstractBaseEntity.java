/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的实体基类。
 */
package com.jalvivik.mscore.base.entity;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 实体基类：主键、创建时间、更新时间、逻辑删除标记
 */
@Data
public abstract class AbstractBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId("id_")
    private Long id;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;

    private Boolean deleteFlag;
}
