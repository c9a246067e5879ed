package com.qiyukf.httpdns.resolve;

import com.qiyukf.httpdns.callback.CacheStore;
import com.qiyukf.httpdns.model.DnsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule lookup's state across its retries: the modes it runs for, the servers already tried
 * and how often it retried.
 */
public final class RetryState {

    private DnsMode configuredType;
    private DnsMode currentType;
    private CacheStore cache;
    private String sessionId;
    private int retryCount;
    private final List<String> plainServers = new ArrayList<>();
    private final List<String> secureServers = new ArrayList<>();

    public void setConfiguredType(DnsMode configuredType) {
        this.configuredType = configuredType;
    }

    public void setCurrentType(DnsMode currentType) {
        this.currentType = currentType;
    }

    public void setCache(CacheStore cache) {
        this.cache = cache;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The configured mode, kept in the schedule record. */
    public DnsMode getTag() {
        return configuredType;
    }

    /** The mode this lookup runs in, kept in the schedule record. */
    public DnsMode getDomain() {
        return currentType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public List<String> getLastPlainServer() {
        return plainServers;
    }

    public void setLastPlainServer(String server) {
        if (server != null) {
            plainServers.add(server);
        }
    }

    public List<String> getLastSecureServer() {
        return secureServers;
    }

    public void setLastSecureServer(String server) {
        if (server != null) {
            secureServers.add(server);
        }
    }
}
