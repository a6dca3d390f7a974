/*
 * Declares a Feign client for organization-member endpoints under /organizationMember on the
 * JALVIVIK-UIM service, with OrganizationMemberFallBack as the fallback. It reads and updates an
 * account's display info within the current organization, lists all members, and looks up member
 * records for one account or for a list of accounts. Every call is an HTTP POST. Bodies are
 * JSON-mapped DTOs, while getByAccount sends its id as a query parameter.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.constant.ApplicationInfo;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountShowInfoRequestDTO;
import com.jalvivik.uim.dto.account.response.AccountDetailInfoDTO;
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.hystrix.OrganizationMemberFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "uim_organization_member:组织成员")
@FeignClient(value = ApplicationInfo.JALVIVIK_SERVICE_NAME, fallback = OrganizationMemberFallBack.class, path = OrganizationMemberApi._PATH)
public interface OrganizationMemberApi extends JalvivikBaseApi<OrganizationMember> {

    String _PATH = "/organizationMember";

    @ApiOperation(value = "修改账号在当前组织账号中的展示信息", notes = "修改账号展示信息，包含内容： 1、昵称、签名、logo")
    @RequestMapping(value = "/updateShowInfo", method = RequestMethod.POST)
    boolean updateShowInfo(@Valid @RequestBody AccountShowInfoRequestDTO personInfoDTO);

    @ApiOperation(value = "获取账号在当前组织账号中的展示信息", notes = "获取账号展示信息")
    @RequestMapping(value = "/getShowInfo", method = RequestMethod.POST)
    AccountShowInfoRequestDTO getShowInfo(@Valid @RequestBody AccountBaseRequestDTO requestDTO);

    @ApiOperation(value = "查询所有的组织成员", notes = "查询所有的组织成员")
    @RequestMapping(value = "/getAllMembers", method = RequestMethod.POST)
    List<AccountDetailInfoDTO> getAllMembers();

    @ApiOperation(value = "查询账号关联的机构成员信息", notes = "查询账号关联的机构成员信息")
    @RequestMapping(value = "/getByAccount", method = RequestMethod.POST)
    OrganizationMember getByAccount(@RequestParam(value = "accountId") Long accountId);

    @ApiOperation(value = "查询账号加入的组织数据", notes = "查询账号加入的组织数据")
    @RequestMapping(value = "/getByAccounts", method = RequestMethod.POST)
    List<OrganizationMember> getByAccounts(@Valid @RequestBody List<Long> accountIds);
}
