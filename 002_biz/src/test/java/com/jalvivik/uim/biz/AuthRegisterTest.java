/*
 * Covers registration calls that need no token: single and batch simple registration into a given
 * organization, and creation of a system default account. simple builds each body from defaults
 * that overrides replace. Results are confirmed in uim_account and uim_organization_member. The
 * default-account test ends by logging that account in through adminLogin.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A10-A11：简易注册与系统默认账号
 */
class AuthRegisterTest extends UimTestSupport {

    @Test
    void simpleRegistrationJoinsOrgAndRefusesTakenNameOrPhone() {
        long org = operatorOrgId();
        String name = unique("simple");
        String phone = phone();
        // Simple registration answers true, and the new account joins the given org in state 20.
        assertTrue(ok("/auth/registerRegisterSimpleAccount", simple(name, phone, org)).asBoolean());
        long id = accountId(name);
        assertEquals(org, jdbc.queryForObject("SELECT org_account_id FROM uim_organization_member WHERE account_id = ?", Long.class, id));
        assertEquals(20, jdbc.queryForObject("SELECT state FROM uim_account WHERE id_ = ?", Integer.class, id));

        assertEquals("登录名已经在系统中存在", error("/auth/registerRegisterSimpleAccount", simple(name, phone(), org)));
        assertEquals("电话已经在系统中存在", error("/auth/registerRegisterSimpleAccount", simple(unique("simple"), phone, org)));
        // systemId 9 replaces SYSTEM_ID through the overrides and is refused.
        assertEquals("系统ID参数错误", error("/auth/registerRegisterSimpleAccount", simple(unique("simple"), phone(), org, "systemId", 9)));
        // Overriding password with null shows that a password is required.
        assertEquals("密码不能为空", error("/auth/registerRegisterSimpleAccount", simple(unique("simple"), phone(), org, "password", null)));
    }

    @Test
    void batchRegistrationAnswersARowEach() {
        long org = operatorOrgId();
        String taken = unique("batch");
        ok("/auth/registerRegisterSimpleAccount", simple(taken, phone(), org));
        String fresh = unique("batch");
        String phone = phone();
        // The first row reuses a taken name, and the second and third rows share one fresh phone.
        // The answer holds one row per input, in the same order.
        JsonNode rows = ok("/auth/registerBatchSimpleAccounts", Arrays.asList(simple(taken, phone(), org),
                simple(fresh, phone, org), simple(unique("batch"), phone, org)));
        assertEquals(3, rows.size());
        assertFalse(rows.get(0).get("success").asBoolean());
        assertEquals("登录名已经在系统中存在", rows.get(0).get("message").asText());
        // The assertions fix the result by position: the second row is refused for its phone,
        // while the third, with the same phone, is stored.
        assertFalse(rows.get(1).get("success").asBoolean());
        assertEquals("电话已经在系统中存在", rows.get(1).get("message").asText());
        assertTrue(rows.get(2).get("success").asBoolean());
        // The third row's returned id must be a member of the given organization.
        assertEquals(rows.get(2).get("id").asLong(), jdbc.queryForObject(
                "SELECT account_id FROM uim_organization_member WHERE account_id = ? AND org_account_id = ?", Long.class, rows.get(2).get("id").asLong(), org));
        // Rows naming two different organizations are refused as a whole, with one error.
        assertEquals("不能同时注册多个组织账号下的账号数据", error("/auth/registerBatchSimpleAccounts",
                Arrays.asList(simple(unique("batch"), phone(), org), simple(unique("batch"), phone(), 1L))));
    }

    @Test
    void systemDefaultAccountIsItsOwnOrgAndLogsIn() {
        assertTrue(ok("/auth/initSystemDefaultAccount?systemId=1&type=10", null).asBoolean());
        // Several runs can each create demoTempAdmin, so the newest row is taken, with ties broken
        // by id.
        Map<String, Object> account = jdbc.queryForMap("SELECT * FROM uim_account WHERE login_name = 'demoTempAdmin' ORDER BY create_time DESC, id_ DESC LIMIT 1");
        assertEquals(200, account.get("type"));
        assertEquals(10, account.get("biz_type"));
        // The account is flagged init_pass, and adminLogin with password init_pass answers code
        // 10, the type requested.
        assertEquals(true, account.get("init_pass"));
        assertEquals(account.get("id_"), jdbc.queryForObject("SELECT org_account_id FROM uim_organization_member WHERE account_id = ?", Long.class, account.get("id_")));
        assertEquals(10, ok("/auth/adminLogin", map("userName", "demoTempAdmin", "password", "init_pass", "systemId", 1)).get("code").asInt());

        // The unknown system id 9 and the type 99 are each refused with their own message.
        assertEquals("系统ID参数错误", error("/auth/initSystemDefaultAccount?systemId=9&type=10", null));
        assertEquals("不可识别的账号业务类型代码", error("/auth/initSystemDefaultAccount?systemId=1&type=99", null));
    }

    /**
     * Overrides are key/value pairs applied after the defaults, so a later key such as password
     * null replaces the default pw-1.
     */
    private static Map<String, Object> simple(String loginName, String phone, long org, Object... overrides) {
        Map<String, Object> body = map("loginName", loginName, "phone", phone, "password", "pw-1",
                "orgAccountId", org, "systemId", SYSTEM_ID, "type", 100);
        body.putAll(map(overrides));
        return body;
    }
}
