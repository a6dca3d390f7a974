/*
 * Login methods by mobile number, email, user name or ID number, coded 10 through 40, with lookups
 * by code or name that throw BizException when no constant fits.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 登录方式枚举
 **/
public enum LoginType {

    MOBILE(10, "手机号登录"),

    EMAIL(20, "邮箱登录"),

    USERNAME(30, "用户名登录"),

    IDNUMBER(40, "身份证号登录"),

    ;

    private int code;

    private String name;

    LoginType(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * The codes are distinct, so at most one constant can match; for example 40 gives IDNUMBER and
     * 50 throws.
     */
    public static LoginType valueOfCode(int code){
        for (LoginType value : LoginType.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的登录方式代码");
    }

    /**
     * A null name is never matched and throws like any unknown name.
     */
    public static LoginType valueOfName(String name){
        for (LoginType value : LoginType.values()) {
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
