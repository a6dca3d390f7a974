/*
 * Service contract for creating an organization account from a simplified registration request.
 */
package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uim.dto.account.request.AccountSimpleRegisterDTO;
import com.jalvivik.uim.entity.Account;

/**
* <p>
    * 系统账号 服务类
    * </p>
*
*/
public interface AccountInitService extends JalvivikBaseService<Account> {

    /**
     * Returns the saved Account entity itself, not just its id.
     */
    Account saveRegisterOrgAccount(AccountSimpleRegisterDTO accountSimpleRegisterDTO);
}
