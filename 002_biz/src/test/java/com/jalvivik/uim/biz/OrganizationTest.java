/*
 * Exercises tenant management with the operator token. Three tenants sharing a random tag are
 * created and paged by keyword; one is then renamed and deleted. Each invalid input is expected to
 * map to its own message. Tenant rows are checked directly in uim_account through JDBC.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * C1：租户
 */
class OrganizationTest extends UimTestSupport {

    @Test
    void tenantsSavedPagedUpdatedAndDeleted() {
        String token = operatorToken();
        String tag = unique("tenant");
        for (int i = 0; i < 3; i++) {
            assertTrue(ok("/organization/saveOrUpdateTenant", map("name", tag + i, "contacterPhone", phone(), "introduce", "intro" + i), token).asBoolean());
        }
        // Page 1 of size 2 over three matches reports a total of 3 but carries only 2 records.
        JsonNode page = ok("/organization/searchPage", map("keywords", tag, "pageNumber", 1, "pageSize", 2), token);
        assertEquals(3, page.get("total").asInt());
        assertEquals(2, page.get("records").size());
        JsonNode tenant = page.get("records").get(0);
        long id = tenant.get("id").asLong();
        Map<String, Object> row = jdbc.queryForMap("SELECT type, system_id FROM uim_account WHERE id_ = ?", id);
        // A tenant is stored as an account of type 200 in system 1 and is recorded as a member of
        // its own organization.
        assertEquals(200, row.get("type"));
        assertEquals(1L, row.get("system_id"));
        assertEquals(id, jdbc.queryForObject("SELECT org_account_id FROM uim_organization_member WHERE account_id = ?", Long.class, id));

        String phone = phone();
        // The new name, the tag plus "x", still contains the tag, so the tenant stays in the tag
        // search after renaming.
        ok("/organization/saveOrUpdateTenant", map("id", id, "name", tag + "x", "contacterPhone", phone, "introduce", "new"), token);
        JsonNode updated = ok("/organization/searchPage", map("keywords", tag + "x", "pageNumber", 1, "pageSize", 2), token).get("records").get(0);
        assertEquals(phone, updated.get("contacterPhone").asText());
        assertEquals("new", updated.get("introduce").asText());

        assertTrue(ok("/organization/deleteTenant?id=" + id, null, token).asBoolean());
        // Deletion only sets delete_flag to 1 and keeps the row, but searches drop it, so the
        // total falls from 3 to 2.
        assertEquals(1, jdbc.queryForObject("SELECT delete_flag FROM uim_account WHERE id_ = ?", Integer.class, id));
        assertEquals(2, ok("/organization/searchPage", map("keywords", tag, "pageNumber", 1, "pageSize", 2), token).get("total").asInt());
        // The operator's own account is not listed among the tenants.
        assertEquals(0, ok("/organization/searchPage", map("keywords", "demoOperAdmin", "pageNumber", 1, "pageSize", 2), token).get("total").asInt());
    }

    @Test
    void tenantRefusals() {
        String token = operatorToken();
        assertEquals("租户名称不能为空", error("/organization/saveOrUpdateTenant", map("contacterPhone", phone()), token));
        assertEquals("租户联系电话不能为空", error("/organization/saveOrUpdateTenant", map("name", unique("tenant")), token));
        // Id 1 is expected to match no existing tenant, so the update is refused.
        assertEquals("租户原始数据无法核对", error("/organization/saveOrUpdateTenant", map("id", 1, "name", unique("tenant"), "contacterPhone", phone()), token));
        // Without a token, the request carries no system id, which the search needs.
        assertEquals("无法获取登录用户对应的系统ID", error("/organization/searchPage", map("pageNumber", 1, "pageSize", 2)));
    }
}
