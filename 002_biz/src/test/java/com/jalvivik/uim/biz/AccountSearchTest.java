/*
 * Checks the account query endpoints against accounts the test creates itself, using a unique tag
 * as the keyword so other data never matches. query builds the shared list body and lets later
 * arguments overwrite its defaults, and contains scans a JSON id array. Tenant lookups are checked
 * before and after an organization is deleted. Organization members are matched with the person
 * data written for them.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * B1-B3：账号查询、跨租户查询与组织成员
 */
class AccountSearchTest extends UimTestSupport {

    @Test
    void listsPageAndFilter() {
        String token = operatorToken();
        String tag = unique("srch");
        // Three accounts share the tag prefix. With the page size of 2 from query, page 1 holds 2
        // records and page 2 the remaining 1, while total stays 3.
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ids.add(ok("/account/registerToCurrentSystemAndOrg", map("name", tag + i, "phone", phone(), "password", "pw-1",
                    "defaultPassword", false), token).asLong());
        }
        JsonNode first = ok("/account/list", query(tag, 1, "states", Collections.singletonList(20)), token);
        assertEquals(3, first.get("total").asInt());
        assertEquals(2, first.get("size").asInt());
        assertEquals(2, first.get("records").size());
        JsonNode second = ok("/account/list", query(tag, 2, "states", Collections.singletonList(20)), token);
        assertEquals(2, second.get("current").asInt());
        assertEquals(1, second.get("records").size());
        // The new accounts match state 20 but not state 30, so the states filter really narrows
        // the result.
        assertEquals(0, ok("/account/list", query(tag, 1, "states", Collections.singletonList(30)), token).get("total").asInt());
        // Overriding type with null shows that the list endpoint requires an account type.
        assertEquals("账号类型不能为空", error("/account/list", query(tag, 1, "type", null), token));

        // This endpoint takes the search text as keyword, not keywords.
        assertEquals(3, ok("/account/getAccountsPage", map("keyword", tag, "states", Collections.singletonList(20),
                "pageNumber", 1, "pageSize", 2), token).get("total").asInt());
        // Restricting accountIds to the first new id narrows the three tagged matches to one.
        assertEquals(1, ok("/account/getOrgsAccountsPage", query(tag, 1, "accountIds", ids.subList(0, 1)), token).get("total").asInt());
        // The body here is the bare tag string, not a map.
        assertEquals(3, ok("/account/getAccountIdsByKeywords", tag, token).size());
        assertEquals(3, ok("/account/getAccountIdsByKeywordsV2", map("keyword", tag, "states", Collections.singletonList(20)), token).size());
    }

    @Test
    void lookupsAcrossTenantsSkipDeleted() {
        String name = unique("look");
        long id = registerUser(name, phone(), "pw-1");
        assertEquals(id, ok("/account/getByLoginName?loginName=" + name, null).get(0).get("id").asLong());
        assertEquals(name, ok("/account/getByIdWithoutOrgAccount?id=" + id, null).get("loginName").asText());
        assertEquals(1, ok("/account/getByIdsWithoutOrgAccount", Collections.singletonList(id)).size());
        assertTrue(contains(ok("/account/getAllOrgAccountIds", null), operatorOrgId()));

        long org = ok("/account/registerOrgAccount", map("name", unique("lorg"), "cnName", "Lookup Org", "phone", phone()), operatorToken()).get("id").asLong();
        assertTrue(contains(ok("/account/getAllOrgAccountIds", null), org));
        // After deletion, the org must drop out of getAllOrgAccountIds, and its by-id lookup must
        // answer null.
        ok("/organization/deleteTenant?id=" + org, null);
        assertFalse(contains(ok("/account/getAllOrgAccountIds", null), org));
        assertTrue(ok("/account/getByIdWithoutOrgAccount?id=" + org, null).isNull());
    }

    @Test
    void organizationMembersCarryPersonInfo() {
        long id = registerUser(unique("member"), phone(), "pw-1");
        ok("/person/updatePersonInfo", map("accountId", id, "name", "李四", "gender", 1, "birthday", "1990-02", "licenseType", 10));
        JsonNode member = null;
        // Scans every member row for the new id. If the id is absent, member stays null and the
        // asserts below throw NullPointerException.
        for (JsonNode row : ok("/account/organizationMembers", map(), operatorToken())) {
            if (row.get("id").asLong() == id) {
                member = row;
            }
        }
        assertEquals("李四", member.get("name").asText());
        assertEquals(1, member.get("gender").asInt());
        assertEquals("1990-02", member.get("birthday").asText());
        // Without the operator token the same call is refused.
        assertEquals("参数无效", error("/account/organizationMembers", map()));
    }

    /**
     * Builds a list query with states [20], type 100 and page size 2. Overrides are key/value
     * pairs put in afterwards, so an override such as type null replaces the default.
     */
    private static Map<String, Object> query(String keywords, int page, Object... overrides) {
        Map<String, Object> query = map("keywords", keywords, "states", Collections.singletonList(20), "type", 100,
                "pageNumber", page, "pageSize", 2);
        query.putAll(map(overrides));
        return query;
    }

    /**
     * Compares each element as a long in a linear scan, and answers false for an empty array.
     */
    private static boolean contains(JsonNode ids, long id) {
        for (JsonNode each : ids) {
            if (each.asLong() == id) {
                return true;
            }
        }
        return false;
    }
}
