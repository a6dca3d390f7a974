/*
 * Walks single accounts through state, password and login-info changes, and checks each result
 * twice: in uim_account columns read through column, and in what /auth/login then accepts or
 * refuses. Login refusals name the reason an account is barred, which lets the test tell locking
 * from disabling. The last test reads the current account back through a fresh access token.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * B6-B9：账号状态、密码、登录信息与当前账号
 */
class AccountStateTest extends UimTestSupport {

    @Test
    void stateChangesShowInTableAndLogin() {
        String name = unique("state");
        long id = registerUser(name, phone(), "pw-1");
        // Locking sets state 30 and stamps lock_time. Unlocking returns the state to 20, and login
        // works again.
        ok("/account/lock", map("accountId", id));
        assertEquals(30, column(id, "state"));
        assertNotNull(column(id, "lock_time"));
        assertEquals("账号不能登录,原因[锁定]", error("/auth/login", loginBody(name, "pw-1")));
        ok("/account/unlock", map("accountId", id));
        assertEquals(20, column(id, "state"));
        ok("/auth/login", loginBody(name, "pw-1"));
        // Disabling gives state 40 with disable_time set. Enabling is checked only through a
        // successful login.
        ok("/account/disable", map("accountId", id));
        assertEquals(40, column(id, "state"));
        assertNotNull(column(id, "disable_time"));
        assertEquals("账号不能登录,原因[停用]", error("/auth/login", loginBody(name, "pw-1")));
        ok("/account/enable", map("accountId", id));
        ok("/auth/login", loginBody(name, "pw-1"));

        // Id 0 gets the generic invalid-parameter message, while id 1 gets the not-found message,
        // so the test relies on id 1 holding no account.
        assertEquals("参数无效", error("/account/lock", map("accountId", 0)));
        assertEquals("锁定账号不存在", error("/account/lock", map("accountId", 1)));
    }

    @Test
    void passwordChangesLogIn() {
        String phone = phone();
        String name = unique("pass");
        long id = registerUser(name, phone, "pw-1");
        // updatePassword checks the old password, so sending pw-1 again after the change fails
        // with 密码错误.
        ok("/account/updatePassword", map("accountId", id, "oldPassword", "pw-1", "password", "pw-2", "password2", "pw-2"));
        assertEquals("用户名或者密码错误", error("/auth/login", loginBody(name, "pw-1")));
        ok("/auth/login", loginBody(name, "pw-2"));
        assertEquals("密码错误", error("/account/updatePassword", map("accountId", id, "oldPassword", "pw-1", "password", "pw-3", "password2", "pw-3")));
        // updateSelfPasswordOnly refuses when password and password2 differ, as pw-3 and pw-4 do
        // here.
        assertEquals("新密码两次输入不相同", error("/account/updateSelfPasswordOnly", map("accountId", id, "oldPassword", "pw-2", "password", "pw-3", "password2", "pw-4")));
        ok("/account/updateSelfPasswordOnly", map("accountId", id, "oldPassword", "pw-2", "password", "pw-3", "password2", "pw-3"));
        ok("/auth/login", loginBody(name, "pw-3"));
        // The manager variant changes the password without an old password.
        ok("/account/updatePasswordForManager", map("accountId", id, "password", "pw-4", "password2", "pw-4"));
        ok("/auth/login", loginBody(name, "pw-4"));
        // Reset type 1 sets the password to the phone from index 5 on, which for an 11-digit
        // number is its last six digits. Login then answers code 1001.
        ok("/account/resetPassword", map("accountId", id, "type", 1));
        assertEquals(1001, ok("/auth/login", loginBody(name, phone.substring(5))).get("code").asInt());
        ok("/account/reset2TargetPassword", map("accountId", id, "password", "pw-5"));
        // Login passes through ok even though, per AuthLoginTest, this kind of reset makes login
        // answer code 1001 in its data.
        ok("/auth/login", loginBody(name, "pw-5"));
        // An account registered without a phone falls back to 123456 on reset type 1.
        String noPhone = unique("nophone");
        long noPhoneId = ok("/account/v2/registerMinimalismToCurrentSystemAndOrg", map("name", noPhone, "password", "pw-1"), operatorToken()).asLong();
        ok("/account/resetPassword", map("accountId", noPhoneId, "type", 1));
        assertEquals(1001, ok("/auth/login", loginBody(noPhone, "123456")).get("code").asInt());
        // Leaving out oldPassword gives its own message rather than 密码错误.
        assertEquals("旧密码不能为空", error("/account/updatePassword", map("accountId", id, "password", "pw-6", "password2", "pw-6")));
    }

    @Test
    void loginInfoUpdates() {
        long id = registerUser(unique("info"), phone(), "pw-1");
        String phone = phone();
        // Changes phone, nickname and email together, but only phone is checked.
        ok("/account/updateLoginInfo", map("accountId", id, "nickName", unique("nick"), "phone", phone, "email", unique("m") + "@uim.test"));
        assertEquals(phone, column(id, "phone"));
        // A second account takes another phone, so moving the first account onto that phone must
        // be refused.
        String other = phone();
        registerUser(unique("info"), other, "pw-1");
        assertEquals("电话已经在系统中存在", error("/account/updateLoginInfo", map("accountId", id, "phone", other)));

        String newPhone = phone();
        // The v2 update also writes cn_name and logo, which are read back in one query.
        ok("/account/v2/updateLoginInfo", map("accountId", id, "phone", newPhone, "nickName", unique("nick"), "cnName", "王五", "logo", "logo.png"));
        Map<String, Object> row = jdbc.queryForMap("SELECT phone, cn_name, logo FROM uim_account WHERE id_ = ?", id);
        assertEquals(newPhone, row.get("phone"));
        assertEquals("王五", row.get("cn_name"));
        assertEquals("logo.png", row.get("logo"));
        assertEquals("电话已经在系统中存在", error("/account/v2/updateLoginInfo", map("accountId", id, "phone", other)));
        // Id 1 stands for an absent account here too.
        assertEquals("账号信息不存在或者已经删除", error("/account/v2/updateLoginInfo", map("accountId", 1)));
    }

    @Test
    void loginAccountFromToken() {
        String name = unique("me");
        long id = registerUser(name, phone(), "pw-1");
        // Person data is written before login so that getLoginAccount can return it.
        ok("/person/updatePersonInfo", map("accountId", id, "name", "赵六", "licenseType", 10));
        String token = ok("/auth/login", loginBody(name, "pw-1")).get("accessToken").asText();
        JsonNode me = ok("/account/getLoginAccount", null, token);
        assertEquals(name, me.get("account").get("loginName").asText());
        // Jackson's get returns null only for a missing field, so this asserts that accessSecret
        // is left out of the JSON entirely. An explicit JSON null would fail.
        assertTrue(me.get("account").get("accessSecret") == null);
        assertEquals("赵六", me.get("person").get("name").asText());
        assertEquals(operatorOrgId(), me.get("organizationMember").get("organizationId").asLong());
        // Without a token the endpoint reports no account.
        assertEquals("账号信息不存在或者已经删除", error("/account/getLoginAccount", null));
    }

    /**
     * Reads one column of the account by id as a raw JDBC value. Comparing it with an int literal
     * passes only if the driver returns Integer.
     */
    private Object column(long id, String column) {
        return jdbc.queryForObject("SELECT " + column + " FROM uim_account WHERE id_ = ?", Object.class, id);
    }
}
