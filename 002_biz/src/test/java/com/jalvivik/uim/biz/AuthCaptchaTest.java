/*
 * Exercises the image captcha through HTTP and the random:images Redis hash, where each random key
 * maps to its four-letter upper-case code. One test checks the image bytes, a wrong guess, a
 * case-insensitive success, and that success removes both the code and the image. The other checks
 * refusals of empty input and the expiry of an unused code.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A1：图形验证码
 */
class AuthCaptchaTest extends UimTestSupport {

    private static final String HASH = "random:images";

    @Test
    void imageServedAndCodeValidatedOnce() {
        JsonNode image = ok("/auth/getRandomImage", null);
        String randomKey = image.get("randomKey").asText();
        ResponseEntity<byte[]> jpeg = rest.getForEntity(image.get("imageUrl").asText(), byte[].class);
        assertEquals(200, jpeg.getStatusCodeValue());
        // The body must start with the JPEG start-of-image marker FF D8.
        assertEquals((byte) 0xFF, jpeg.getBody()[0]);
        assertEquals((byte) 0xD8, jpeg.getBody()[1]);
        String code = (String) redis.opsForHash().get(HASH, randomKey);
        assertTrue(code.matches("[A-Z]{4}"), code);

        // Picks a guess that always differs from the real code. A failed guess does not consume
        // the code, as the next line's success shows.
        assertFalse(validate(randomKey, "ZZZZ".equals(code) ? "YYYY" : "ZZZZ"));
        assertTrue(validate(randomKey, code.toLowerCase()));
        // Success deletes the code, after which the image URL answers 404 and the same code no
        // longer validates.
        assertNull(redis.opsForHash().get(HASH, randomKey));
        assertEquals(404, rest.getForEntity(image.get("imageUrl").asText(), byte[].class).getStatusCodeValue());
        assertFalse(validate(randomKey, code));
    }

    @Test
    void emptyInputRefusedAndCodeExpires() throws InterruptedException {
        Map<String, Object> captcha = captcha();
        String randomKey = (String) captcha.get("randomKey");
        assertEquals("未输入图形验证码", error("/auth/validateRandomImage?randomKey=" + randomKey + "&code=", null));
        assertEquals("验证码随机KEY错误", error("/auth/validateRandomImage?randomKey=&code=ABCD", null));
        // Waits 32 seconds, which the test takes to be past the code's Redis expiry.
        Thread.sleep(32_000);
        assertNull(redis.opsForHash().get(HASH, randomKey));
        assertFalse(validate(randomKey, (String) captcha.get("random")));
    }

    private boolean validate(String randomKey, String code) {
        return ok("/auth/validateRandomImage?randomKey=" + randomKey + "&code=" + code, null).asBoolean();
    }
}
