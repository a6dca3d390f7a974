/*
 * Serves the /person endpoints that read and update a person's info and fetch persons for a list
 * of account ids, each forwarding to the class's own injected personService field.
 */
package com.jalvivik.uim.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.uim.api.PersonApi;
import com.jalvivik.uim.biz.service.PersonService;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.person.PersonInfoDTO;
import com.jalvivik.uim.entity.Person;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 完善登录信息前端控制器
 *
 */
@RestController
@RequestMapping("/person")
public class PersonController extends JalvivikBaseController<PersonService, Person> implements PersonApi {
    @Autowired
    private PersonService personService;

    @Override
    public boolean updatePersonInfo(@Valid @RequestBody PersonInfoDTO query) {
        return personService.updatePersonInfo(query);
    }

    @Override
    public PersonInfoDTO getPersonInfo(@Valid @RequestBody AccountBaseRequestDTO query) {
        // Only accountId is taken from the validated AccountBaseRequestDTO; any other field it
        // carries is ignored here.
        return personService.getPersonInfo(query.getAccountId());
    }

    @Override
    public List<Person> getPersons(@Valid @RequestBody List<Long> accountIds) {
        // The JSON body is a list of account ids, passed unchanged to getPersons.
        return personService.getPersons(accountIds);
    }
}
