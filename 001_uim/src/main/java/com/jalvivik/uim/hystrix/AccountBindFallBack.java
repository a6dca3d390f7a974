/*
 * Spring component implementing AccountBindApi on top of JalvivikBaseFallback typed to
 * AccountBind, answering getByAccount with fixed output.
 */
package com.jalvivik.uim.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uim.api.AccountBindApi;
import com.jalvivik.uim.entity.AccountBind;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 降级逻辑实现
 */
@Component
public class AccountBindFallBack extends JalvivikBaseFallback<AccountBind> implements AccountBindApi {
    /**
     * Returns an empty string for any id, null included, so callers must treat an empty string as
     * no data.
     */
    @Override
    public String getByAccount(@RequestParam("accountId") Long accountId) {
        return "";
    }
}
