/*
 * Manages tenants, each stored as an organization-type Account. Paging goes to AccountService, and
 * creation goes through AccountInitService.saveRegisterOrgAccount. Update and removal first bind
 * the tenant id into RequestContextHolder, then work on the account row with that id. Create and
 * update copy the same DTO fields onto the same account fields.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uim.biz.mapper.OrganizationMapper;
import com.jalvivik.uim.biz.service.AccountInitService;
import com.jalvivik.uim.biz.service.AccountService;
import com.jalvivik.uim.biz.service.OrganizationService;
import com.jalvivik.uim.dto.OrganizationQueryDTO;
import com.jalvivik.uim.dto.TenantDTO;
import com.jalvivik.uim.dto.account.request.AccountSimpleRegisterDTO;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.Organization;
import com.jalvivik.uim.enums.AccountType;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织机构实现
 */
@Service
public class OrganizationServiceImpl extends JalvivikBaseServiceImpl<OrganizationMapper, Organization> implements OrganizationService {

    @Autowired
    private AccountInitService accountInitService;

    @Autowired
    private AccountService accountService;

    @Override
    public IPage<TenantDTO> getPage(OrganizationQueryDTO query) {
        return accountService.getCustomPage(query);
    }


    @Override
    public Boolean saveOrUpdateTenant(TenantDTO tenantDTO) {
        String phone = tenantDTO.getContacterPhone();
        String name = tenantDTO.getName();
        String introduce = tenantDTO.getIntroduce();
        AssertUtil.notNull(name, "租户名称不能为空");
        // The name is only checked for null, so an empty name passes; the phone must be non-empty.
        AssertUtil.isTrue(StringUtils.isNotEmpty(phone), "租户联系电话不能为空");
        Long id = tenantDTO.getId();
        // A null, zero or negative id means a new tenant.
        if (id == null || id <= 0) {
            // 保存
            AccountSimpleRegisterDTO registerInfo = new AccountSimpleRegisterDTO();
            registerInfo.setCnName(name);
            registerInfo.setName(phone);
            // The contact phone becomes the login name and nickname, so a tenant's login name
            // changes whenever its phone does.
            registerInfo.setNickName(phone);
            registerInfo.setPhone(phone);
            registerInfo.setRemark(introduce);
            registerInfo.setType(AccountType.ORGANIZATION.getCode());
            // The created account is not returned; the method always reports true.
            accountInitService.saveRegisterOrgAccount(registerInfo);
            return true;
        }
        // 更新
        RequestContextHolder.bind(id);
        // The bind just above switches the request context to the tenant id before this lookup and
        // the update.
        Account orgAccount = accountService.getById(id);
        AssertUtil.notNull(orgAccount, "租户原始数据无法核对");
        orgAccount.setCnName(name);
        orgAccount.setLoginName(phone);
        orgAccount.setNickName(phone);
        orgAccount.setPhone(phone);
        orgAccount.setRemark(introduce);
        // These are the same field assignments as on create, so an updated tenant looks like a
        // freshly registered one.
        return accountService.updateById(orgAccount);
    }

    @Override
    public Boolean removeTenant(Long id) {
        RequestContextHolder.bind(id);
        // The tenant id is bound first, so the removal runs in the tenant's context; the result of
        // removeById is returned.
        return accountService.removeById(id);
    }
}
