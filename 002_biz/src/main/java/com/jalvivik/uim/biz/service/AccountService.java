package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uim.dto.OrganizationQueryDTO;
import com.jalvivik.uim.dto.RegisterSimpleResultDTO;
import com.jalvivik.uim.dto.TenantDTO;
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

/**
* <p>
    * 系统账号 服务类
    * </p>
*
*/
public interface AccountService extends JalvivikBaseService<Account> {

    /**
     * 查询系统账号列表（分页）
     * @param accountQueryRequestDTO
     * @return
     */
    IPage<Account> getList(AccountQueryRequestDTO accountQueryRequestDTO);

    /**
     * 根据组织机构查询用户列表（不分页）
     * @param accountOrgRequestDTO
     * @return
     */
    List<OrganizationMemberResponseDto> getOrganizationMembers(AccountOrgRequestDTO accountOrgRequestDTO);

    /**
     * 新增系统用户
     * @param accountAddRequestDTO
     * @return
     */
    boolean saveAccount(AccountAddRequestDTO accountAddRequestDTO);

    /**
     * 禁用系统用户 -> 启用
     * @param accountBaseRequestDTO
     * @return
     */
    boolean updateAccountToEnable(AccountBaseRequestDTO accountBaseRequestDTO);

    /**
     * 启用系统用户 -> 禁用
     * @param accountBaseRequestDTO
     * @return
     */
    boolean updateAccountToDisable(AccountBaseRequestDTO accountBaseRequestDTO);

    /**
     * 锁定系统用户
     * @param accountBaseRequestDTO
     * @return
     */
    boolean updateAccountToLock(AccountBaseRequestDTO accountBaseRequestDTO);

    /**
     * 解锁系统用户
     * @param accountBaseRequestDTO
     * @return
     */
    boolean updateAccountToUnlock(AccountBaseRequestDTO accountBaseRequestDTO);

    /**
     * 更新用户（自己操作）密码
     * @param oldPWDRequestDTO
     * @return
     */
    boolean updatePassword(AccountOldPWDRequestDTO oldPWDRequestDTO);
    /**
     * 更新用户密码
     * @param oldPWDRequestDTO
     * @return
     */
    boolean updateSelfPasswordOnly(AccountOldPWDRequestDTO oldPWDRequestDTO);

    /**
     * 重置系统用户密码(根据用户ID)
     * @param pwdRequestDTO
     * @return
     */
    boolean updatePasswordForManager(AccountPWDRequestDTO pwdRequestDTO);

    /**
     * 重置系统用户密码(根据用户ID)
     * @param resetPWDRequestDTO
     * @return
     */
    boolean updateAccountResetPassword(AccountResetPWDRequestDTO resetPWDRequestDTO);

    /**
     * 重置系统用户密码(根据用户ID)
     * @param resetPWDRequestDTO
     * @return
     */
    boolean updateAccountResetPassword(AccountResetTargetPWDRequestDTO resetPWDRequestDTO);

    /**
     * 根据手机号在系统和企业中注册用户
     * @param accountRegisterDTO
     * @return
     */
    Long saveToCurrentSystemAndOrg(AccountRegisterDTO accountRegisterDTO);

    /**
     * 根据 accountId 更新用户登录信息
     * @param accountLoginChangeDTO
     * @return
     */
    boolean updateLoginInfo(AccountLoginChangeDTO accountLoginChangeDTO);

    /**
     * 根据手机号注册系统用户
     * @param accountRegisterDTO
     * @return
     */
    boolean registerToCurrentSystem(AccountRegisterDTO accountRegisterDTO);

    /**
     * 获取当前登录用户信息
     * @return
     */
    LoginUserInfo getLoginAccount();

    /**
     * 根据手机号在系统和企业中注册用户（注册简化版）
     * @param simpleAccount
     * @return
     */
    Long saveToCurrentSystemAndOrgV2(AccountSimpleRegisterDTO simpleAccount);

    /**
     * 根据 accountId 更新用户登录信息（修改登录方式简化版）
     * @param simpleChangeDTO
     * @return
     */
    boolean updateLoginInfoV2(AccountSimpleChangeDTO simpleChangeDTO);

    /**
     * 获取系统用户
     * @param accountIdsPageQueryDTO
     * @return
     */
    Page<Account> getAccountsPage(AccountIdsPageQueryDTO accountIdsPageQueryDTO);

    /**
     * 获取系统用户,不包含组织内的数据
     * @param accountOrgLimitedQueryDTO
     * @return
     */
    Page<Account> getOrgsAccountsPage(AccountOrgLimitedQueryDTO accountOrgLimitedQueryDTO);

    /**
     * 根据手机号、系统ID查询数据
     * @param phone
     * @param systemId
     * @return
     */
    Account getAccountByPhoneAndSystem(String phone, Long systemId);

    /**
     * 根据loginName获取系统用户信息，登录使用
     * @param loginName
     * @return
     */
    List<Account> getByLoginName(String loginName);

    /**
     * 根据 accountId 获取用户信息,不走多租户
     * @param accountId
     * @return
     */
    Account getByIdWithoutOrgAccount(Long accountId);

    /**
     * 根据 accountId 获取用户信息集合,不走多租户
     * @param accountIds
     * @return
     */
    List<Account> getByIdsWithoutOrgAccount(List<Long> accountIds);

    /**
     * 根据关键字获取用户ID集合
     * @param keywords
     * @return
     */
    List<Long> getAccountIdsByKeywords(String keywords);

    /**
     * 获取tenant分页数据
     * @param organizationQueryDTO
     * @return
     */
    Page<TenantDTO> getCustomPage(OrganizationQueryDTO organizationQueryDTO);

    /**
     * 在当前系统中新增系统账号
     * @param account
     * @param orgAccountId
     * @return
     */
    boolean saveSimpleAccount(Account account, Long orgAccountId);

    /**
     * 在当前系统中批量新建账号
     * @param newAccounts
     * @param orgAccountId
     * @param systemId
     * @return
     */
    List<RegisterSimpleResultDTO> saveSimpleAccounts(List<Account> newAccounts, Long orgAccountId, Long systemId);

    /**
     * 获取所有的商户账号的ID集合
     * @return
     */
    Set<Long> getAllOrgAccountIds();

    /**
     * 极简注册方案（通过第三方一键登录，保存到当前账户）
     * @param accountRegisterDTO
     * @return
     */
    Long saveMinimalismToCurrentSystemAndOrg(AccountMinimalismRegisterDTO accountRegisterDTO);

    /**
     * 获取包含关键字的ID列表
     * @param accountKeywordDTO
     * @return
     */
    List<Long> getAccountIdsByKeywordsV2(AccountKeywordDTO accountKeywordDTO);

    /**
     * 根据手机号在商户和指定系统中注册用户（改为通过第三方一键登录：根据传入的组织机构ID确定系统，保存到选中的组织机构中）
     * @param accountRegisterDTO
     * @return
     */
    Long saveAccountToSystemAndOrg(AccountSystemAndOrgRegisterDTO accountRegisterDTO);
}
