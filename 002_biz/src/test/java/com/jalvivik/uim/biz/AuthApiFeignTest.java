/*
 * Starts a second Spring context with no web server that plays a calling service. AuthApi is its
 * only Feign client, AuthFallBack is imported, and the simple discovery client resolves the
 * service name to whatever URI the test gives. The test first calls the running service for real.
 * It then points the same client at a port nobody listens on, with the circuit breaker enabled, so
 * the fallback answers.
 */
package com.jalvivik.uim.biz;

import com.jalvivik.uim.api.AuthApi;
import com.jalvivik.uim.dto.RandomImageDTO;
import com.jalvivik.uim.hystrix.AuthFallBack;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * D1：另一个服务把 AuthApi 当作 Feign 客户端调用本服务，服务不可达时由 AuthFallBack 应答
 */
class AuthApiFeignTest extends UimTestSupport {

    /** 调用方服务：只启用 AuthApi 客户端 */
    @EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, MybatisPlusAutoConfiguration.class})
    @EnableFeignClients(clients = AuthApi.class)
    @Import(AuthFallBack.class)
    static class CallerService {
    }

    @Test
    void feignClientReachesServiceThenFallsBack() throws Exception {
        try (ConfigurableApplicationContext caller = caller("http://127.0.0.1:18080", false)) {
            AuthApi authApi = caller.getBean(AuthApi.class);
            RandomImageDTO image = authApi.getRandomImage();
            // Reads the image code straight from the random:images Redis hash, so the valid code
            // can be sent back.
            String code = (String) redis.opsForHash().get("random:images", image.getRandomKey());
            assertTrue(authApi.validateRandomImage(image.getRandomKey(), code));
        }
        // Binding port 0 picks a free port, and closing the socket leaves it unused, so calls
        // there fail to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The circuit breaker is on only here, and the fallback returns null for the image and
        // false for validation.
        try (ConfigurableApplicationContext caller = caller("http://127.0.0.1:" + closedPort, true)) {
            AuthApi authApi = caller.getBean(AuthApi.class);
            assertNull(authApi.getRandomImage());
            assertFalse(authApi.validateRandomImage("key", "CODE"));
        }
    }

    /**
     * Each call builds and runs a separate context, which callers close with try-with-resources.
     * The JALVIVIK-UIM instance URI tells discovery where that service name resolves.
     */
    private static ConfigurableApplicationContext caller(String uimUri, boolean circuitBreaker) {
        return new SpringApplicationBuilder(CallerService.class).web(WebApplicationType.NONE)
                .properties("spring.application.name=caller",
                        "spring.cloud.discovery.client.simple.instances.JALVIVIK-UIM[0].uri=" + uimUri,
                        "feign.circuitbreaker.enabled=" + circuitBreaker)
                .run();
    }
}
