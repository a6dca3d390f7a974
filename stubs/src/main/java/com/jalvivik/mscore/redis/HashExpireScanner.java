/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的 Redis 哈希字段过期扫描器。
 */
package com.jalvivik.mscore.redis;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 登记 Redis 哈希字段的过期时间，每秒扫描一次，把到期的字段从哈希中删除
 */
@Component
public class HashExpireScanner {

    private static final Logger log = LoggerFactory.getLogger(HashExpireScanner.class);

    /** 登记过期时间的有序集合 */
    private static final String WATCH_KEY = "hash-expire";
    private static final String SPLITTER = "\n";

    private static StringRedisTemplate redisTemplate;

    private final ScheduledExecutorService scanner = Executors.newSingleThreadScheduledExecutor();

    public HashExpireScanner(StringRedisTemplate template) {
        redisTemplate = template;
        scanner.scheduleWithFixedDelay(this::scan, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * 登记哈希字段的过期时间
     *
     * @param expireAt 过期时间（毫秒）
     */
    public static void watch(String hashKey, String field, long expireAt) {
        redisTemplate.opsForZSet().add(WATCH_KEY, hashKey + SPLITTER + field, expireAt);
    }

    private void scan() {
        try {
            Set<String> expired = redisTemplate.opsForZSet().rangeByScore(WATCH_KEY, 0, System.currentTimeMillis());
            if (expired == null) {
                return;
            }
            for (String member : expired) {
                String[] parts = member.split(SPLITTER, 2);
                redisTemplate.opsForHash().delete(parts[0], parts[1]);
                redisTemplate.opsForZSet().remove(WATCH_KEY, member);
            }
        } catch (Exception e) {
            log.warn("扫描过期哈希字段失败:{}", e.getMessage());
        }
    }

    @PreDestroy
    public void stop() {
        scanner.shutdownNow();
    }
}
