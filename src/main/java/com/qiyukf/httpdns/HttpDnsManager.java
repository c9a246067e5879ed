/*
 * Process-wide entry point that turns hostnames into IP addresses, serving cached records at once
 * and resolving the rest in the background. init stores the application context and config,
 * attaches the cache database to two table singletons, registers with IpcManager and starts a
 * NetworkMonitor. resolveRecords uses resolveHosts to split hosts into cache hits and misses,
 * returns the hits right away and resolves the misses through the resolve-package HttpDnsManager
 * on TaskRunner. That background pass also picks up near-expiry hosts when async mode is on and
 * passes the merged map to the caller's callback. resolveIp wraps this for one host and returns
 * its first IP. onNetworkChanged tracks current and previous networks and resets resolver state,
 * and reloadPrevious re-resolves the previous network's hosts.
 */
package com.qiyukf.httpdns;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.callback.Callback;
import com.qiyukf.android.extension.servicekeeper.service.ipc.listener.IpcListener;
import com.qiyukf.httpdns.cache.HostCache;
import com.qiyukf.httpdns.cache.ServerPicker;
import com.qiyukf.httpdns.callback.CacheStore;
import com.qiyukf.httpdns.callback.HostCallback;
import com.qiyukf.httpdns.callback.ResultCallback;
import com.qiyukf.httpdns.config.HttpDnsConfig;
import com.qiyukf.httpdns.config.TaskRunner;
import com.qiyukf.httpdns.database.DnsCacheDatabaseHelper;
import com.qiyukf.httpdns.database.legacy.DnsRecordTable;
import com.qiyukf.httpdns.database.legacy.LegacyHostTable;
import com.qiyukf.httpdns.detect.ContextInitializer;
import com.qiyukf.httpdns.detect.network.NetworkChangeHandler;
import com.qiyukf.httpdns.ipc.IpcManager;
import com.qiyukf.httpdns.log.DebugLog;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.httpdns.util.LogUtil;
import com.qiyukf.httpdns.util.NetworkMonitor;
import com.qiyukf.httpdns.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpDnsManager implements IpcListener {

    // Must be initialized before any static field that calls decode().
    private static short encoded[] = {2193, 3307, 1156, 1158, 1175, 1191, 1164, 1166, 1154, 1162, 1165, 1191, 1162, 1168, 1171, 1154, 1175, 1152, 1163, 1190, 1165, 1175, 1162, 1175, 1178, 1219, 1159, 1164, 1166, 1154, 1162, 1165, 1199, 1162, 1168, 1175, 1219, 1162, 1168, 1190, 1166, 1171, 1175, 1178, 1229, 1702, 1700, 1717, 1682, 1704, 1711, 1702, 1709, 1700, 1672, 1713, 1667, 1720, 1664, 1714, 1720, 1711, 1698, 1761, 1701, 1710, 1708, 1696, 1704, 1711, 1761, 1787, 5125, 5151, 5161, 5121, 5148, 5144, 5141, 5186, 6965, 6959, 6936, 6963, 6961, 6973, 6965, 6962, 6933, 6962, 6942, 6960, 6973, 6975, 6967, 6928, 6965, 6959, 6952, 7026, 2766, 2789, 2791, 2795, 2787, 2788, 2776, 2799, 2809, 2789, 2790, 2812, 2799, 2778, 2808, 2799, 2810, 2808, 2789, 2793, 2799, 2809, 2809, 2787, 2788, 2797, 2730, 2798, 2789, 2791, 2795, 2787, 2788, 2730, 2736, 8784, 8729, 8707, 8743, 8721, 8729, 8708, 8729, 8734, 8727, 8798, 2895, 22991, 22879, 21738, -32616, 26413, -25232, 22904, 17730, 2881, 7805, 7777, 7777, 7781, 7727, 7738, 7738, 6881, 6909, 6909, 6905, 6906, 6835, 6822, 6822, 2425, 2373, 2375, 2390, 2406, 2381, 2383, 2371, 2379, 2380, 2417, 2375, 2384, 2388, 2375, 2384, 2411, 2386, 2414, 2379, 2385, 2390, 2431, 2306, -30059, 23284, 28203, 27754, 30257, 21114, 2318, 2306, 2374, 2381, 2383, 2371, 2379, 2380, 2328, 2306, 3632, 3625, 3626, 3683, 3705, 9351, 9349, 9364, 9395, 9353, 9358, 9351, 9356, 9349, 9385, 9360, 9378, 9369, 9377, 9363, 9369, 9358, 9347, 9408, 9348, 9359, 9357, 9345, 9353, 9358, 9388, 9353, 9363, 9364, 9408, 9353, 9363, 9381, 9357, 9360, 9364, 9369, 9422, 4175, 4164, 4164, 4165, 4211, 4164, 4176, 4180, 4164, 4178, 4181, 4197, 4174, 4172, 4160, 4168, 4175, 4210, 4164, 4181, 4097, 4168, 4178, 4097, 4123, 3488, 3519, 3515, 3494, 3488, 3489, 3516, 3573, 3567, 5152, 5183, 5173, 5160, 5176, 5146, 5144, 5139, 5150, 5172, 5131, 5150, 5141, 5171, 5150, 5143, 5131, 5150, 5129, 5158, 5138, 5141, 5138, 5135, 5207, 5211, 5150, 5129, 5129, 5140, 5129, 5185, 5211, 2706, 2709, 2706, 2703, 2775, 2779, 2718, 2697, 2697, 2708, 2697, 2753, 2779, 811, 800, 817, 818, 810, 823, 814, 785, 828, 821, 800, 869, 895, 869, 3246, 3246, 3326, 3324, 3307, 3264, 3307, 3322, 3321, 3297, 3324, 3301, 3290, 3319, 3326, 3307, 3246, 3252, 3246, -4279, 20246, 16904, 30117, 28436, 29267, 17609, 24143, 31588, 28436, 28313, 26301, 17481};

    /**
     * The simple class name wrapped between two single decoded characters.
     */
    private static final String TAG = decode(0, 1, 2250) + (HttpDnsManager.class.getSimpleName()) + decode(1, 2, 3254);

    /**
     * Created lazily by getInstance, with the null check repeated inside a class-level lock.
     */
    private static HttpDnsManager instance;

    /**
     * Static, and set true only after every step of init runs without an exception.
     */
    private static boolean initialized = false;

    private CacheStore cacheStore;

    private Context appContext;

    /**
     * Both start empty and are only moved by onNetworkChanged; previousNetwork is the key
     * reloadPrevious uses to pick hosts.
     */
    private String previousNetwork = "";
    private String currentNetwork = "";
    /**
     * Static: the first onNetworkChanged call only records the current network and triggers no
     * reset.
     */
    private static boolean firstRun = true;

    /**
     * Set by init or filled lazily with defaults by getConfig.
     */
    private HttpDnsConfig config;

    private NetworkMonitor networkMonitor;

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        if (instance == null) {
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * A null context returns at once and leaves initialized false. A non-null initialConfig always
     * replaces the stored config; a null one keeps any earlier config, or falls back to the
     * default when there is none.
     */
    public final void init(Context context, HttpDnsConfig initialConfig) {
        if (context == null) {
            return;
        }

        try {
            appContext = context.getApplicationContext();
            if (initialConfig != null) {
                this.config = initialConfig;
            } else if (this.config == null) {
                this.config = HttpDnsConfig.HttpDnsConfigBuilder.createDefault();
            }
            if (LogUtil.logger.isEnabled()) {
                LogUtil.logger.info(TAG + decode(279, 288, 3535) + this.config.toString());
            }
            // ContextInitializer runs only when the config names no strategy and IPv6 is enabled.
            if (this.config.getStrategy() == null && this.config.isIpv6Enabled()) {
                ContextInitializer.getInstance().initialize(context);
            }

            final DnsCacheDatabaseHelper databaseHelper = new DnsCacheDatabaseHelper(appContext);
            // A database failure is logged and init continues, so initialized can become true
            // while the table singletons have no database set.
            try {
                final SQLiteDatabase db = databaseHelper.getWritableDatabase();
                LegacyHostTable.getInstance().setDatabase(db);
                DnsRecordTable.getInstance().setDatabase(db);
            } catch (final Throwable e) {
                LogUtil.logger.error(decode(288, 321, 5243), e);
            }

            // register this manager as IPC listener.
            IpcManager.getInstance().init(this);
            networkMonitor = new NetworkMonitor();
            networkMonitor.start(context);

            // Reached only if no step above threw; any exception jumps to the catch and leaves the
            // flag unchanged.
            initialized = true;
        } catch (final Exception e) {
            LogUtil.logger.error(TAG + decode(321, 334, 2811), e);
        }
    }

    /**
     * Sorts each host into one of two callbacks; empty and blocked hosts reach neither. A record
     * that exists, is not expired and for which hasAvailableIps returns false takes the cache
     * branch. Any other case goes to newCallback: no record, an expired record, or hasAvailableIps
     * true. For example, a host never seen before yields newCallback(host).
     */
    private void resolveHosts(
            @Nullable List<String> hosts,
            @NonNull Callback<HostRecord> cachedCallback,
            @NonNull Callback<String> newCallback) {
        if (CollectionUtils.isEmpty(hosts)) {
            if (LogUtil.logger.isEnabled()) {
                LogUtil.logger.info(TAG + decode(2, 45, 1251));
            }
            return;
        }
        // The config is read once per call, and the same filter applies to every host in the loop.
        final HttpDnsConfig config = getConfig();
        for (final String host : hosts) {
            if (TextUtils.isEmpty(host)) {
                if (LogUtil.logger.isEnabled()) {
                    LogUtil.logger.info(TAG + decode(45, 72, 1729) + host + decode(72, 80, 5228));
                }
                continue;
            }

            if (HostCache.getInstance().isBlockedHost(host)) {
                if (LogUtil.logger.isEnabled()) {
                    LogUtil.logger.info(TAG + decode(45, 72, 1729) + host + decode(80, 100, 7004));
                }
                continue;
            }

            final HostRecord hostRecord = HostCache.getInstance().getRecord(host);

            if (hostRecord != null && !hostRecord.isExpired() && !hostRecord.hasAvailableIps()) {
                // Within the cache branch, a record whose IPs are reported consumed is skipped
                // with no callback, so that host is neither returned nor queued for lookup.
                if (hostRecord.hasConsumedIps()) {
                    if (LogUtil.logger.isEnabled()) {
                        LogUtil.logger.info(TAG + decode(100, 135, 2698) + host + decode(135, 146, 8816));
                    }
                    continue;
                }

                // filter 过滤策略
                if (config.matchesFilter(host)) {
                    hostRecord.loadAvailableIps();
                }
                cachedCallback.onResult(hostRecord);
            } else {
                if (LogUtil.logger.isEnabled()) {
                    LogUtil.logger.info(TAG + decode(100, 135, 2698) + host + decode(146, 156, 2927));
                }
                newCallback.onResult(host);
            }
        }
    }

    /**
     * Removes two decoded tokens from the host if present, then does a single-host resolveRecords
     * and returns the first IP of the synchronous result. An empty host becomes null. resolveHosts
     * skips null, so the map is empty and the method returns null.
     */
    public final String resolveIp(final String host) {
        String hostIn = host;
        String result = null;
        if (TextUtils.isEmpty(host)) {
            hostIn = null;
        } else {
            final String firstToken = decode(156, 163, 7701);
            if (host.contains(firstToken)) {
                hostIn = host.replace(firstToken, "");
            }
            final String secondToken = decode(163, 171, 6793);
            if (hostIn.contains(secondToken)) {
                hostIn = hostIn.replace(secondToken, "");
            }
        }
        List<String> ips = new ArrayList<String>();
        final List<String> hosts = new ArrayList<String>();
        hosts.add(hostIn);

        // The value this method returns comes only from the map resolveRecords gives back now. The
        // callback runs later on TaskRunner, and nothing from it reaches this return.
        final Map<String, HostRecord> map = resolveRecords(hosts, new ResultCallback() {

            private final HostCallback callback = null;

            @Override
            public void onResult(Map<String, HostRecord> data) {
                List<String> list = new ArrayList<String>();
                // 查询结论
                if (data.size() > 0) {
                    final HostRecord record = data.get(host);
                    if (record != null) {
                        list = record.getAvailableIps();
                    }
                    if (callback != null && !CollectionUtils.isEmpty(list)) {
                        list.get(0);
                    }
                }
            }
        });

        if (map != null && map.size() > 0) {
            // The map is keyed by HostRecord.getHost, and the lookup uses the token-stripped
            // hostIn.
            final HostRecord record = map.get(hostIn);
            if (record != null) {
                ips = record.getAvailableIps();
                if (LogUtil.logger.isEnabled()) {
                    LogUtil.logger.info(decode(171, 211, 2338) + host + decode(211, 216, 3673) + ips);
                }
            }
        }
        // A cache miss leaves ips empty and returns null, even though background resolution for
        // the host has already been scheduled.
        if (!CollectionUtils.isEmpty(ips)) {
            result = ips.get(0);
        }
        return result;
    }

    /**
     * Returns cache hits now and reports misses later through callback. An empty hostList returns
     * an empty map and never calls back, and the callback also never runs when every host is
     * served from cache. Example: for [a, b] with only a cached, the caller gets {a} now, and
     * later the callback gets {a, b} with b freshly resolved.
     */
    public final Map<String, HostRecord> resolveRecords(List<String> hostList, final ResultCallback callback) {
        if (CollectionUtils.isEmpty(hostList)) {
            if (LogUtil.logger.isEnabled()) {
                LogUtil.logger.info(TAG + decode(216, 254, 9440));
            }
            return Collections.emptyMap();
        }

        final Map<String, HostRecord> results = new HashMap<String, HostRecord>();
        // A set, so a host listed twice is resolved once.
        final Set<String> missingHosts = new HashSet<String>();

        // 1.从缓存中返回结论
        resolveHosts(hostList, new Callback<HostRecord>() {
            @Override
            public void onResult(HostRecord data) {
                // 1-1.解析结论:每个host一次回调
                if (data != null) {
                    results.put(data.getHost(), data);
                }
            }
        }, new Callback<String>() {
            @Override
            public void onResult(String data) {
                // 1-2.未返回结论的都放入集合
                missingHosts.add(data);
            }
        });

        // Captured before the background task so the runnable uses the config in effect at call
        // time.
        final HttpDnsConfig config = getConfig();

        // 2.未返回结论的传入异步过程
        if (!CollectionUtils.isEmpty(missingHosts)) {
            if (LogUtil.logger.isEnabled()) {
                LogUtil.logger.info(TAG + decode(254, 279, 4129) + missingHosts.toString());
            }

            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // With async mode on, hosts in the current network's cache bucket whose
                    // records are near expiry join the same batch, so they are refreshed with the
                    // misses. Only the bucket lookup is inside the hostCache lock; the scan runs
                    // after it.
                    if (config != null && config.isAsyncEnabled()) {
                        // 2-1-1.过期IP重新查询
                        final HostCache hostCache = HostCache.getInstance();
                        final String currentNetwork = NetworkUtils2.getCurrentNetwork();
                        final Map<String, HostRecord> recordsMap;
                        synchronized (hostCache) {
                            recordsMap = hostCache.getCache().get(currentNetwork);
                        }
                        final List<String> nearExpiredHostList;
                        if (recordsMap != null && recordsMap.size() != 0) {
                            nearExpiredHostList = new ArrayList<>(recordsMap.size());
                            for (final String host : recordsMap.keySet()) {
                                final HostRecord record = recordsMap.get(host);
                                if (record != null && record.isNearExpiry()) {
                                    nearExpiredHostList.add(record.getHost());
                                }
                            }
                        } else {
                            nearExpiredHostList = Collections.emptyList();
                        }
                        if (!CollectionUtils.isEmpty(nearExpiredHostList)) {
                            missingHosts.addAll(nearExpiredHostList);
                        }
                    }
                    // A fresh list copy of the set is passed to the batch resolver.
                    List<HostRecord> records = com.qiyukf.httpdns.resolve.HttpDnsManager.getInstance().resolveHosts(new ArrayList<String>(missingHosts));//接入解析结论

                    // 2-2.异步返回部分结论
                    final Map<String, HostRecord> asyncResults = new HashMap<String, HostRecord>(results);
                    if (!CollectionUtils.isEmpty(records)) {
                        for (HostRecord hr : records) {
                            if (hr != null && !TextUtils.isEmpty(hr.getHost())) {
                                // Applies the same filter rule as the cache path before the record
                                // is added.
                                if (config != null && config.matchesFilter(hr.getHost())) {
                                    hr.loadAvailableIps();
                                }
                                asyncResults.put(hr.getHost(), hr);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(asyncResults);
                    }
                }
            });
        }

        return results;
    }

    @Override
    public final void onConnected() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                com.qiyukf.httpdns.resolve.HttpDnsManager.getInstance().clear();
            }
        });
    }

    public final CacheStore getCacheStore() {
        return cacheStore;
    }

    /**
     * Lazy default, so resolveHosts and resolveRecords still have a config when init was never
     * called.
     */
    public final HttpDnsConfig getConfig() {
        if (config == null) {
            config = HttpDnsConfig.HttpDnsConfigBuilder.createDefault();
        }
        return config;
    }

    public final Context getAppContext() {
        return appContext;
    }

    /**
     * The first call only records the network. An empty or unchanged network logs and returns.
     * Otherwise the current value moves to previousNetwork, NetworkChangeHandler is told the old
     * network, ServerPicker is reset and the resolver's boot is enabled. Example: calls seeing
     * networks A then B leave previous = A and current = B, and notifyChanged receives A.
     */
    public final void onNetworkChanged() {
        final String network = NetworkUtils2.getCurrentNetwork();

        if (firstRun) {
            firstRun = false;
            currentNetwork = network;
            return;
        }
        if (TextUtils.isEmpty(network) || network.equals(currentNetwork)) {
            DebugLog.log(decode(334, 348, 837) + network + decode(367, 380, 4165));
            return;
        }

        DebugLog.log(decode(334, 348, 837) + network + decode(348, 367, 3214) + currentNetwork);

        previousNetwork = currentNetwork;
        currentNetwork = network;

        if (!firstRun) {
            NetworkChangeHandler.getInstance().notifyChanged(previousNetwork);
        }

        ServerPicker.getInstance().reset();
        com.qiyukf.httpdns.resolve.HttpDnsManager.getInstance().enableBoot();
    }

    public final void reloadPrevious() {
        // The candidate list is fetched on the caller's thread using previousNetwork as it is now;
        // only the resolution runs on TaskRunner.
        final List<String> previousNetworkHosts = HostCache.getInstance().getCandidateHosts(previousNetwork);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                com.qiyukf.httpdns.resolve.HttpDnsManager.getInstance().resolveHosts(previousNetworkHosts);
            }
        });
    }
    /**
     * Rebuilds a string by XORing each short in encoded[start, end) with key; for example,
     * decode(0, 1, k) gives one character.
     */
    private static String decode(int start, int end, int key) {
        char[] temp = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            temp[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(temp);
    }

}
