/*
 * Stores links between a master account and an account in a third-party system, and finds the
 * third-party id for a master account. A new link first removes earlier rows for the same external
 * account and then saves a new row with a fresh id, both inside one @Tx method.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.uim.biz.mapper.AccountBindMapper;
import com.jalvivik.uim.biz.service.AccountBindService;
import com.jalvivik.uim.entity.AccountBind;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;

import org.springframework.stereotype.Service;

/**
 * 账户绑定实现
 */
@Service
public class AccountBindServiceImpl extends JalvivikBaseServiceImpl<AccountBindMapper, AccountBind> implements AccountBindService {

    @Override
    @Tx
    public void saveNewAccountBind(AccountBind newBind) {
        // 逻辑删除存在的同渠道
        UpdateWrapper<AccountBind> update = new UpdateWrapper<>();
        // Together the three equality conditions pick out one external account, so an earlier
        // binding of it matches whichever master account it pointed to.
        update.eq("third_sys_name", newBind.getThirdSysName());
        update.eq("third_account_type", newBind.getThirdAccountType());
        update.eq("third_account_id", newBind.getThirdAccountId());
        update.set("delete_flag", true);
        update.set("update_time", RequestContextHolder.getAccessTime());
        // This runs before the save, so an old binding of the same external account does not sit
        // next to the new one.
        baseMapper.delete(update);

        // 保存
        newBind.setId(IdUtil.id());
        // The id was set just above from IdUtil, so any id already on newBind is replaced.
        save(newBind);
    }

    @Override
    public String getByAccount(Long accountId) {
        QueryWrapper<AccountBind> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("master_account_id", accountId);
        // selectOne expects at most one binding row per master account.
        AccountBind one = baseMapper.selectOne(queryWrapper);
        if (one == null) {
            // With no binding, callers get an empty string rather than null.
            return "";
        }
        return one.getThirdAccountId();
    }
}
