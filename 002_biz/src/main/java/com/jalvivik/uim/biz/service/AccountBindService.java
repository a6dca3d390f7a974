package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uim.entity.AccountBind;

/**
* <p>
    * 系统账号第三方绑定 服务类
    * </p>
*
*/
public interface AccountBindService extends JalvivikBaseService<AccountBind> {

    /**
     * 处理系统第三方账号绑定
     * @param bindInfo
     */
    void saveNewAccountBind(AccountBind bindInfo);

    /**
     * 获得账号对应的微信OpenId
     * @param id
     * @return
     */
    String  getByAccount(Long id);
}
