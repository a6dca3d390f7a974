/*
 * Checks the SMS code flow through HTTP and the Redis keys it writes under
 * jalvivik-uim:sms:{phone}: the code entry with its expiry, and a per-day send counter.
 */
package com.jalvivik.uim.biz;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A6：短信验证码（开发模式，验证码 0000）
 */
class AuthSmsTest extends UimTestSupport {

    @Test
    void codeKeptForItsMinutesAndSendsCountedPerDay() {
        String phone = phone();
        String prefix = "jalvivik-uim:sms:" + phone + ":";
        assertTrue(ok("/auth/sendSmsCode?phoneNumber=" + phone, null).asBoolean());
        assertEquals("0000", redis.opsForValue().get(prefix + "send:0000"));
        // The expiry must be positive and at most 300 seconds.
        long ttl = redis.getExpire(prefix + "send:0000");
        assertTrue(ttl > 0 && ttl <= 300, "ttl " + ttl);
        // The counter key ends in today's date in yyyyMMdd form, so counts restart with each day's
        // key.
        String countKey = prefix + "count:" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals("1", redis.opsForValue().get(countKey));

        assertTrue(ok("/auth/validateSmsCode?phoneNumber=" + phone + "&code=0000", null).asBoolean());
        assertFalse(ok("/auth/validateSmsCode?phoneNumber=" + phone + "&code=1234", null).asBoolean());
        // A phone that was never sent a code validates to false.
        assertFalse(ok("/auth/validateSmsCode?phoneNumber=" + phone() + "&code=null", null).asBoolean());

        // Sends two to five bring the day's count to 5, and the sixth send is refused.
        for (int i = 2; i <= 5; i++) {
            ok("/auth/sendSmsCode?phoneNumber=" + phone, null);
        }
        assertEquals("5", redis.opsForValue().get(countKey));
        assertEquals("今日短信次数已经用完！", error("/auth/sendSmsCode?phoneNumber=" + phone, null));
    }
}
