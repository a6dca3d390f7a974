/*
 * Two gender values with codes 10 and 20 and their names, with lookups by code or by name and a
 * DESC string giving the same pairs as text.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 性别类型枚举
 **/
public enum GenderType {

    MALE(10, "男"),

    FEMALE(20, "女"),

    ;

    private int code;

    private String name;

    GenderType(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * A miss such as code 0 throws BizException rather than returning null.
     */
    public static GenderType valueOfCode(int code){
        for (GenderType value : GenderType.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的性别代码");
    }

    /**
     * A null name and an unknown name both end in the exception.
     */
    public static GenderType valueOfName(String name){
        for (GenderType value : GenderType.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的性别名称");
    }

    /** 账号性别描述 **/
    public static final String DESC = "10：男，20：女";

    public int getCode() {
        return code;
    }

    /**
     * Updates the shared constant in place, which changes what valueOfCode matches from then on.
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
