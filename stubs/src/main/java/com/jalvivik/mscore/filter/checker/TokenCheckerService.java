/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的令牌检查器，令牌保存在 Redis 中。
 */
package com.jalvivik.mscore.filter.checker;

import com.jalvivik.mscore.config.prop.JalvivikRedisProperties;
import com.jalvivik.mscore.token.Token;
import com.jalvivik.mscore.token.TokenResponse;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 在 Redis 中保存账号在应用中的令牌，并检查其是否仍然有效
 */
@Service
public class TokenCheckerService {

    /** 保存的令牌与刷新令牌同寿命 */
    private static final long KEEP_DAYS = 7;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private JalvivikRedisProperties redisProperties;

    /**
     * 保存令牌
     */
    public void saveTokenToRedis(Long applicationId, Long accountId, TokenResponse token) {
        redisTemplate.opsForValue().set(getKey(applicationId, accountId), token.getRefreshToken(), KEEP_DAYS, TimeUnit.DAYS);
    }

    /**
     * 令牌对应的保存记录是否已经不存在
     *
     * @return true：没有保存有效的令牌
     */
    public boolean validateRedisTokenExpire(Token token) {
        return !Boolean.TRUE.equals(redisTemplate.hasKey(getKey(token.getApplicationId(), token.getAccountId())));
    }

    private String getKey(Long applicationId, Long accountId) {
        String splitter = redisProperties.getKeySplitter();
        return redisProperties.getCommPrefix() + splitter + "token" + splitter + applicationId + splitter + accountId;
    }
}
