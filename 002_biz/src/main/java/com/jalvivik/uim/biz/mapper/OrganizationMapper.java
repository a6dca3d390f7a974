package com.jalvivik.uim.biz.mapper;

import com.jalvivik.uim.entity.Organization;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* <p>
    * 企业（组织）信息 Mapper 接口
    * </p>
*
*/
public interface OrganizationMapper extends BaseMapper<Organization> {

}
