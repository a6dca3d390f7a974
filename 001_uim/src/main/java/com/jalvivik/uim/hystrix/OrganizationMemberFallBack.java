/*
 * Spring component implementing OrganizationMemberApi on JalvivikBaseFallback for
 * OrganizationMember, giving fixed results in place of member lookups and updates. Single-object
 * reads give null, list reads give new empty ArrayLists, and the show-info update gives false.
 */
package com.jalvivik.uim.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uim.api.OrganizationMemberApi;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountShowInfoRequestDTO;
import com.jalvivik.uim.dto.account.response.AccountDetailInfoDTO;
import com.jalvivik.uim.entity.OrganizationMember;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 降级逻辑实现
 **/
@Component
public class OrganizationMemberFallBack extends JalvivikBaseFallback<OrganizationMember> implements OrganizationMemberApi {


    /**
     * Returns false whatever the request, so the caller must assume the show info was not updated.
     */
    @Override
    public boolean updateShowInfo(@Valid @RequestBody AccountShowInfoRequestDTO request) {
        return false;
    }

    /**
     * Returns null rather than an empty DTO.
     */
    @Override
    public AccountShowInfoRequestDTO getShowInfo(@Valid @RequestBody AccountBaseRequestDTO request) {
        return null;
    }

    @Override
    public List<AccountDetailInfoDTO> getAllMembers() {
        return new ArrayList<>(0);
    }

    /**
     * Returns null for every account id, including ids that exist.
     */
    @Override
    public OrganizationMember getByAccount(@RequestParam("accountId") Long accountId) {
        return null;
    }

    /**
     * Returns an empty list regardless of how many ids are passed, so no result can be paired with
     * an input id.
     */
    @Override
    public List<OrganizationMember> getByAccounts(@Valid @RequestBody List<Long> accountIds) {
        return new ArrayList<>(0);
    }
}
