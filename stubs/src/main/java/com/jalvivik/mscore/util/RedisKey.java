/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的 Redis 键工具。
 */
package com.jalvivik.mscore.util;

/**
 * Redis 键：各段以冒号连接
 */
public final class RedisKey {

    private RedisKey() {
    }

    public static String getKey(String[] keys) {
        return String.join(":", keys);
    }
}
