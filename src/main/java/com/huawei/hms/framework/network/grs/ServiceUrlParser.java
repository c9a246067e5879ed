package com.huawei.hms.framework.network.grs;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads one service's URLs out of the services JSON a GRS server returns.
 */
public final class ServiceUrlParser {
    private ServiceUrlParser() {
    }

    /**
     * The URLs of the service by key; empty when the JSON has none for it.
     */
    public static Map<String, String> parseServiceUrls(String servicesJson, String serviceName) {
        Map<String, String> urls = BuildPropReader.parse(servicesJson).get(serviceName);
        return urls == null ? new HashMap<String, String>() : urls;
    }
}
