/*
 * Lists account states with codes 10 to 40 and names, lookups that turn a stored code or name back
 * into a constant, and a DESC text summarising the codes.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 账号状态枚举
 **/
public enum AccountState {

    NEW(10, "新建中"),

    NORMAL(20, "正常"),

    LOCK(30, "锁定"),

    STOP(40, "停用"),
    ;

    private int code;

    private String name;

    AccountState(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Scans in declaration order; valueOfCode(30) returns LOCK, and any code outside 10, 20, 30
     * and 40 raises BizException.
     */
    public static AccountState valueOfCode(int code){
        for (AccountState value : AccountState.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的账号状态代码");
    }

    public static AccountState valueOfName(String name){
        for (AccountState value : AccountState.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的账号状态名称");
    }

    /** 账号状态描述 **/
    public static final String DESC = "10：新建中，20：正常，30：锁定，40：停用";

    public int getCode() {
        return code;
    }

    /**
     * Mutates the shared constant, so a new code also changes what valueOfCode accepts.
     */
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
