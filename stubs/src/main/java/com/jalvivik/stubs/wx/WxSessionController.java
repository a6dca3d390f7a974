/*
 * 替身（stand-in）：微信登录凭证校验服务 jscode2session。openid 与 session_key 由 js_code 推导
 * （openid = "o" + md5Hex(js_code)，session_key = Base64(md5(js_code))），每个 js_code 只能使用一次。
 */
package com.jalvivik.stubs.wx;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 微信会话校验
 */
@RestController
public class WxSessionController {

    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();

    /**
     * Unlike WeChat's service, this stub requires no appid, secret or grant_type and never rejects
     * an invalid code.
     */
    @GetMapping("/sns/jscode2session")
    public Map<String, Object> jscode2session(@RequestParam("js_code") String jsCode) {
        Map<String, Object> session = new LinkedHashMap<>();
        if (!usedCodes.add(jsCode)) {
            session.put("errcode", 40163);
            session.put("errmsg", "code been used");
            return session;
        }
        session.put("openid", "o" + DigestUtils.md5Hex(jsCode));
        session.put("session_key", Base64.encodeBase64String(DigestUtils.md5(jsCode)));
        return session;
    }
}
