/*
 * Feign client for the account-bind endpoints of JALVIVIK-UIM under /accountBind. It adds one
 * lookup to what JalvivikBaseApi declares for AccountBind, and AccountBindFallBack can answer
 * failed calls.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.entity.AccountBind;
import com.jalvivik.uim.hystrix.AccountBindFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "uim_account_bind:账号绑定")
@FeignClient(
        value = "JALVIVIK-UIM",
        fallback = AccountBindFallBack.class,
        path = AccountBindApi._PATH)
public interface AccountBindApi extends JalvivikBaseApi<AccountBind> {
    String _PATH = "/accountBind";


    /**
     * accountId is sent as a query parameter even though the method is POST, and the result is a
     * plain string rather than an AccountBind entity.
     */
    @ApiOperation(value = "查询账号对应的openapi")
    @RequestMapping(value = "/getByAccount", method = RequestMethod.POST)
    String getByAccount(@RequestParam("accountId") Long accountId);

}
