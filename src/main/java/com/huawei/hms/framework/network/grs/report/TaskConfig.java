package com.huawei.hms.framework.network.grs.report;

import java.util.List;

/**
 * The GRS servers' settings read from the app's assets (LocalConfigLoader): the servers' base
 * URLs, the query path on them and the query timeout in seconds.
 */
public class TaskConfig {
    private List<String> serverUrls;
    private String path;
    private int timeout;

    public void setServiceNames(List<String> serverUrls) {
        this.serverUrls = serverUrls;
    }

    public List<String> getServerUrls() {
        return serverUrls;
    }

    public void setRouteUrl(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
