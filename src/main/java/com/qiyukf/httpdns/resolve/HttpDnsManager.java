/*
 * Lazily created singleton that runs DNS resolution through a Fetcher chosen by the current mode.
 * resolveHosts builds a request, fetches and parses the body into records, then hands each record
 * to the cache, the network handler and IPC. On a separate path, probeAndResolve runs
 * LatencyProber, stores the probed mode as configuredType and calls sendResolve, which asks the
 * fetcher for a legacy record to save, broadcast and use for server strategies. The two mode
 * fields, requestId, sessionId, resolving and initialLookup are shared across these paths;
 * requestId lets a probe result be dropped once a newer probe has started. A same-named class in
 * the parent package supplies config, the cache store and reloadPrevious.
 */
package com.qiyukf.httpdns.resolve;

import android.text.TextUtils;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.config.HttpDnsConfig;
import com.qiyukf.httpdns.cache.HostCache;
import com.qiyukf.httpdns.cache.ServerPicker;
import com.qiyukf.httpdns.cache2.ServerSelector;
import com.qiyukf.httpdns.config.TaskRunner;
import com.qiyukf.httpdns.database.legacy.DnsRecordTable;
import com.qiyukf.httpdns.ipc.IpcManager;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.httpdns.model.DnsResult;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.httpdns.model.IpResult;
import com.qiyukf.httpdns.callback.CacheStore;
import com.qiyukf.httpdns.detect.network.NetworkChangeHandler;
import com.qiyukf.httpdns.lookup.BackupFetcher;
import com.qiyukf.httpdns.lookup.BaseFetcher;
import com.qiyukf.httpdns.lookup.FallbackFetcher;
import com.qiyukf.httpdns.lookup.Fetcher;
import com.qiyukf.httpdns.lookup.PlainFetcher;
import com.qiyukf.httpdns.lookup.SecureFetcher;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.httpdns.util.LogUtil;
import com.qiyukf.httpdns.util.NetworkUtils2;
import com.qiyukf.httpdns.util.ProcessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * HttpDns 管理单元
 */
public class HttpDnsManager {

    /**
     * Log text stored as shorts. Each message is a [start, end) slice that decode XORs with its
     * own key, so slice bounds and keys must stay paired with this table.
     */
    private static short[] ENCODED = {4463, 11837, 9179, 9177, 9160, 9208, 9171, 9169, 9181, 9173, 9170, 9198, 9177, 9167,
            9161, 9168, 9160, 9104, 9116, 9166, 9177, 9165, 9161, 9177, 9167, 9160, 9204, 9181, 9170, 9176, 9168, 9177,
            9166, 9116, 9173, 9167, 9116, 9170, 9161, 9168, 9168, 9116, 9117, 1593, 1595, 1578, 1562, 1585, 1587, 1599,
            1591, 1584, 1548, 1595, 1581, 1579, 1586, 1578, 1662, 1595, 1580, 1580, 1585, 1580, 1636, 1662, 1796, 1836,
            1850, 1837, 1833, 1850, 1837, 1805, 1850, 1838, 1834, 1850, 1836, 1835, 1794, 1919, 22540, 21778, 30734,
            31107, 29936, 24540, 18770, -30814, -29528, 27421, 1919, 1836, 1850, 1837, 1833, 1850, 1837, 1893, 1919,
            5939, 5915, 5901, 5914, 5918, 5901, 5914, 5946, 5901, 5913, 5917, 5901, 5915, 5916, 5941, 5960, 5903, 5901,
            5916, 5946, 5901, 5913, 5917, 5901, 5915, 5916, 5920, 5897, 5894, 5900, 5892, 5901, 5914, 5960, 5889, 5915,
            5960, 5894, 5917, 5892, 5892, 5958, 1760, 1736, 1758, 1737, 1741, 1758, 1737, 1769, 1758, 1738, 1742, 1758,
            1736, 1743, 1766, 1691, 1684, 1736, 1691, -29364, 27385, 24458, -29794, 1685, 17051, -25539, 28187, 28566,
            25317, 18889, 29416, 31745, 4452, 2669, 2662, 2671, 2656, 2665, 2667, 2650, 2657, 2631, 2686, 2652, 2667,
            2687, 2683, 2667, 2685, 2682, 2627, 2657, 2666, 2667, 2594, 2606, 22537, 26988, 22590, 2606, 2663, 2686,
            2606, -32263, 26188, 24623, 21761, 2592, 5968, 5987, 5994, 5989, 5999, 5991, 5998, 6009, 5958, 6014, 5991,
            6015, 5986, 5955, 6015, 6015, 6011, 5967, 5957, 5976, 5974, 5931, 18520, 17734, 19983, 22917, 18096, 27096,
            26045, 30474, 9993, 8375, 8382, 8369, 8379, 8371, 8378, 8365, 8338, 8362, 8371, 8363, 8374, 8343, 8363,
            8363, 8367, 8347, 8337, 8332, 8447, 8432, 8379, 8447, 8365, 8378, 8364, 8367, 8368, 8369, 8364, 8378, 8421,
            8447, 6329, 6331, 6314, 6298, 6321, 6323, 6335, 6327, 6320, 6295, 6320, 6328, 6321, 6290, 6327, 6317, 6314,
            6386, 6398, 6326, 6314, 6314, 6318, 6284, 6331, 6317, 6318, 6321, 6320, 6317, 6331, 6398, 6327, 6317, 6398,
            6320, 6321, 6314, 6398, 6317, 6315, 6333, 6333, 6331, 6317, 6317, 6398, 6399, 6255, 6254, 6216, 6260, 6260,
            6256, 6216, 6249, 6250, 6241, 6243, 6251, 6249, 6254, 6247, 6188, 6176, 19271, 26279, 18992, 6176, 6248,
            6260, 6260, 6256, 6259, 6190, 3337, 3334, 3363, 3329, 3342, 3378, 3333, 3345, 3349, 3333, 3347, 3348, 3364,
            3343, 3341, 3329, 3337, 3342, 3404, 3392, 21043, 24365, 3392, 3349, 3347, 3333, 3392, 3337, 3344, 3392,
            3348, 3353, 3344, 3333, 3392, 17242, 3392, 3332, 3343, 3341, 3329, 3337, 3342, -3476, 24207, 17285, 24241,
            -32745, -31081, 24866, 3406, 7577, 7574, 7603, 7569, 7582, 7586, 7573, 7553, 7557, 7573, 7555, 7556, 7604,
            7583, 7581, 7569, 7577, 7582, 7644, 7632, 17059, 20413, 7632, 7647, 7555, 7632, 28486, 32241, 7626, 7632,
            1506, 1517, 1480, 1514, 1509, 1497, 1518, 1530, 1534, 1518, 1528, 1535, 1487, 1508, 1510, 1514, 1506, 1509,
            1447, 1451, 23256, 22470, 1451, 1512, 1534, 1529, 1529, 1518, 1509, 1535, 1474, 1531, 1496, 1535, 1514,
            1512, 1504, 1503, 1522, 1531, 1518, 1451, 19334, 21706, -29133, -29060, 27081, 1457, 1451};

    /**
     * Same scheme as ENCODED, for the messages logged inside the probe callback.
     */
    private static short[] CALLBACK_ENCODED = {6147, 6165, 6162, 6162, 6149, 6158, 6164, 6195, 6149, 6163, 6163, 6153, 6159, 6158,
            6185, 6148, 6208, 19377, 28031, 19384, 19318, -6292, 18333, 27909, 18227, 18989, 26417, 26300, 31682, 29995,
            26291, 32764, 6222, 32262, 32651, 29432, 22996, 25333, 27676, 31751, 26120, -421, 30280, 23241, 32262,
            32651, 29432, 22996, -435, 30348, 30465, 31346, 20830, 27263, 25750, 29837, 28290, -2351, 21059, -24680,
            18082, 31989, -2361};

    /**
     * The tag wraps the simple class name between two one-character slices.
     */
    private static final String logTag = new StringBuilder(decode(ENCODED, 0, 1, 4404))
            .append(HttpDnsManager.class.getSimpleName())
            .append(decode(ENCODED, 1, 2, 11872)).toString();

    /**
     * volatile is required by the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private static volatile HttpDnsManager instance;// 单例

    private HttpDnsConfig dnsConfig;// 配置信息
    /**
     * Set true only by setResolving and cleared at the start of sendResolve; canResolve returns it
     * when the mode is neither unset nor PROBING.
     */
    private boolean resolving = false;// 标识正在解析中

    /**
     * DEFAULT and NONE both count as not configured, which blocks sendResolve and makes canResolve
     * return false.
     */
    private DnsMode configuredType = DnsMode.DEFAULT;// 配置模式
    private DnsMode currentType = configuredType;// 当前模式

    /**
     * Replaced on every probeAndResolve; a probe callback whose captured copy differs is ignored.
     */
    private String requestId = "";// 变更配置的唯一标识
    /**
     * True at startup and after enableBoot, false after setEnabled(true); it is ANDed with the
     * config flag on each request.
     */
    private boolean initialLookup = true;// 标识是否是启动解析

    /**
     * Regenerated by sendResolve, only after a fetcher has been created.
     */
    private String sessionId = "";// 标识唯一解析会话

    private HttpDnsManager() {
    }

    // 按区间与密钥异或还原字符串
    private static String decode(short[] data, int start, int end, int key) {
        // The result length is end - start. For example, decode(data, 2, 5, k) returns three chars
        // built from data[2], data[3] and data[4], each XORed with k.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 发起域名解析请求
     */
    private DnsResult httpResolveTask(LookupRequest lookupRequest) {
                // The fetcher is built fresh from currentType on every call. NONE and DEFAULT give
                // no fetcher, so the method returns null.
                Fetcher current = createResolver(currentType);
                if (current == null) {
                    Logger2 logger = LogUtil.logger;
                    if (logger.isEnabled()) {
                        logger.info(logTag + decode(ENCODED, 2, 43, 9148));
                    }
                    return null;
                }
                // Any exception from fetch is logged and turned into null, so callers handle it
                // exactly like a missing fetcher.
                try {
                    DnsResult result = current.fetch(lookupRequest);
                    return result;
                } catch (Exception e) {
                    Logger2 logger = LogUtil.logger;
                    if (logger.isEnabled()) {
                        logger.error(logTag + decode(ENCODED, 43, 66, 1630) + e.getMessage());
                    }
                    return null;
                }
    }

    public static HttpDnsManager getInstance() {
        // The unlocked check keeps later calls lock-free, and the second check inside the lock
        // stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析域名
     *
     * @param appendix 待解析的域名
     */
    public final List<HostRecord> resolveHosts(List<String> appendix) {
        // A null or empty host list returns at once, with no IPC or network work.
        if (CollectionUtils.isEmpty(appendix)) {
            return Collections.emptyList();
        }
        // 仅在主进程解析，其他进程通过IPC转发
        if (!ProcessUtils.isMainProcess()) {
            // Outside the main process the hosts are forwarded in an IpResult and the caller
            // always gets an empty list; results arrive through IPC instead.
            IpcManager.getInstance().onIpResult(new IpResult(appendix));
            return Collections.emptyList();
        }
        // No request is sent while the selector reports no usable server.
        if (ServerSelector.getInstance().isUnavailable()) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(ENCODED, 211, 242, 5899));
            }
            return Collections.emptyList();
        }

        LookupRequest request = new LookupRequest();
        request.setHosts(appendix);
        // Marked as a startup lookup only when both the local flag and the config flag are set.
        request.setInitialLookup(initialLookup && com.qiyukf.httpdns.HttpDnsManager.getInstance().getConfig().isInitialLookupEnabled());

        // Captured before the fetch, so parsed records carry the network type from when the
        // request was made, even if it changes during the fetch.
        final String netType = NetworkUtils2.getNetType();

        DnsResult result = HttpDnsManager.getInstance().httpResolveTask(request);
        // A null result (no fetcher, or an exception) and an unsuccessful one both end here with
        // an empty list.
        if (result == null || !result.isSuccess()) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 275, 323, 6366));
            }
            return Collections.emptyList();
        }
        final String body = result.getBody();
        Logger2 logger = LogUtil.logger;
        if (logger.isEnabled()) {
            logger.info(logTag + decode(ENCODED, 242, 275, 8415) + body);
        }
        // 解析返回结果
        List<HostRecord> records = HostRecord.parseRecords(body, netType);
        Map map = new HashMap<>(8);
        // A null or empty parse result also yields an empty list.
        if (records == null || records.isEmpty()) {
            return Collections.emptyList();
        }
        HttpDnsManager httpDnsManager;
        for (HostRecord record : records) {
            if (record != null) {
                // A cached record is marked consumed, and a new instance built from it is passed
                // to a background task that adds it to HostCache and the network handler.
                if (record.isFromCache()) {
                    record.setConsumed(true);
                    final HostRecord innerRecord = new HostRecord(record);
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            HostCache.getInstance().addRecord(innerRecord);
                            NetworkChangeHandler.getInstance().handleRecord(innerRecord);
                        }
                    });
                } else {
                    httpDnsManager = HttpDnsManager.getInstance();
                    // A fresh record has its refresh applied with configuredType rather than
                    // currentType.
                    record.applyRefresh(httpDnsManager.configuredType);
                }
                // Every non-null record, cached or fresh, is broadcast over IPC.
                IpcManager.getInstance().onHostResult(record);
                map.put(record.getHost(), record.getAvailableIps());
            }
        }
        com.qiyukf.httpdns.HttpDnsManager.getInstance();
        // Returns the parsed list as is; null entries skipped above stay in it.
        return records;
    }

    private void sendResolve(CacheStore cacheStore, String id) {
        // Cleared first, so every return below leaves resolving false.
        resolving = false;
        DnsMode configured = configuredType;
        // Only configuredType is checked here, but the fetcher below is built from currentType;
        // after a probe these can differ.
        final boolean notConfigured = configured == DnsMode.NONE || configured == DnsMode.DEFAULT;
        if (notConfigured) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 66, 101, 1887) + this.configuredType);
            }
            return;
        }
        DnsMode type = this.currentType;
        Fetcher resolver = createResolver(type);
        if (resolver == null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 101, 143, 5992));
            }
            return;
        }

        // A new session starts only once a fetcher exists, while the retry state carries the
        // caller's id rather than this session id.
        this.sessionId = UUID.randomUUID().toString();

        RetryState state = new RetryState();
        state.setConfiguredType(this.configuredType);
        state.setCurrentType(type);
        state.setCache(cacheStore);
        state.setSessionId(id);

        // Returns the legacy entity record; null means nothing is saved, broadcast or switched.
        com.qiyukf.httpdns.database.legacy.entity.HostRecord record = resolver.createResult(state);
        if (record == null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 143, 167, 1723));
            }
            this.resolving = false;
            return;
        }
        // On success the record is persisted, sent over IPC, the server strategies follow the mode
        // that was used, and the parent manager reloads.
        DnsRecordTable.getInstance().saveRecord(record);
        IpcManager.getInstance().onAddressEvent(record);
        ServerSelector.getInstance().setStrategies(type);
        com.qiyukf.httpdns.HttpDnsManager.getInstance().reloadPrevious();
    }

    /**
     * Synchronized so that assigning requestId and starting the probe happen together; each call
     * makes any earlier, still pending probe callback stale.
     */
    private synchronized void probeAndResolve(final DnsMode type) {
        this.requestId = UUID.randomUUID().toString();
        Logger2 logger = LogUtil.logger;
        if (logger.isEnabled()) {
            logger.info(logTag + decode(ENCODED, 167, 176, 4426));
        }
        final String id = this.requestId;
        // Always true, so currentType takes the requested mode and only configuredType takes the
        // probed one. For example, enableBoot passes PROBING; if the probe returns BOTH,
        // configuredType becomes BOTH, currentType stays PROBING, and sendResolve uses
        // FallbackFetcher.
        final boolean keepRequestedType = true;
        new LatencyProber(new LatencyProber.Callback() {

            @Override
            public void onResult(DnsMode result) {
                // A callback from an older probe stops here without touching either mode.
                if (!TextUtils.equals(id, requestId)) {
                    Logger2 logger = LogUtil.logger;
                    if (logger.isEnabled()) {
                        logger.info(getTag() + decode(CALLBACK_ENCODED, 0, 33, 6240));
                    }
                    return;
                }
                Logger2 logger = LogUtil.logger;
                if (logger.isEnabled()) {
                    logger.info(getTag() + decode(CALLBACK_ENCODED, 33, 49, 343) + result.getName());
                }
                // A NONE result makes sendResolve stop at its not-configured check.
                configuredType = result;

                if (keepRequestedType) {
                    currentType = type;
                } else {
                    currentType = result;
                }
                if (logger.isEnabled()) {
                    logger.info(getTag() + decode(CALLBACK_ENCODED, 49, 63, 2525) + currentType.getName());
                }
                CacheStore cacheStore = com.qiyukf.httpdns.HttpDnsManager.getInstance().getCacheStore();
                // Passes the live requestId, which equals id once the check above has passed.
                sendResolve(cacheStore, requestId);
            }
        }).probe();
    }

    /**
     * Makes the probed or configured mode the active one, resets server selection, then resolves
     * with the latest requestId. If configuredType is NONE or DEFAULT, sendResolve only logs.
     */
    private void switchToConfigured() {
        Logger2 logger = LogUtil.logger;
        if (logger.isEnabled()) {
            logger.info(logTag + decode(ENCODED, 176, 211, 2574));
        }
        this.currentType = this.configuredType;
        ServerSelector.getInstance().reset();
        CacheStore cacheStore = com.qiyukf.httpdns.HttpDnsManager.getInstance().getCacheStore();
        String requestId = this.requestId;
        sendResolve(cacheStore, requestId);
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Re-arms the startup lookup flag, then probes on the TaskRunner, and only in the main
     * process.
     */
    public final void enableBoot() {
        initialLookup = true;
        TaskRunner.post(new Runnable() {

            @Override
            public void run() {
                if (ProcessUtils.isMainProcess()) {
                    probeAndResolve(DnsMode.PROBING);
                }
            }
        });
    }

    /**
     * In the main process this wipes the record table and probes on the caller's thread, which
     * waits for both TCP measurements. Other processes only refresh their server list.
     */
    public final void clear() {
        if (ProcessUtils.isMainProcess()) {
            DnsRecordTable.getInstance().clearAll();
            probeAndResolve(DnsMode.PROBING);
            return;
        }
        ServerPicker.getInstance().refreshServers();
    }

    public final DnsMode getConfiguredType() {
        return configuredType;
    }

    public final void setConfiguredType(DnsMode type) {
        this.configuredType = type;
    }

    public final void reload() {
        switchToConfigured();
    }

    /**
     * Returns false when unconfigured, true while currentType is PROBING, and otherwise the
     * resolving flag.
     */
    public final boolean canResolve() {
        DnsMode configured = configuredType;
        final boolean notConfigured = configured == DnsMode.NONE || configured == DnsMode.DEFAULT;
        if (notConfigured) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 431, 480, 1419) + currentType);
            }
            return false;
        }
        if (this.currentType == DnsMode.PROBING) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 350, 401, 3424));
            }
            return true;
        }
        Logger2 logger = LogUtil.logger;
        if (logger.isEnabled()) {
            logger.info(logTag + decode(ENCODED, 401, 431, 7664) + resolving);
        }
        return resolving;
    }

    /**
     * true only turns off the startup lookup; false switches to the configured mode and resolves
     * again.
     */
    public final void setEnabled(boolean val) {
        if (val) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(logTag + decode(ENCODED, 323, 350, 6144));
            }
            initialLookup = false;
            return;
        }
        switchToConfigured();
    }

    public final void setCurrentType(DnsMode currentType) {
        this.currentType = currentType;
    }

    public final void setResolving() {
        this.resolving = true;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * FIRST, SECOND, BOTH and PROBING each map to their own fetcher; NONE, DEFAULT and any other
     * mode give null, which callers treat as cannot resolve.
     */
    private static Fetcher createResolver(DnsMode type) {
        BaseFetcher fetcher;
        switch(type) {
            case FIRST:
                fetcher = new PlainFetcher();
                break;
            case SECOND:
                fetcher = new BackupFetcher();
                break;
            case BOTH:
                fetcher = new SecureFetcher();
                break;
            case PROBING:
                fetcher = new FallbackFetcher();
                break;
            default:
                fetcher = null;
        }
        return fetcher;
    }

}
