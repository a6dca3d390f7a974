package com.jalvivik.uim.biz.service;

/**
 * Application Sms service
 */
public interface SmsService {

    /**
     * get sms send key
     * @param phone
     * @param randomCode
     * @return
     */
    String getSmsSendKey(String phone, String randomCode);

    /**
     * get sms send count key
     * @param phone
     * @return
     */
    String getSmsSendCountKey(String phone);

    /**
     * get random sms code
     * @return
     */
    String getRandomCode();

    /**
     * do send sms code
     * @param phone
     * @return
     */
    boolean doSendSmsCode(String phone);

    /**
     * do validate sms code
     * @param phone
     * @param smsCode
     * @return
     */
    boolean doValidateSmsCode(String phone, String smsCode);
}
