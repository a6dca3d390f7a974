/*
 * Serves the /auth endpoints: image and SMS verification codes, the login variants, token issue,
 * refresh and change, and simple account registration. Each method passes its arguments unchanged
 * to RandomImageService for image codes or to AuthService for everything else, and returns the
 * result as is. The class-level @Validated turns on Spring method validation, so the @Valid
 * arguments are checked before a service is called.
 */
package com.jalvivik.uim.biz.controller;

import com.jalvivik.mscore.token.TokenResponse;
import com.jalvivik.uim.api.AuthApi;
import com.jalvivik.uim.biz.service.AuthService;
import com.jalvivik.uim.biz.service.RandomImageService;
import com.jalvivik.uim.dto.AdminLoginDTO;
import com.jalvivik.uim.dto.CommonLoginDTO;
import com.jalvivik.uim.dto.LoginDTO;
import com.jalvivik.uim.dto.RandomImageDTO;
import com.jalvivik.uim.dto.RegisterSimpleDTO;
import com.jalvivik.uim.dto.RegisterSimpleResultDTO;
import com.jalvivik.uim.dto.WxEncryptDTO;
import com.jalvivik.uim.dto.WxRegisterDTO;
import com.jalvivik.uim.dto.WxRegisterV2DTO;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录认证等操作
 *
 */
@Validated
@RestController
@RequestMapping("/auth")
public class AuthController implements AuthApi {
    private static final Logger log = LoggerFactory.getLogger(AuthController.class);

    @Autowired
    private RandomImageService randomImageService;
    @Autowired
    private AuthService authService;

    /**
     * 获取随机图片验证码
     *
     * @return 随机图片验证码
     */
	@Override
    public RandomImageDTO getRandomImage() {
        // Issues a new image challenge; validateRandomImage below checks a randomKey and code pair
        // through the same service.
        return randomImageService.getRandomImageInfo();
    }

    /**
     * 校验验证码
     *
     * @param randomKey randomKey
     * @param code code
     * @return 校验结果
     */
	@Override
    public Boolean validateRandomImage(@RequestParam("randomKey") String randomKey, @RequestParam("code") String code) {
        return randomImageService.validateRandomImageInfo(randomKey, code);
    }

    /**
     * 获取token
     *
     * @param accountId 用户id
     * @param bizCode 应用业务代码
     * @return token
     */
	@Override
    public TokenResponse getToken(@RequestParam("accountId") Long accountId, @RequestParam("bizCode") String bizCode) {
        // Both parameters are required by @RequestParam and go to getToken unchanged.
        return authService.getToken(accountId, bizCode);
    }

    /**
     * 刷新用户 Token
     *
     * @param oldToken 旧的令牌
     * @return 新的令牌
     */
	@Override
    public TokenResponse refreshToken(@Valid @RequestBody TokenResponse oldToken) {
        // The whole previous TokenResponse is read from the JSON body and validated before
        // getNewToken produces the replacement.
        return authService.getNewToken(oldToken);
    }

    /**
     * 变更用户 Token
     *
     * @param orgAccountId 新的组织信息
     * @return 新的令牌
     */
	@Override
    public TokenResponse changeToken(@RequestParam("orgAccountId") Long orgAccountId) {
        // Only orgAccountId is sent, and nothing identifying the current user is passed to
        // getChangeToken from here.
        return authService.getChangeToken(orgAccountId);
    }

    /**
     * 普通登录(非三方登录)
     *
     * @param loginDTO 登录信息
     * @return token
     */
	@Override
    public TokenResponse login(@Valid @RequestBody LoginDTO loginDTO) {
        return authService.doLogin(loginDTO);
    }

    /**
     * 微信登录
     *
     * @param userCode 用户code
     * @return 登录结果
     */
	@Override
    public TokenResponse loginFromWx(@Valid @RequestBody WxRegisterDTO userCode) {
		// WxRegisterDTO comes from the JSON body, whereas loginFromWxV2 takes WxRegisterV2DTO
		// without @RequestBody.
		return authService.doLoginFromWx(userCode);
    }


    /**
     * 微信登录 2
     *
     * @param userCode 用户code
     * @return token
     */
	@Override
    public TokenResponse loginFromWxV2(@Valid WxRegisterV2DTO userCode) {
		return authService.doLoginFromWxV2(userCode);
    }

    @Override
    public String getWxPhoneNumber(@Valid @RequestBody WxEncryptDTO param) {
        // The WxEncryptDTO body is passed whole to getWxPhoneNumber, and its String result is
        // returned.
        return authService.getWxPhoneNumber(param);
    }

    @Override
    public Boolean sendSmsCode(@RequestParam("phoneNumber") String phoneNumber) {
        // Sends a code for phoneNumber; validateSmsCode below checks a code for the same
        // phoneNumber through AuthService.
        return authService.doSendSmsCode(phoneNumber);
    }

    @Override
    public Boolean validateSmsCode(@RequestParam("phoneNumber") String phoneNumber, @RequestParam("code") String code) {
        return authService.doValidateSmsCode(phoneNumber, code);
    }

    /**
     * 注册简易信息的
     * @param registerDTO 注册信息
     * @return 是否成功
     */
    @Override
    public boolean registerRegisterSimpleAccount(@Valid @RequestBody RegisterSimpleDTO registerDTO) {
        return authService.doRegisterSimpleAccount(registerDTO);
    }

    /**
     * 批量注册简易信息的
     * @param registerDTO 注册信息
     * @return 返回注册结果
     */
    @Override
    public List<RegisterSimpleResultDTO> registerBatchSimpleAccounts(@Valid @RequestBody List<RegisterSimpleDTO> registerDTO) {
        // Returns a list of RegisterSimpleResultDTO rather than the single flag that
        // registerRegisterSimpleAccount returns.
        return authService.doRegisterBatchSimpleAccounts(registerDTO);
    }

    /**
     * 初始化系统默认账户
     * @param systemId 系统ID
     * @param type 类型
     * @return 是否成功
     */
    @Override
    public Boolean initSystemDefaultAccount(@RequestParam("systemId") Long systemId, @RequestParam("type") int type) {
        // type is a primitive int, so it cannot arrive as null; a missing or non-numeric value
        // fails during request binding.
        return authService.doInitSystemDefaultAccount(systemId, type);
    }

    /**
     * 后台管理员登录
     *
     * @param loginDTO 登录信息
     * @return token
     */
    @Override
    public TokenResponse adminLogin(@Valid @RequestBody AdminLoginDTO loginDTO) {
        // AdminLoginDTO, LoginDTO and CommonLoginDTO each feed a separate AuthService method:
        // doAdminLogin, doLogin and doCommonLogin.
        return authService.doAdminLogin(loginDTO);
    }

    /**
     * 通用登录(非三方登录)
     *
     * @param loginDTO 登录信息
     * @return token
     */
    @Override
    public TokenResponse commonLogin(@Valid @RequestBody CommonLoginDTO loginDTO) {
        return authService.doCommonLogin(loginDTO);
    }
}
