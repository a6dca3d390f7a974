/*
 * 替身（stand-in）：制造商核心库 com.jalvivik.mscore 的请求上下文，由 TokenContextFilter 为每个请求填充。
 */
package com.jalvivik.mscore.context;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 与当前线程绑定的请求上下文
 */
public final class RequestContextHolder {

    private static final ThreadLocal<Context> HOLDER = ThreadLocal.withInitial(Context::new);

    private RequestContextHolder() {
    }

    /**
     * 请求上下文
     */
    @Data
    public static class Context {
        private Long accountId;
        private Long orgAccountId;
        private Long systemId;
        private LocalDateTime accessTime = LocalDateTime.now();
        private Map<String, String> headersMap = new HashMap<>();
    }

    public static Context getContext() {
        return HOLDER.get();
    }

    public static void setContext(Context context) {
        HOLDER.set(context);
    }

    public static void clear() {
        HOLDER.remove();
    }

    public static Long getAccountId() {
        return getContext().getAccountId();
    }

    public static Long getOrgAccountId() {
        return getContext().getOrgAccountId();
    }

    public static Long getSystemId() {
        return getContext().getSystemId();
    }

    public static LocalDateTime getAccessTime() {
        return getContext().getAccessTime();
    }

    public static Map<String, String> getHeadersMap() {
        return getContext().getHeadersMap();
    }

    /**
     * 绑定当前操作的组织账号
     */
    public static void bind(Long orgAccountId) {
        getContext().setOrgAccountId(orgAccountId);
    }
}
