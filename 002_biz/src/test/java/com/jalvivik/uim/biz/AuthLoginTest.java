/*
 * Covers password, admin and common login, plus token issue, refresh and change. Tokens are
 * checked by parsing them with TokenParser and through the refresh token stored in Redis under
 * tokenKey. Accounts come from registerUser, or from registerBizUser, which registers through the
 * operator token. A successful login answers a token with a null code or with a code such as
 * NEED_CHANGE_PASS, and refusals arrive as error messages.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalvivik.mscore.token.Token;
import com.jalvivik.mscore.token.TokenParser;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A2-A5：密码登录、运营登录、通用登录与令牌
 */
class AuthLoginTest extends UimTestSupport {

    /**
     * Login answers this code both after a targeted password reset and when a password has grown
     * too old.
     */
    private static final int NEED_CHANGE_PASS = 1001;

    @Test
    void loginAnswersTokenKeptInRedis() {
        String name = unique("login");
        long id = registerUser(name, phone(), "pw-1");
        JsonNode token = ok("/auth/login", loginBody(name, "pw-1"));
        assertTrue(token.get("code").isNull());
        // Redis keeps the refresh token under application id 101 and the account id.
        assertEquals(token.get("refreshToken").asText(), redis.opsForValue().get(tokenKey(101L, id)));
        assertEquals(id, TokenParser.parseToken(token.get("accessToken").asText()).getAccountId());
    }

    @Test
    void loginAsksToChangeInitialOrOldPassword() {
        String initial = unique("init");
        long initialId = registerUser(initial, phone(), "pw-1");
        // A password set by reset2TargetPassword counts as one that must be changed.
        ok("/account/reset2TargetPassword", map("accountId", initialId, "password", "pw-2"));
        assertEquals(NEED_CHANGE_PASS, ok("/auth/login", loginBody(initial, "pw-2")).get("code").asInt());

        String old = unique("old");
        long oldId = registerUser(old, phone(), "pw-1");
        // Backdating pass_last_modify by 40 days makes an otherwise valid password too old.
        jdbc.update("UPDATE uim_account SET pass_last_modify = NOW() - INTERVAL 40 DAY WHERE id_ = ?", oldId);
        assertEquals(NEED_CHANGE_PASS, ok("/auth/login", loginBody(old, "pw-1")).get("code").asInt());
    }

    @Test
    void loginRefusals() {
        String name = unique("refuse");
        long id = registerUser(name, phone(), "pw-1");
        // Each body changes one field of an otherwise valid login. The messages show separate
        // checks for the captcha, application, organization, user name, password and lock state.
        Map<String, Object> wrongCaptcha = loginBody(name, "pw-1");
        wrongCaptcha.put("random", "0000");
        assertEquals("验证码错误", error("/auth/login", wrongCaptcha));
        Map<String, Object> unknownApp = loginBody(name, "pw-1");
        unknownApp.put("bizCode", "no-such-app");
        assertEquals("应用业务代码参数错误", error("/auth/login", unknownApp));
        Map<String, Object> unknownOrg = loginBody(name, "pw-1");
        // The test relies on org id 1 holding no organization account.
        unknownOrg.put("organizationAccountId", 1L);
        assertEquals("组织账号参数错误", error("/auth/login", unknownOrg));
        assertEquals("用户名错误", error("/auth/login", loginBody(unique("nobody"), "pw-1")));
        assertEquals("用户名或者密码错误", error("/auth/login", loginBody(name, "pw-2")));
        ok("/account/lock", map("accountId", id));
        assertEquals("账号不能登录,原因[锁定]", error("/auth/login", loginBody(name, "pw-1")));
    }

    @Test
    void adminLoginOnlyForOperateOrTemplateAccounts() {
        operatorToken();
        // demoOperAdmin answers code 20 on system 1 and is refused on system 2. A business user
        // registered through the operator is refused here outright.
        assertEquals(20, ok("/auth/adminLogin", map("userName", "demoOperAdmin", "password", "init_pass", "systemId", 1)).get("code").asInt());
        assertEquals("账号对应系统不匹配", error("/auth/adminLogin", map("userName", "demoOperAdmin", "password", "init_pass", "systemId", 2)));
        String user = registerBizUser();
        assertEquals("非法用户类型，不允许登录", error("/auth/adminLogin", map("userName", user, "password", "pw-1", "systemId", 1)));
    }

    @Test
    void commonLoginNeedsBizType() {
        String user = registerBizUser();
        // A business user answers code 100, while an account from registerUser has no business
        // type and is refused.
        assertEquals(100, ok("/auth/commonLogin", map("userName", user, "password", "pw-1", "systemId", 1)).get("code").asInt());
        assertEquals("账号对应系统不匹配", error("/auth/commonLogin", map("userName", user, "password", "pw-1", "systemId", 2)));
        String plain = unique("plain");
        registerUser(plain, phone(), "pw-1");
        assertEquals("账号没有业务类型数据", error("/auth/commonLogin", map("userName", plain, "password", "pw-1", "systemId", 1)));
    }

    @Test
    void tokensRefreshAndChange() {
        String name = unique("token");
        long id = registerUser(name, phone(), "pw-1");
        // getToken issues a token without a password. BIZ_CODE resolves to application id 101, the
        // same id used in tokenKey.
        Token issued = TokenParser.parseToken(ok("/auth/getToken?accountId=" + id + "&bizCode=" + BIZ_CODE, null).get("accessToken").asText());
        assertEquals(id, issued.getAccountId());
        assertEquals(101L, issued.getApplicationId());

        JsonNode login = ok("/auth/login", loginBody(name, "pw-1"));
        // Each refresh returns a new refresh token that can itself be refreshed. A tampered
        // refresh token, or an access token in its place, forces a new login.
        JsonNode refreshed = ok("/auth/refreshToken", map("refreshToken", login.get("refreshToken").asText()));
        JsonNode again = ok("/auth/refreshToken", map("refreshToken", refreshed.get("refreshToken").asText()));
        assertEquals("ERROR_NEED_LOGIN", error("/auth/refreshToken", map("refreshToken", again.get("refreshToken").asText() + "x")));
        assertEquals("ERROR_NEED_LOGIN", error("/auth/refreshToken", map("refreshToken", again.get("accessToken").asText())));

        // changeToken re-issues the caller's token for org 42, and its refresh token stays usable.
        JsonNode changed = ok("/auth/changeToken?orgAccountId=42", null, again.get("accessToken").asText());
        assertEquals(42L, TokenParser.parseToken(changed.get("accessToken").asText()).getOrgAccountId());
        ok("/auth/refreshToken", map("refreshToken", changed.get("refreshToken").asText()));

        // Deleting the Redis entry makes even the last valid refresh token fail with the
        // missing-token code.
        redis.delete(tokenKey(101L, id));
        assertEquals("UNAUTHORIZED_TOKEN_MISSING", error("/auth/refreshToken", map("refreshToken", changed.get("refreshToken").asText())));
        // With no access token to parse, changeToken is refused.
        assertEquals("原始TOKEN解析失败", error("/auth/changeToken?orgAccountId=42", null));
    }

    /** 注册到运营组织、带业务类型的账号（密码 pw-1），返回登录名 */
    private String registerBizUser() {
        String name = unique("biz");
        ok("/account/registerToCurrentSystemAndOrg", map("name", name, "phone", phone(), "password", "pw-1", "defaultPassword", false), operatorToken());
        return name;
    }

    /**
     * Builds keys of the form jalvivik-uim:token:{applicationId}:{accountId}, so application 101
     * and account 7 give jalvivik-uim:token:101:7.
     */
    private static String tokenKey(Long applicationId, long accountId) {
        return "jalvivik-uim:token:" + applicationId + ":" + accountId;
    }
}
