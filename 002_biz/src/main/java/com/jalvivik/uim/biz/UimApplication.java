/*
 * Spring Boot entry point that scans components under com.jalvivik, registers MyBatis mappers from
 * the biz mapper package, and defines a RestTemplate and a pagination interceptor as beans.
 */
package com.jalvivik.uim.biz;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * UIM 服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.jalvivik")
@MapperScan("com.jalvivik.uim.biz.mapper")
public class UimApplication {

    public static void main(String[] args) {
        SpringApplication.run(UimApplication.class, args);
    }

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    /**
     * 分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Sets the MariaDB dialect so paged queries get that database's LIMIT syntax; without this
        // interceptor, MyBatis-Plus paging would add no limits.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
