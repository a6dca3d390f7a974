/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的断言工具。
 */
package com.jalvivik.mscore.util;

import com.jalvivik.mscore.exception.BizException;

import java.util.Collection;

/**
 * 断言工具：不满足时抛出带消息的业务异常
 */
public final class AssertUtil {

    private AssertUtil() {
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new BizException(message);
        }
    }

    public static void notNull(Object object, String message) {
        isTrue(object != null, message);
    }

    public static void notBlank(String text, String message) {
        isTrue(StringUtil.isNotBlank(text), message);
    }

    public static void notEmpty(Collection<?> collection, String message) {
        isTrue(collection != null && !collection.isEmpty(), message);
    }

    public static void gtZero(Number number, String message) {
        isTrue(number != null && number.doubleValue() > 0, message);
    }
}
