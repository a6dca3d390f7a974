/*
 * Fallback implementation of PersonApi, registered as a Spring component, that answers each call
 * with a fixed default instead of data: false, null or an empty list.
 */
package com.jalvivik.uim.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uim.api.PersonApi;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.person.PersonInfoDTO;
import com.jalvivik.uim.entity.Person;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 降级逻辑实现
 */
@Component
public class PersonFallBack extends JalvivikBaseFallback<Person> implements PersonApi {

    @Override
    public boolean updatePersonInfo(@Valid @RequestBody PersonInfoDTO request) {
        return false;
    }

    @Override
    public PersonInfoDTO getPersonInfo(@Valid @RequestBody AccountBaseRequestDTO request) {
        return null;
    }

    @Override
    public List<Person> getPersons(@Valid @RequestBody List<Long> accountIds) {
        // Returns a new empty list, so callers can iterate without a null check.
        return new ArrayList<>(0);
    }
}
