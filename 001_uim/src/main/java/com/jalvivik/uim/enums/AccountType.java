/*
 * Classifies accounts as person, organization or equipment with codes 100, 200 and 300, converting
 * codes or names back to constants and throwing BizException for values it does not know.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 账号类型枚举
 **/
public enum AccountType {

    PERSON(100, "个人"),

    ORGANIZATION(200, "组织"),

    EQUIPMENT(300, "设备"),
    ;

    private int code;

    private String name;

    AccountType(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * For example valueOfCode(200) returns ORGANIZATION, while 20 matches nothing and throws.
     */
    public static AccountType valueOfCode(int code){
        for (AccountType value : AccountType.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的账号类型代码");
    }

    /**
     * Compares against the stored names, so renaming through setName changes which string is
     * accepted.
     */
    public static AccountType valueOfName(String name){
        for (AccountType value : AccountType.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的账号类型名称");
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
