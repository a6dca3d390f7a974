/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的令牌签发与解析（HMAC-SHA256 签名，会过期）。
 */
package com.jalvivik.mscore.token;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 令牌签发与解析
 */
public final class TokenParser {

    private static final long ACCESS_EXPIRE_MS = 2 * 60 * 60 * 1000L;
    private static final long REFRESH_EXPIRE_MS = 7 * 24 * 60 * 60 * 1000L;
    private static final byte[] SECRET = new byte[32];
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        new SecureRandom().nextBytes(SECRET);
    }

    private TokenParser() {
    }

    /**
     * 签发访问令牌与刷新令牌
     */
    public static TokenResponse getToken(Long orgAccountId, Long accountId, String name, Long systemId, Long applicationId) {
        Token token = new Token();
        token.setOrgAccountId(orgAccountId);
        token.setAccountId(accountId);
        token.setName(name);
        token.setSystemId(systemId);
        token.setApplicationId(applicationId);
        TokenResponse response = new TokenResponse();
        response.setAccessToken(sign(token, false, ACCESS_EXPIRE_MS));
        response.setRefreshToken(sign(token, true, REFRESH_EXPIRE_MS));
        return response;
    }

    /**
     * 以原令牌内容签发新令牌
     */
    public static TokenResponse getNewToken(Token token) {
        return getToken(token.getOrgAccountId(), token.getAccountId(), token.getName(), token.getSystemId(), token.getApplicationId());
    }

    /**
     * 解析访问令牌，无效或过期时返回 null
     */
    public static Token parseToken(String tokenStr) {
        return parseToken(tokenStr, true);
    }

    /**
     * 解析令牌，无效、过期或类型不符时返回 null
     *
     * @param accessToken true：访问令牌，false：刷新令牌
     */
    public static Token parseToken(String tokenStr, boolean accessToken) {
        if (tokenStr == null) {
            return null;
        }
        String[] parts = tokenStr.split("\\.");
        if (parts.length != 2 || !MessageDigest.isEqual(hmac(parts[0]).getBytes(StandardCharsets.UTF_8), parts[1].getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        try {
            Token token = MAPPER.readValue(Base64.getUrlDecoder().decode(parts[0]), Token.class);
            boolean valid = token.isRefresh() != accessToken && token.getExpireAt() > System.currentTimeMillis();
            return valid ? token : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String sign(Token token, boolean refresh, long expireMs) {
        token.setRefresh(refresh);
        token.setExpireAt(System.currentTimeMillis() + expireMs);
        try {
            String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(MAPPER.writeValueAsBytes(token));
            return payload + "." + hmac(payload);
        } catch (Exception e) {
            throw new IllegalStateException("令牌签发失败", e);
        }
    }

    private static String hmac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("令牌签名失败", e);
        }
    }
}
