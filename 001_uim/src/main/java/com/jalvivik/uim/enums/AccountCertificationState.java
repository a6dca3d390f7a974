/*
 * Holds the two account certification states, coded 10 and 20 with display names, plus linear
 * lookups by code or by name that throw BizException on a miss.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * 账号认证状态枚举
 */
public enum AccountCertificationState {

    UN_CERTIFICATION(10, "未认证"),

    CERTIFICATION(20, "认证"),

    ;

    private int code;

    private String name;

    AccountCertificationState(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * The int argument and each stored code are boxed and compared by value; for example 20 yields
     * CERTIFICATION and 0 throws.
     */
    public static AccountCertificationState valueOfCode(int code){
        for (AccountCertificationState value : AccountCertificationState.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的登录方式代码");
    }

    /**
     * Names must match exactly, character for character, and null never matches.
     */
    public static AccountCertificationState valueOfName(String name){
        for (AccountCertificationState value : AccountCertificationState.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的登录方式名称");
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
