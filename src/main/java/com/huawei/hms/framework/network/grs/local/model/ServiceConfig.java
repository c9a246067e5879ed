package com.huawei.hms.framework.network.grs.local.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One service of the GRS config: its country policy, endpoints by group and its own groups.
 */
public class ServiceConfig {
    private String name;
    private String policy;
    private List<CountryGroup> countryGroups;
    private final Map<String, EndpointInfo> endpoints = new ConcurrentHashMap<>(16);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public List<CountryGroup> getCountryGroups() {
        return countryGroups;
    }

    public void setCountryGroups(List<CountryGroup> countryGroups) {
        this.countryGroups = countryGroups;
    }

    public void addEndpoint(String groupId, EndpointInfo endpoint) {
        if (groupId != null && endpoint != null) {
            endpoints.put(groupId, endpoint);
        }
    }

    public EndpointInfo getEndpoint(String groupId) {
        return groupId == null ? null : endpoints.get(groupId);
    }
}
