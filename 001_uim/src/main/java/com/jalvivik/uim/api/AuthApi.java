/*
 * Feign client for the authentication endpoints of JALVIVIK-UIM under /auth. It covers image and
 * SMS verification codes, issuing, refreshing and switching tokens, several login routes, and
 * simple account registration. Unlike the other clients it extends no base API, so every call it
 * offers is listed here. Login-type calls return TokenResponse, and refreshToken takes a
 * TokenResponse back as its body, so a client keeps the object it received in order to renew it.
 * AuthFallBack can answer failed calls.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.token.TokenResponse;
import com.jalvivik.uim.dto.AdminLoginDTO;
import com.jalvivik.uim.dto.CommonLoginDTO;
import com.jalvivik.uim.dto.LoginDTO;
import com.jalvivik.uim.dto.RandomImageDTO;
import com.jalvivik.uim.dto.RegisterSimpleDTO;
import com.jalvivik.uim.dto.RegisterSimpleResultDTO;
import com.jalvivik.uim.dto.WxEncryptDTO;
import com.jalvivik.uim.dto.WxRegisterDTO;
import com.jalvivik.uim.dto.WxRegisterV2DTO;
import com.jalvivik.uim.hystrix.AuthFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "uim_auth:账号登录")
@FeignClient(
        value = "JALVIVIK-UIM",
        fallback = AuthFallBack.class,
        path = AuthApi._PATH)
public interface AuthApi {
    String _PATH = "/auth";


    @ApiOperation(value = "获取一个随机图片信息")
    @RequestMapping(value = "/getRandomImage", method = RequestMethod.POST)
    RandomImageDTO getRandomImage();


    /**
     * The ApiImplicitParams only describe the query parameters for Swagger. The RequestParam names
     * on the method are what Feign actually sends, so the two must be renamed together.
     */
    @ApiOperation(value = "验证随机图片信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "randomKey", value = "随机Key",
            paramType = "query",
            dataType = "String",
            required = true),
            @ApiImplicitParam(name = "code", value = "图形验证码",
                    paramType = "query",
                    dataType = "String",
                    required = true)
    })
    @RequestMapping(value = "/validateRandomImage", method = RequestMethod.POST)
    Boolean validateRandomImage(@RequestParam("randomKey") String randomKey, @RequestParam("code") String code);


    /**
     * Issues a token from an account ID and business code alone, with no credentials in the
     * signature, unlike login, which posts a LoginDTO.
     */
    @ApiOperation(value = "获取用户的token")
    @ApiImplicitParams({@ApiImplicitParam(name = "accountId", value = "用户ID",
            paramType = "query",
            dataType = "long",
            required = true),
            @ApiImplicitParam(name = "bizCode", value = "系统业务代码",
                    paramType = "query",
                    dataType = "string",
                    required = true)
    })
    @RequestMapping(value = "/getToken", method = RequestMethod.POST)
    TokenResponse getToken(@RequestParam("accountId") Long accountId, @RequestParam("bizCode") String bizCode);


    /**
     * The whole token object is posted back as JSON; this is the only method here whose request
     * and response types are the same.
     */
    @ApiOperation(value = "刷新TOKEN,刷新成功返回token")
    @RequestMapping(value = "/refreshToken", method = RequestMethod.POST)
    TokenResponse refreshToken(@Valid @RequestBody TokenResponse token);


    /**
     * Only the target organization account ID is sent, and the current token is not a parameter of
     * this signature.
     */
    @ApiOperation(value = "切换TOKEN,切换成指定组织账号的TOKEN")
    @RequestMapping(value = "/changeToken", method = RequestMethod.POST)
    TokenResponse changeToken(@RequestParam("orgAccountId") Long orgAccountId);


    @ApiOperation(value = "账号密码登录,登录成功返回token")
    @RequestMapping(value = "/login", method = RequestMethod.POST)
    TokenResponse login(@Valid @RequestBody LoginDTO loginDTO);


    @ApiOperation(value = "通过用户微信登录的code,电话,验证码获取用户的token")
    @RequestMapping(value = "/loginFromWx", method = RequestMethod.POST)
    TokenResponse loginFromWx(@Valid @RequestBody WxRegisterDTO wxRegisterDTO);


    /**
     * loginFromWx and loginFromWxV2 take different request types, WxRegisterDTO versus
     * WxRegisterV2DTO, and return the same TokenResponse.
     */
    @ApiOperation(value = "通过用户名和密码进行登录，登录成功则绑定用户账号，并返回用户的token")
    @RequestMapping(value = "/loginFromWxV2", method = RequestMethod.POST)
    TokenResponse loginFromWxV2(@Valid @RequestBody WxRegisterV2DTO wxRegisterDTO);


    @ApiOperation(value = "获取微信的电话号码")
    @RequestMapping(value = "/getWxPhoneNumber", method = RequestMethod.POST)
    String getWxPhoneNumber(@Valid @RequestBody WxEncryptDTO wxEncryptDTO);


    @ApiOperation(value = "发送手机验证码")
    @ApiImplicitParams({@ApiImplicitParam(name = "phoneNumber", value = "电话号码",
            paramType = "query",
            dataType = "string",
            required = true)})
    @RequestMapping(value = "/sendSmsCode", method = RequestMethod.POST)
    Boolean sendSmsCode(@RequestParam("phoneNumber") String phoneNumber);


    /**
     * Takes the same phoneNumber query parameter as sendSmsCode, plus the code to check.
     */
    @ApiOperation(value = "验证手机验证码")
    @ApiImplicitParams({@ApiImplicitParam(name = "phoneNumber", value = "电话号码",
            paramType = "query",
            dataType = "string",
            required = true),
            @ApiImplicitParam(name = "code", value = "验证码",
                    paramType = "query",
                    dataType = "string",
                    required = true)
    })
    @RequestMapping(value = "/validateSmsCode", method = RequestMethod.POST)
    Boolean validateSmsCode(@RequestParam("phoneNumber") String phoneNumber,
                            @RequestParam("code") String code);


    @ApiOperation(value = "注册新账号到系统中")
    @RequestMapping(value = "/registerRegisterSimpleAccount", method = RequestMethod.POST)
    boolean registerRegisterSimpleAccount(@Valid @RequestBody RegisterSimpleDTO simpleDTO);


    /**
     * Batch form of registerRegisterSimpleAccount: the DTO list goes as one JSON array body, and
     * the answer is a list of RegisterSimpleResultDTO rather than a single boolean.
     */
    @ApiOperation(value = "批量注册新账号到系统中")
    @RequestMapping(value = "/registerBatchSimpleAccounts", method = RequestMethod.POST)
    List<RegisterSimpleResultDTO> registerBatchSimpleAccounts(@Valid @RequestBody List<RegisterSimpleDTO> simpleDTOs);


    /**
     * type is a primitive int, so a caller cannot pass it as null, whereas systemId is a boxed
     * Long.
     */
    @ApiOperation(value = "初始化一个系统的模板组织账号")
    @ApiImplicitParams({@ApiImplicitParam(name = "systemId", value = "系统ID",
            paramType = "query",
            dataType = "long",
            required = true),
            @ApiImplicitParam(name = "type", value = "业务类型",
                    paramType = "query",
                    dataType = "int",
                    required = true)
    })
    @RequestMapping(value = "/initSystemDefaultAccount", method = RequestMethod.POST)
    Boolean initSystemDefaultAccount(@RequestParam("systemId") Long systemId,
                                     @RequestParam("type") int type);


    /**
     * adminLogin and commonLogin each take their own request type but return the same
     * TokenResponse as login.
     */
    @ApiOperation(value = "运维，运营用户登录,登录成功返回token")
    @RequestMapping(value = "/adminLogin", method = RequestMethod.POST)
    TokenResponse adminLogin(@Valid @RequestBody AdminLoginDTO adminLoginDTO);


    @ApiOperation(value = "通用用户登录,登录成功返回token")
    @RequestMapping(value = "/commonLogin", method = RequestMethod.POST)
    TokenResponse commonLogin(@Valid @RequestBody CommonLoginDTO loginDTO);

}
