/*
 * Units for password change intervals, coded 1, 7, 30 and 365, with lookups from code or name that
 * throw BizException for values outside that set.
 */
package com.jalvivik.uim.enums;

import com.jalvivik.mscore.exception.BizException;

import java.util.Objects;

/**
 * @Description 密码修改时间单位枚举
 **/
public enum PassChangeUnit {

    DAY(1, "天"),

    WEEK(7, "周"),

    MONTH(30, "月"),

    YEAR(365, "年"),

    ;

    private int code;

    private String name;

    PassChangeUnit(int code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * The code is compared by value, not position: valueOfCode(7) returns WEEK and valueOfCode(2)
     * throws.
     */
    public static PassChangeUnit valueOfCode(int code){
        for (PassChangeUnit value : PassChangeUnit.values()) {
            if(Objects.equals(code, value.code)){
                return value;
            }
        }

        throw new BizException("不可识别的密码修改时间单位代码");
    }

    /**
     * Exact name match only; null throws too.
     */
    public static PassChangeUnit valueOfName(String name){
        for (PassChangeUnit value : PassChangeUnit.values()) {
            if(Objects.equals(name, value.name)){
                return value;
            }
        }

        throw new BizException("不可识别的密码修改时间单位名称");
    }

    public int getCode() {
        return code;
    }

    /**
     * Mutates the shared constant, which changes what valueOfCode accepts from then on.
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
