/*
 * Drives the account registration endpoints over HTTP and checks their effects directly in the
 * database. Each test registers accounts with unique names and phones, then reads uim_account or
 * uim_organization_member through jdbc and tries a login. For the ToCurrentSystemAndOrg calls, the
 * operator token decides the organization, so memberOrg is compared with operatorOrgId. Login
 * answers tell a plain success (null code) apart from code 1001, which AuthLoginTest names as the
 * request to change the password.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * B4-B5：账号注册与组织账号注册
 */
class AccountRegisterTest extends UimTestSupport {

    @Test
    void registrationsIntoCurrentOrgLogIn() {
        String token = operatorToken();
        long org = operatorOrgId();
        String name = unique("reg");
        // Sends an explicit password with defaultPassword false, and the login that follows
        // answers a null code, so no password change is asked for.
        long id = ok("/account/registerToCurrentSystemAndOrg", map("name", name, "phone", phone(), "email", name + "@uim.test",
                "password", "pw-1", "defaultPassword", false), token).asLong();
        assertEquals(org, memberOrg(id));
        assertTrue(ok("/auth/login", loginBody(name, "pw-1")).get("code").isNull());

        // The v2 call sends no password, yet the account logs in with 123456 and is answered with
        // code 1001.
        String v2 = unique("v2reg");
        assertEquals(org, memberOrg(ok("/account/v2/registerToCurrentSystemAndOrg", map("name", v2, "phone", phone(), "type", 100), token).asLong()));
        assertEquals(1001, ok("/auth/login", loginBody(v2, "123456")).get("code").asInt());

        // Even with a caller-chosen password, the minimal registration is asked to change it on
        // first login.
        String minimal = unique("min");
        assertEquals(org, memberOrg(ok("/account/v2/registerMinimalismToCurrentSystemAndOrg", map("name", minimal, "phone", phone(), "password", "pw-m"), token).asLong()));
        assertEquals(1001, ok("/auth/login", loginBody(minimal, "pw-m")).get("code").asInt());

        String given = unique("given");
        // Sent without a token, so the organization comes only from orgAccountId.
        assertEquals(org, memberOrg(ok("/account/registerAccountToSystemAndOrg", map("systemId", 1, "orgAccountId", org, "loginName", given, "phone", phone())).asLong()));
        assertEquals(1001, ok("/auth/login", loginBody(given, "123456")).get("code").asInt());
    }

    @Test
    void plainRegistrationsAreNew() {
        String token = operatorToken();
        String name = unique("plainreg");
        String phone = phone();
        // One body is reused for two posts, and the second post must be refused because the login
        // name now exists.
        Map<String, Object> reg = map("email", name + "@uim.test", "isDefaultPWD", 0, "name", name, "phone", phone, "bizCode", BIZ_CODE);
        assertTrue(ok("/account/reg", reg, token).asBoolean());
        // Accounts from /account/reg start in state 10, unlike the state 20 that simple
        // registration gives in AuthRegisterTest.
        assertEquals(10, state(name));
        assertEquals(phone, jdbc.queryForObject("SELECT phone FROM uim_account WHERE login_name = ?", String.class, name));
        assertEquals(operatorOrgId(), memberOrg(accountId(name)));
        assertEquals("登录名已经在系统中存在", error("/account/reg", reg, token));
        String current = unique("cur");
        assertTrue(ok("/account/registerToCurrentSystem", map("name", current, "phone", phone(), "defaultPassword", true), token).asBoolean());
        assertEquals(10, state(current));
        assertEquals(1L, jdbc.queryForObject("SELECT system_id FROM uim_account WHERE login_name = ?", Long.class, current));

        // Each refusal carries a single fault next to fresh names and phones, so only the intended
        // check can fire.
        assertEquals("应用业务代码参数错误", error("/account/reg", map("email", "x@uim.test", "isDefaultPWD", 0, "name", unique("r"), "phone", phone(), "bizCode", "no-such-app"), token));
        assertEquals("邮箱为空", error("/account/reg", map("isDefaultPWD", 0, "name", unique("r"), "phone", phone(), "bizCode", BIZ_CODE), token));
        assertEquals("密码不能为空", error("/account/registerToCurrentSystem", map("name", unique("r"), "defaultPassword", false), token));
    }

    @Test
    void registrationRefusesTakenNamePhoneOrEmail() {
        String token = operatorToken();
        String name = unique("taken");
        String phone = phone();
        String email = name + "@uim.test";
        ok("/account/registerToCurrentSystemAndOrg", map("name", name, "phone", phone, "email", email, "password", "pw-1", "defaultPassword", false), token);
        // The follow-up calls send only the field under test next to a fresh name. Each message
        // therefore pins one uniqueness check: name, then phone, then email.
        assertEquals("登录名已经在系统中存在", error("/account/registerToCurrentSystemAndOrg", map("name", name, "password", "pw-1"), token));
        assertEquals("电话已经在系统中存在", error("/account/registerToCurrentSystemAndOrg", map("name", unique("t"), "phone", phone, "password", "pw-1"), token));
        assertEquals("邮箱已经在系统中存在", error("/account/registerToCurrentSystemAndOrg", map("name", unique("t"), "email", email, "password", "pw-1"), token));
        assertEquals("登录名已经在系统中存在", error("/account/v2/registerToCurrentSystemAndOrg", map("name", name), token));
        assertEquals("电话已经在系统中存在", error("/account/v2/registerMinimalismToCurrentSystemAndOrg", map("name", unique("t"), "phone", phone), token));
        assertEquals("登录名已经在系统中存在", error("/account/registerAccountToSystemAndOrg", map("systemId", 1, "orgAccountId", operatorOrgId(), "loginName", name)));
        assertEquals("组织账号ID参数不正确", error("/account/registerAccountToSystemAndOrg", map("systemId", 1, "loginName", unique("t"))));
    }

    @Test
    void orgAccountIsItsOwnMember() {
        String name = unique("org");
        JsonNode org = ok("/account/registerOrgAccount", map("name", name, "cnName", "Org " + name, "phone", phone(), "remark", "about"), operatorToken());
        long id = org.get("id").asLong();
        // Reads the raw row, so assertEquals passes only if the driver maps type and biz_type to
        // Integer and system_id to Long.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM uim_account WHERE id_ = ?", id);
        assertEquals(200, row.get("type"));
        assertEquals(100, row.get("biz_type"));
        assertEquals(1L, row.get("system_id"));
        assertEquals("about", row.get("remark"));
        // An organization account is recorded as a member of itself.
        assertEquals(id, memberOrg(id));
        // The org account cannot log in with 123456, the password the v2 registrations above
        // accept.
        assertEquals("用户名或者密码错误", error("/auth/login", loginBody(name, "123456")));
    }

    /**
     * Expects exactly one membership row. Spring's queryForObject throws when there are none or
     * several, and a null org id would fail when unboxed to long.
     */
    private long memberOrg(long accountId) {
        return jdbc.queryForObject("SELECT org_account_id FROM uim_organization_member WHERE account_id = ?", Long.class, accountId);
    }

    /**
     * Same single-row rule as memberOrg, looked up by login name and unboxed to int.
     */
    private int state(String loginName) {
        return jdbc.queryForObject("SELECT state FROM uim_account WHERE login_name = ?", Integer.class, loginName);
    }
}
