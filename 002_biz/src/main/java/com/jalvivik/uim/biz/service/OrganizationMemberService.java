package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountShowInfoRequestDTO;
import com.jalvivik.uim.dto.account.response.AccountDetailInfoDTO;
import com.jalvivik.uim.entity.OrganizationMember;

import java.util.List;
import java.util.Set;

/**
* <p>
 * 账号企业（组织）关联表 服务类
 * </p>
*
*/
public interface OrganizationMemberService extends JalvivikBaseService<OrganizationMember> {

    /**
     * 获取当前登录用户关联信息
     * @param accountId 系统账号ID
     * @return 当前登录用户关联信息
     */
    OrganizationMember validateMyMember(Long accountId);

    /**
     * 更新用户展示信息
     * @param requestDTO
     * @return
     */
    boolean updateShowInfo(AccountShowInfoRequestDTO requestDTO);

    /**
     * Reads the display information of the account named in the request. It returns the same DTO
     * type that updateShowInfo accepts, so a caller can edit the result and pass it straight back
     * to updateShowInfo.
     */
    AccountShowInfoRequestDTO getShowInfo(AccountBaseRequestDTO requestDTO);

    /**
     * 获取所有组织人员
     * @return
     */
    List<AccountDetailInfoDTO> getAllMembers();

    /**
     * 根据 accountId 获取成员关系
     * @param accountId
     * @return
     */
    OrganizationMember getByAccount(Long accountId);

    /**
     * 根据 accountId 获取一条成员关系
     * @param accountId
     * @return
     */
    OrganizationMember getFirstByAccount(Long accountId);

    /**
     * 根据 accountId 获取成员关系集合
     * @param accountIds
     * @return
     */
    List<OrganizationMember> getByAccounts(List<Long> accountIds);

    /**
     * 获取租户下所有成员的ID集合
     * @return
     */
    Set<Long> getTenantAllMemberIds();

}
