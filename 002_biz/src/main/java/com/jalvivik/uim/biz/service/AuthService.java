/*
 * Authentication contract. Several login routes each yield a TokenResponse, and tokens can be
 * issued, renewed or switched. It also sends and checks SMS codes, reads a WeChat phone number and
 * registers accounts.
 */
package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.token.TokenResponse;
import com.jalvivik.uim.dto.AdminLoginDTO;
import com.jalvivik.uim.dto.CommonLoginDTO;
import com.jalvivik.uim.dto.LoginDTO;
import com.jalvivik.uim.dto.RegisterSimpleDTO;
import com.jalvivik.uim.dto.RegisterSimpleResultDTO;
import com.jalvivik.uim.dto.WxEncryptDTO;
import com.jalvivik.uim.dto.WxRegisterDTO;
import com.jalvivik.uim.dto.WxRegisterV2DTO;

import java.util.List;

/**
 * biz auth service
 */
public interface AuthService {

    TokenResponse doLogin(LoginDTO loginDTO);

    /**
     * Builds a token from an account id and a business code rather than from credentials.
     */
    TokenResponse getToken(Long accountId, String bizCode);

    /**
     * Takes an existing token response and produces a new one from it.
     */
    TokenResponse getNewToken(TokenResponse tokenResponse);

    /**
     * Takes only an organization account id.
     */
    TokenResponse getChangeToken(Long orgAccountId);

    TokenResponse doLoginFromWx(WxRegisterDTO wxRegisterDTO);

    Boolean doSendSmsCode(String phone);

    Boolean doValidateSmsCode(String phone, String smsCode);

    String getWxPhoneNumber(WxEncryptDTO wxEncryptDTO);

    boolean doRegisterSimpleAccount(RegisterSimpleDTO registerSimpleDTO);

    /**
     * Batch form of doRegisterSimpleAccount: returns a list of result DTOs instead of a single
     * boolean.
     */
    List<RegisterSimpleResultDTO> doRegisterBatchSimpleAccounts(List<RegisterSimpleDTO> registerSimpleDTOs);

    /**
     * bizType is passed as a plain int code.
     */
    Boolean doInitSystemDefaultAccount(Long systemId, int bizType);

    TokenResponse doAdminLogin(AdminLoginDTO adminLoginDTO);

    TokenResponse doCommonLogin(CommonLoginDTO commonLoginDTO);

    TokenResponse doLoginFromWxV2(WxRegisterV2DTO wxRegisterDTO);
}
