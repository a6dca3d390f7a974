/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的ID生成工具。
 */
package com.jalvivik.mscore.util;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

/**
 * 分布式ID
 */
public final class IdUtil {

    private IdUtil() {
    }

    public static Long id() {
        return IdWorker.getId();
    }
}
