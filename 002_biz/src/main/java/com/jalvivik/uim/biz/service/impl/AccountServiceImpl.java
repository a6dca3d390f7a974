/*
 * Manages account records for a system-scoped identity store. It covers paged and keyword lookups,
 * several ways to register accounts, state changes (enable, disable, lock, unlock) and password
 * changes. Most registration paths first check that the login name, phone or email is not used by
 * another live account in the same system (validateLogin), then build and save the Account, then
 * link it to an organization by saving an OrganizationMember row. The current system id and
 * organization account id come from RequestContextHolder unless a method receives them explicitly.
 * Passwords are stored as CipherUtil output keyed by a random per-account cipherKey, so every
 * check or reset re-encrypts with that same key.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.amc.api.ApplicationApi;
import com.jalvivik.amc.api.SystemApi;
import com.jalvivik.amc.entity.Application;
import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.mscore.util.CipherUtil;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.mscore.util.StringUtil;
import com.jalvivik.mscore.util.UUIDUtil;
import com.jalvivik.uim.biz.mapper.AccountMapper;
import com.jalvivik.uim.biz.mapper.OrganizationMemberMapper;
import com.jalvivik.uim.biz.mapper.PersonMapper;
import com.jalvivik.uim.biz.service.AccountService;
import com.jalvivik.uim.biz.service.OrganizationMemberService;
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
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.entity.Person;
import com.jalvivik.uim.enums.AccountBizType;
import com.jalvivik.uim.enums.AccountState;
import com.jalvivik.uim.enums.AccountType;
import com.jalvivik.uim.enums.PassChangeUnit;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * MyBatis-Plus service bound to AccountMapper; baseMapper, getPage, saveBatch and setNewEntityInfo
 * come from the base class. Several base methods are overridden below, so calls to super.*
 * deliberately skip this class's own rules.
 */
@Service
public class AccountServiceImpl extends JalvivikBaseServiceImpl<AccountMapper, Account> implements AccountService {
    private static final Logger log = LoggerFactory.getLogger(AccountServiceImpl.class);

    /**
     * Fallback password. getNewAccount uses it when no password is given, the V2 and
     * system-and-org registrations always pass it, and the phone-based reset uses it when the
     * phone has fewer than six characters.
     */
    public final static String INIT_PASSWORD = "123456";

    /**
     * Persists membership rows, singly or in batches, and supplies the tenant member id set used
     * by getAccountIdsByKeywordsV2.
     */
    @Autowired
    private OrganizationMemberService organizationMemberService;

    /**
     * Resolves a business code to an Application, whose systemId saveAccount stores on the new
     * account.
     */
    @Autowired
    private ApplicationApi applicationApi;

    /**
     * Read directly for batch membership lookups; writes go through organizationMemberService.
     */
    @Autowired
    private OrganizationMemberMapper organizationMemberMapper;

    @Autowired
    private PersonMapper personMapper;

    /**
     * Used only by checkSystem to confirm that a system id exists.
     */
    @Autowired
    private SystemApi systemApi;

    /**
     * Plain saves are refused. Registration methods call super.save or baseMapper.insert after
     * their own checks, so new accounts can only arrive through those paths.
     */
    @Override
    public boolean save(Account entity) {
        throw new BizException("当前操作被禁止");
    }

    /**
     * Pages accounts with the shared filter from getAccountQueryWrapper, using the paging fields
     * carried by the request.
     */
    @Override
    public IPage<Account> getList(AccountQueryRequestDTO request) {
        QueryWrapper<Account> queryWrapper = getAccountQueryWrapper(request);
        return baseMapper.selectPage(super.getPage(request), queryWrapper);
    }

    /**
     * Builds the common account filter: the current system, optionally the current organization's
     * members, keywords, states and one non-organization type. Type is mandatory. The valueOfCode
     * result is discarded; the call is kept only for the check it applies to the code.
     */
    private QueryWrapper<Account> getAccountQueryWrapper(AccountQueryRequestDTO request) {
        Integer type = request.getType();
        AssertUtil.notNull(type, "账号类型不能为空");
        AccountType.valueOfCode(type);
        String keywords = request.getKeywords();
        // Both ids come from the request context, not from the DTO, so the same request returns
        // different rows for different callers.
        Long orgAccountId = RequestContextHolder.getOrgAccountId();
        Long systemId = RequestContextHolder.getSystemId();
        QueryWrapper<Account> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("system_id", systemId);
        // A positive org id limits the rows to that organization's members through a subquery on
        // the membership table. Zero or a negative value leaves every account in the system.
        if (orgAccountId > 0) {
            queryWrapper.inSql("id_", " select account_id from uim_organization_member where org_account_id=" + orgAccountId);
        }
        if (StringUtil.isNotBlank(keywords)) {
            // The five LIKE conditions sit inside and(...), so they are bracketed as one OR group.
            // Example: keyword "li" gives system_id=? AND (login_name LIKE .. OR .. OR cn_name
            // LIKE ..) AND the state/type filters, instead of an OR that escapes them.
            queryWrapper.and(wrapper -> wrapper.like("login_name", "%" + keywords + "%")
                    .or().like("nick_name", "%" + keywords + "%")
                    .or().like("phone", "%" + keywords + "%")
                    .or().like("email", "%" + keywords + "%")
                    .or().like("cn_name", "%" + keywords + "%")
            );
        }
        List<Integer> states = request.getStates();
        if (!CollectionUtils.isEmpty(states)) {
            queryWrapper.in("state", states);
        }
        // Organization accounts are always excluded. If the requested type is the organization
        // code, the ne and eq conditions contradict and the page comes back empty.
        queryWrapper.ne("type", AccountType.ORGANIZATION.getCode());
        queryWrapper.eq("type",type);
        queryWrapper.orderByDesc("create_time");
        return queryWrapper;
    }

    /**
     * Same filter as getList, further narrowed to the caller's account id list.
     */
    @Override
    public Page<Account> getOrgsAccountsPage(AccountOrgLimitedQueryDTO query) {
        QueryWrapper<Account> queryWrapper = getAccountQueryWrapper(query);
        List<Long> accountIds = query.getAccountIds();
        // An empty list gets -1 added, so the IN clause always has an element and the id
        // restriction is never dropped into an unfiltered query.
        if(CollectionUtils.isEmpty(accountIds)) {
            accountIds.add(-1L);
        }
        List<Integer> states = query.getStates();
        if (!CollectionUtils.isEmpty(states)) {
            queryWrapper.in("state", states);
        }
        queryWrapper.in("id_", accountIds);
       return  baseMapper.selectPage(super.getPage(query), queryWrapper);
    }

    /**
     * 查询所有的人员和设备
     */
    @Override
    public Page<Account> getAccountsPage(AccountIdsPageQueryDTO query) {
        QueryWrapper<Account> wrapper = new QueryWrapper<>();
        List<Long> limitedAccountIds = query.getLimitedAccountIds();
        // An empty or null id list means no id restriction at all, not an empty result.
        if(!CollectionUtils.isEmpty(limitedAccountIds)){
            wrapper.in("id_",limitedAccountIds);
        }
        wrapperLike(wrapper, query.getKeyword());
        List<Integer> states = query.getStates();
        if (!CollectionUtils.isEmpty(states)) {
            wrapper.in("state", states);
        }
        wrapper.in("type", AccountType.PERSON.getCode(),AccountType.EQUIPMENT.getCode());
        wrapper.orderByDesc("create_time");
        return baseMapper.selectPage(super.getPage(query), wrapper);
    }

    /**
     * Adds a bracketed login_name OR cn_name LIKE group. StringUtil.isEmpty is used rather than
     * isBlank, so a keyword of only spaces still filters.
     */
    private void wrapperLike(QueryWrapper<Account> wrapper, String keyword) {
        if(StringUtil.isEmpty(keyword)){
            return;
        }
        wrapper.and(w -> w.like("login_name", "%" + keyword + "%")
                .or().like("cn_name", "%" + keyword + "%")
        );
    }

    /**
     * Loads every non-organization account in the given org and turns each into a response DTO.
     * Person and membership rows for all of them are then fetched with two IN queries rather than
     * one query per account.
     */
    @Override
    public List<OrganizationMemberResponseDto> getOrganizationMembers(AccountOrgRequestDTO request) {
        Long orgAccountId = request.getOrgAccountId();
        QueryWrapper<Account> queryWrapper = new QueryWrapper<>();
        queryWrapper.ne("type", AccountType.ORGANIZATION.getCode());
        queryWrapper.inSql("id_", " select account_id from uim_organization_member where org_account_id=" + orgAccountId);
        List<Account> accounts = baseMapper.selectList(queryWrapper);
        // An empty organization returns early, which also keeps the later IN queries from running
        // with an empty id list.
        if (CollectionUtils.isEmpty(accounts)) {
            return new ArrayList<>(0);
        }
        List<OrganizationMemberResponseDto> organizationMemberInfos = accounts.stream().map(OrganizationMemberResponseDto::new).collect(Collectors.toList());
        List<Long> accountIds = accounts.stream().map(BaseEntity::getId).collect(Collectors.toList());
        QueryWrapper<OrganizationMember> queryMember = new QueryWrapper<>();
        queryMember.in("account_id", accountIds);
        List<OrganizationMember> members = organizationMemberMapper.selectList(queryMember);
        // Collectors.toMap throws IllegalStateException on a repeated key. Each account must
        // therefore have at most one membership row and one person row here, or the call fails.
        Map<Long, OrganizationMember> memberMap = members.stream().collect(Collectors.toMap(OrganizationMember::getAccountId, Function.identity()));
        QueryWrapper<Person> personQuery = new QueryWrapper<>();
        personQuery.in("account_id", accountIds);
        List<Person> persons = personMapper.selectList(personQuery);
        Map<Long, Person> personMap = persons.stream().collect(Collectors.toMap(Person::getAccountId, Function.identity()));
        for (OrganizationMemberResponseDto organizationMemberInfo : organizationMemberInfos) {
            Long id = organizationMemberInfo.getId();
            OrganizationMember member = memberMap.get(id);
            Person person = personMap.get(id);
            // Accounts without a Person row keep only the fields the DTO constructor copied from
            // the Account.
            if (person != null) {
                organizationMemberInfo.setName(person.getName());
                organizationMemberInfo.setGender(person.getGender());
                organizationMemberInfo.setBirthday(person.getBirthday());
            }

        }
        return organizationMemberInfos;
    }

    /**
     * Registers an account in the system of the application named by bizCode. The organization is
     * checked before uniqueness, and the account is saved in NEW state and then linked to
     * orgAccountId.
     */
    @Override
    public boolean saveAccount(AccountAddRequestDTO request) {
        Long orgAccountId = request.getOrgAccountId();
        int isDefaultPWD = request.getIsDefaultPWD();
        String email = request.getEmail();
        String name = request.getName();
        String phone = request.getPhone();
        String password = request.getPassword();
        Application application = applicationApi.getByCode(request.getBizCode());
        if(application==null){
            throw new BizException("应用业务代码参数错误");
        }
        // checkOrgAccountId validates only positive ids, so a zero or negative org id still gets a
        // membership row with that value at the end.
        checkOrgAccountId(orgAccountId);
        validate(null, application.getSystemId(), email, phone, name);
        Account account = new Account();
        account.setEmail(email);
        account.setLoginName(name);
        account.setPhone(phone);
        LocalDateTime now = LocalDateTime.now();
        account.setPassLastModify(now);
        account.setEnableTime(now);
        account.setUnlockTime(now);
        String uuid = UUIDUtil.getUUID();
        account.setCipherKey(uuid);
        String pwd = password;
        // Default-password mode uses the last six characters of the phone. Example: phone
        // 13800001234 gives 001234. A phone shorter than six characters or a null phone makes
        // substring throw.
        if (1 == isDefaultPWD) {
            pwd = phone.substring(phone.length() - 6);
        }
        String inputPass = CipherUtil.doEncrypt(pwd, uuid);
        account.setAccessSecret(inputPass);
        account.setState(AccountState.NEW.getCode());
        account.setSystemId(application.getSystemId());
        // super.save skips the blocked override. saveOrganizationMember then reads the id that
        // save fills in on the entity, so the order of these two calls matters.
        boolean saved = super.save(account);
        saveOrganizationMember(account, orgAccountId);
        return saved;
    }

    /**
     * A positive id must name an existing account in NORMAL state. Non-positive ids are accepted
     * without a lookup.
     */
    private void checkOrgAccountId(Long orgAccountId) {
        if (orgAccountId > 0) {
            Account orgAccount = baseMapper.selectById(orgAccountId);
            AssertUtil.notNull(orgAccount, "组织参数无效");
            AssertUtil.isTrue(orgAccount.getState() == AccountState.NORMAL.getCode(), "组织状态不允许加入");
        }
    }

    /**
     * Every updateById in this class passes through here, so state and password updates also
     * re-check login name, phone and email uniqueness, excluding the account's own row.
     */
    @Override
    public boolean updateById(Account entity) {
        validate(entity.getId(), entity.getSystemId(), entity.getEmail(), entity.getPhone(), entity.getLoginName());
        return super.updateById(entity);
    }

    /**
     * Single deletes are routed through the batch removal with a one-element list.
     */
    @Override
    public boolean removeById(Serializable id) {
        return super.removeByIds(Collections.singletonList(id));
    }

    /**
     * Registers into the system and organization taken from the request context and returns the
     * new id. The account ends up NORMAL even though getNewAccount builds it as NEW.
     */
    @Override
    public Long saveToCurrentSystemAndOrg(AccountRegisterDTO registerDTO) {
        String email = registerDTO.getEmail();
        String name = registerDTO.getName();
        String phone = registerDTO.getPhone();
        String password = registerDTO.getPassword();
        Boolean defaultPassword = registerDTO.getDefaultPassword();
        validate(null,RequestContextHolder.getSystemId(), email, phone, name);
        // The initPass flag is true unless defaultPassword is exactly false: null gives true, true
        // gives true, false gives false. An empty password is replaced by INIT_PASSWORD inside
        // getNewAccount.
        Account account = getNewAccount(email, name, name, phone, password, !Objects.equals(defaultPassword,false),registerDTO.getType());
        // Without a nick name the phone is used, which may itself be null.
        if (StringUtils.isEmpty(registerDTO.getNickName())) {
            account.setNickName(account.getPhone());
        } else {
            account.setNickName(registerDTO.getNickName());
        }
        account.setState(AccountState.NORMAL.getCode());
        super.save(account);
        saveOrganizationMember(account);
        return account.getId();
    }

    /**
     * Shared builder for new accounts. It sets the context system id, a fresh cipher key, the
     * encrypted password, NEW state, USER biz type and a one-month password change period. Callers
     * adjust state, nick name and sometimes the system afterwards.
     */
    private Account getNewAccount(String email, String name,  String cnName, String phone, String password, Boolean defaultPassword,Integer type) {
        Long systemId = RequestContextHolder.getSystemId();
        Account account = new Account();
        LocalDateTime now = LocalDateTime.now();
        String uuid = UUIDUtil.getUUID();
        //使用默认密码
        if(StringUtils.isEmpty(password)){
            password = INIT_PASSWORD;
            log.info("密码为空，重置为默认密码");
        }
        // The same uuid is both the encryption key here and the cipherKey stored below. Later
        // password checks depend on the two matching.
        String inputPass = CipherUtil.doEncrypt(password, uuid);
        account.setEmail(email);
        account.setLoginName(name);
        account.setCnName(cnName);
        account.setPhone(phone);
        account.setPassLastModify(now);
        account.setEnableTime(now);
        account.setUnlockTime(now);
        account.setCipherKey(uuid);
        account.setAccessSecret(inputPass);
        account.setInitPass(defaultPassword);
        account.setState(AccountState.NEW.getCode());
        account.setSystemId(systemId);
        // A positive type must pass AccountType.valueOfCode. A null or non-positive type falls
        // back to PERSON.
        if(type!=null&&type>0){
            AccountType.valueOfCode(type);
            account.setType(type);
        }else{
            account.setType(AccountType.PERSON.getCode());
        }
        account.setBizType(AccountBizType.USER.getCode());
        account.setPassChangePeriod(1);
        account.setPassChangeUnit(PassChangeUnit.MONTH.getCode());
        account.setConfirmPassed(false);
        return account;
    }

    /**
     * Registers with a fixed initial password and initPass true into the context system and org.
     * Only login name and phone are checked; email is not set at all.
     */
    @Override
    public Long saveToCurrentSystemAndOrgV2(AccountSimpleRegisterDTO registerDTO) {
        //--登录相关校验
        Long systemId = RequestContextHolder.getSystemId();
        String name = registerDTO.getName();
        String cnName = registerDTO.getCnName();
        validateLogin(null,systemId,"login_name",name,"登录名已经在系统中存在");
        String phone = registerDTO.getPhone();
        if(StringUtils.isNotEmpty(registerDTO.getPhone())){
            validateLogin(null,systemId,"phone",phone,"电话已经在系统中存在");
        }
        Account account = getNewAccount(null, name, cnName, phone,INIT_PASSWORD,true,registerDTO.getType());
        account.setCnName(cnName);
        account.setNickName(registerDTO.getNickName());
        account.setState(AccountState.NORMAL.getCode());
        super.save(account);
        saveOrganizationMember(account);
        return account.getId();
    }

    @Tx
    @Override
    public Long saveAccountToSystemAndOrg(AccountSystemAndOrgRegisterDTO registerDTO) {
        //--登录相关校验
        Long systemId = registerDTO.getSystemId();
        AssertUtil.gtZero(systemId,"系统ID参数不正确");
        Long orgAccountId = registerDTO.getOrgAccountId();
        AssertUtil.gtZero(orgAccountId,"组织账号ID参数不正确");
        // Binds the org id into the request context before anything is saved, so later context
        // reads in this request see this organization.
        RequestContextHolder.bind(orgAccountId);
        String loginName = registerDTO.getLoginName();
        String cnName = registerDTO.getCnName();
        validateLogin(null,systemId,"login_name",loginName,"登录名已经在系统中存在");
        String phone = registerDTO.getPhone();
        if(StringUtils.isNotEmpty(registerDTO.getPhone())){
            validateLogin(null,systemId,"phone",phone,"电话已经在系统中存在");
        }
        Account account = getNewAccount(null, loginName, cnName, phone,INIT_PASSWORD,true,registerDTO.getType());
        account.setCnName(cnName);
        account.setNickName(registerDTO.getNickName());
        // Overwrites the system id that getNewAccount copied from the request context with the one
        // from the DTO.
        account.setSystemId(systemId);
        account.setBizType(AccountBizType.USER.getCode());
        account.setState(AccountState.NORMAL.getCode());
        super.save(account);
        saveOrganizationMember(account,orgAccountId);
        return account.getId();
    }

    /**
     * The account must already be saved so that its id is set; the membership points at the given
     * organization.
     */
    private void saveOrganizationMember(Account account,Long orgAccountId) {
        Long newAccountId =account.getId();
        OrganizationMember organizationMember = new OrganizationMember();
        organizationMember.setOrganizationId(orgAccountId);
        organizationMember.setAccountId(newAccountId);
        organizationMemberService.save(organizationMember);
    }

    /**
     * Like the V2 path, but the caller's password is used, falling back to INIT_PASSWORD when
     * empty. initPass is set to true in both cases, and the nick name copies the login name.
     */
    @Override
    public Long saveMinimalismToCurrentSystemAndOrg(AccountMinimalismRegisterDTO registerDTO) {
        Long systemId = RequestContextHolder.getSystemId();
        String loginName = registerDTO.getName();
        String cnName = registerDTO.getCnName();
        validateLogin(null,systemId,"login_name",loginName,"登录名已经在系统中存在");
        String phone = registerDTO.getPhone();
        if(StringUtils.isNotEmpty(registerDTO.getPhone())){
           validateLogin(null,systemId,"phone",phone,"电话已经在系统中存在");
        }
        Account account = getNewAccount(null,loginName, cnName, phone,registerDTO.getPassword(),true,registerDTO.getType());
        account.setCnName(cnName);
        account.setNickName(loginName);
        account.setState(AccountState.NORMAL.getCode());
        super.save(account);
        saveOrganizationMember(account);
        return account.getId();
    }

    /**
     * Links the saved account to the organization currently held in the request context.
     */
    private void saveOrganizationMember(Account account) {
        Long organizationId = RequestContextHolder.getOrgAccountId();
        Long newAccountId =account.getId();
        OrganizationMember organizationMember = new OrganizationMember();
        organizationMember.setOrganizationId(organizationId);
        organizationMember.setAccountId(newAccountId);
        organizationMemberService.save(organizationMember);
    }

    /**
     * Runs the three uniqueness checks in order: login name, then phone, then email. Only the
     * first clash is reported, because the failing check throws.
     */
    private void validate(Long id,Long systemId, String email, String phone, String name) {
        validateLogin(id,systemId,"login_name",name,"登录名已经在系统中存在");
        validateLogin(id,systemId,"phone",phone,"电话已经在系统中存在");
        validateLogin(id,systemId,"email",email,"邮箱已经在系统中存在");
    }

    /**
     * Counts live accounts whose field equals value, restricted to systemId when it is given. An
     * empty value skips the check entirely. A positive id excludes that row, so an account can
     * keep its own value. Example: account 42 re-saving its own phone matches only row 42, which
     * is excluded, so the count is 0.
     */
    private void validateLogin(Long id,Long systemId,String field,String value,String msg) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        QueryWrapper<Account> accountQuery = new QueryWrapper<>();
        if (id != null&&id>0) {
            accountQuery.ne("id_", id);
        }
        if(systemId!=null){
            accountQuery.eq("system_id",systemId);
        }
        if(field!=null){
            accountQuery.eq(field, value);
        }
        // Soft-deleted accounts are ignored, so their login names, phones and emails can be
        // reused.
        accountQuery.eq("delete_flag", false);
        Integer count = baseMapper.selectCount(accountQuery);
        if (count > 0) {
            throw new BizException(msg);
        }
    }


    /**
     * Replaces nick name, phone and email after checking for clashes with other accounts. Null DTO
     * fields overwrite the stored values with null.
     */
    @Tx
    @Override
    public boolean updateLoginInfo(AccountLoginChangeDTO loginChangeDTO) {
        Account oldAccount = getById(loginChangeDTO.getAccountId());
        if (oldAccount == null) {
            throw new BizException("账号信息不存在或者已经删除");
        }
        validate(oldAccount.getId(),oldAccount.getSystemId(), loginChangeDTO.getEmail(), loginChangeDTO.getPhone(), loginChangeDTO.getNickName());
        oldAccount.setNickName(loginChangeDTO.getNickName());
        oldAccount.setPhone(loginChangeDTO.getPhone());
        oldAccount.setEmail(loginChangeDTO.getEmail());
        return saveOrUpdate(oldAccount);
    }

    /**
     * Phone is replaced only when a non-empty one is given, and it is checked against other
     * accounts first. Nick name, cn name and logo are always overwritten, so nulls clear them.
     */
    @Override
    public boolean updateLoginInfoV2(AccountSimpleChangeDTO changeDTO) {
        Account oldAccount = getById(changeDTO.getAccountId());
        if (oldAccount == null) {
            throw new BizException("账号信息不存在或者已经删除");
        }
        String phone = changeDTO.getPhone();
        if(StringUtils.isNotEmpty(phone)){
            validateLogin(oldAccount.getId(),oldAccount.getSystemId(),"phone", phone,"电话已经在系统中存在");
            oldAccount.setPhone(phone);
        }
        oldAccount.setNickName(changeDTO.getNickName());
        oldAccount.setCnName(changeDTO.getCnName());
        oldAccount.setLogo(changeDTO.getLogo());
        return saveOrUpdate(oldAccount);
    }


    /**
     * Creates a NEW account in the context system with no membership row. getDefaultPassword is
     * unboxed, so it must not be null. Default mode takes the last six characters of the phone, as
     * in saveAccount.
     */
    @Override
    public boolean registerToCurrentSystem(AccountRegisterDTO registerDTO) {
        if (!registerDTO.getDefaultPassword() && StringUtil.isBlank(registerDTO.getPassword())) {
            throw new BizException("密码不能为空");
        }
        Account account = new Account();
        account.setLoginName(registerDTO.getName());
        account.setCnName(registerDTO.getCnName());
        account.setNickName(registerDTO.getNickName());
        account.setEmail(registerDTO.getEmail());
        account.setLogo(registerDTO.getLogo());
        account.setPhone(registerDTO.getPhone());
        account.setPassChangePeriod(registerDTO.getPassChangePeriod());
        account.setPassChangeUnit(registerDTO.getPassChangeUnit());
        String pwd = registerDTO.getPassword();
        String uuid = UUIDUtil.getUUID();
        account.setCipherKey(uuid);
        if (registerDTO.getDefaultPassword()) {
            pwd = registerDTO.getPhone().substring(registerDTO.getPhone().length() - 6);
        }
        String inputPass = CipherUtil.doEncrypt(pwd, uuid);
        account.setAccessSecret(inputPass);
        account.setState(AccountState.NEW.getCode());
        account.setSystemId(RequestContextHolder.getSystemId());
        return super.save(account);
    }

    /**
     * Sets the account to NORMAL and stamps enableTime only on first enable. Persisting through
     * the overridden updateById repeats the uniqueness checks.
     */
    @Override
    @Tx
    public boolean updateAccountToEnable(AccountBaseRequestDTO request) {
        Long accountId = request.getAccountId();
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "启用账号不存在");
        if(null==account.getEnableTime()){
            account.setEnableTime(RequestContextHolder.getAccessTime());
        }
        account.setState(AccountState.NORMAL.getCode());
        return updateById(account);
    }

    /**
     * Marks the account STOP and records the disable time from the request context, overwriting
     * any earlier value.
     */
    @Override
    @Tx
    public boolean updateAccountToDisable(AccountBaseRequestDTO request) {
        Long accountId = request.getAccountId();
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "停用账号不存在");
        account.setDisableTime(RequestContextHolder.getAccessTime());
        account.setState(AccountState.STOP.getCode());
        return updateById(account);
    }

    /**
     * Marks the account LOCK and records the lock time from the request context.
     */
    @Override
    @Tx
    public boolean updateAccountToLock(AccountBaseRequestDTO request) {
        Long accountId = request.getAccountId();
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "锁定账号不存在");
        account.setLockTime(RequestContextHolder.getAccessTime());
        account.setState(AccountState.LOCK.getCode());
        return updateById(account);
    }

    /**
     * Returns a locked account to NORMAL and stamps unlockTime. enableTime is filled only if it
     * was never set.
     */
    @Override
    @Tx
    public boolean updateAccountToUnlock(AccountBaseRequestDTO request) {
        Long accountId = request.getAccountId();
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "解锁账号不存在");
        if(null==account.getEnableTime()){
            account.setEnableTime(RequestContextHolder.getAccessTime());
        }
        account.setState(AccountState.NORMAL.getCode());
        account.setUnlockTime(RequestContextHolder.getAccessTime());
        return updateById(account);
    }

    /**
     * Both password methods share updateAccountPassword. This one saves through the overridden
     * updateById, which also re-runs the uniqueness checks.
     */
    @Tx
    @Override
    public boolean updatePassword(AccountOldPWDRequestDTO request) {
        Account account = updateAccountPassword(request);
        return updateById(account);
    }

    /**
     * Saves with super.updateById, so the login name, phone and email checks are skipped and only
     * the password change is written.
     */
    @Tx
    @Override
    public boolean updateSelfPasswordOnly(AccountOldPWDRequestDTO request) {
        Account account = updateAccountPassword(request);
        return super.updateById(account);
    }


    /**
     * Checks and applies a self-service password change and returns the entity without saving it;
     * callers choose how to persist. The old password is verified by encrypting it with the stored
     * cipherKey and comparing the result with the stored secret.
     */
    private Account updateAccountPassword(AccountOldPWDRequestDTO request) {
        String oldPassword = request.getOldPassword();
        Long accountId = request.getAccountId();
        String password = request.getPassword();
        String password2 = request.getPassword2();
        // A mismatched confirmation fails with error code 2 before any database read.
        if (!password.equals(password2)) {
            throw new BizException(2, "新密码两次输入不相同");
        }
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "账户不存在");
        String cipherKey = account.getCipherKey();
        String inputEncodePWD = CipherUtil.doEncrypt(oldPassword, cipherKey);
        if (!Objects.equals(inputEncodePWD, account.getAccessSecret())) {
            throw new BizException("密码错误");
        }
        String newEncodePWD = CipherUtil.doEncrypt(password, cipherKey);
        account.setAccessSecret(newEncodePWD);
        // A password chosen by the user clears the initial-password flag.
        account.setInitPass(false);
        account.setPassLastModify(RequestContextHolder.getAccessTime());
        return account;
    }

    /**
     * An administrator sets a new password without knowing the old one. Only the two entries must
     * match, and the existing cipherKey is reused.
     */
    @Override
    @Tx
    public boolean updatePasswordForManager(AccountPWDRequestDTO request) {
        Long accountId = request.getAccountId();
        String password = request.getPassword();
        String password2 = request.getPassword2();
        if (!password.equals(password2)) {
            throw new BizException(2, "新密码两次输入不相同");
        }
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "账户不存在");
        String newEncodePWD = CipherUtil.doEncrypt(password, account.getCipherKey());
        account.setAccessSecret(newEncodePWD);
        account.setInitPass(false);
        account.setPassLastModify(RequestContextHolder.getAccessTime());
        return updateById(account);
    }

    @Override
    @Tx
    public boolean updateAccountResetPassword(AccountResetPWDRequestDTO request) {
        Integer type = request.getType();
        Long accountId = request.getAccountId();
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "账户不存在");
        String phone = account.getPhone();
        int length = phone == null ? 0 : phone.length();
        //未绑定手机,按统一初始密码处理
        String pwd = length < 6 ? INIT_PASSWORD : phone.substring(length - 6, length);
        String newEncodePWD = CipherUtil.doEncrypt(pwd, account.getCipherKey());
        account.setAccessSecret(newEncodePWD);
        // initPass true marks the reset password as an initial one, unlike the user and manager
        // changes, which clear it.
        account.setInitPass(true);
        account.setPassLastModify(RequestContextHolder.getAccessTime());
        return updateById(account);
    }

    /**
     * Resets to a password chosen by the caller, encrypted with the account's existing key, and
     * marks it as an initial password.
     */
    @Override
    public boolean updateAccountResetPassword(AccountResetTargetPWDRequestDTO request) {
        Long accountId = request.getAccountId();
        Account account = baseMapper.selectById(accountId);
        AssertUtil.notNull(account, "账户不存在");
        String pwd =request.getPassword();
        String newEncodePWD = CipherUtil.doEncrypt(pwd, account.getCipherKey());
        account.setAccessSecret(newEncodePWD);
        account.setInitPass(true);
        account.setPassLastModify(RequestContextHolder.getAccessTime());
        return updateById(account);
    }

    /**
     * Builds the current user's info from the account id in the request context plus its Person
     * and membership rows. Either may be absent and is then passed as null. selectOne fails if
     * more than one row matches.
     */
    @Override
    public LoginUserInfo getLoginAccount() {
        Long accountId = RequestContextHolder.getAccountId();
        Account account = getById(accountId);
        if (account == null) {
            throw new BizException("账号信息不存在或者已经删除");
        }
        QueryWrapper<Person> personQuery = new QueryWrapper<>();
        personQuery.eq("account_id", account.getId());
        Person person = personMapper.selectOne(personQuery);
        QueryWrapper<OrganizationMember> memberQuery = new QueryWrapper<>();
        memberQuery.eq("account_id", account.getId());
        OrganizationMember member = organizationMemberMapper.selectOne(memberQuery);
        return new LoginUserInfo(account, person, member);
    }

    /**
     * Returns null when no account has the phone in that system and throws when more than one
     * does. Callers can therefore treat a non-null result as the unique match.
     */
    @Override
    public Account getAccountByPhoneAndSystem(String phoneNumber, Long systemId) {
        QueryWrapper<Account> query = new QueryWrapper<Account>();
        query.eq("phone", phoneNumber);
        query.eq("system_id", systemId);
        List<Account> accounts = baseMapper.selectList(query);
        if (CollectionUtils.isEmpty(accounts)) {
            return null;
        }
        if (accounts.size() > 1) {
            throw new BizException("账号数据异常:电话号码对应多个账号");
        }
        return accounts.get(0);
    }

    /**
     * Never returns null: an empty or null mapper result becomes an empty list.
     */
    @Override
    public List<Account> getByLoginName(String loginName) {
        List<Account> accounts = baseMapper.selectByLoginName(loginName);
        if (CollectionUtils.isEmpty(accounts)) {
            return new ArrayList<>(0);
        }
        return accounts;
    }

    @Override
    public Account getByIdWithoutOrgAccount(Long id) {
        return baseMapper.getByIdWithoutOrgAccount(id);
    }

    /**
     * An empty or null id list returns an empty list without querying.
     */
    @Override
    public List<Account> getByIdsWithoutOrgAccount(List<Long> ids) {
        if(CollectionUtils.isEmpty(ids)){
            return new ArrayList<>(0);
        }
        return baseMapper.getByIdsWithoutOrgAccount(ids);
    }

    /**
     * Selects only id_. An empty keyword adds no filter, so every account id is returned.
     */
    @Override
    public List<Long> getAccountIdsByKeywords(String keywords) {
            QueryWrapper<Account> wrapper = new QueryWrapper<>();
            wrapperLike(wrapper,keywords);
            wrapper.select("id_");
            return baseMapper.selectList(wrapper).stream().map(BaseEntity::getId).collect(Collectors.toList());
    }

    @Override
    public List<Long> getAccountIdsByKeywordsV2(AccountKeywordDTO query) {
        QueryWrapper<Account> wrapper = new QueryWrapper<>();
        wrapperLike(wrapper,query.getKeyword());
        if(!CollectionUtils.isEmpty(query.getStates())){
            wrapper.in("state", query.getStates());
        }
        wrapper.select("id_");
        // Collects matching ids across all accounts, then keeps only those present in the tenant
        // member set.
        List<Long> allIds = baseMapper.selectList(wrapper).stream().map(BaseEntity::getId).collect(Collectors.toList());
        //过滤出organization_member中的成员ID
        Set<Long> orgMmembers = organizationMemberService.getTenantAllMemberIds();
        // retainAll narrows the member set to the matching ids. The returned list follows the
        // set's iteration order, not the query's create-time order.
        orgMmembers.retainAll(allIds);
        return new ArrayList<>(orgMmembers);
    }

    /**
     * 租户（组织账号）分页查询
     */
    @Override
    public Page<TenantDTO> getCustomPage(OrganizationQueryDTO query) {
        Long systemId =  RequestContextHolder.getSystemId();
        // The system id must be present and positive, because it is the only scope on this query.
        AssertUtil.notNull(systemId,"无法获取登录用户对应的系统ID");
        AssertUtil.gtZero(systemId,"登录用户对应的系统ID数据错误");

        String keywords = query.getKeywords();
        QueryWrapper<Account> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("system_id", systemId);
        queryWrapper.eq("type", AccountType.ORGANIZATION.getCode());
        List<Integer> bizTypes = new ArrayList<>(2);
        bizTypes.add(AccountBizType.OPERATE.getCode());
        bizTypes.add(AccountBizType.TEMPLATE.getCode());
        queryWrapper.notIn("biz_type", bizTypes);
        if (StringUtil.isNotBlank(keywords)) {
            queryWrapper.like("cn_name","%"+keywords+"%");
        }
        Page<Account> accountPage = baseMapper.selectPage(super.getPage(query), queryWrapper);
        return showPage(accountPage);
    }

    /**
     * Copies total, size and current from the account page so the caller still sees correct paging
     * after the record type changes.
     */
    private Page<TenantDTO> showPage(Page<Account> accountPage){
        Page<TenantDTO> page  = new Page<TenantDTO>();
        page.setRecords(getRecords(accountPage.getRecords()));
        page.setTotal(accountPage.getTotal());
        page.setSize(accountPage.getSize());
        page.setCurrent(accountPage.getCurrent());
        return page;
    }

    /**
     * Maps each organization account to a tenant: cn name becomes the name, phone the contact
     * phone and remark the introduction.
     */
    private List<TenantDTO> getRecords(List<Account> records){
        if(CollectionUtils.isEmpty(records)){
            return new ArrayList<>(0);
        }
        List<TenantDTO> data = new ArrayList<>(records.size());
        for(Account record:records){
            TenantDTO tenant = new TenantDTO();
            tenant.setId(record.getId());
            tenant.setName(record.getCnName());
            tenant.setContacterPhone(record.getPhone());
            tenant.setIntroduce(record.getRemark());
            data.add(tenant);
        }
        return data;
    }

    /**
     * Inserts a caller-built account after checking that the system exists, the organization is
     * valid and the login name and phone are unique. The id is assigned here with IdUtil.id(), so
     * the membership row can reference it directly. baseMapper.insert skips the blocked save
     * override.
     */
    @Tx
    @Override
    public boolean saveSimpleAccount(Account account,Long orgAccountId) {
        Long systemId = account.getSystemId();
        checkSystem(systemId);
        checkOrgAccountId(orgAccountId);
        //登录名和手机号校验
        validateLogin(null,systemId,"login_name",account.getLoginName(),"登录名已经在系统中存在");
        String phone =account.getPhone();
        if(StringUtils.isNotEmpty(account.getPhone())){
            validateLogin(null,systemId,"phone",phone,"电话已经在系统中存在");
        }
        // Binds the org id into the request context before the insert, so later context reads in
        // this request see this organization.
        RequestContextHolder.bind(orgAccountId);
        Long acountId = IdUtil.id();
        account.setId(acountId);
        setNewEntityInfo(account,true);
        baseMapper.insert(account);
        OrganizationMember om =new OrganizationMember();
        om.setOrganizationId(orgAccountId);
        om.setAccountId(acountId);
        organizationMemberService.save(om);
        return true;
    }

    /**
     * Throws when systemApi has no system with this id.
     */
    private void checkSystem(Long systemId){
        com.jalvivik.amc.entity.System system = systemApi.get(systemId);
        if(system==null){
            throw new BizException("系统ID参数错误");
        }
    }

    /**
     * Batch form of saveSimpleAccount. Existing login names and phones are loaded with two IN
     * queries, and each new account is checked against them in memory. Rejected entries get a
     * failure result; accepted ones are saved in one batch together with their memberships.
     */
    @Override
    public List<RegisterSimpleResultDTO> saveSimpleAccounts(List<Account> newAccounts,Long orgAccountId,Long systemId) {
        checkSystem(systemId);
        checkOrgAccountId(orgAccountId);
        //收集所有的手机号，然后一步步添加到map中，然后进行重复判断
       Set<String> phones = newAccounts.stream().map(Account::getPhone).filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
       Map<String, Account> phonesAccountMap= getAccountsMap(systemId, phones,"phone",Account::getPhone);
        Set<String> loginNames = newAccounts.stream().map(Account::getLoginName).filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
        Map<String, Account> loginNamesMap= getAccountsMap(systemId, loginNames,"login_name",Account::getLoginName);
        List<RegisterSimpleResultDTO> result = new ArrayList<>(newAccounts.size());
        List<Account> needSaveAccounts = new ArrayList<>(newAccounts.size());
        List<OrganizationMember> needSaveOrganizationMembers = new ArrayList<>(newAccounts.size());
        for (Account newAccount : newAccounts) {
            String loginName = newAccount.getLoginName();
            String cnName = newAccount.getCnName();
            // Accepted accounts are added to the maps below, so duplicates within the same batch
            // are also caught. Example: two new accounts with login name a — the first is
            // accepted, the second gets the login-name failure.
            if(loginNamesMap.containsKey(loginName)){
                result.add(new RegisterSimpleResultDTO(null,loginName,cnName,false,"登录名已经在系统中存在"));
                continue;
            }
            String phone = newAccount.getPhone();
            boolean hasPhone = StringUtils.isNotEmpty(phone);
            if(hasPhone&&phonesAccountMap.containsKey(phone)) {
                result.add(new RegisterSimpleResultDTO(null,loginName,cnName,false,"电话已经在系统中存在"));
                continue;
            }
            loginNamesMap.put(loginName,newAccount);
            if(hasPhone) {
                phonesAccountMap.put(phone, newAccount);
            }
            Long newAcountId = IdUtil.id();
            newAccount.setId(newAcountId);
            setNewEntityInfo(newAccount,true);
            needSaveAccounts.add(newAccount);
            OrganizationMember om =new OrganizationMember();
            om.setOrganizationId(orgAccountId);
            om.setAccountId(newAcountId);
            needSaveOrganizationMembers.add(om);
        }
        // If nothing was accepted, only the failure results are returned, without binding the org
        // id or touching the database.
        if(CollectionUtils.isEmpty(needSaveAccounts)){
            return result;
        }
        RequestContextHolder.bind(orgAccountId);
        saveBatch(needSaveAccounts);
        organizationMemberService.saveBatch(needSaveOrganizationMembers);
        // Success results are appended after all failures, so the result order may differ from the
        // input order.
        for (Account account : needSaveAccounts) {
                String loginName = account.getLoginName();
                String cnName = account.getCnName();
                result.add(new RegisterSimpleResultDTO(account.getId(),loginName,cnName,true,"保存成功"));
        }
        return result;
    }

    /**
     * Maps existing live accounts in the system by the chosen column for the given values. An
     * empty value set returns an empty map without querying. toMap throws if two existing accounts
     * share the same value.
     */
    private Map<String, Account> getAccountsMap(Long systemId, Set<String> values, String field,Function<? super Account,? extends String> keyMapper){
        if(CollectionUtils.isEmpty(values)){
            return new HashMap<>(0);
        }
        QueryWrapper<Account> accountQuery = new QueryWrapper<>();
        accountQuery.eq("system_id",systemId);
        accountQuery.in(field, values);
        accountQuery.eq("delete_flag", false);
        List<Account> accounts = baseMapper.selectList(accountQuery);
        return accounts.stream().collect(Collectors.toMap(keyMapper, Function.identity()));
    }

    /**
     * Copies the mapper's list into a set, so repeated ids are collapsed.
     */
    @Override
    public Set<Long> getAllOrgAccountIds() {
        List<Long> ids = baseMapper.getAllOrgAccountIds();
        return new HashSet<>(ids);
    }


}
