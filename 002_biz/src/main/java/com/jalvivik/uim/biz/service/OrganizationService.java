package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uim.dto.OrganizationQueryDTO;
import com.jalvivik.uim.dto.TenantDTO;
import com.jalvivik.uim.entity.Organization;
import com.baomidou.mybatisplus.core.metadata.IPage;

/**
 * <p>
 * 企业（组织）信息 服务类
 * </p>
 *
 */
public interface OrganizationService extends JalvivikBaseService<Organization> {

    /**
     * 多租户分页页面
     * @param organizationQueryDTO
     * @return
     */
    IPage<TenantDTO> getPage(OrganizationQueryDTO organizationQueryDTO);

    /**
     * 新增或更新租户
     * @param tenantDTO (根据传入的ID值是否有数据判断是进行修改操作还是新增操作)
     * @return
     */
    Boolean saveOrUpdateTenant(TenantDTO tenantDTO);

    /**
     * 删除租户
     * @param id
     * @return
     */
    Boolean removeTenant(Long id);
}
