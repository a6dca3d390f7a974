/*
 * Registers an organization (tenant) account: it builds an Account from the registration DTO with
 * a random, unknown secret, then links that account to itself as an OrganizationMember. Before
 * saving, the request context is switched to the new account's id. Both records are then saved
 * inside one @Tx method. getOrgAccount only builds the object in memory, and all writes happen in
 * saveRegisterOrgAccount after the bind.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.CipherUtil;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.mscore.util.UUIDUtil;
import com.jalvivik.uim.biz.mapper.AccountMapper;
import com.jalvivik.uim.biz.service.AccountInitService;
import com.jalvivik.uim.biz.service.AccountService;
import com.jalvivik.uim.biz.service.OrganizationMemberService;
import com.jalvivik.uim.biz.service.OrganizationService;
import com.jalvivik.uim.dto.account.request.AccountSimpleRegisterDTO;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.enums.AccountBizType;
import com.jalvivik.uim.enums.AccountState;
import com.jalvivik.uim.enums.AccountType;
import com.jalvivik.uim.enums.PassChangeUnit;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 基础注册外部接口
 */
@Service
public class AccountInitServiceImpl extends JalvivikBaseServiceImpl<AccountMapper, Account> implements AccountInitService {

	private static final Logger log = LoggerFactory.getLogger(AccountInitServiceImpl.class);

	@Autowired
	private OrganizationService organizationService;

	@Autowired
	private AccountService accountService;

	@Autowired
	private OrganizationMemberService organizationMemberService;

	@Override
	@Tx
	public Account saveRegisterOrgAccount(AccountSimpleRegisterDTO registerDTO) {
		Account newOrgAccount = getOrgAccount(registerDTO);
		// 关联关系
		OrganizationMember om = new OrganizationMember();
		// The id is generated in getOrgAccount, before any insert, so the same value can serve as
		// organization id, member account id and the id bound into RequestContextHolder.
		Long newOrgAccountId = newOrgAccount.getId();
		om.setOrganizationId(newOrgAccountId);
		// Organization id and account id are equal, so an organization account is recorded as a
		// member of its own organization. The bind below comes before both saves, so they run with
		// the new id bound rather than the caller's.
		om.setAccountId(newOrgAccountId);

		// 绑定到新租户
		RequestContextHolder.bind(newOrgAccountId);

		// 存储账号
		accountService.save(newOrgAccount, true);
		// 存储关联关系
		organizationMemberService.save(om);

		return newOrgAccount;
	}

	/**
	 * Builds an unsaved organization-type Account; nothing is written here.
	 */
	private Account getOrgAccount(AccountSimpleRegisterDTO registerDTO) {
		Long orgAccountId = IdUtil.id();
		// The system id comes from the current request context, so the new tenant belongs to the
		// caller's system.
		Long systemId = RequestContextHolder.getSystemId();
		Account account = new Account();
		LocalDateTime now = LocalDateTime.now();
		String uuid = UUIDUtil.getUUID();
		// 初始密码随机生成,需由管理员重置后登录
		String inputPass = CipherUtil.doEncrypt(UUIDUtil.getUUID(), uuid);
		account.setLoginName(registerDTO.getName());
		// Login name and nickname both take the DTO name; OrganizationServiceImpl fills that name
		// with the contact phone.
		account.setNickName(registerDTO.getName());
		account.setCnName(registerDTO.getCnName());
		account.setPhone(registerDTO.getPhone());
		account.setRemark(registerDTO.getRemark());
		account.setPassLastModify(now);
		account.setEnableTime(now);
		// Password change, enable and unlock times share one timestamp, taken once so they match
		// exactly.
		account.setUnlockTime(now);
		account.setCipherKey(uuid);
		account.setAccessSecret(inputPass);
		account.setInitPass(true);
		account.setState(AccountState.NORMAL.getCode());
		account.setSystemId(systemId);
		account.setType(AccountType.ORGANIZATION.getCode());
		account.setBizType(AccountBizType.USER.getCode());
		account.setPassChangePeriod(1);
		// Period 1 with unit MONTH gives a one-month password change cycle.
		account.setPassChangeUnit(PassChangeUnit.MONTH.getCode());
		// Together with initPass set to true above, this marks the account as not yet confirmed.
		account.setConfirmPassed(false);
		account.setId(orgAccountId);
		return account;
	}

}
