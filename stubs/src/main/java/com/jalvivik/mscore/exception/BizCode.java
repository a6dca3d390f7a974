/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的业务代码。
 */
package com.jalvivik.mscore.exception;

/**
 * 业务代码
 */
public enum BizCode {

    NORMAL_ERROR(1000),

    ERROR_NEED_CHANGE_PASS(1001),

    ERROR_NEED_LOGIN(1002),

    UNAUTHORIZED_TOKEN_MISSING(1003),
    ;

    private final int value;

    BizCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
