/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的带备注实体基类。
 */
package com.jalvivik.mscore.base.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 带备注的实体基类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class BaseEntity extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    private String remark;
}
