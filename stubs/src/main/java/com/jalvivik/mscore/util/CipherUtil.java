/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的密码加密工具。
 */
package com.jalvivik.mscore.util;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

/**
 * 密码加密：以加密因子为密钥的 HMAC-SHA256
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    public static String doEncrypt(String plain, String key) {
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, key).hmacHex(plain);
    }
}
