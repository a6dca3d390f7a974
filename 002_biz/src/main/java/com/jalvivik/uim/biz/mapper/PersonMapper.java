package com.jalvivik.uim.biz.mapper;

import com.jalvivik.uim.entity.Person;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* <p>
    * 人员信息 Mapper 接口
    * </p>
*
*/
public interface PersonMapper extends BaseMapper<Person> {

}
