/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的分页参数。
 */
package com.jalvivik.mscore.page;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页参数
 */
@Data
public class Pageable implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 页码（从1开始） */
    private Integer pageNumber = 1;

    /** 每页条数 */
    private Integer pageSize = 10;
}
