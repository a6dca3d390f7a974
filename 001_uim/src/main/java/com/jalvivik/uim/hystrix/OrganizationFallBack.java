/*
 * Spring component implementing OrganizationApi on JalvivikBaseFallback for Organization; tenant
 * search yields null and tenant save or delete yields false, whatever the arguments.
 */
package com.jalvivik.uim.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uim.api.OrganizationApi;
import com.jalvivik.uim.dto.OrganizationQueryDTO;
import com.jalvivik.uim.dto.TenantDTO;
import com.jalvivik.uim.entity.Organization;
import com.baomidou.mybatisplus.core.metadata.IPage;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 降级逻辑实现
 */
@Component
public class OrganizationFallBack extends JalvivikBaseFallback<Organization> implements OrganizationApi {

    /**
     * A null page, not an empty one, so the caller must null-check before reading records.
     */
    @Override
    public IPage<TenantDTO> searchPage(@Valid @RequestBody OrganizationQueryDTO query) {
        return null;
    }

    @Override
    public Boolean saveOrUpdateTenant(@Valid @RequestBody TenantDTO tenantDTO) {
        return false;
    }

    /**
     * Returns false for any id, and no tenant is removed.
     */
    @Override
    public Boolean deleteTenant(@RequestParam("id") Long id) {
        return false;
    }
}
