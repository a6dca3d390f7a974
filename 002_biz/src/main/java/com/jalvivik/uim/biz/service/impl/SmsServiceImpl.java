/*
 * Sends numeric SMS verification codes through the CCP REST SDK and checks them via Redis.
 * initialize configures the SDK once after injection; devMode selects the sandbox host, fixes the
 * code to 0000 and makes sendSms skip the remote call. doSendSmsCode refuses a phone number that
 * has reached the daily limit and stores the code, with an expiry in minutes, under a key that
 * embeds both the phone number and the code. It then sends the code and, on success, bumps a
 * per-day counter that expires at the end of the day. doValidateSmsCode rebuilds the key from the
 * submitted code, so only a matching code finds a stored value.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.config.prop.JalvivikRedisProperties;
import com.jalvivik.mscore.config.prop.JalvivikSmsProperties;
import com.jalvivik.mscore.exception.BizCode;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.uim.biz.service.SmsService;
import com.cloopen.rest.sdk.CCPRestSmsSDK;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 短信服务实现
 */
@Service
public class SmsServiceImpl implements SmsService {

    private static final Logger log = LoggerFactory.getLogger(SmsServiceImpl.class);

    /**
     * Returned by getRandomCode in devMode instead of a random value.
     */
    private static final String FIX_CODE = "0000";

    @Autowired
    private JalvivikSmsProperties smsProperties;

    @Autowired
    private JalvivikRedisProperties redisProperties;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    // 开发模式
    private Boolean devMode;

    // 容联的短信SDK
    private CCPRestSmsSDK restApi;

    /**
     * Template id passed to sendSms; doSendSmsCode throws if it is empty.
     */
    @Value("${jalvivik.prop.sms.validation-template}")
    private String validationTemplate;

    public SmsServiceImpl() {
        // Runs before field injection, so no properties are available yet.
        log.debug("======= SmsServiceImpl      Init  start =======");
    }

    /**
     * 后置初始化
     */
    @PostConstruct
    public void initialize() {
        // Must run before any send or getRandomCode call, since devMode stays null until here and
        // unboxing a null would throw.
        init();
        // 打印日志
        log.info("======= SmsServiceImpl            Init Success =======");
    }

    /**
     * 初始化容联SDK
     */
    private void init() {
        restApi = new CCPRestSmsSDK();
        // 是否开发环境
        devMode = smsProperties.getDevMode();
        // 端口
        String serverPort = "" + smsProperties.getPort();
        // The sandbox and production hosts share the same port setting.
        if (devMode) {
            restApi.init(smsProperties.getHostSandBox(), serverPort);
        } else {
            restApi.init(smsProperties.getHost(), serverPort);
        }
        String accountSid = smsProperties.getAccountSid();
        String authToken = smsProperties.getAuthToken();
        restApi.setAccount(accountSid, authToken);
        String appId = smsProperties.getAppId();
        restApi.setAppId(appId);
    }

    /**
     * 获取验证码存储的KEY
     **/
    @Override
    public String getSmsSendKey(String phoneNumber, String code) {
        // Example with prefix app and splitter colon: phone P and code 1234 give
        // app:sms:P:send:1234.
        return getSmsKey(phoneNumber) + "send" + redisProperties.getKeySplitter() + code;
    }

    /**
     * 获取短信相关Key头
     */
    private String getSmsKey(String phoneNumber) {
        // The trailing splitter lets callers append a suffix such as send or count directly.
        return redisProperties.getCommPrefix() + redisProperties.getKeySplitter()
                + "sms" + redisProperties.getKeySplitter() + phoneNumber + redisProperties.getKeySplitter();
    }

    /**
     * 获取短信发送次数的KEY
     */
    @Override
    public String getSmsSendCountKey(String phoneNumber) {
        // One counter per phone per calendar day, for example app:sms:P:count:<yyyyMMdd>, so each
        // new day starts a fresh key.
        return getSmsKey(phoneNumber) + "count" + redisProperties.getKeySplitter() + getDayTag();
    }

    /**
     * 获取日期标记
     */
    private String getDayTag() {
        LocalDateTime now = LocalDateTime.now();
        // Zero-pads month and day to two digits, so month 3 and day 5 become 03 and 05, giving an
        // eight-digit yyyyMMdd tag.
        return now.getYear() + "" + (now.getMonthValue() < 10 ? "0" + now.getMonthValue() : now.getMonthValue()) + (now.getDayOfMonth() < 10 ? "0" + now.getDayOfMonth() : now.getDayOfMonth());
    }

    /***
     * 获取统计设置过期时间
     */
    private static Date getDayMaxTime() {
        // LocalTime.MAX is the last nanosecond of today in the system zone; the resulting Date
        // keeps only millisecond precision.
        LocalDateTime max = LocalDateTime.of(LocalDate.now(), LocalTime.MAX);
        ZoneId zoneId = ZoneId.systemDefault();
        ZonedDateTime zdt = max.atZone(zoneId);
        return Date.from(zdt.toInstant());
    }

    /***
     * 随机四位数字
     */
    @Override
    public String getRandomCode() {
        if (devMode) {
            return FIX_CODE;
        }
        Random r = new SecureRandom();
        // nextInt(10000) yields 0..9999 and %04d pads it, so 42 becomes 0042 and the code always
        // has four digits.
        return String.format("%04d", r.nextInt(10000));
    }

    /**
     * 发送短信验证码
     */
    @Override
    public boolean doSendSmsCode(String phoneNumber) {
        // 验证是否配置了验证码模版
        if (StringUtils.isEmpty(validationTemplate)) {
            log.warn("短信验证码模板未配置！请配置:jalvivik.prop.sms.validation-template");
            throw new BizException(BizCode.NORMAL_ERROR.value(), "短信验证码模板未配置！");
        }
        // 验证今日短信是否已经发送完毕
        if (getTodaySendCount(phoneNumber) >= smsProperties.getMaxTimes()) {
            throw new BizException(BizCode.NORMAL_ERROR.value(), "今日短信次数已经用完！");
        }
        // 生成四位随机码
        String randomCode = getRandomCode();
        // 验证码有效期
        Integer expireTime = smsProperties.getExpireInMinutes();
        // 拼接KEY
        String key = getSmsSendKey(phoneNumber, randomCode);
        // 保存验证码
        redisTemplate.opsForValue().set(key, randomCode);
        // 设置过期时间
        redisTemplate.expire(key, expireTime, TimeUnit.MINUTES);
        // 注意：短信模板可以有多个变量，所有变量的值存入数组中
        String[] sendValues = new String[]{randomCode, expireTime.toString() + "分钟"};
        // 发送短信
        boolean success = sendSms(phoneNumber, validationTemplate, sendValues);
        // 记录成功日志
        if (success) {
            if (log.isInfoEnabled()) {
                log.info("发送短信验证码成功!手机号:{}", phoneNumber);
            }
            // 增加当日发送计数器
            String smsSendCountKey = getSmsSendCountKey(phoneNumber);
            // increment creates the counter at 1 when it is absent; expireAt is reset on every
            // send to the same end-of-day instant.
            redisTemplate.opsForValue().increment(smsSendCountKey);
            // 设置过期时间为当日结束
            redisTemplate.expireAt(smsSendCountKey, getDayMaxTime());
        }
        return success;
    }

    /***
     * 获取今日发送计数器
     */
    private int getTodaySendCount(String phoneNumber) {
        int count = 0;
        String countValue = redisTemplate.opsForValue().get(getSmsSendCountKey(phoneNumber));
        // A missing or empty counter counts as zero sends today.
        if (StringUtils.isNotEmpty(countValue)) {
            count = Integer.valueOf(countValue);
        }
        return count;
    }

    /**
     * 验证短信验证码
     */
    @Override
    public boolean doValidateSmsCode(String phoneNumber, String code) {
        // 拼接KEY
        String key = getSmsSendKey(phoneNumber, code);
        // 获取存储的验证码
        String storeCode = redisTemplate.opsForValue().get(key);
        // 验证结果对比
        boolean success = storeCode != null && storeCode.equals(code);
        // 记录结果日志
        if (log.isInfoEnabled()) {
            // Reached for both outcomes; success is false whenever no value is stored under the
            // key, and the stored code stays until its expiry.
            log.info("验证短信验证码成功!手机号:{},验证结果：{}", phoneNumber, success);
        }
        // 返回结果
        return success;
    }

    /**
     * 发送短信
     *
     * @param to           手机号码
     * @param templateId   短信模板ID
     * @param replaceValue 短信模板内可替换的内容
     */
    private boolean sendSms(String to, String templateId, String[] replaceValue) {
        if (devMode) {
            // Dev mode reports success without contacting the SDK, so the daily counter still
            // increases.
            return true;
        }
        // 声明一个服务器的返回结果
        HashMap<String, Object> result = restApi.sendTemplateSMS(to, templateId, replaceValue);
        // A statusCode of 000000 marks success; any other value is logged and turned into a
        // BizException carrying statusMsg.
        if (!"000000".equals(result.get("statusCode"))) {
            log.error("错误码=" + result.get("statusCode") + " 错误信息= " + result.get("statusMsg"));
            String statusMsg = result.get("statusMsg").toString();
            throw new BizException(BizCode.NORMAL_ERROR.value(), statusMsg);
        } else {
            // 正常返回输出data包体信息（map）
            HashMap<String, Object> data = (HashMap<String, Object>) result.get("data");
            // The entries of the data map are only logged, at debug level.
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                Object object = data.get(key);
                if (log.isDebugEnabled()) {
                    log.debug("sendSms Key={}", object);
                }
            }
        }
        // Every path that does not throw returns true.
        return true;
    }
}
