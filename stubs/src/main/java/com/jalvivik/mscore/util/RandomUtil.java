/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的随机字符工具。
 */
package com.jalvivik.mscore.util;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * 随机字符
 */
public final class RandomUtil {

    private RandomUtil() {
    }

    /**
     * 指定长度的随机大写字母
     */
    public static String randomUpperWords(int length) {
        return RandomStringUtils.random(length, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }
}
