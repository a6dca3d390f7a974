/*
 * Declares a Feign client for real-name verification endpoints under /person on JALVIVIK-UIM,
 * falling back to PersonFallBack. It updates and reads one account's verification info as
 * PersonInfoDTO. It also fetches Person entities for a batch of account ids. All calls use HTTP
 * POST with JSON bodies.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.constant.ApplicationInfo;
import com.jalvivik.uim.dto.account.request.AccountBaseRequestDTO;
import com.jalvivik.uim.dto.person.PersonInfoDTO;
import com.jalvivik.uim.entity.Person;
import com.jalvivik.uim.hystrix.PersonFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(tags = "uim_person:个人实体")
@FeignClient(value = ApplicationInfo.JALVIVIK_SERVICE_NAME, fallback = PersonFallBack.class, path = PersonApi._PATH)
public interface PersonApi extends JalvivikBaseApi<Person> {

    String _PATH = "/person";

    @ApiOperation(value = "修改账号的实名认证信息", notes = "修改账号的实名认证信息")
    @RequestMapping(value = "/updatePersonInfo", method = RequestMethod.POST)
    boolean updatePersonInfo(@Valid @RequestBody PersonInfoDTO personInfoDTO);

    @ApiOperation(value = "获取账号对应的实名认证信息", notes = "获取账号对应的实名认证信息")
    @RequestMapping(value = "/getPersonInfo", method = RequestMethod.POST)
    PersonInfoDTO getPersonInfo(@Valid @RequestBody AccountBaseRequestDTO requestDTO);

    @ApiOperation(value = "获取账号对应的实名认证信息", notes = "获取账号对应的实名认证信息")
    @RequestMapping(value = "/getPersonssss", method = RequestMethod.POST)
    List<Person> getPersons(@Valid @RequestBody List<Long> accountIds);

}
