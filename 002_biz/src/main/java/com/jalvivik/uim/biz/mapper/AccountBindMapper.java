package com.jalvivik.uim.biz.mapper;

import com.jalvivik.uim.entity.AccountBind;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* <p>
    * 系统账号第三方绑定 Mapper 接口
    * </p>
*
*/
public interface AccountBindMapper extends BaseMapper<AccountBind> {

}
