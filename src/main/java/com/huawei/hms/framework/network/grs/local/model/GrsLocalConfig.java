package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's GRS config: its name, version, expiry and services by name.
 */
public class GrsLocalConfig {
    private String appName;
    private String version;
    private long expireTime;
    private final Map<String, ServiceConfig> services = new ConcurrentHashMap<>(16);

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void addService(String name, ServiceConfig service) {
        services.put(name, service);
    }

    public ServiceConfig getService(String name) {
        return name == null ? null : services.get(name);
    }
}
