/*
 * MyBatis-Plus mapper for Account rows. It gets the generic CRUD methods from BaseMapper and adds
 * four queries. All four carry @SqlParser(filter=true), so MyBatis-Plus skips its SQL parsing for
 * them and no tenant condition is appended.
 */
package com.jalvivik.uim.biz.mapper;

import com.jalvivik.uim.entity.Account;
import com.baomidou.mybatisplus.annotation.SqlParser;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* <p>
 * 系统账号 Mapper 接口
 * </p>
*
*/
public interface AccountMapper extends BaseMapper<Account> {

    /**
     * 根据loginName获取系统用户信息，登录使用（不走多租户拦截器）
     * @param loginName
     * @return
     */
    @SqlParser(filter=true)
    List<Account> selectByLoginName(@Param("loginName") String loginName);

    /**
     * 不走多租户拦截器（用于校验用户和生成token）
     * @param id
     * @return
     */
    @SqlParser(filter=true)
    Account getByIdWithoutOrgAccount(@Param("id") Long id);

    /**
     * 不走多租户拦截器
     * @param ids
     * @return
     */
    @SqlParser(filter=true)
    List<Account> getByIdsWithoutOrgAccount(@Param("ids") List<Long> ids);

    /**
     * Takes no parameters, so any narrowing of the id list must come from its mapped SQL. Tenant
     * filtering is skipped here as well.
     */
    @SqlParser(filter=true)
    List<Long> getAllOrgAccountIds();

}
