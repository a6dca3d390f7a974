/*
 * Serves the /organizationMember endpoints for members' display info and for looking up
 * organization membership by account id. Every method calls the class's own injected
 * organizationMemberService field rather than the inherited baseService, though both are typed
 * OrganizationMemberService.
 */
package com.jalvivik.uim.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.uim.api.OrganizationMemberApi;
import com.jalvivik.uim.biz.service.OrganizationMemberService;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountShowInfoRequestDTO;
import com.jalvivik.uim.dto.account.response.AccountDetailInfoDTO;
import com.jalvivik.uim.entity.OrganizationMember;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组织成员表前端控制器
 *
 */
@RestController
@RequestMapping("/organizationMember")
public class OrganizationMemberController extends JalvivikBaseController<OrganizationMemberService, OrganizationMember> implements OrganizationMemberApi {
    /**
     * Injected separately from the inherited baseService; all five endpoints use this field.
     */
    @Autowired
    private OrganizationMemberService organizationMemberService;

    /**
     * 修改展示信息
     *
     * @param query 包含要修改的值
     * @return 是否成功
     */
    @Override
    public boolean updateShowInfo(@Valid AccountShowInfoRequestDTO query) {
        // The update input is not marked @RequestBody, while getShowInfo reads its query from the
        // JSON body.
        return organizationMemberService.updateShowInfo(query);
    }

    /**
     * 查询展示信息
     *
     * @param query 查询需要的基础值
     * @return 返回查询内容
     */
    @Override
    public AccountShowInfoRequestDTO getShowInfo(@Valid @RequestBody AccountBaseRequestDTO query) {
        // Returns the same AccountShowInfoRequestDTO type that updateShowInfo accepts, so the read
        // result has the shape of the update input.
        return organizationMemberService.getShowInfo(query);
    }

    /**
     * 获取所有成员信息
     * @return 成员信息列表
     */
    @Override
    public List<AccountDetailInfoDTO> getAllMembers() {
        // Takes no parameter; which members are returned is decided by getAllMembers.
        return organizationMemberService.getAllMembers();
    }

    /**
     * 根据用户ID查询用户所在组织信息
     * @param accountId 用户ID
     * @return 返回用户所在组织信息
     */
    @Override
    public OrganizationMember getByAccount(@RequestParam("accountId") Long accountId) {
        // Returns a single OrganizationMember for the account; getByAccounts below is the list
        // form for many ids.
        return organizationMemberService.getByAccount(accountId);
    }

    /**
     * 根据用户ID的列表查询用户所在组织信息
     * @param accountIds 用户ID
     * @return 返回用户所在组织信息
     */
    @Override
    public List<OrganizationMember> getByAccounts(@Valid @RequestBody List<Long> accountIds) {
        return organizationMemberService.getByAccounts(accountIds);
    }
}
