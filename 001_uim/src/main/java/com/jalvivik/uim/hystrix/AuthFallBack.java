/*
 * Spring component implementing AuthApi with constant answers: token-returning calls such as
 * login, refresh and change give null, validation and send calls give Boolean false, the WeChat
 * phone lookup gives an empty string, and batch registration gives an empty list. Unlike
 * AccountFallBack and the others in this package it does not extend JalvivikBaseFallback.
 */
package com.jalvivik.uim.hystrix;

import com.jalvivik.mscore.token.TokenResponse;
import com.jalvivik.uim.api.AuthApi;
import com.jalvivik.uim.dto.AdminLoginDTO;
import com.jalvivik.uim.dto.CommonLoginDTO;
import com.jalvivik.uim.dto.LoginDTO;
import com.jalvivik.uim.dto.RandomImageDTO;
import com.jalvivik.uim.dto.RegisterSimpleDTO;
import com.jalvivik.uim.dto.RegisterSimpleResultDTO;
import com.jalvivik.uim.dto.WxEncryptDTO;
import com.jalvivik.uim.dto.WxRegisterDTO;
import com.jalvivik.uim.dto.WxRegisterV2DTO;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 降级逻辑实现
 */
@Component
public class AuthFallBack implements AuthApi {

    /**
     * Returns null rather than a RandomImageDTO, so callers must check before reading it.
     */
    @Override
    public RandomImageDTO getRandomImage() {
        return null;
    }

    /**
     * Validation answers false for any key and code, so a check through this class never passes.
     */
    @Override
    public Boolean validateRandomImage(@RequestParam("randomKey") String randomKey, @RequestParam("code") String code) {
        return false;
    }

    /**
     * Token calls return null for every account id and bizCode, so no token is issued.
     */
    @Override
    public TokenResponse getToken(@RequestParam("accountId") Long accountId,
                                  @RequestParam("bizCode") String bizCode) {
        return null;
    }

    @Override
    public TokenResponse refreshToken(@Valid @RequestBody TokenResponse oldToken) {
        return null;
    }

    @Override
    public TokenResponse changeToken(@RequestParam("orgAccountId") Long orgAccountId) {
        return null;
    }

    @Override
    public TokenResponse login(@Valid @RequestBody LoginDTO loginDTO) {
        return null;
    }

    /**
     * Both WeChat login variants likewise return null.
     */
    @Override
    public TokenResponse loginFromWx(@Valid @RequestBody WxRegisterDTO registerDTO){return null;}

    @Override
    public TokenResponse loginFromWxV2(@Valid WxRegisterV2DTO registerDTO){return null;}

    /**
     * The phone number comes back as an empty string rather than null.
     */
    @Override
    public String getWxPhoneNumber(@Valid @RequestBody WxEncryptDTO encryptDTO){return "";}

    /**
     * Sending and validating SMS codes both answer false; no code is sent or accepted.
     */
    @Override
    public Boolean sendSmsCode(@RequestParam("phoneNumber") String phoneNumber) {
        return false;
    }

    @Override
    public Boolean validateSmsCode(@RequestParam("phoneNumber") String phoneNumber,
                                   @RequestParam("code") String code) {
        return false;
    }

    @Override
    public boolean registerRegisterSimpleAccount(@Valid @RequestBody RegisterSimpleDTO registerDTO) {
        return false;
    }

    /**
     * Returns an empty list whatever the input size, so there are no per-account results to match
     * with the inputs.
     */
    @Override
    public List<RegisterSimpleResultDTO> registerBatchSimpleAccounts(@Valid @RequestBody
                                         List<RegisterSimpleDTO> registerAccounts) {
        return new ArrayList<>(0);
    }

    /**
     * Default account setup reports false for every system id and type.
     */
    @Override
    public Boolean initSystemDefaultAccount(@RequestParam("systemId") Long systemId,
                                            @RequestParam("type") int type) {
        return false;
    }

    /**
     * Admin and common login return null like the other token calls.
     */
    @Override
    public TokenResponse adminLogin(@Valid @RequestBody AdminLoginDTO loginDTO) {
        return null;
    }

    @Override
    public TokenResponse commonLogin(@Valid @RequestBody CommonLoginDTO loginDTO) {
        return null;
    }


}
