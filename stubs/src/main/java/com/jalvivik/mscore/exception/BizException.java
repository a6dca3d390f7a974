/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的业务异常。
 */
package com.jalvivik.mscore.exception;

/**
 * 业务异常
 */
public class BizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    public BizException(String message) {
        this(BizCode.NORMAL_ERROR.value(), message);
    }

    public BizException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BizException(BizCode bizCode) {
        this(bizCode.value(), bizCode.name());
    }

    public int getCode() {
        return code;
    }
}
