/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的业务异常。
 */
package com.jalvivik.mscore.exception;

/**
 * 业务异常（代码随调用方传入，应答中只带消息）
 */
public class BizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BizException(String message) {
        this(BizCode.NORMAL_ERROR.value(), message);
    }

    public BizException(int code, String message) {
        super(message);
    }

    public BizException(BizCode bizCode) {
        this(bizCode.value(), bizCode.name());
    }
}
