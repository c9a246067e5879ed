/*
 * Keeps resolved host records in memory, in inner maps keyed by host and grouped under an outer
 * key taken from each record's source. The singleton instance serves as the lock for writers and
 * for getRecord's outer lookup. putRecord stores records, getRecord returns a copy for the current
 * network type, and invalidateHost clears the consumed flag across one group. getCandidateHosts
 * merges the configured preferred IPs with the keys of two groups, then drops every entry that
 * isBlockedHost rejects.
 */
package com.qiyukf.httpdns.cache;

import android.text.TextUtils;

import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.config.Constants;
import com.qiyukf.httpdns.log.DebugLog;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.httpdns.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DNS 记录内存缓存。
 * <p>按网络类型分组保存主机记录，并负责候选主机查询和缓存记录的失效标记。</p>
 */
public final class HostCache implements Constants {

    /**
     * isBlockedHost reads slices 0–22 and 22–51 of this table through decode.
     */
    private static short[] encoded = {4485, 4556, 4566, 4485, 4556, 4555, 4485, 4545, 4554, 4552, 4548, 4556, 4555, 4583,
            4553, 4548, 4550, 4558, 4585, 4556, 4566, 4561, 1562, 1619, 1609, 1562, 1619, 1620, 1562, 1624, 1622, 1627,
            1625, 1617, 1654, 1619, 1609, 1614, 1640, 1631, 1629, 1631, 1602, 1644, 1627, 1622, 1615, 1631, 1641, 1631,
            1614};

    /**
     * Outer key is a record source or network-type string and inner key is the host. Writers and
     * getRecord lock on the instance, but getCache returns this map without that lock.
     */
    private static final Map<String, Map<String, HostRecord>> cache = new HashMap<>(8);

    // 按区间取出编码字符并与 key 异或还原字符串
    private static String decode(int start, int end, int key) {
        // end is exclusive, so decode(0, 22, k) reads entries 0 through 21 and yields 22
        // characters; end below start makes the array size negative and throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private HostCache() {
    }

    /**
     * The holder's static field is created when InstanceHolder is first initialized, and JVM class
     * initialization makes that creation happen once.
     */
    public static HostCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null for an empty host, when no group exists for the current network type, or when
     * that group has no entry for the host; otherwise it returns a copy, so callers cannot alter
     * the cached record.
     */
    public static HostRecord getRecord(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        Map<String, HostRecord> map;
        // Only the outer lookup is locked; the inner map is then read unlocked, which the
        // ConcurrentHashMap groups created by putRecord allow.
        synchronized (getInstance()) {
            map = cache.get(NetworkUtils2.getCurrentNetType());
        }
        if (map == null) {
            return null;
        }

        HostRecord hostRecord = map.get(host);
        return hostRecord == null ? null : new HostRecord(hostRecord);
    }

    public static Map<String, Map<String, HostRecord>> getCache() {
        return cache;
    }

    /**
     * The configured server list is checked first, so a listed host logs the first message even if
     * it also matches the pattern; the pattern check runs only for hosts not in the list.
     */
    public static boolean isBlockedHost(String host) {
        List<String> blockedHosts = HttpDnsManager.getInstance().getConfig().getServerList();
        if (blockedHosts != null && blockedHosts.contains(host)) {
            DebugLog.log(host + decode(0, 22, 4517));
            return true;
        }
        if (!HttpDnsManager.getInstance().getConfig().matchesPattern(host)) {
            return false;
        }
        DebugLog.log(host + decode(22, 51, 1594));
        return true;
    }

    /**
     * 向内存缓存中增加一条记录，内部会复制对象以避免外部修改影响。
     */
    public final void addRecord(HostRecord host) {
        // Null records and records with an empty host are ignored.
        if (host == null || TextUtils.isEmpty(host.getHost())) {
            return;
        }
        HostRecord hostRecord = new HostRecord(host);
        String domain = hostRecord.getHost();
        putRecord(domain, hostRecord);
    }

    /**
     * The group is chosen by record.getSource(), not by the host argument, which is only the inner
     * key; remove followed by put leaves exactly one record per host, replacing any earlier one.
     */
    public final void putRecord(String host, HostRecord record) {
        synchronized (this) {
            if (TextUtils.isEmpty(host) || record == null) {
                return;
            }

            String type = record.getSource();

            Map<String, HostRecord> hostMap = cache.get(type);
            if (hostMap == null) {
                // Inner maps are concurrent so getRecord can read them after releasing the lock.
                hostMap = new ConcurrentHashMap<>();
                cache.put(type, hostMap);
            }
            hostMap.remove(host);
            hostMap.put(host, record);
        }
    }

    /**
     * The argument is used as an outer group key, and every record in that group gets consumed set
     * to false; records are kept, not removed.
     */
    public final void invalidateHost(String host) {
        synchronized (this) {
            Map<String, HostRecord> hostMap = cache.get(host);
            if (hostMap == null || hostMap.isEmpty()) {
                return;
            }
            for (HostRecord hostRecord : hostMap.values()) {
                if (hostRecord != null) {
                    hostRecord.setConsumed(false);
                }
            }
        }
    }

    /**
     * Collects into a HashSet, so duplicates across preferred IPs and both groups collapse and
     * order is not kept; for example, preferred [a, b] plus group keys [b, c] gives three entries
     * before filtering.
     */
    public final List<String> getCandidateHosts(String host) {
        synchronized (this) {
            Set<String> result = new HashSet<>();

            // Local alias of the static map.
            Map<String, Map<String, HostRecord>> cache = HostCache.cache;
            List<String> extraHosts = HttpDnsManager.getInstance().getConfig().getPreferredIps();
            if (extraHosts != null && !extraHosts.isEmpty()) {
                result.addAll(extraHosts);
            }

            if (cache != null && !cache.isEmpty()) {
                Map<String, HostRecord> netTypeCache = cache.get(host);
                Map<String, HostRecord> netType = cache.get(NetworkUtils2.getCurrentNetType());
                if (netTypeCache != null && !netTypeCache.isEmpty()) {
                    result.addAll(netTypeCache.keySet());
                }
                if (netType != null && !netType.isEmpty()) {
                    result.addAll(netType.keySet());
                }
            }

            Iterator<String> it = result.iterator();
            while (it.hasNext()) {
                String ele = it.next();
                if (HostCache.isBlockedHost(ele)) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // filtering the set.
                    it.remove();
                }
            }
            return new ArrayList<>(result);
        }
    }

    /**
     * Lazy holder for the HostCache singleton.
     */
    public static final class InstanceHolder {

        private static final HostCache instance = new HostCache();

        public static HostCache getInstance() {
            return instance;
        }
    }
}
