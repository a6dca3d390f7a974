/*
 * Authenticates accounts and issues tokens through several login paths: captcha plus password for
 * an application, admin and common login scoped to a system, WeChat mini-program login by phone
 * and SMS code or by password with openId binding, and token refresh or organization switching.
 * Every path resolves an account first, by checkUserLoginInfo or by phone lookup. It then calls
 * getAccountToken, which checks organization membership and account state, builds the token
 * through TokenParser and flags a needed password change; the application and WeChat paths then
 * store the token in Redis through tokenCheckerService. WeChat sessions are fetched from the
 * configured validation URL and cached in Redis for 24 hours under a key derived from the jscode.
 * The registration methods build accounts from DTOs with a fresh per-account cipher key, and the
 * initialization method creates a default account that is also its own organization.
 */
package com.jalvivik.uim.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvivik.amc.api.ApplicationApi;
import com.jalvivik.amc.api.SystemApi;
import com.jalvivik.amc.entity.Application;
import com.jalvivik.mscore.base.entity.WXSession;
import com.jalvivik.mscore.config.prop.JalvivikRedisProperties;
import com.jalvivik.mscore.config.prop.JalvivikWxProperties;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.exception.BizCode;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.mscore.filter.checker.TokenCheckerService;
import com.jalvivik.mscore.token.Token;
import com.jalvivik.mscore.token.TokenParser;
import com.jalvivik.mscore.token.TokenResponse;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.mscore.util.CipherUtil;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.mscore.util.UUIDUtil;
import com.jalvivik.uim.biz.service.AccountBindService;
import com.jalvivik.uim.biz.service.AccountService;
import com.jalvivik.uim.biz.service.AuthService;
import com.jalvivik.uim.biz.service.OrganizationMemberService;
import com.jalvivik.uim.biz.service.RandomImageService;
import com.jalvivik.uim.biz.service.SmsService;
import com.jalvivik.uim.dto.AdminLoginDTO;
import com.jalvivik.uim.dto.CommonLoginDTO;
import com.jalvivik.uim.dto.LoginDTO;
import com.jalvivik.uim.dto.RegisterSimpleDTO;
import com.jalvivik.uim.dto.RegisterSimpleResultDTO;
import com.jalvivik.uim.dto.WxEncryptDTO;
import com.jalvivik.uim.dto.WxRegisterDTO;
import com.jalvivik.uim.dto.WxRegisterV2DTO;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.AccountBind;
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.enums.AccountBizType;
import com.jalvivik.uim.enums.AccountState;
import com.jalvivik.uim.enums.AccountType;
import com.jalvivik.uim.enums.PassChangeUnit;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

/**
 * 认证服务实现类
 */
@Service
public class AuthServiceImpl implements AuthService {
    private static final Logger log = LoggerFactory.getLogger(AuthServiceImpl.class);

    /**
     * Stored as the third-party system name on every binding row that saveNewAccountBinding
     * creates.
     */
    public static final String WEI_XIN = "WeiXin";
    /**
     * 找不到匹配的电话号码
     */
    public static final int NO_MATCH_PHONE = 4000101;
    /**
     * 应用服务API
     */
    @Autowired
    private ApplicationApi applicationApi;
    /**
     * 系统服务API
     */
    @Autowired
    private SystemApi systemApi;
    /**
     * 随机图片服务
     */
    @Autowired
    private RandomImageService randomImageService;
    /**
     * 账号服务
     */
    @Autowired
    private AccountService accountService;
    /**
     * 组织成员服务
     */
    @Autowired
    private OrganizationMemberService organizationMemberService;
    /**
     * TOKEN检查器
     */
    @Autowired
    private TokenCheckerService tokenCheckerService;
    /**
     * Used only by getWxSession, to call the WeChat session validation URL when no cached session
     * exists.
     */
    @Autowired
    private RestTemplate restTemplate;
    /**
     * 微信配置,含验证会话调用URL
     */
    @Autowired
    private JalvivikWxProperties wxProperties;
    /**
     * 短信服务
     */
    @Autowired
    private SmsService smsService;
    /**
     * 帐号绑定服务
     */
    @Autowired
    private AccountBindService accountBindService;
    /**
     * Holds WeChat session JSON as strings under keys built by getCodeKey.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    /**
     * Supplies the common prefix and key splitter that getCodeKey joins into cache keys.
     */
    @Autowired
    private JalvivikRedisProperties redisProperties;

    /**
     * 登录时Header的相应检测
     */
    private void loginHeaderCheck() {
        // Only doAdminLogin calls this, and it does so before checking credentials, so a token
        // sent with the login request is dropped from the header map returned by
        // RequestContextHolder.
        Map<String, String> headersMap = RequestContextHolder.getHeadersMap();
        if (headersMap.containsKey("jalvivik-token")) {
            log.debug("检测到登录时带有TOKEN信息,删除携带TOKEN的Header");
            headersMap.remove("jalvivik-token");
        }
    }

    @Override
    public TokenResponse doLogin(LoginDTO loginDTO) {
        // The captcha is checked first, so a wrong code fails before any application or account
        // lookup; the organization account must exist but is only bound into the context, not
        // compared with the user's own memberships.
        validateRandom(loginDTO.getRandomKey(), loginDTO.getRandom());
        String applicationBizCode = loginDTO.getBizCode();
        Application application = getApplication(applicationBizCode);
        Long organizationAccountId = loginDTO.getOrganizationAccountId();
        Account organizationAccount = accountService.getById(organizationAccountId);
        if (organizationAccount == null) {
            throw new BizException("组织账号参数错误");
        }
        Account account = checkUserLoginInfo(loginDTO.getUserName(), loginDTO.getPassword());
        //绑定当前为组织账号
        RequestContextHolder.bind(organizationAccountId);
        // This overload takes both the system id and the application id from the resolved
        // application, so the token is scoped to that application.
        TokenResponse token = getAccountToken(account, application);
        //保存TOKEN至REDIS
        tokenCheckerService.saveTokenToRedis(application.getId(), account.getId(), token);
        return token;
    }

    /**
     * 随机数验证
     *
     * @param randomKey 随机数的Key
     * @param random    随机数的值
     */
    private void validateRandom(String randomKey, String random) {
        // The captcha service decides pass or fail; any false result becomes a BizException, and
        // login stops here.
        Boolean passed = randomImageService.validateRandomImageInfo(randomKey, random);
        if (!passed) {
            throw new BizException("验证码错误");
        }
    }

    /**
     * 检测并提取账号信息
     *
     * @param userName 用户名
     * @param password 密码
     * @return 账号信息
     */
    private Account checkUserLoginInfo(String userName, String password) {
        // The user name is tried as phone, then login_name, then email, and the first non-empty
        // result wins. For example, "alice" matching no phone but one login_name never reaches the
        // email query. When several rows match, the first row returned is used.
        List<Account> accounts = getAccounts("phone", userName);
        if (CollectionUtils.isEmpty(accounts)) {
            accounts = getAccounts("login_name", userName);
            if (CollectionUtils.isEmpty(accounts)) {
                accounts = getAccounts("email", userName);
            }
        }
        // An unknown user name and a wrong password produce different messages, "用户名错误" here and
        // "用户名或者密码错误" below.
        if (CollectionUtils.isEmpty(accounts)) {
            throw new BizException("用户名错误");
        }
        Account account = accounts.get(0);
        String cipherKey = account.getCipherKey();
        // The input password is encrypted with the account's own cipher key, the same scheme
        // change2Account and doInitSystemDefaultAccount use to store accessSecret, so equal
        // ciphertexts mean equal passwords.
        String inputPass = CipherUtil.doEncrypt(password, cipherKey);
        if (!Objects.equals(inputPass, account.getAccessSecret())) {
            throw new BizException("用户名或者密码错误");
        }
        return account;
    }

    @Override
    public TokenResponse doAdminLogin(AdminLoginDTO loginDTO) {
        // The order is header removal, credential check, binding the account id into the context,
        // system match, then biz type. A wrong system or type is therefore rejected only after the
        // password has been verified.
        loginHeaderCheck();
        Account account = checkUserLoginInfo(loginDTO.getUserName(), loginDTO.getPassword());
        RequestContextHolder.bind(account.getId());
        if (!Objects.equals(account.getSystemId(), loginDTO.getSystemId())) {
            throw new BizException("账号对应系统不匹配");
        }
        // A null biz type is mapped to USER just for the valueOfCode call. The allowType check
        // below reads the raw value, so null still fails it.
        int bizTypeValue = account.getBizType() == null ? AccountBizType.USER.getCode() : account.getBizType();
        AccountBizType.valueOfCode(bizTypeValue);
        // Only OPERATE and TEMPLATE accounts may log in here; USER and any other code are
        // rejected.
        boolean allowType = Objects.equals(account.getBizType(), AccountBizType.OPERATE.getCode())
                || Objects.equals(account.getBizType(), AccountBizType.TEMPLATE.getCode());
        if (!allowType) {
            throw new BizException("非法用户类型，不允许登录");
        }
        // No application id is passed, and the token is not saved to Redis. The response code then
        // becomes the account's biz type, replacing any code getAccountToken set.
        TokenResponse accountToken = getAccountToken(account, account.getSystemId(), null);
        accountToken.setCode(account.getBizType());
        return accountToken;
    }

    @Override
    public TokenResponse doCommonLogin(CommonLoginDTO loginDTO) {
        // Same credential and system check as the admin login, but with no captcha, no header
        // removal and no Redis save. Any biz type that valueOfCode accepts is allowed, provided it
        // is not null.
        Account account = checkUserLoginInfo(loginDTO.getUserName(), loginDTO.getPassword());
        if (!Objects.equals(account.getSystemId(), loginDTO.getSystemId())) {
            throw new BizException("账号对应系统不匹配");
        }
        Integer bizType = account.getBizType();
        if (bizType == null) {
            throw new BizException("账号没有业务类型数据");
        }
        AccountBizType.valueOfCode(bizType);
        TokenResponse accountToken = getAccountToken(account, account.getSystemId(), null);
        // The caller receives the account's biz type as the response code, overwriting whatever
        // getAccountToken placed there.
        accountToken.setCode(bizType);
        return accountToken;
    }

    /**
     * 获取账号的TOKEN
     *
     * @param account       账号信息
     * @param systemId      系统ID
     * @param applicationId 应用ID
     * @return Token
     */
    private TokenResponse getAccountToken(Account account, Long systemId, Long applicationId) {
        // Only the first membership returned is used, so an account in several organizations gets
        // a token for whichever comes first. The member's organization id and account id go into
        // the token.
        List<OrganizationMember> organizationMembers = organizationMemberService.getByAccounts(Collections.singletonList(account.getId()));
        if (CollectionUtils.isEmpty(organizationMembers)) {
            throw new BizException("账号没有加入组织");
        }
        OrganizationMember organizationMember = organizationMembers.get(0);
        if (null == organizationMember) {
            throw new BizException("账号与组织不匹配");
        }
        // Only the NORMAL state may log in; any other state fails with its display name in the
        // message.
        AccountState accountState = AccountState.valueOfCode(account.getState());
        if (!Objects.equals(accountState, AccountState.NORMAL)) {
            String msg = String.format("账号不能登录,原因[%s]", accountState.getName());
            throw new BizException(msg);
        }
        // A missing Chinese name becomes an empty string, so the token never carries a null name.
        String name = (StringUtils.isEmpty(account.getCnName()) ? "" : account.getCnName());
        TokenResponse token = TokenParser.getToken(organizationMember.getOrganizationId(),
                organizationMember.getAccountId(), name, systemId, applicationId);
        //判断是否初始化密码,改密日期是否到期
        int changeDays = account.getPassChangePeriod() * account.getPassChangeUnit();
        boolean needChangePass = account.getPassLastModify().plusDays(changeDays).isBefore(LocalDateTime.now());
        // The token is still issued when a change is needed. Only its code becomes
        // ERROR_NEED_CHANGE_PASS, and the caller is expected to act on it.
        if (account.getInitPass() || needChangePass) {
            token.setCode(BizCode.ERROR_NEED_CHANGE_PASS.value());
        }
        return token;
    }

    /**
     * 获取应用信息
     *
     * @param applicationBizCode 应用的业务代码
     * @return 应用信息
     */
    private Application getApplication(String applicationBizCode) {
        // The application is resolved remotely by its business code; a null result ends the
        // request with a parameter error.
        Application application = applicationApi.getByCode(applicationBizCode);
        if (application == null) {
            throw new BizException("应用业务代码参数错误");
        }
        return application;
    }

    /**
     * 获取账号的TOKEN
     *
     * @param account     账号信息
     * @param application 应用信息
     * @return Token
     */
    private TokenResponse getAccountToken(Account account, Application application) {
        // Supplies the application's system id and id to the three-argument version; every
        // application-based path goes through here.
        return getAccountToken(account, application.getSystemId(), application.getId());
    }

    /**
     * The field is a column name passed to QueryWrapper.eq; checkUserLoginInfo is the only caller
     * and passes only phone, login_name or email.
     */
    private List<Account> getAccounts(String field, String userName) {
        QueryWrapper<Account> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq(field, userName);
        return accountService.getBaseMapper().selectList(queryWrapper);
    }

    @Override
    public TokenResponse getToken(Long accountId, String bizCode) {
        // Issues a token for any existing account id and application code with no password check
        // and no Redis save.
        Account account = accountService.getById(accountId);
        AssertUtil.notNull(account, "账号ID参数错误");
        Application application = getApplication(bizCode);
        return getAccountToken(account, application);
    }


    @Override
    public TokenResponse getNewToken(TokenResponse oldToken) {
        // The refresh token is parsed with the second argument false. A null result means the
        // original token information cannot be recovered, and the client is told to log in again.
        String refreshToken = oldToken.getRefreshToken();
        Token token = TokenParser.parseToken(refreshToken, false);
        if (token == null) {
            log.warn("刷新TOKEN失败:没有从refreshToken中获取到token原始信息！token过期？发出重新登录指令：{}", BizCode.ERROR_NEED_LOGIN);
            throw new BizException(BizCode.ERROR_NEED_LOGIN);
        }
        //验证正在使用的TOKEN是否已失效
        boolean missing = tokenCheckerService.validateRedisTokenExpire(token);
        // A token that is no longer present in Redis cannot be refreshed, even when its refresh
        // token still parses.
        if (missing) {
            throw new BizException(BizCode.UNAUTHORIZED_TOKEN_MISSING);
        }
        return getTokenResponse(token);
    }

    /**
     * 获取新的TOKEN
     *
     * @param token 原始TOKEN信息
     * @return 新的TOKEN
     */
    private TokenResponse getTokenResponse(Token token) {
        // Shared by refresh and organization switching; the new token is stored in Redis under the
        // application id and account id carried by the parsed token.
        TokenResponse newToken = TokenParser.getNewToken(token);
        if (log.isDebugEnabled()) {
            log.debug("刷新TOKEN成功:{}", newToken);
        }
        tokenCheckerService.saveTokenToRedis(token.getApplicationId(), token.getAccountId(), newToken);
        return newToken;
    }

    @Override
    public TokenResponse getChangeToken(Long orgAccountId) {
        AssertUtil.notNull(orgAccountId, "组织账号ID不能为空");
        //进行组织上下文切换
        String tokenStr = RequestContextHolder.getContext().getHeadersMap().get("jalvivik-token");
        Token token = TokenParser.parseToken(tokenStr);
        AssertUtil.notNull(token, "原始TOKEN解析失败");
        token.setOrgAccountId(orgAccountId);
        return getTokenResponse(token);
    }

    @Override
    public TokenResponse doLoginFromWx(WxRegisterDTO register) {
        // Always requires a valid SMS code; the shared routine also serves a path that skips the
        // check.
        return getTokenFromWx(register, true);
    }

    /**
     * 获取微信账号的TOKEN
     *
     * @param register 注册信息
     * @param checkSms 是否检测短信
     * @return TOKEN响应
     */
    private TokenResponse getTokenFromWx(WxRegisterDTO register, boolean checkSms) {
        // The openId is resolved from the jscode before the SMS check, so an invalid jscode fails
        // even when the SMS code is correct. The account is then looked up by phone within the
        // application's system only.
        Application application = getApplication(register.getBizCode());
        Long systemId = application.getSystemId();
        AssertUtil.gtZero(systemId, "应用[" + application.getBizCode() + "]对应的系统ID数据错误");
        String openId = getOpenId(register.getJsCode());

        String phoneNumber = register.getPhoneNumber();
        if (checkSms) {
            //验证短信
            String code = register.getCode();
            boolean success = smsService.doValidateSmsCode(phoneNumber, code);
            if (!success) {
                log.warn("短信验证码错误,电话:{},输入验证码:{}", phoneNumber, code);
                throw new BizException("短信验证码错误");
            }
        }
        Account account = accountService.getAccountByPhoneAndSystem(phoneNumber, systemId);
        if (account == null) {
            log.warn("电话在系统中没有找到对应的账号数据,电话号码:{}", phoneNumber);
            // The numeric code lets callers tell "no account for this phone" apart from other
            // login failures.
            throw new BizException(NO_MATCH_PHONE, "系统中没有您的电话对应的账号数据");
        }
        //新增openId对应帐号的绑定关系
        saveNewAccountBinding(register.getEntry(), openId, account);
        // The binding is saved before the token is built. If getAccountToken then rejects the
        // account, the binding row has already been written.
        TokenResponse token = getAccountToken(account, application);
        //保存TOKEN至REDIS
        tokenCheckerService.saveTokenToRedis(application.getId(), account.getId(), token);
        return token;
    }

    /**
     * 保存新的账号微信账号绑定关系
     *
     * @param entry   登录入口
     * @param openId  微信OpenId
     * @param account 账号
     */
    private void saveNewAccountBinding(String entry, String openId, Account account) {
        //设置当前环境为组织绑定
        OrganizationMember omFirst = organizationMemberService.getFirstByAccount(account.getId());
        // The account's first organization is bound into the context before the bind row is saved.
        // The row links the account to itself as both master and sub, with the openId as the
        // third-party id and the entry as its type.
        Long organizationId = omFirst.getOrganizationId();
        RequestContextHolder.bind(organizationId);
        AccountBind newBind = new AccountBind();
        newBind.setMasterAccountId(account.getId());
        newBind.setSubAccountId(account.getId());
        newBind.setThirdAccountId(openId);
        newBind.setThirdSysName(WEI_XIN);
        newBind.setThirdAccountType(entry);
        accountBindService.saveNewAccountBind(newBind);
    }

    /**
     * 从微信处获取用户唯一的OPENID
     *
     * @param jscode 准入码
     * @return 用户唯一的OPENID
     */
    private String getOpenId(String jscode) {
        // The session may come from the Redis cache rather than a fresh call; an empty openid in
        // either case is treated as failure.
        WXSession session = getWxSession(jscode);
        String openid = session.getOpenid();
        if (StringUtils.isEmpty(openid)) {
            log.error("获取用户OpenId失败:{}", session);
            throw new BizException("获取用户OpenId失败");
        }
        log.info("通过微信jscode:{},获取到的openid:{}", jscode, openid);
        return openid;
    }

    /**
     * 获取JSCODE的缓存KEY
     *
     * @param code 微信JSCODE
     * @return 缓存KEY
     */
    private String getCodeKey(String code) {
        // The parts are joined with the splitter. For example, prefix "p", splitter ":" and code
        // "abc" give "p:wx:code:abc".
        return redisProperties.getCommPrefix() +
                redisProperties.getKeySplitter() +
                "wx" +
                redisProperties.getKeySplitter() +
                "code" +
                redisProperties.getKeySplitter() +
                code;
    }

    /**
     * 获取微信的Session
     *
     * @param jscode 准入码
     * @return 微信的Session信息
     */
    private WXSession getWxSession(String jscode) {
        // A cached, parseable session is returned without calling WeChat. An empty value, or JSON
        // that parses to null, falls through to a fresh call.
        String redisKey = getCodeKey(jscode);
        String jsonInRedis = redisTemplate.opsForValue().get(redisKey);
        if (StringUtils.isNotEmpty(jsonInRedis)) {
            WXSession wxSession = JSON.parseObject(jsonInRedis, WXSession.class);
            if (wxSession != null) {
                return wxSession;
            }
        }
        // The template is filled with appId, appSecret and jscode in that order, so the configured
        // URL must have three placeholders in that order.
        String visitUrl = String.format(wxProperties.getSessionValidationUrl(),
                wxProperties.getAppId(), wxProperties.getAppSecret(), jscode);
        String response = restTemplate.getForObject(visitUrl, String.class);
        if (StringUtils.isEmpty(response)) {
            log.error("调用微信验证失败:{}", response);
            throw new BizException("调用微信验证失败");
        }
        WXSession session = JSON.parseObject(response, WXSession.class);
        // A null or zero errcode counts as success; a positive errcode is rethrown with WeChat's
        // own code and message.
        if (null != session.getErrcode() && session.getErrcode() > 0) {
            log.error("调用微信失败了:{}", session.toString());
            throw new BizException(session.getErrcode(), session.getErrmsg());
        }
        //缓存微信会话,1天时长
        redisTemplate.opsForValue().set(redisKey, JSON.toJSONString(session));
        // Caching lets a second use of the same jscode within 24 hours, for example phone
        // decryption followed by login, reuse the session instead of calling WeChat again.
        redisTemplate.expire(redisKey, 24, TimeUnit.HOURS);
        return session;
    }

    @Override
    public TokenResponse doLoginFromWxV2(WxRegisterV2DTO register) {
        // The order is captcha, application, system id check, then password. Here the openId is
        // taken from the request as given, not derived from a jscode.
        validateRandom(register.getRandomKey(), register.getRandom());
        Application application = getApplication(register.getBizCode());
        Long systemId = application.getSystemId();
        AssertUtil.gtZero(systemId, "应用[" + application.getBizCode() + "]对应的系统ID数据错误");
        Account account = checkUserLoginInfo(register.getUserName(), register.getPassword());
        String openId = register.getOpenId();
        // Each account keeps one openId. With no existing binding, a new one is saved; a different
        // stored openId rejects the login; an identical one changes nothing.
        String openIdOfAccount = accountBindService.getByAccount(account.getId());
        if (StringUtils.isEmpty(openIdOfAccount)) {
            saveNewAccountBinding(register.getEntry(), openId, account);
        } else if (!Objects.equals(openId, openIdOfAccount)) {
            log.info("账号：{}，已经有openId:{},绑定记录，希望绑定openId:{},绑定记录值不相同，抛出业务异常",
                    account.getId(), openIdOfAccount, openId);
            throw new BizException("账号:" + register.getUserName() + "已经和另外微信账号进行过绑定");
        } else {
            log.info("账号：{}，已经有openId:{},绑定记录,绑定记录值相同", account.getId(), openIdOfAccount);
        }
        TokenResponse token = getAccountToken(account, application);
        //保存TOKEN至REDIS
        tokenCheckerService.saveTokenToRedis(application.getId(), account.getId(), token);
        return token;
    }

    @Override
    public String getWxPhoneNumber(WxEncryptDTO encryptDTO) {
        // The session key comes from the cached or fresh WeChat session for the jscode. The
        // decrypted JSON is read only for its phoneNumber field.
        try {
            WXSession wxSession = getWxSession(encryptDTO.getJsCode());
            String json = decrypt(wxSession.getSession_key(), encryptDTO.getIv(), encryptDTO.getEncryptedData());
            JSONObject jsonObject = JSON.parseObject(json);
            return jsonObject.getString("phoneNumber");
        } catch (Exception e) {
            log.error("解密微信电话失败", e);
            e.printStackTrace();
            throw new BizException("微信电话获取失败");
        }
    }

    /**
     * The session key, IV and ciphertext all arrive Base64-encoded. The decoded key length decides
     * the AES key size, and the plaintext is read as UTF-8 JSON.
     */
    private static String decrypt(String sessionKey, String ivData, String encrypData) throws Exception {
        byte[] encData = Base64.decodeBase64(encrypData);
        byte[] iv = Base64.decodeBase64(ivData);
        byte[] key = Base64.decodeBase64(sessionKey);

        AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return new String(cipher.doFinal(encData), StandardCharsets.UTF_8);
    }

    @Override
    public Boolean doSendSmsCode(String phoneNumber) {
        // Delegates unchanged to the SMS service; getTokenFromWx validates codes sent through it.
        return smsService.doSendSmsCode(phoneNumber);
    }

    @Override
    public Boolean doValidateSmsCode(String phoneNumber, String code) {
        // Same validation that getTokenFromWx applies during WeChat login.
        return smsService.doValidateSmsCode(phoneNumber, code);
    }

    @Override
    public boolean doRegisterSimpleAccount(RegisterSimpleDTO registerDTO) {
        // These asserts run only for single registration; the batch path maps entries without
        // them.
        AssertUtil.notNull(registerDTO.getPassword(), "密码不能为空");
        AssertUtil.notNull(registerDTO.getLoginName(), "登录名不能为空");
        AssertUtil.gtZero(registerDTO.getOrgAccountId(), "组织账号ID不能为空");
        AssertUtil.gtZero(registerDTO.getSystemId(), "系统ID不能为空");
        AssertUtil.gtZero(registerDTO.getType(), "账号类型不能为空");
        // The account is built without an id or organization; saveSimpleAccount receives the org
        // account id separately.
        Account account = change2Account(registerDTO);
        return accountService.saveSimpleAccount(account, registerDTO.getOrgAccountId());
    }

    /**
     * 从DTO转为账号
     *
     * @param registerDTO 账号注册参数
     * @return 账号数据
     */
    private Account change2Account(RegisterSimpleDTO registerDTO) {
        Account account = new Account();
        String loginName = registerDTO.getLoginName();
        account.setLoginName(loginName);
        account.setCnName(registerDTO.getCnName());
        String nickName = registerDTO.getNickName();
        // An empty nickname falls back to the login name.
        if (StringUtils.isEmpty(nickName)) {
            account.setNickName(loginName);
        } else {
            account.setNickName(nickName);
        }
        account.setEmail(registerDTO.getEmail());
        account.setPhone(registerDTO.getPhone());
        //加密密码
        String pwd = registerDTO.getPassword();
        // Each account gets its own random cipher key, so the same password yields different
        // stored secrets; checkUserLoginInfo reuses this key to verify logins.
        String uuid = UUIDUtil.getUUID();
        String inputPass = CipherUtil.doEncrypt(pwd, uuid);
        account.setCipherKey(uuid);
        account.setAccessSecret(inputPass);
        //设置账号状态为正常
        account.setState(AccountState.NORMAL.getCode());
        account.setSystemId(registerDTO.getSystemId());
        account.setType(registerDTO.getType());
        //设置密码相关默认属性
        account.setInitPass(false);
        account.setPassChangePeriod(1);
        account.setPassChangeUnit(PassChangeUnit.MONTH.getCode());
        LocalDateTime now = LocalDateTime.now();
        account.setPassLastModify(now);
        //设置默认账号确认且账号有效
        account.setConfirmPassed(true);
        //设置账号启用时间为当前
        account.setEnableTime(now);
        account.setUnlockTime(now);
        return account;
    }

    @Override
    public List<RegisterSimpleResultDTO> doRegisterBatchSimpleAccounts(List<RegisterSimpleDTO> registerAccounts) {
        // Empty or null input returns an empty list without touching storage.
        if (CollectionUtils.isEmpty(registerAccounts)) {
            return new ArrayList<>(0);
        }
        Set<Long> orgAccountIds = registerAccounts.stream().map(RegisterSimpleDTO::getOrgAccountId).collect(Collectors.toSet());
        Set<Long> systemIds = registerAccounts.stream().map(RegisterSimpleDTO::getSystemId).collect(Collectors.toSet());
        AssertUtil.notEmpty(orgAccountIds, "注册账号对应组织账号无法确定错误");
        // All entries must share one org account id and one system id. For example, three entries
        // with org 7 and system 3 give sets {7} and {3} and pass; if one uses system 4, the set
        // {3,4} has size 2 and is rejected.
        AssertUtil.isTrue(orgAccountIds.size() == 1, "不能同时注册多个组织账号下的账号数据");
        AssertUtil.isTrue(systemIds.size() == 1, "不能同时注册多个系统下的账号数据");
        List<Account> newAccounts = registerAccounts.stream().map(this::change2Account).collect(Collectors.toList());
        // Each set holds exactly one element at this point, so the iterator's first value is the
        // shared id.
        Long orgAccountId = orgAccountIds.iterator().next();
        Long systemId = systemIds.iterator().next();
        return accountService.saveSimpleAccounts(newAccounts, orgAccountId, systemId);
    }

    @Tx
    @Override
    public Boolean doInitSystemDefaultAccount(Long systemId, int bizType) {
        // The system must exist, and its code becomes the prefix of the login name.
        com.jalvivik.amc.entity.System system = systemApi.get(systemId);
        AssertUtil.notNull(system, "系统ID参数错误");
        AccountBizType.valueOfCode(bizType);
        String code = system.getCode();
        // TEMPLATE gets the TempAdmin suffix, and every other accepted biz type gets OperAdmin.
        // For example, system code "S1" with TEMPLATE gives "S1TempAdmin". The login name also
        // fills the display names and email.
        String suffix = Objects.equals(AccountBizType.TEMPLATE.getCode(), bizType) ? "TempAdmin" : "OperAdmin";
        String loginName = code + suffix;
        Account account = new Account();
        account.setLoginName(loginName);
        account.setCnName(loginName);
        account.setNickName(loginName);
        account.setEmail(loginName);
        //加密密码
        String pwd = "init_pass";
        String uuid = UUIDUtil.getUUID();
        String inputPass = CipherUtil.doEncrypt(pwd, uuid);
        account.setCipherKey(uuid);
        account.setAccessSecret(inputPass);
        //设置账号状态为正常
        account.setState(AccountState.NORMAL.getCode());
        account.setSystemId(systemId);
        account.setType(AccountType.ORGANIZATION.getCode());
        account.setBizType(bizType);
        //设置密码相关默认属性
        account.setInitPass(true);
        account.setPassChangePeriod(1);
        account.setPassChangeUnit(PassChangeUnit.MONTH.getCode());
        LocalDateTime now = LocalDateTime.now();
        account.setPassLastModify(now);
        //设置默认账号确认且账号有效
        account.setConfirmPassed(true);
        //设置账号启用时间为当前
        account.setEnableTime(now);
        account.setUnlockTime(now);
        // The id is generated up front so it can be bound into the context and serve both as the
        // account id and as its organization id.
        Long acountId = IdUtil.id();
        RequestContextHolder.bind(acountId);
        account.setId(acountId);
        accountService.save(account, true);
        OrganizationMember om = new OrganizationMember();
        // Making the account a member of itself gives it the organization membership that
        // getAccountToken requires before it issues a token.
        om.setOrganizationId(acountId);
        om.setAccountId(acountId);
        organizationMemberService.save(om);
        return true;
    }

}
