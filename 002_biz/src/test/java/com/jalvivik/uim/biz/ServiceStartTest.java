/*
 * Confirms the service came up: the four uim tables exist in the uim schema, and an account
 * endpoint answers with a JSON array.
 */
package com.jalvivik.uim.biz;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * S1：服务连接 MariaDB 与 Redis 启动，建表，并在端口上应答
 */
class ServiceStartTest extends UimTestSupport {

    @Test
    void startsWithTablesAndAnswers() {
        List<String> tables = jdbc.queryForList("SELECT table_name FROM information_schema.tables WHERE table_schema = 'uim'"
                + " AND table_name IN ('uim_account', 'uim_organization_member', 'uim_person', 'uim_account_bind')", String.class);
        // The list of tables found is used as the failure message, so it shows which table is
        // missing.
        assertEquals(4, tables.size(), tables.toString());
        assertTrue(ok("/account/getAllOrgAccountIds", null).isArray());
    }
}
