/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的UUID工具。
 */
package com.jalvivik.mscore.util;

import java.util.UUID;

/**
 * UUID（不含横线）
 */
public final class UUIDUtil {

    private UUIDUtil() {
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
