/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的请求过滤器，从 jalvivik-token 头填充请求上下文。
 */
package com.jalvivik.mscore.filter;

import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.token.Token;
import com.jalvivik.mscore.token.TokenParser;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 为每个请求建立上下文：请求头、访问时间，以及令牌中的账号、组织账号和系统
 */
@Component
public class TokenContextFilter extends OncePerRequestFilter {

    public static final String TOKEN_HEADER = "jalvivik-token";

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        RequestContextHolder.Context context = new RequestContextHolder.Context();
        for (String name : Collections.list(request.getHeaderNames())) {
            context.getHeadersMap().put(name.toLowerCase(), request.getHeader(name));
        }
        Token token = TokenParser.parseToken(context.getHeadersMap().get(TOKEN_HEADER));
        if (token != null) {
            context.setAccountId(token.getAccountId());
            context.setOrgAccountId(token.getOrgAccountId());
            context.setSystemId(token.getSystemId());
        }
        RequestContextHolder.setContext(context);
        try {
            chain.doFilter(request, response);
        } finally {
            RequestContextHolder.clear();
        }
    }
}
