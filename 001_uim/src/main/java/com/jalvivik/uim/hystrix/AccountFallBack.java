/*
 * Spring component implementing AccountApi on JalvivikBaseFallback typed to Account. Each
 * overriding method ignores its arguments and returns a constant: page, single account and login
 * info queries give null, boolean operations give false, id-returning registrations give 0L, and
 * collection lookups give new empty lists or sets. Callers therefore have to check for null,
 * false, 0L and empty collections before using a result.
 */
package com.jalvivik.uim.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.dto.account.request.AccountAddRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountIdsPageQueryDTO;
import com.jalvivik.uim.dto.account.request.AccountKeywordDTO;
import com.jalvivik.uim.dto.account.request.AccountLoginChangeDTO;
import com.jalvivik.uim.dto.account.request.AccountMinimalismRegisterDTO;
import com.jalvivik.uim.dto.account.request.AccountOldPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountOrgLimitedQueryDTO;
import com.jalvivik.uim.dto.account.request.AccountOrgRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountQueryRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountRegisterDTO;
import com.jalvivik.uim.dto.account.request.AccountResetPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountResetTargetPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountSimpleChangeDTO;
import com.jalvivik.uim.dto.account.request.AccountSimpleRegisterDTO;
import com.jalvivik.uim.dto.account.request.AccountSystemAndOrgRegisterDTO;
import com.jalvivik.uim.dto.account.response.LoginUserInfo;
import com.jalvivik.uim.dto.account.response.OrganizationMemberResponseDto;
import com.jalvivik.uim.entity.Account;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 降级逻辑实现
 */
@Component
public class AccountFallBack extends JalvivikBaseFallback<Account> implements AccountApi {

    /**
     * Returns null rather than an empty page, so code that reads records or totals from the result
     * without a check fails with NullPointerException.
     */
    @Override
    public IPage<Account> list(@Valid AccountQueryRequestDTO request) {
        return null;
    }

    @Override
    public Page<Account> getAccountsPage(@Valid @RequestBody AccountIdsPageQueryDTO query) {
        return null;
    }

    /**
     * Returns a null list here, unlike the empty lists further down, so iterating over it needs a
     * null check.
     */
    @Override
    public List<OrganizationMemberResponseDto> organizationMembers(@Valid AccountOrgRequestDTO request) {
        return null;
    }

    /**
     * Registration and state changes such as enable, disable, lock and unlock all report false,
     * and nothing is changed.
     */
    @Override
    public boolean reg(@Valid AccountAddRequestDTO request) {
        return false;
    }

    @Override
    public boolean registerToCurrentSystem(@Valid @RequestBody AccountRegisterDTO registerDTO) {
        return false;
    }

    /**
     * Returns 0L as the id, so a caller has to treat 0 as no account created before storing or
     * linking it.
     */
    @Override
    public Long registerToCurrentSystemAndOrg(@Valid @RequestBody AccountRegisterDTO registerDTO) {
        return 0L;
    }

    @Override
    public boolean enable(@Valid AccountBaseRequestDTO request) {
        return false;
    }

    @Override
    public boolean disable(@Valid AccountBaseRequestDTO request) {
        return false;
    }

    @Override
    public boolean lock(@Valid AccountBaseRequestDTO request) {
        return false;
    }

    @Override
    public boolean unlock(@Valid AccountBaseRequestDTO request) {
        return false;
    }

    /**
     * The password update, self update, login info change, manager update and both reset variants
     * all answer false.
     */
    @Override
    public boolean updatePassword(@Valid AccountOldPWDRequestDTO request) {
        return false;
    }

    @Override
    public boolean updateSelfPasswordOnly(@Valid @RequestBody AccountOldPWDRequestDTO request) {
        return false;
    }

    @Override
    public boolean updateLoginInfo(@Valid @RequestBody AccountLoginChangeDTO loginChangeDTO) {
        return false;
    }

    @Override
    public boolean updatePasswordForManager(@Valid AccountPWDRequestDTO request) {
        return false;
    }

    @Override
    public boolean resetPassword(@Valid AccountResetPWDRequestDTO request) {
        return false;
    }

    @Override
    public boolean reset2TargetPassword(@Valid @RequestBody AccountResetTargetPWDRequestDTO request) {
        return false;
    }

    /**
     * null here means no login user is given; callers reading fields from it must check first.
     */
    @Override
    public LoginUserInfo getLoginAccount() {
        return null;
    }

    /**
     * The V2, system-and-org and minimalism registrations return the same 0L as
     * registerToCurrentSystemAndOrg.
     */
    @Override
    public Long registerToCurrentSystemAndOrgV2(@Valid @RequestBody AccountSimpleRegisterDTO registerDTO) {
        return 0L;
    }

    @Override
    public Long registerAccountToSystemAndOrg(@Valid @RequestBody AccountSystemAndOrgRegisterDTO registerDTO) {
        return 0L;
    }

    @Override
    public Long registerMinimalismToCurrentSystemAndOrg(@Valid @RequestBody AccountMinimalismRegisterDTO registerDTO) {
        return 0L;
    }

    @Override
    public boolean updateLoginInfoV2(@Valid @RequestBody AccountSimpleChangeDTO changeDTO) {
        return false;
    }

    /**
     * Like getAccountsPage, the organization-limited page query returns null rather than an empty
     * Page.
     */
    @Override
    public Page<Account> getOrgsAccountsPage(@Valid @RequestBody AccountOrgLimitedQueryDTO query) {
        return null;
    }

    /**
     * Returns a fresh ArrayList with initial capacity 0, so callers may add to it without
     * affecting later calls.
     */
    @Override
    public List<Account> getByLoginName(@RequestParam("loginName") String loginName) {
        return new ArrayList<>(0);
    }

    /**
     * Returns null whatever the id.
     */
    @Override
    public Account getByIdWithoutOrgAccount(@RequestParam("id") Long id) {
        return null;
    }

    @Override
    public List<Account> getByIdsWithoutOrgAccount(@Valid @RequestBody List<Long> ids) {
        return new ArrayList<>(0);
    }

    /**
     * Registering an organization account yields null instead of an Account object.
     */
    @Override
    public Account registerOrgAccount(@Valid @RequestBody AccountSimpleRegisterDTO registerDTO) {
        return null;
    }

    /**
     * Both keyword searches give an empty id list whatever the keyword text, so a search looks
     * like it found nothing.
     */
    @Override
    public List<Long> getAccountIdsByKeywords(@RequestBody String keywords) {
        return new ArrayList<>(0);
    }

    @Override
    public List<Long> getAccountIdsByKeywordsV2(@RequestBody AccountKeywordDTO query) {
        return new ArrayList<>(0);
    }

    /**
     * A new empty HashSet, so every membership check against it is false.
     */
    @Override
    public Set<Long> getAllOrgAccountIds() {
        return new HashSet<>(0);
    }
}
