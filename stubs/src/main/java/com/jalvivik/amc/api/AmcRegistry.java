/*
 * 替身（stand-in）：应用管理服务 AMC 的进程内实现，系统与应用登记在配置 jalvivik.amc 中。
 */
package com.jalvivik.amc.api;

import com.jalvivik.amc.entity.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 从配置读取的系统与应用登记表
 */
@Data
@Component
@ConfigurationProperties(prefix = "jalvivik.amc")
public class AmcRegistry implements ApplicationApi, SystemApi {

    private List<com.jalvivik.amc.entity.System> systems = new ArrayList<>();

    private List<Application> applications = new ArrayList<>();

    @Override
    public Application getByCode(String bizCode) {
        return applications.stream().filter(a -> Objects.equals(a.getBizCode(), bizCode)).findFirst().orElse(null);
    }

    @Override
    public com.jalvivik.amc.entity.System get(Long id) {
        return systems.stream().filter(s -> Objects.equals(s.getId(), id)).findFirst().orElse(null);
    }
}
