/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的字符串工具。
 */
package com.jalvivik.mscore.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    public static boolean isNotBlank(String text) {
        return StringUtils.isNotBlank(text);
    }

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
