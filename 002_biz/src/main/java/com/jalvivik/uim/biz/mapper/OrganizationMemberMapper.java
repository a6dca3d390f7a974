/*
 * MyBatis-Plus mapper for OrganizationMember rows: generic CRUD from BaseMapper plus one batch
 * lookup.
 */
package com.jalvivik.uim.biz.mapper;

import com.jalvivik.uim.entity.OrganizationMember;
import com.baomidou.mybatisplus.annotation.SqlParser;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* <p>
 * 账号企业（组织）关联表 Mapper 接口
 * </p>
*
*/
public interface OrganizationMemberMapper extends BaseMapper<OrganizationMember> {

    /**
     * Skips tenant parsing; the id list is bound to the SQL under the name accountIds.
     */
    @SqlParser(filter = true)
    List<OrganizationMember> selectByAccountIds(@Param("accountIds") List<Long> accountIds);

}
