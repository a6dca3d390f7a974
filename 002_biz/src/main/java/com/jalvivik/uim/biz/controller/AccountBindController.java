/*
 * Exposes the account-binding lookup under /accountBind: the accountId request parameter goes
 * straight to the inherited baseService, and its String result is returned unchanged.
 */
package com.jalvivik.uim.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.uim.api.AccountBindApi;
import com.jalvivik.uim.biz.service.AccountBindService;
import com.jalvivik.uim.entity.AccountBind;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 账户绑定信息前端控制器
 *
 */
@RestController
@RequestMapping("/accountBind")
public class AccountBindController extends JalvivikBaseController<AccountBindService, AccountBind> implements AccountBindApi {

    /**
     * 根据account查询绑定信息
     * @param accountId account
     * @return 绑定信息
     */
	@Override
    public String getByAccount(@RequestParam("accountId") Long accountId) {
        // No check on accountId happens here, so a null or non-positive id reaches getByAccount as
        // sent.
        return baseService.getByAccount(accountId);
    }
}
