/*
 * Declares the account operations of the JALVIVIK-UIM service as a Spring Cloud OpenFeign client,
 * so callers use plain Java methods and Feign sends each one as an HTTP POST under the /account
 * prefix. The service name is resolved at call time, and the class-level path is joined to each
 * method's own mapping. AccountFallBack can answer calls that fail. The methods cover queries,
 * several registration variants, status toggles, and password and login-info changes. The /v2
 * paths sit beside the original paths and take different request types. The interface also
 * inherits whatever JalvivikBaseApi declares for Account.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.dto.account.request.AccountAddRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountIdsPageQueryDTO;
import com.jalvivik.uim.dto.account.request.AccountKeywordDTO;
import com.jalvivik.uim.dto.account.request.AccountLoginChangeDTO;
import com.jalvivik.uim.dto.account.request.AccountMinimalismRegisterDTO;
import com.jalvivik.uim.dto.account.request.AccountOldPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountOrgLimitedQueryDTO;
import com.jalvivik.uim.dto.account.request.AccountOrgRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountQueryRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountRegisterDTO;
import com.jalvivik.uim.dto.account.request.AccountResetPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountResetTargetPWDRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountSimpleChangeDTO;
import com.jalvivik.uim.dto.account.request.AccountSimpleRegisterDTO;
import com.jalvivik.uim.dto.account.request.AccountSystemAndOrgRegisterDTO;
import com.jalvivik.uim.dto.account.response.LoginUserInfo;
import com.jalvivik.uim.dto.account.response.OrganizationMemberResponseDto;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.hystrix.AccountFallBack;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The FeignClient value names a service rather than a host, so the address comes from service
 * discovery. The fallback class supplies results when Spring Cloud's circuit-breaker support
 * catches a failed call.
 */
@Api(tags = "uim_account:账号")
@FeignClient(
        value = "JALVIVIK-UIM",
        fallback = AccountFallBack.class,
        path = AccountApi._PATH)
public interface AccountApi extends JalvivikBaseApi<Account> {
    /**
     * Interface fields are implicitly static final, so this is a compile-time constant that the
     * FeignClient path above can reference. Changing it moves every endpoint in this interface.
     */
    String _PATH = "/account";



    /**
     * The whole query, filters included, travels as the JSON body, and the MyBatis-Plus page comes
     * back with its records and paging values together.
     */
    @ApiOperation(value = "查询账号列表分页数据")
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    IPage<Account> list(@Valid @RequestBody AccountQueryRequestDTO accountQueryRequestDTO);



    @ApiOperation(value = "查询账号ID分页数据")
    @RequestMapping(value = "/getAccountsPage", method = RequestMethod.POST)
    Page<Account> getAccountsPage(@Valid @RequestBody AccountIdsPageQueryDTO accountIdsPageQueryDTO);



    @ApiOperation(value = "查询组织成员（大组织成员）")
    @RequestMapping(value = "/organizationMembers", method = RequestMethod.POST)
    List<OrganizationMemberResponseDto> organizationMembers(@Valid @RequestBody AccountOrgRequestDTO requestDto);



    /**
     * Reports success only as a primitive boolean and returns no account identifier, unlike the
     * later registrations that return Long or Account.
     */
    @ApiOperation(value = "注册新账号")
    @RequestMapping(value = "/reg", method = RequestMethod.POST)
    boolean reg(@Valid @RequestBody AccountAddRequestDTO accountAddRequestDTO);



    /**
     * Takes the same AccountRegisterDTO as registerToCurrentSystemAndOrg below; the two differ
     * only in path and in returning boolean versus Long.
     */
    @ApiOperation(value = "注册新账号到当前用户登录系统（不加入组织）[登录后的用户使用]")
    @RequestMapping(value = "/registerToCurrentSystem", method = RequestMethod.POST)
    boolean registerToCurrentSystem(@Valid @RequestBody AccountRegisterDTO accountAddRequestDTO);


    @ApiOperation(value = "注册新账号到当前用户登录系统（并加入与当前用户相同的组织）[登录后的用户使用]")
    @RequestMapping(value = "/registerToCurrentSystemAndOrg", method = RequestMethod.POST)
    Long registerToCurrentSystemAndOrg(@Valid @RequestBody AccountRegisterDTO accountAddRequestDTO);



    /**
     * enable, disable, lock and unlock share AccountBaseRequestDTO and a boolean result and differ
     * only in path, so a new status action can follow the same shape.
     */
    @ApiOperation(value = "启用账号")
    @RequestMapping(value = "/enable", method = RequestMethod.POST)
    boolean enable(@Valid @RequestBody AccountBaseRequestDTO baseRequestDTO);



    @ApiOperation(value = "停用账号")
    @RequestMapping(value = "/disable", method = RequestMethod.POST)
    boolean disable(@Valid @RequestBody AccountBaseRequestDTO baseRequestDTO);

    @ApiOperation(value = "锁定账号")
    @RequestMapping(value = "/lock", method = RequestMethod.POST)
    boolean lock(@Valid @RequestBody AccountBaseRequestDTO baseRequestDTO);

    @ApiOperation(value = "解锁账号")
    @RequestMapping(value = "/unlock", method = RequestMethod.POST)
    boolean unlock(@Valid @RequestBody AccountBaseRequestDTO baseRequestDTO);





    /**
     * updatePassword and updateSelfPasswordOnly take the same AccountOldPWDRequestDTO. Which
     * accounts each may change is decided behind the path, not by this signature.
     */
    @ApiOperation(value = "修改密码")
    @RequestMapping(value = "/updatePassword", method = RequestMethod.POST)
    boolean updatePassword(@Valid @RequestBody AccountOldPWDRequestDTO pwdRequestDTO);



    @ApiOperation(value = "只修改自己的密码")
    @RequestMapping(value = "/updateSelfPasswordOnly", method = RequestMethod.POST)
    boolean updateSelfPasswordOnly(@Valid @RequestBody AccountOldPWDRequestDTO pwdRequestDTO);



    @ApiOperation(value = "修改登录信息")
    @RequestMapping(value = "/updateLoginInfo", method = RequestMethod.POST)
    boolean updateLoginInfo(@Valid @RequestBody AccountLoginChangeDTO loginChangeDTO);



    @ApiOperation(value = "修改密码（管理员专用）")
    @RequestMapping(value = "/updatePasswordForManager", method = RequestMethod.POST)
    boolean updatePasswordForManager(@Valid @RequestBody AccountPWDRequestDTO pwdRequestDTO);




    @ApiOperation(value = "重置密码", notes = "根据 type（重置类型），进行相应的密码重置，本阶段只实现重置为统一的初 " +
            "始密码（type=0，初始密码有系统常量配置）。 后期扩展： type=1, 用户手机号后 6 位 (未绑定手机，按 type=0 处理） " +
            "type=2, 生成 6 为随机数,并发送到手机（未绑定手机，按 type=0 处理）")
    @RequestMapping(value = "/resetPassword", method = RequestMethod.POST)
    boolean resetPassword(@Valid @RequestBody AccountResetPWDRequestDTO pwdRequestDTO);



    /**
     * Has the same operation title as resetPassword, so Swagger tells the two apart only by path
     * and notes.
     */
    @ApiOperation(value = "重置密码", notes = "根据指定的明文密码重置用户密码数据")
    @RequestMapping(value = "/reset2TargetPassword", method = RequestMethod.POST)
    boolean reset2TargetPassword(@Valid @RequestBody AccountResetTargetPWDRequestDTO pwdRequestDTO);


    /**
     * Takes no argument, so which account is returned is not chosen through this signature.
     */
    @ApiOperation(value = "获取登录账号信息")
    @RequestMapping(value = "/getLoginAccount", method = RequestMethod.POST)
    LoginUserInfo getLoginAccount();



    /**
     * Same operation title as registerToCurrentSystemAndOrg but under /v2 with
     * AccountSimpleRegisterDTO. Both stay routable because their paths differ.
     */
    @ApiOperation(value = "注册新账号到当前用户登录系统（并加入与当前用户相同的组织）[登录后的用户使用]")
    @RequestMapping(value = "/v2/registerToCurrentSystemAndOrg", method = RequestMethod.POST)
    Long registerToCurrentSystemAndOrgV2(@Valid @RequestBody AccountSimpleRegisterDTO accountAddRequestDTO);


    @ApiOperation(value = "注册新账号到当指定系统，并加入与指定的组织")
    @RequestMapping(value = "registerAccountToSystemAndOrg", method = RequestMethod.POST)
    Long registerAccountToSystemAndOrg(@Valid @RequestBody AccountSystemAndOrgRegisterDTO registerDTO);


    @ApiOperation(value = "注册最简化账号到当前用户登录系统（并加入与当前用户相同的组织）[登录后的用户使用]")
    @RequestMapping(value = "/v2/registerMinimalismToCurrentSystemAndOrg", method = RequestMethod.POST)
    Long registerMinimalismToCurrentSystemAndOrg(@Valid @RequestBody AccountMinimalismRegisterDTO minimalismRegisterDTO);


    /**
     * The /v2 form of updateLoginInfo, using AccountSimpleChangeDTO in place of
     * AccountLoginChangeDTO; the original path remains available.
     */
    @ApiOperation(value = "修改登录信息")
    @RequestMapping(value = "/v2/updateLoginInfo", method = RequestMethod.POST)
    boolean updateLoginInfoV2(@Valid @RequestBody AccountSimpleChangeDTO simpleChangeDTO);


    @ApiOperation(value = "查询机构下的账号列表分页数据")
    @RequestMapping(value = "/getOrgsAccountsPage", method = RequestMethod.POST)
    Page<Account> getOrgsAccountsPage(@Valid @RequestBody AccountOrgLimitedQueryDTO accountQueryRequestDTO);


    /**
     * loginName goes out as a query parameter, and the explicit RequestParam name is needed
     * because Feign cannot read Java parameter names. The result is a list, so callers must handle
     * zero or several matching accounts.
     */
    @ApiOperation(value = "查询登录用户名对应的账号")
    @RequestMapping(value = "/getByLoginName", method = RequestMethod.POST)
    List<Account> getByLoginName(@RequestParam("loginName") String loginName);


    /**
     * Single-ID lookup sent as a query parameter. getByIdsWithoutOrgAccount below is its batch
     * form and sends the IDs as a JSON array body.
     */
    @ApiOperation(value = "查询账号")
    @RequestMapping(value = "/getByIdWithoutOrgAccount", method = RequestMethod.POST)
    Account getByIdWithoutOrgAccount(@RequestParam("id") Long id);


    @ApiOperation(value = "查询账号")
    @RequestMapping(value = "/getByIdsWithoutOrgAccount", method = RequestMethod.POST)
    List<Account> getByIdsWithoutOrgAccount(@Valid @RequestBody List<Long> ids);


    /**
     * Returns the full Account entity rather than an ID or flag, and reuses the request type of
     * registerToCurrentSystemAndOrgV2.
     */
    @ApiOperation(value = "注册一个组织账号")
    @RequestMapping(value = "/registerOrgAccount", method = RequestMethod.POST)
    Account registerOrgAccount(@Valid @RequestBody AccountSimpleRegisterDTO registerDTO);


    /**
     * The body is the raw keywords string rather than a JSON object; getAccountIdsByKeywordsV2
     * wraps the input in AccountKeywordDTO instead.
     */
    @ApiOperation(value = "查询匹配的账号ID")
    @RequestMapping(value = "/getAccountIdsByKeywords", method = RequestMethod.POST)
    List<Long> getAccountIdsByKeywords(@RequestBody String keywords);

    @ApiOperation(value = "查询匹配的账号ID")
    @RequestMapping(value = "/getAccountIdsByKeywordsV2", method = RequestMethod.POST)
    List<Long> getAccountIdsByKeywordsV2(@RequestBody AccountKeywordDTO keywordDTO);


    /**
     * Returns a Set, so duplicate IDs collapse on the client, and no paging or filter is sent.
     */
    @ApiOperation(value = "查询所有的组织账号ID数据")
    @RequestMapping(value = "/getAllOrgAccountIds", method = RequestMethod.POST)
    Set<Long> getAllOrgAccountIds();
}
