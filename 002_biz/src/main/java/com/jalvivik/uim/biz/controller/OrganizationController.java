/*
 * Serves the /organization endpoints for paged tenant search, tenant save-or-update and tenant
 * removal, each forwarding its argument to the inherited baseService, an OrganizationService.
 */
package com.jalvivik.uim.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.uim.api.OrganizationApi;
import com.jalvivik.uim.biz.service.OrganizationService;
import com.jalvivik.uim.dto.OrganizationQueryDTO;
import com.jalvivik.uim.dto.TenantDTO;
import com.jalvivik.uim.entity.Organization;
import com.baomidou.mybatisplus.core.metadata.IPage;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组织表前端控制器
 *
 */
@RestController
@RequestMapping("/organization")
public class OrganizationController extends JalvivikBaseController<OrganizationService, Organization> implements OrganizationApi {

    /**
     * 组织查询
     * @param query 查询
     * @return 返回数据信息
     */
	@Override
    public IPage<TenantDTO> searchPage(@Valid @RequestBody OrganizationQueryDTO query) {
        // Although the controller is typed on Organization, search results come back as pages of
        // TenantDTO from getPage.
        return baseService.getPage(query);
    }

    /**
     * 添加或更新租户
     * @param tenantDTO 租户信息
     * @return 是否成功
     */
    @Override
    public Boolean saveOrUpdateTenant(@Valid @RequestBody TenantDTO tenantDTO) {
        // One endpoint covers both insert and update; which one applies is decided by
        // saveOrUpdateTenant from the TenantDTO.
        return baseService.saveOrUpdateTenant(tenantDTO);
    }

    /**
     * 移除租户
     * @param id 租户ID
     * @return 是否成功
     */
    @Override
    public Boolean deleteTenant(@RequestParam("id") Long id) {
        // The id is a required request parameter and is passed to removeTenant without a check.
        return baseService.removeTenant(id);
    }
}
