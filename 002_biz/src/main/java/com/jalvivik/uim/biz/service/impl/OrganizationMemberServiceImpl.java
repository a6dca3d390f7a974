/*
 * Reads and maintains organization membership rows keyed by account id, and joins them with
 * Account and Person data read through their mappers. Tenant-wide queries start from the accounts
 * of the current system id, leaving out organization-type accounts. They then load memberships for
 * those ids and, in getAllMembers, the persons too, merging the three by account id.
 * updateShowInfo and getShowInfo pair an account with its membership row. Single-account lookups
 * either expect one row through selectOne or take the first row of a list and log a warning when
 * there are several.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uim.biz.mapper.AccountMapper;
import com.jalvivik.uim.biz.mapper.OrganizationMemberMapper;
import com.jalvivik.uim.biz.mapper.PersonMapper;
import com.jalvivik.uim.biz.service.OrganizationMemberService;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.account.request.AccountShowInfoRequestDTO;
import com.jalvivik.uim.dto.account.response.AccountDetailInfoDTO;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.OrganizationMember;
import com.jalvivik.uim.entity.Person;
import com.jalvivik.uim.enums.AccountType;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 组织关系实现
 */
@Service
public class OrganizationMemberServiceImpl extends JalvivikBaseServiceImpl<OrganizationMemberMapper, OrganizationMember> implements OrganizationMemberService {

    private static final Logger log = LoggerFactory.getLogger(OrganizationMemberServiceImpl.class);

    @Autowired
    private AccountMapper accountMapper;

    @Autowired
    private PersonMapper personMapper;

    @Override
    public OrganizationMember validateMyMember(Long accountId) {
        QueryWrapper<OrganizationMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("account_id", accountId);
        return baseMapper.selectOne(queryWrapper);
    }

    @Override
    @Tx
    public boolean updateShowInfo(AccountShowInfoRequestDTO request) {
        Account account = accountMapper.selectById(request.getAccountId());
        // The account must exist before its membership row is touched, so an unknown id fails
        // before any write.
        AssertUtil.notNull(account, "账户不存在");

        OrganizationMember existsMember = validateMyMember(account.getId());
        if (existsMember == null) {
            // A new membership gets only the account id; no organization id is set here.
            OrganizationMember newMember = new OrganizationMember();
            newMember.setAccountId(account.getId());
            save(newMember);
        } else {
            // The existing row is written back without changes from the request; the new show info
            // goes onto the account below.
            saveOrUpdate(existsMember);
        }

        account.setNickName(request.getNickName());
        account.setLogo(request.getLogo());
        // Nickname and logo live on the Account row, not on the membership.
        accountMapper.updateById(account);
        // Always returns true; failures show up as exceptions from the assert or the writes.
        return true;
    }

    @Override
    public AccountShowInfoRequestDTO getShowInfo(AccountBaseRequestDTO request) {
        Account account = accountMapper.selectById(request.getAccountId());
        AssertUtil.notNull(account, "账户不存在");
        OrganizationMember organizationMember = validateMyMember(account.getId());
        // organizationMember may be null when the account has no membership row; it is passed to
        // the DTO as is.
        return new AccountShowInfoRequestDTO(account, organizationMember);
    }

    @Override
    public List<AccountDetailInfoDTO> getAllMembers() {
        Long systemId = RequestContextHolder.getSystemId();
        QueryWrapper<Account> accountQuery = new QueryWrapper<>();
        accountQuery.eq("system_id", systemId);
        // Only non-organization accounts of the current system count as members.
        accountQuery.ne("type", AccountType.ORGANIZATION.getCode());
        List<Account> accounts = accountMapper.selectList(accountQuery);

        // 查询组织关系
        List<Long> accountIds = accounts.stream().map(BaseEntity::getId).collect(Collectors.toList());
        // Returning early skips the membership and person queries and avoids an IN condition with
        // no values.
        if (CollectionUtils.isEmpty(accountIds)) {
            return new ArrayList<>(0);
        }
        QueryWrapper<OrganizationMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("account_id", accountIds);
        // Newest memberships come first, and the returned list keeps this order.
        queryWrapper.orderByDesc("create_time");
        List<OrganizationMember> members = baseMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(members)) {
            return new ArrayList<>(0);
        }

        // 查询人员信息
        QueryWrapper<Person> personQuery = new QueryWrapper<>();
        personQuery.in("account_id", accountIds);
        List<Person> persons = personMapper.selectList(personQuery);
        // Collectors.toMap throws IllegalStateException if two Person rows share an account id.
        Map<Long, Person> personMap = persons.stream().collect(Collectors.toMap(Person::getAccountId, Function.identity()));
        Map<Long, Account> accountMap = accounts.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));

        // 转化结果
        return members.stream().map(x -> new AccountDetailInfoDTO(x, personMap.get(x.getAccountId()), accountMap.get(x.getAccountId()))).collect(Collectors.toList());
    }

    @Override
    public Set<Long> getTenantAllMemberIds() {
        // Uses the same account and membership filter as getAllMembers, but returns only the ids.
        // Accounts without a membership row are left out.
        Long systemId = RequestContextHolder.getSystemId();
        QueryWrapper<Account> accountQuery = new QueryWrapper<>();
        accountQuery.eq("system_id", systemId);
        accountQuery.ne("type", AccountType.ORGANIZATION.getCode());
        List<Account> accounts = accountMapper.selectList(accountQuery);

        // 查询组织关系
        List<Long> accountIds = accounts.stream().map(BaseEntity::getId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(accountIds)) {
            return new HashSet<>(0);
        }
        QueryWrapper<OrganizationMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("account_id", accountIds);
        queryWrapper.orderByDesc("create_time");
        List<OrganizationMember> members = baseMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(members)) {
            return new HashSet<>(0);
        }

        // 收集账户id
        return members.stream().map(OrganizationMember::getAccountId).collect(Collectors.toSet());
    }

    @Override
    public OrganizationMember getByAccount(Long accountId) {
        QueryWrapper<OrganizationMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("account_id", accountId);
        return baseMapper.selectOne(queryWrapper);
    }

    @Override
    public OrganizationMember getFirstByAccount(Long accountId) {
        // Reuses the list lookup with one id, so duplicate rows come back instead of making a
        // single-row query fail.
        List<OrganizationMember> oms = getByAccounts(Collections.singletonList(accountId));
        AssertUtil.notEmpty(oms, "账号没有加入组织");
        // Several rows are tolerated: the distinct organization ids are logged as a warning, and
        // the first row in the mapper's order is returned.
        if (oms.size() > 1) {
            List<Long> orgAccountIds = oms.stream().map(OrganizationMember::getOrganizationId).distinct().collect(Collectors.toList());
            log.warn("账号：{}，拥有组织关联关系数据：{}条，关联组织账号为：{}", accountId, oms.size(), orgAccountIds);
        }
        return oms.iterator().next();
    }

    @Override
    public List<OrganizationMember> getByAccounts(List<Long> accountIds) {
        // A null or empty list returns a new empty list without calling the mapper.
        if (CollectionUtils.isEmpty(accountIds)) {
            return new ArrayList<>(0);
        }
        return baseMapper.selectByAccountIds(accountIds);
    }

}
