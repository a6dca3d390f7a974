/*
 * Base for the HTTP tests. It starts the application on fixed port 18080 and reaches it through
 * TestRestTemplate, using JdbcTemplate and Redis to read what the service stored. post sends JSON
 * with an optional token header; ok and error assert the status and parse the reply. The setup
 * helpers chain in order: registerUser and loginBody call operatorOrgId, which calls
 * operatorToken, which creates the operator account on first use. Each operatorToken call performs
 * a new admin login, so one registerUser makes at least four HTTP calls.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 测试基类：启动真实服务（MariaDB、Redis），通过 HTTP 调用接口
 */
@SpringBootTest(classes = UimApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = "server.port=18080")
public abstract class UimTestSupport {

    /**
     * This header name matches the token header that TokenContextFilter reads.
     */
    protected static final String TOKEN = "jalvivik-token";
    protected static final String BIZ_CODE = "demo-app";
    protected static final long SYSTEM_ID = 1L;

    protected final ObjectMapper mapper = new ObjectMapper();

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected StringRedisTemplate redis;

    @Autowired
    protected JdbcTemplate jdbc;

    /** POST 请求，body 为对象（转为 JSON）或 null */
    protected ResponseEntity<String> post(String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set(TOKEN, token);
        }
        try {
            // A null body is sent as no content, and a String is sent as already-written JSON. Any
            // other object is serialized by Jackson.
            String json = body == null ? null : body instanceof String ? (String) body : mapper.writeValueAsString(body);
            return rest.postForEntity(path, new HttpEntity<>(json, headers), String.class);
        } catch (Exception e) {
            // Serialization and transport failures are rethrown unchecked, so the helpers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** 成功的调用，返回 JSON 应答 */
    protected JsonNode ok(String path, Object body, String token) {
        ResponseEntity<String> response = post(path, body, token);
        assertEquals(200, response.getStatusCodeValue(), response.getBody());
        // An empty body is parsed as the JSON literal null. This gives a NullNode instead of a
        // Java null, so callers can still chain calls such as asBoolean.
        return readTree(response.getBody() == null ? "null" : response.getBody());
    }

    protected JsonNode ok(String path, Object body) {
        return ok(path, body, null);
    }

    /** 失败的调用，返回错误信息 */
    protected String error(String path, Object body, String token) {
        ResponseEntity<String> response = post(path, body, token);
        // Business failures are expected as status 500 with a JSON body holding a message field.
        assertEquals(500, response.getStatusCodeValue(), response.getBody());
        return readTree(response.getBody()).get("message").asText();
    }

    protected String error(String path, Object body) {
        return error(path, body, null);
    }

    /**
     * Arguments are read as key, value pairs in order, and keys must be strings. An odd count
     * fails with ArrayIndexOutOfBoundsException. The LinkedHashMap keeps the pair order in the
     * serialized JSON.
     */
    protected static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** 每次运行不同的名称 */
    protected static String unique(String prefix) {
        // Appends a random number below 2^40 written in base 36, at most 8 characters; for
        // example, 35 becomes "z". Collisions are unlikely but not excluded.
        return prefix + Long.toString(ThreadLocalRandom.current().nextLong(1L << 40), 36);
    }

    /** 每次运行不同的手机号 */
    protected static String phone() {
        // Always 11 digits: 139 plus the random number zero-padded to 8 places, so 42 gives
        // 13900000042.
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    /** 像人看图一样，从 Redis 读出验证码：randomKey 与 random */
    protected Map<String, Object> captcha() {
        String randomKey = ok("/auth/getRandomImage", null).get("randomKey").asText();
        // The answer is read from the Redis hash random:images under the issued key, so the
        // captcha check passes without solving the image.
        return map("randomKey", randomKey, "random", redis.opsForHash().get("random:images", randomKey));
    }

    /** 系统 1 的运营账号令牌（账号不存在时先初始化） */
    protected String operatorToken() {
        Object login = map("userName", "demoOperAdmin", "password", "init_pass", "systemId", SYSTEM_ID);
        ResponseEntity<String> response = post("/auth/adminLogin", login, null);
        // Any non-200 answer is taken to mean the operator account is missing. The account is then
        // initialised for system 1 and the login repeated, and the test fails if that login also
        // fails.
        if (response.getStatusCodeValue() != 200) {
            ok("/auth/initSystemDefaultAccount?systemId=1&type=20", null);
        }
        return ok("/auth/adminLogin", login).get("accessToken").asText();
    }

    /** 运营账号（即其组织账号）的ID */
    protected long operatorOrgId() {
        return ok("/account/getLoginAccount", null, operatorToken()).get("account").get("id").asLong();
    }

    /** 在运营组织下注册正常状态的个人账号，返回账号ID */
    protected long registerUser(String loginName, String phone, String password) {
        ok("/auth/registerRegisterSimpleAccount", map("loginName", loginName, "phone", phone, "password", password,
                "orgAccountId", operatorOrgId(), "systemId", SYSTEM_ID, "type", 100));
        return accountId(loginName);
    }

    protected long accountId(String loginName) {
        // Takes the first account returned for the login name.
        return ok("/account/getByLoginName?loginName=" + loginName, null).get(0).get("id").asLong();
    }

    /** 带验证码的账号密码登录参数 */
    protected Map<String, Object> loginBody(String userName, String password) {
        Map<String, Object> body = captcha();
        // Merges the captcha fields with the credentials into a mutable map that callers may
        // extend.
        body.putAll(map("userName", userName, "password", password, "bizCode", BIZ_CODE,
                "organizationAccountId", operatorOrgId()));
        return body;
    }

    protected JsonNode readTree(String json) {
        try {
            return mapper.readTree(json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
