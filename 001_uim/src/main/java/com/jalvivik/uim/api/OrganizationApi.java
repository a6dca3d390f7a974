/*
 * Declares a Feign client for the organization endpoints of the service named JALVIVIK-UIM.
 * Calling a method sends an HTTP POST to the /organization prefix plus that method's path, and the
 * response is mapped back to the return type. Failed calls go to OrganizationFallBack, as set on
 * the client annotation. Besides the inherited base operations for Organization, it pages tenant
 * records, saves or updates one tenant, and deletes a tenant by id.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.constant.ApplicationInfo;
import com.jalvivik.uim.dto.OrganizationQueryDTO;
import com.jalvivik.uim.dto.TenantDTO;
import com.jalvivik.uim.entity.Organization;
import com.jalvivik.uim.hystrix.OrganizationFallBack;
import com.baomidou.mybatisplus.core.metadata.IPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "uim_organization:组织实体")
@FeignClient(value = ApplicationInfo.JALVIVIK_SERVICE_NAME, fallback = OrganizationFallBack.class, path = OrganizationApi._PATH)
public interface OrganizationApi extends JalvivikBaseApi<Organization> {

    /**
     * Prefix that the annotation's path attribute reuses, so every mapping below resolves under
     * /organization.
     */
    String _PATH = "/organization";

    @ApiOperation("查询账数据分页数据")
    @RequestMapping(value = "/searchPage", method = RequestMethod.POST)
    IPage<TenantDTO> searchPage(@Valid @RequestBody OrganizationQueryDTO queryDTO);

    @ApiOperation("创建或者更新租户信息")
    @RequestMapping(value = "/saveOrUpdateTenant", method = RequestMethod.POST)
    Boolean saveOrUpdateTenant(@Valid @RequestBody TenantDTO tenantDTO);

    @ApiOperation("删除一个租户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "租户ID", paramType = "query", dataType = "String", required = true),
    })
    @RequestMapping(value = "/deleteTenant", method = RequestMethod.POST)
    Boolean deleteTenant(@RequestParam(value = "id") Long id);

}
