package com.qiyukf.httpdns.util;

import com.qiyukf.httpdns.cache.HostCache;
import com.qiyukf.httpdns.model.HostRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The addresses known for a host in the cache of any network.
 */
public final class IpCacheStore {

    private IpCacheStore() {
    }

    public static List<String> getCachedIps(String host) {
        List<String> ips = new ArrayList<>();
        synchronized (HostCache.getInstance()) {
            for (Map<String, HostRecord> records : HostCache.getCache().values()) {
                HostRecord record = records.get(host);
                if (record == null) {
                    continue;
                }
                addAll(ips, record.getIpv4s());
                addAll(ips, record.getIpv6s());
            }
        }
        return ips;
    }

    private static void addAll(List<String> ips, List<String> more) {
        if (more == null) {
            return;
        }
        for (String ip : more) {
            if (!ips.contains(ip)) {
                ips.add(ip);
            }
        }
    }
}
