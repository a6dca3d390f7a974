package com.jalvivik.uim.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uim.dto.person.PersonInfoDTO;
import com.jalvivik.uim.entity.Person;

import java.util.List;

/**
* <p>
    * 人员信息 服务类
    * </p>
*
*/
public interface PersonService extends JalvivikBaseService<Person> {

    /**
     * 获取当前个人信息
     * @param accountId
     * @return
     */
    PersonInfoDTO getPersonInfo(Long accountId);

    /**
     * 更新个人资料
     * @param personInfoDTO
     * @return
     */
    boolean updatePersonInfo(PersonInfoDTO personInfoDTO);

    /**
     * 根据ID集合获取人员信息
     * @param accountIds
     * @return
     */
    List<Person> getPersons(List<Long> accountIds);
}
