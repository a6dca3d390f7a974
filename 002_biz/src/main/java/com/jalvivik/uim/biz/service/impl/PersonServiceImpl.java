/*
 * Keeps at most one Person detail row per account and copies the person's name into
 * Account.cnName. Reads look up Person rows by account_id. updatePersonInfo checks that the
 * account exists, inserts or overwrites the Person through setPersonInfo, and then updates the
 * account, all inside one @Tx method.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uim.biz.mapper.AccountMapper;
import com.jalvivik.uim.biz.mapper.PersonMapper;
import com.jalvivik.uim.biz.service.PersonService;
import com.jalvivik.uim.dto.person.PersonInfoDTO;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.Person;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 人员信息实现
 */
@Service
public class PersonServiceImpl extends JalvivikBaseServiceImpl<PersonMapper, Person> implements PersonService {

    @Autowired
    private AccountMapper accountMapper;

    @Override
    public PersonInfoDTO getPersonInfo(Long accountId) {
        Person person = getPersonByAccount(accountId);
        if (person == null) {
            // A missing Person gives null rather than an empty DTO.
            return null;
        }
        return new PersonInfoDTO(person);
    }

    private Person getPersonByAccount(Long accountId) {
        QueryWrapper<Person> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("account_id", accountId);
        // selectOne expects at most one Person row per account.
        return baseMapper.selectOne(queryWrapper);
    }

    @Override
    public List<Person> getPersons(List<Long> accountIds) {
        // A null or empty list returns a new empty list without a query.
        if (CollectionUtils.isEmpty(accountIds)) {
            return new ArrayList<>(0);
        }
        QueryWrapper<Person> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("account_id", accountIds);
        return baseMapper.selectList(queryWrapper);
    }

    @Override
    @Tx
    public boolean updatePersonInfo(PersonInfoDTO personInfo) {
        Long accountId = personInfo.getAccountId();
        Account account = accountMapper.selectById(accountId);
        // The account must exist, so no orphan Person row is created for an unknown id.
        AssertUtil.notNull(account, "账户不存在");

        Person person = getPersonByAccount(accountId);
        // The first update inserts a row; later updates overwrite the row that exists.
        if (person == null) {
            person = setPersonInfo(new Person(), personInfo);
            save(person);
        } else {
            setPersonInfo(person, personInfo);
            // Every field is overwritten from the DTO, so a null in the request clears the stored
            // value.
            saveOrUpdate(person);
        }

        // 修改账户名称
        account.setCnName(person.getName());
        // cnName is taken from the Person just written, so it equals the name in the request.
        accountMapper.updateById(account);

        // Always returns true; failures show up as exceptions.
        return true;
    }

    /**
     * Copies all ten fields without checks and returns the same instance so that callers can chain
     * the call.
     */
    private Person setPersonInfo(Person person, PersonInfoDTO personInfo) {
        person.setAccountId(personInfo.getAccountId());
        person.setName(personInfo.getName());
        person.setGender(personInfo.getGender());
        person.setBirthday(personInfo.getBirthday());
        person.setLicenseType(personInfo.getLicenseType());
        person.setLicenseCode(personInfo.getLicenseCode());
        person.setLicensePhoto1(personInfo.getLicensePhoto1());
        person.setLicensePhoto2(personInfo.getLicensePhoto2());
        person.setLicensePhoto3(personInfo.getLicensePhoto3());
        person.setLicensePhoto4(personInfo.getLicensePhoto4());
        return person;
    }
}
