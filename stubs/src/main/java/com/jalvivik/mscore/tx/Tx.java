/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的事务注解。
 */
package com.jalvivik.mscore.tx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.transaction.annotation.Transactional;

/**
 * 方法在事务中执行，任何异常都回滚
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Transactional(rollbackFor = Exception.class)
public @interface Tx {
}
