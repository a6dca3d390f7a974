/*
 * Maps each account business type to a fixed int code and a display name; valueOfCode and
 * valueOfName scan values() in declaration order and throw BizException when nothing matches.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 账号业务类型枚举
 **/
public enum AccountBizType {

    USER(100, "用户组织账号"),

    USER_GROUP(110, "用户集团组织账号"),

    TEMPLATE(10, "模板组织账号"),

    OPERATE(20, "运营组织账号"),
    ;
    private int code;

    private String name;

    AccountBizType(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Codes are not ordinals, so valueOfCode(110) returns USER_GROUP while valueOfCode(1) throws.
     */
    public static AccountBizType valueOfCode(int code){
        for (AccountBizType value : AccountBizType.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的账号业务类型代码");
    }

    /**
     * A null or unknown name matches no constant and ends in the exception.
     */
    public static AccountBizType valueOfName(String name){
        for (AccountBizType value : AccountBizType.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的账号业务类型名称");
    }

    public int getCode() {
        return code;
    }

    /**
     * Changes the shared constant itself, so later code lookups see the new value.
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
