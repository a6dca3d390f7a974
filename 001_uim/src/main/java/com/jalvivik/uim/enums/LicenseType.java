/*
 * Identity document types, ID card at 10 and passport at 20, with lookups from code or name that
 * throw BizException on no match, and a DESC text listing both.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 证件类型枚举
 **/
public enum LicenseType {

    ID(10, "身份证"),

    PASSPORT(20, "护照"),

    ;

    private int code;

    private String name;

    LicenseType(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Loops over values() and compares boxed ints by value, so valueOfCode(20) gives PASSPORT and
     * valueOfCode(30) throws.
     */
    public static LicenseType valueOfCode(int code){
        for (LicenseType value : LicenseType.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的证件类型代码");
    }

    /**
     * Requires an exact match on the stored name; null matches nothing.
     */
    public static LicenseType valueOfName(String name){
        for (LicenseType value : LicenseType.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的证件类型名称");
    }

    /** 证件类型描述 **/
    public static final String DESC = "10：身份证，20：护照";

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
