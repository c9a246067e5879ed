package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;

/**
 * The URLs of one service for one country group, by key.
 */
public class EndpointInfo {
    private String groupId;
    private Map<String, String> urls;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Map<String, String> getUrls() {
        return urls;
    }

    public void setUrls(Map<String, String> urls) {
        this.urls = urls;
    }
}
