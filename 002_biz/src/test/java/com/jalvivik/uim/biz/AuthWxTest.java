/*
 * Drives the WeChat login, phone and binding endpoints over HTTP, then checks uim_account_bind and
 * the Redis token key. Each test registers a fresh user under the operator organization before
 * logging in. wxLogin builds the phone-and-SMS-code body for the first login route. wxLoginV2 adds
 * an openId to a captcha-checked password login, so every V2 call fetches a new captcha and
 * performs an operator login.
 */
package com.jalvivik.uim.biz;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalvivik.mscore.token.TokenParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * A7-A9 与 C5：微信登录、微信电话与账号绑定
 */
class AuthWxTest extends UimTestSupport {

    @Test
    void loginFromWxBindsOpenIdOfPhoneAccount() {
        String phone = phone();
        long id = registerUser(unique("wx"), phone, "pw-1");
        String jsCode = unique("code");
        // Before any code has been sent for the phone, the fixed SMS code 0000 in wxLogin is
        // refused. After sendSmsCode, the same body is accepted.
        assertEquals("短信验证码错误", error("/auth/loginFromWx", wxLogin(phone, jsCode)));
        ok("/auth/sendSmsCode?phoneNumber=" + phone, null);
        JsonNode token = ok("/auth/loginFromWx", wxLogin(phone, jsCode));
        // The access token is parsed locally to prove the WeChat login resolved to the account
        // that was registered with this phone.
        assertEquals(id, TokenParser.parseToken(token.get("accessToken").asText()).getAccountId());
        // The whole token object returned by the login is posted back as the refresh body.
        ok("/auth/refreshToken", token);
        Map<String, Object> bind = jdbc.queryForMap("SELECT * FROM uim_account_bind WHERE master_account_id = ? AND delete_flag = 0", id);
        // The bound open id is expected to be "o" plus the MD5 hex of the jsCode, so the test can
        // predict it from the code it sent.
        assertEquals("o" + DigestUtils.md5Hex(jsCode), bind.get("third_account_id"));
        assertEquals("WeiXin", bind.get("third_sys_name"));
        assertEquals("mini-program", bind.get("third_account_type"));

        String unknown = phone();
        ok("/auth/sendSmsCode?phoneNumber=" + unknown, null);
        // A phone with a sent code but no account is refused with its own message. So is an
        // account registered without joining an organization.
        assertEquals("系统中没有您的电话对应的账号数据", error("/auth/loginFromWx", wxLogin(unknown, unique("code"))));
        String noMember = phone();
        ok("/account/registerToCurrentSystem", map("name", unique("wxnm"), "phone", noMember, "defaultPassword", true), operatorToken());
        ok("/auth/sendSmsCode?phoneNumber=" + noMember, null);
        assertEquals("账号没有加入组织", error("/auth/loginFromWx", wxLogin(noMember, unique("code"))));
        String usedCode = unique("code");
        // Exchanging the code directly at the session endpoint uses it up first, so the login's
        // own exchange is refused with "code been used".
        rest.getForObject("/sns/jscode2session?js_code=" + usedCode, String.class);
        assertEquals("code been used", error("/auth/loginFromWx", wxLogin(phone, usedCode)));
    }

    @Test
    void loginFromWxV2BindsFirstOpenIdOnly() {
        String name = unique("wxv2");
        long id = registerUser(name, phone(), "pw-1");
        String openId = unique("o");
        JsonNode token = ok("/auth/loginFromWxV2", wxLoginV2(name, openId));
        // The refresh token is expected under the key layout TokenCheckerService builds, with 101
        // in the application-id slot and the account id last.
        assertEquals(token.get("refreshToken").asText(), redis.opsForValue().get("jalvivik-uim:token:101:" + id));
        assertEquals(openId, jdbc.queryForObject("SELECT third_account_id FROM uim_account_bind WHERE master_account_id = ?", String.class, id));
        ok("/auth/loginFromWxV2", wxLoginV2(name, openId));
        // A repeat login with the same openId succeeds, while a different openId for the already
        // bound account is refused with a message naming the account.
        assertEquals("账号:" + name + "已经和另外微信账号进行过绑定", error("/auth/loginFromWxV2", wxLoginV2(name, unique("o"))));
    }

    @Test
    void wxPhoneNumberDecryptedWithSessionKey() throws Exception {
        String jsCode = unique("code");
        byte[] iv = DigestUtils.md5(unique("iv"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The session key is expected to be the MD5 of the jsCode. The test therefore encrypts the
        // phone JSON itself with AES-128-CBC, using that 16-byte key and a 16-byte MD5 IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DigestUtils.md5(jsCode), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal("{\"phoneNumber\":\"13912345678\"}".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> body = map("jsCode", jsCode, "encryptedData", Base64.encodeBase64String(encrypted), "iv", Base64.encodeBase64String(iv));
        assertEquals("13912345678", post("/auth/getWxPhoneNumber", body, null).getBody());

        // These 13 plain bytes are not a multiple of the 16-byte AES block, so decryption fails
        // and the phone-retrieval failure message is expected.
        body.put("encryptedData", Base64.encodeBase64String("not encrypted".getBytes(StandardCharsets.UTF_8)));
        assertEquals("微信电话获取失败", error("/auth/getWxPhoneNumber", body));
    }

    @Test
    void bindingAnsweredByAccount() {
        String name = unique("bind");
        long id = registerUser(name, phone(), "pw-1");
        ResponseEntity<String> none = post("/accountBind/getByAccount?accountId=" + id, null, null);
        assertEquals(200, none.getStatusCodeValue());
        // With no binding, the endpoint still answers 200, but with an empty body.
        assertNull(none.getBody());
        String openId = unique("o");
        ok("/auth/loginFromWxV2", wxLoginV2(name, openId));
        // After a V2 login, the same endpoint returns the bound openId as plain text.
        assertEquals(openId, post("/accountBind/getByAccount?accountId=" + id, null, null).getBody());
    }

    private static Map<String, Object> wxLogin(String phone, String jsCode) {
        return map("phoneNumber", phone, "code", "0000", "jsCode", jsCode, "entry", "mini-program", "bizCode", BIZ_CODE);
    }

    private Map<String, Object> wxLoginV2(String userName, String openId) {
        Map<String, Object> body = loginBody(userName, "pw-1");
        body.putAll(map("openId", openId, "entry", "mini-program"));
        return body;
    }
}
