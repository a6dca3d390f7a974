/*
 * Checks the member endpoints: show info saved per account, member lookups by the operator and by
 * account, and real-name person data. The person data is written once and then updated in place.
 * Each test registers its own user under the operator organization and reads back both through the
 * API and directly through JDBC.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * C2-C4：展示信息、组织成员与实名信息
 */
class MemberPersonTest extends UimTestSupport {

    @Test
    void showInfoSavedOnAccountAndMembership() {
        long id = registerUser(unique("show"), phone(), "pw-1");
        ok("/organizationMember/updateShowInfo", map("accountId", id, "nickName", "展示名", "logo", "show.png"));
        JsonNode show = ok("/organizationMember/getShowInfo", map("accountId", id));
        assertEquals("展示名", show.get("nickName").asText());
        assertEquals("show.png", show.get("logo").asText());

        String name = unique("nomember");
        ok("/account/registerToCurrentSystem", map("name", name, "phone", phone(), "defaultPassword", true), operatorToken());
        long loner = accountId(name);
        // An account created without joining an organization still ends up with exactly one
        // membership row once its show info is saved.
        ok("/organizationMember/updateShowInfo", map("accountId", loner, "nickName", "独立"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM uim_organization_member WHERE account_id = ?", Integer.class, loner));
        // Account id 1 is expected to match no account.
        assertEquals("账户不存在", error("/organizationMember/getShowInfo", map("accountId", 1)));
    }

    @Test
    void membersLookedUp() {
        String phone = phone();
        long id = registerUser(unique("mem"), phone, "pw-1");
        JsonNode found = null;
        // found stays null when the member list lacks the new account, so the phone assertion
        // after the loop then fails with a NullPointerException.
        for (JsonNode member : ok("/organizationMember/getAllMembers", null, operatorToken())) {
            if (member.get("accountId").asLong() == id) {
                found = member;
            }
        }
        assertEquals(phone, found.get("phone").asText());
        // The new user's membership points at the operator organization, because registerUser
        // places users there.
        assertEquals(operatorOrgId(), ok("/organizationMember/getByAccount?accountId=" + id, null).get("organizationId").asLong());
        assertEquals(id, ok("/organizationMember/getByAccounts", Collections.singletonList(id)).get(0).get("accountId").asLong());
    }

    @Test
    void personInfoCreatedThenUpdated() {
        long id = registerUser(unique("person"), phone(), "pw-1");
        assertNull(post("/person/getPersonInfo", map("accountId", id), null).getBody());
        ok("/person/updatePersonInfo", map("accountId", id, "name", "张三", "gender", 1, "birthday", "1990-01", "licenseType", 10, "licenseCode", "110"));
        // The second update changes the name and license. Judging by the row count below, it
        // rewrites the same uim_person row rather than adding one.
        ok("/person/updatePersonInfo", map("accountId", id, "name", "张三丰", "gender", 1, "birthday", "1990-01", "licenseType", 20, "licenseCode", "E1"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM uim_person WHERE account_id = ?", Integer.class, id));
        // The person name is also copied into the account's cn_name column.
        assertEquals("张三丰", jdbc.queryForObject("SELECT cn_name FROM uim_account WHERE id_ = ?", String.class, id));
        JsonNode person = ok("/person/getPersonInfo", map("accountId", id));
        assertEquals(20, person.get("licenseType").asInt());
        assertEquals("E1", person.get("licenseCode").asText());
        assertEquals("张三丰", ok("/person/getPersonssss", Collections.singletonList(id)).get(0).get("name").asText());

        // A body without license fields is answered with 400, not with the 500 that business
        // errors such as the unknown account below produce.
        assertEquals(400, post("/person/updatePersonInfo", map("accountId", id, "name", "无证件"), null).getStatusCodeValue());
        assertEquals("账户不存在", error("/person/updatePersonInfo", map("accountId", 1, "licenseType", 10)));
    }
}
