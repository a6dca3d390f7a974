/*
 * Serves the /account endpoints for listing, registering, enabling, locking and changing the
 * passwords of accounts. Several methods first check their request with AssertUtil. All of them
 * then hand the request to the inherited baseService, an AccountService, except
 * registerOrgAccount, which goes to accountInitService. Two methods, organizationMembers and reg,
 * overwrite the request's orgAccountId with the value from RequestContextHolder before anything
 * else. In those two, the organization always comes from the current request context, whatever the
 * client sent. The controller keeps no state between calls beyond the injected services.
 */
package com.jalvivik.uim.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.mscore.util.StringUtil;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.biz.service.AccountInitService;
import com.jalvivik.uim.biz.service.AccountService;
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

import java.util.List;
import java.util.Set;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 账户表前端控制器
 *
 */
@RestController
@RequestMapping("/account")
public class AccountController extends JalvivikBaseController<AccountService, Account> implements AccountApi {
    /**
     * Used only by registerOrgAccount; every other endpoint goes through baseService.
     */
    @Autowired
    private AccountInitService accountInitService;

    /**
     * 查询账户信息列表
     *
     * @param query 账号关键字查询条件
     * @return 账户信息列表
     */
	@Override
    public IPage<Account> list(@Valid AccountQueryRequestDTO query) {
        // The validated query goes to getList unchanged, and paging is handled by the service's
        // IPage result.
        return baseService.getList(query);
    }
    @Override
    public Page<Account> getAccountsPage(@Valid @RequestBody AccountIdsPageQueryDTO query) {
        // Unlike list, the query arrives as a JSON body and the result is a concrete Page rather
        // than IPage.
        return baseService.getAccountsPage(query);
    }
	@Override
    public List<OrganizationMemberResponseDto> organizationMembers(@Valid AccountOrgRequestDTO query) {
        // Replaces any client-supplied orgAccountId with the context one, so the two checks below
        // test the value from RequestContextHolder rather than anything in the request.
        query.setOrgAccountId(RequestContextHolder.getOrgAccountId());
    	AssertUtil.notNull(query.getOrgAccountId(), "参数无效");
    	AssertUtil.gtZero(query.getOrgAccountId(), "参数无效");
        return baseService.getOrganizationMembers(query);
    }

    /**
     * 注册新账户到当前系统
     *
     * @param query 注册信息
     * @return 是否注册成功
     */
	@Override
    public boolean reg(@Valid AccountAddRequestDTO query) {
        // As in organizationMembers, the organization is taken from RequestContextHolder, and the
        // notNull check on it below is the only guard here against a context without an
        // organization.
        query.setOrgAccountId(RequestContextHolder.getOrgAccountId());
    	AssertUtil.notNull(query.getEmail(), "邮箱为空");
        // Checked ahead of the == 1 comparison below; if the flag is a boxed Integer, a null there
        // would otherwise throw on unboxing.
        AssertUtil.notNull(query.getIsDefaultPWD(), "密码类型为空");
    	AssertUtil.notNull(query.getName(), "登录名为空");
    	AssertUtil.notNull(query.getOrgAccountId(), "组织为空");
    	AssertUtil.notNull(query.getPhone(), "手机号为空");
        AssertUtil.notNull(query.getBizCode(), "应用业务代码为空");
        // Only when the flag equals 1 must the caller supply a password pair; with isDefaultPWD =
        // 0, all three checks are skipped and the request goes to saveAccount without them.
        if (query.getIsDefaultPWD() == 1) {
            AssertUtil.isTrue(StringUtil.isNotBlank(query.getPassword()), "密码为空");
            AssertUtil.isTrue(StringUtil.isNotBlank(query.getPassword2()), "确认密码为空");
            // Exact, case-sensitive String comparison: password "Abc1" with password2 "abc1" fails
            // this check.
            AssertUtil.isTrue(query.getPassword2().equals(query.getPassword()), "密码输入不一致");
        }
        return baseService.saveAccount(query);
    }

    /**
     * 注册新账户到当前系统
     *
     * @param registerInfo 用户信息
     * @return 是否注册成功
     */
	@Override
    public boolean registerToCurrentSystem(@Valid @RequestBody AccountRegisterDTO registerInfo) {
        // Shares AccountRegisterDTO with registerToCurrentSystemAndOrg below, but returns only a
        // boolean, while that one returns a Long from saveToCurrentSystemAndOrg.
        return baseService.registerToCurrentSystem(registerInfo);
    }

    /**
     * 注册新账户到当前系统, 并关联到组织
     *
     * @param registerInfo 用户信息
     */
	@Override
    public Long registerToCurrentSystemAndOrg(@Valid @RequestBody AccountRegisterDTO registerInfo) {
        return baseService.saveToCurrentSystemAndOrg(registerInfo);
    }

    /**
     * 注册新账户到当前系统, 并关联到组织
     *
     * @param registerInfo 用户信息
     */
    @Override
    public Long registerToCurrentSystemAndOrgV2(@Valid @RequestBody AccountSimpleRegisterDTO registerInfo) {
        return baseService.saveToCurrentSystemAndOrgV2(registerInfo);
    }
    /**
     * 注册新账户到指定系统/组织, 并关联到组织
     *
     * @param registerInfo 用户信息
     */
    @Override
    public Long registerAccountToSystemAndOrg(@Valid @RequestBody AccountSystemAndOrgRegisterDTO registerInfo) {
        // No field of the DTO is checked in this controller; validation rests on @Valid and on
        // saveAccountToSystemAndOrg.
        return baseService.saveAccountToSystemAndOrg(registerInfo);
    }

    /**
     * 注册新账户到当前系统, 并关联到组织, 精简业务处理
     *
     * @param registerInfo 用户信息
     */
    @Override
    public Long registerMinimalismToCurrentSystemAndOrg(@Valid @RequestBody AccountMinimalismRegisterDTO registerInfo) {
        return baseService.saveMinimalismToCurrentSystemAndOrg(registerInfo);
    }

    /**
     * 精简注册之后更新用户密码等信息
     * @param changeDto 信息
     * @return 是否成功
     */
    @Override
    public boolean updateLoginInfoV2(@Valid @RequestBody AccountSimpleChangeDTO changeDto) {
        // The body is checked only through @Valid; unlike updatePassword, no AssertUtil check runs
        // before the service call.
        return baseService.updateLoginInfoV2(changeDto);
    }

	/**
     * 启用账号
     *
     * @param query 登录账号管理查询参数对象
     * @return 是否操作成功
     */
	@Override
    public boolean enable(@Valid AccountBaseRequestDTO query) {
    	// The enable, disable, lock and unlock endpoints share one precondition, the notNull and
    	// gtZero checks on accountId, and differ only in the service method they call.
    	AssertUtil.notNull(query.getAccountId(), "参数无效");
    	AssertUtil.gtZero(query.getAccountId(), "参数无效");
        return baseService.updateAccountToEnable(query);
    }

    /**
     * 禁用账号
     *
     * @param query 登录账号管理查询参数对象
     * @return 是否操作成功
     */
	@Override
    public boolean disable(@Valid AccountBaseRequestDTO query) {
        AssertUtil.notNull(query.getAccountId(), "参数无效");
        AssertUtil.gtZero(query.getAccountId(), "参数无效");
        return baseService.updateAccountToDisable(query);
    }

    /**
     * 锁定
     *
     * @param query 登录账号管理查询参数对象
     * @return 是否操作成功
     */
	@Override
    public boolean lock(@Valid AccountBaseRequestDTO query) {
        AssertUtil.notNull(query.getAccountId(), "参数无效");
        AssertUtil.gtZero(query.getAccountId(), "参数无效");
        return baseService.updateAccountToLock(query);
    }

    /**
     * 解锁
     *
     * @param query 登录账号管理查询参数对象
     * @return 是否操作成功
     */
	@Override
    public boolean unlock(@Valid AccountBaseRequestDTO query) {
        AssertUtil.notNull(query.getAccountId(), "参数无效");
        AssertUtil.gtZero(query.getAccountId(), "参数无效");
        return baseService.updateAccountToUnlock(query);
    }

    /**
     * 修改密码
     *
     * @param oldPwd 修改密码参数对象
     * @return 是否操作成功
     */
	@Override
    public boolean updatePassword(@Valid AccountOldPWDRequestDTO oldPwd) {
    	// Requires accountId, the old password, the new password and the confirmation to be
    	// non-null; unlike reg, no comparison of password and password2 is made in this
    	// controller.
    	AssertUtil.notNull(oldPwd.getAccountId(), "参数无效");
        AssertUtil.notNull(oldPwd.getOldPassword(), "旧密码不能为空");
        AssertUtil.notNull(oldPwd.getPassword(), "新密码不能为空");
        AssertUtil.notNull(oldPwd.getPassword2(), "确认密码不能为空");
                        
        return baseService.updatePassword(oldPwd);
    }

    /**
     * 修改自己的密码
     *
     * @param oldPwd 修改密码参数对象
     * @return 是否操作成功
     */
    @Override
    public boolean updateSelfPasswordOnly(@Valid @RequestBody AccountOldPWDRequestDTO oldPwd) {
        // Same four checks as updatePassword, but the DTO is read from the JSON body and the call
        // goes to updateSelfPasswordOnly.
        AssertUtil.notNull(oldPwd.getAccountId(), "参数无效");
        AssertUtil.notNull(oldPwd.getOldPassword(), "旧密码不能为空");
        AssertUtil.notNull(oldPwd.getPassword(), "新密码不能为空");
        AssertUtil.notNull(oldPwd.getPassword2(), "确认密码不能为空");

        return baseService.updateSelfPasswordOnly(oldPwd);
    }

    /**
     * 修改登录账号相关信息
     * @param accountChange 修改信息
     * @return 是否操作成功
     */
    @Override
    public boolean updateLoginInfo(@Valid @RequestBody AccountLoginChangeDTO accountChange) {

        // No AssertUtil check here; AccountLoginChangeDTO is checked only through @Valid before
        // updateLoginInfo.
        return baseService.updateLoginInfo(accountChange);
    }

    /**
     * 修改密码 by 管理员
     * @param oldPwd 修改密码参数对象
     * @return 是否操作成功
     */
	@Override
    public boolean updatePasswordForManager(@Valid AccountPWDRequestDTO oldPwd) {
    	// Manager variant: no old password is required, only accountId and the new password pair.
    	AssertUtil.notNull(oldPwd.getAccountId(), "参数无效");
    	AssertUtil.notNull(oldPwd.getPassword(), "新密码不能为空");
        AssertUtil.notNull(oldPwd.getPassword2(), "确认密码不能为空");
                
        return baseService.updatePasswordForManager(oldPwd);
    }

    /**
     * 重置密码
     * @param query 查询参数信息
     * @return 是否操作成功
     */
	@Override
    public boolean resetPassword(@Valid AccountResetPWDRequestDTO query) {
    	// Only accountId is required. resetPassword and reset2TargetPassword both call
    	// updateAccountResetPassword, and the latter's DTO must also carry a non-null password.
    	AssertUtil.notNull(query.getAccountId(), "参数无效");
    	
        return baseService.updateAccountResetPassword(query);
    }

    @Override
    public boolean reset2TargetPassword(@Valid @RequestBody AccountResetTargetPWDRequestDTO query) {
        AssertUtil.notNull(query.getAccountId(), "参数无效");
        AssertUtil.notNull(query.getPassword(), "密码不能为空");
        
        return baseService.updateAccountResetPassword(query);
    }

    /**
     * 获取当前登录用户
     *
     * @return 当前登录用户信息
     */
	@Override
    public LoginUserInfo getLoginAccount() {
        // Takes no arguments; which user is returned is decided inside getLoginAccount.
        return baseService.getLoginAccount();
    }

    /**
     * 获取组织里面的成员信息
     * @param query 查询
     * @return 返回成员信息
     */
    @Override
    public Page<Account> getOrgsAccountsPage(@Valid @RequestBody AccountOrgLimitedQueryDTO query) {
        return baseService.getOrgsAccountsPage(query);
    }

    @Override
    public List<Account> getByLoginName(@RequestParam("loginName") String loginName) {
        // loginName is passed unchecked, and the List result allows more than one matching
        // account.
        return baseService.getByLoginName(loginName);
    }

    @Override
    public Account getByIdWithoutOrgAccount(@RequestParam("id") Long accountId) {
        // The request parameter is named id, not accountId, so clients must send id.
        return baseService.getByIdWithoutOrgAccount(accountId);
    }

    /**
     * 根据多个用户账号获取用户对象, 不限制在某个组织
     */
    @Override
    public List<Account> getByIdsWithoutOrgAccount(@Valid @RequestBody List<Long> accountIds) {
        // The whole JSON body is read as a list of ids; an empty list is passed to the service
        // unchanged.
        return baseService.getByIdsWithoutOrgAccount(accountIds);
    }

    /**
     * 注册组织账号
     * @param registerInfo 注册信息
     * @return 返回用户信息
     */
    @Override
    public Account registerOrgAccount(@Valid @RequestBody AccountSimpleRegisterDTO registerInfo) {
        // The only call routed to accountInitService; it returns the saved Account rather than a
        // flag or an id.
        return accountInitService.saveRegisterOrgAccount(registerInfo);
    }

    /**
     * 根据多个关键字查询初步的账号
     *
     * @param keywords 关键字
     * @return 返回账号列表
     */
    @Override
    public List<Long> getAccountIdsByKeywords(@RequestBody String keywords) {
        // @RequestBody on a String binds the raw request body as a single string, so the keywords
        // reach getAccountIdsByKeywords unsplit.
        return baseService.getAccountIdsByKeywords(keywords);
    }

    /**
     * 根据关键字查询账号
     *
     * @param keywords 关键字
     * @return 返回账号列表
     */
    @Override
    public List<Long> getAccountIdsByKeywordsV2(@RequestBody AccountKeywordDTO keywords) {
        // This version takes the keywords wrapped in AccountKeywordDTO instead of a raw string
        // body.
        return baseService.getAccountIdsByKeywordsV2(keywords);
    }

    /**
     * 获取所有的组织账户ID信息
     * @return 所有组织账户ID信息
     */
    @Override
    public Set<Long> getAllOrgAccountIds() {
        // Returns a Set, so duplicate organization account ids collapse into one entry.
        return baseService.getAllOrgAccountIds();
    }
}
