/*
 * Runs GRS queries on a shared thread pool, so that concurrent callers with the same parameter key
 * wait on one request instead of each sending their own. queryGrs derives the key from the
 * collector's base info. Under one lock it checks the network, the timed cache and the task map,
 * and submits a GrsRequestManager query only when no active task and no valid cache entry exist.
 * It then blocks up to a timeout for the result. queryAsync runs queryGrs on the pool and passes
 * its outcome to a GrsCallback through notifyCallback, and each submitted task reads the cache
 * manager given to setResult when it starts running.
 */
package com.huawei.hms.framework.network.grs.request;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.network.grs.GrsCallback;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.PreferenceStore;
import com.huawei.hms.framework.network.grs.local.LocalConfigLoader;
import com.huawei.hms.framework.network.grs.report.ReportCollector;
import com.huawei.hms.framework.network.grs.request.model.RequestFuture;
import com.huawei.hms.framework.network.grs.report.TaskConfig;
import com.huawei.hms.framework.network.grs.utils.TimedCache;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class GrsTaskManager {
    /**
     * Table from which decode builds every log tag, every log message and the pool name used by
     * this class; each call selects a slice by index range and key.
     */
    private static short[] encoded = {3227, 3214, 3215, 3203, 3214, 3257, 3245, 3241, 3257, 3247, 3240, 3231, 3251, 3250, 3240, 3246, 3251, 3248, 3248, 3257, 3246, 3313, 3208, 3261, 3247, 3255, 1481, 1534, 1514, 1518, 1534, 1512, 1519, 1496, 1524, 1525, 1519, 1513, 1524, 1527, 1527, 1534, 1513, 2999, 2946, 2947, 2978, 2965, 2947, 2944, 2975, 2974, 2947, 2965, 3024, 2969, 2947, 3024, 2974, 2949, 2972, 2972, 6499, 6486, 6487, 6518, 6465, 6487, 6484, 6475, 6474, 6487, 6465, 6404, 6477, 6487, 6404, 6474, 6475, 6480, 6404, 6474, 6481, 6472, 6472, 9566, 9545, 9565, 9561, 9545, 9567, 9560, 9484, 9560, 9539, 9484, 9567, 9545, 9566, 9562, 9545, 9566, 9484, 9563, 9541, 9560, 9540, 9484, 9567, 9545, 9566, 9562, 9541, 9551, 9545, 9484, 9538, 9549, 9537, 9545, 9484, 9541, 9567, 9494, 9484, 2756, 2803, 2791, 2787, 2803, 2789, 2786, 2773, 2809, 2808, 2786, 2788, 2809, 2810, 2810, 2803, 2788, 229, 242, 230, 226, 242, 228, 227, 183, 228, 231, 194, 229, 251, 220, 242, 238, 173, 183, 987, 1004, 1016, 1020, 1004, 1018, 1021, 970, 998, 999, 1021, 1019, 998, 997, 997, 1004, 1019, 9412, 9459, 9447, 9443, 9459, 9445, 9442, 9429, 9465, 9464, 9442, 9444, 9465, 9466, 9466, 9459, 9444, 7105, 7104, 7133, 7150, 7131, 7130, 7163, 7116, 7128, 7132, 7116, 7130, 7133, 7147, 7116, 7112, 7111, 7049, 7060, 7060, 7049, 7111, 7132, 7109, 7109, 7049, 7110, 7131, 7049, 7131, 7116, 7128, 7132, 7116, 7130, 7133, 7049, 7115, 7109, 7110, 7114, 7106, 7049, 7104, 7130, 7049, 7131, 7116, 7109, 7116, 7112, 7130, 7116, 7117, 7047, 4931, 4980, 4960, 4964, 4980, 4962, 4965, 4946, 4990, 4991, 4965, 4963, 4990, 4989, 4989, 4980, 4963, 6093, 6091, 6109, 6040, 6111, 6090, 6091, 6121, 6093, 6109, 6090, 6081, 6124, 6097, 6101, 6109, 6103, 6093, 6092, 6040, 6045, 6108, 5945, 5902, 5914, 5918, 5902, 5912, 5919, 5928, 5892, 5893, 5919, 5913, 5892, 5895, 5895, 5902, 5913, 1621, 1610, 1607, 1612, 1538, 1601, 1610, 1607, 1601, 1609, 1538, 1616, 1607, 1617, 1623, 1614, 1622, 1550, 1538, 1604, 1611, 1612, 1606, 1538, 1645, 1622, 1610, 1607, 1616, 1538, 1639, 1626, 1601, 1607, 1618, 1622, 1611, 1613, 1612, 1550, 1538, 1601, 1610, 1607, 1601, 1609, 1538, 1613, 1622, 1610, 1607, 1616, 1617, 7763, 7780, 7792, 7796, 7780, 7794, 7797, 7746, 7790, 7791, 7797, 7795, 7790, 7789, 7789, 7780, 7795, 1534, 1505, 1516, 1511, 1449, 1514, 1505, 1516, 1514, 1506, 1449, 1531, 1516, 1530, 1532, 1509, 1533, 1445, 1449, 1519, 1504, 1511, 1517, 1449, 1501, 1504, 1508, 1516, 1510, 1532, 1533, 1484, 1521, 1514, 1516, 1529, 1533, 1504, 1510, 1511, 1445, 1449, 1514, 1505, 1516, 1514, 1506, 1449, 1510, 1533, 1505, 1516, 1531, 1530, 2930, 2885, 2897, 2901, 2885, 2899, 2900, 2915, 2895, 2894, 2900, 2898, 2895, 2892, 2892, 2885, 2898, 9157, 9178, 9175, 9180, 9106, 9169, 9178, 9175, 9169, 9177, 9106, 9152, 9175, 9153, 9159, 9182, 9158, 9118, 9106, 9172, 9179, 9180, 9174, 9106, 9211, 9180, 9158, 9175, 9152, 9152, 9159, 9154, 9158, 9175, 9174, 9207, 9162, 9169, 9175, 9154, 9158, 9179, 9181, 9180, 9118, 9106, 9169, 9178, 9175, 9169, 9177, 9106, 9181, 9158, 9178, 9175, 9152, 9153, 1650, 1605, 1617, 1621, 1605, 1619, 1620, 1635, 1615, 1614, 1620, 1618, 1615, 1612, 1612, 1605, 1618, 9544, 9559, 9562, 9553, 9503, 9564, 9559, 9562, 9564, 9556, 9503, 9549, 9562, 9548, 9546, 9555, 9547, 9491, 9503, 9561, 9558, 9553, 9563, 9503, 9594, 9543, 9562, 9564, 9546, 9547, 9558, 9552, 9553, 9594, 9543, 9564, 9562, 9551, 9547, 9558, 9552, 9553, 9491, 9503, 9564, 9559, 9562, 9564, 9556, 9503, 9552, 9547, 9559, 9562, 9549, 9548, 9606, 9649, 9637, 9633, 9649, 9639, 9632, 9623, 9659, 9658, 9632, 9638, 9659, 9656, 9656, 9649, 9638, 5750, 5737, 5732, 5743, 5665, 5730, 5737, 5732, 5730, 5738, 5665, 5747, 5732, 5746, 5748, 5741, 5749, 5677, 5665, 5735, 5736, 5743, 5733, 5665, 5698, 5728, 5743, 5730, 5732, 5741, 5741, 5728, 5749, 5736, 5742, 5743, 5700, 5753, 5730, 5732, 5745, 5749, 5736, 5742, 5743, 5677, 5665, 5730, 5737, 5732, 5730, 5738, 5665, 5742, 5749, 5737, 5732, 5747, 5746};

    /**
     * Static, so every GrsTaskManager instance shares one pool; queryGrs submits request tasks to
     * it and also hands it to GrsRequestManager.query, and queryAsync runs its whole blocking wait
     * on it.
     */
    private static final ExecutorService executor = ExecutorsUtils.newCachedThreadPool(decode(0, 26, 3292));
    /**
     * Maps a parameter key to the future of the request running for it, so a second caller with
     * the same key reuses that future. Entries leave only through removeFromCache; an inactive
     * entry is replaced on the next query for its key.
     */
    private static final Map<String, RequestFuture> taskCache = new ConcurrentHashMap<>(16);
    /**
     * Guards the check-then-submit sequence in queryGrs and the removal in removeFromCache, so two
     * callers cannot both find no task and both submit one for the same key.
     */
    private static final Object lock = new Object();
    /**
     * Cache manager handed to every GrsRequestManager this instance creates; it is read when each
     * submitted task starts running, not when the task is submitted.
     */
    private GrsCacheManager result;

    // XOR-decodes the table entries in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, one per table entry; for example decode(26, 43,
        // k) yields 17 characters.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static GrsCacheManager getResult(GrsTaskManager grsTaskManager) {
        return grsTaskManager.result;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Does nothing when no callback was given. A null response, which queryGrs returns when
     * offline, when a valid cache entry exists, on timeout or on failure, is reported through
     * onFailure; anything else goes to onSuccess.
     */
    private void notifyCallback(GrsResponse grsResponse, GrsCallback grsCallback) {
        String tag;
        if (grsCallback != null) {
            tag = decode(26, 43, 1435);
            if (grsResponse == null) {
                Logger.v(tag, decode(43, 62, 3056));
                grsCallback.onFailure();
                return;
            }
            Logger.v(tag, decode(62, 85, 6436));
            grsCallback.onSuccess(grsResponse);
        }
    }

    /**
     * Static entry point used by the runnable in queryAsync to reach the private notifyCallback.
     */
    public static void deliverResult(GrsTaskManager grsTaskManager, GrsResponse grsResponse, GrsCallback grsCallback) {
        grsTaskManager.notifyCallback(grsResponse, grsCallback);
    }

    /**
     * Returns the response of the request for the collector's parameter key, or null when the
     * network is unavailable, a valid cache entry exists for the key, or the wait ends without a
     * result. A timeout of -1 selects the locally configured timeout, or 10 seconds when none is
     * configured; any other value is used directly as seconds.
     */
    public GrsResponse queryGrs(final ReportCollector reportCollector, final String name, final PreferenceStore preferenceStore, int timeout) {
        String namePrefix = decode(85, 125, 9516);
        String debugTag = decode(125, 142, 2710);
        StringBuilder sb = new StringBuilder();
        sb.append(namePrefix);
        sb.append(name);
        Logger.d(debugTag, sb.toString());
        // Both the timed cache and taskCache are looked up with this key, so callers whose base
        // parameters give equal keys share one request.
        String grsParasKey = reportCollector.getBaseInfo().getGrsParasKey(true, true, reportCollector.getContext());
        String keyPrefix = decode(142, 160, 151);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(keyPrefix);
        sb2.append(grsParasKey);
        Logger.v(decode(160, 177, 905), sb2.toString());
        Future submit;
        TimedCache.CacheEntry cacheEntry;
        RequestFuture requestFuture;
        synchronized (lock) {
            // Checked inside the lock so that no task is submitted while offline; returning here
            // leaves taskCache unchanged.
            if (!NetworkUtil.isNetworkAvailable(reportCollector.getContext())) {
                return null;
            }
            cacheEntry = TimedCache.get(grsParasKey);
            requestFuture = taskCache.get(grsParasKey);
            // A missing or inactive future means no request for this key is in flight, so either
            // the cache answers or a new request starts; an active future is joined instead.
            if (requestFuture == null || !requestFuture.isActive()) {
                // A still valid cache entry makes a new request unnecessary.
                if (cacheEntry != null && cacheEntry.isValid()) {
                    return null;
                }
                Logger.d(decode(177, 194, 9366), decode(194, 249, 7081));
                // The future is stored before the lock is released, so later callers with the same
                // key find it and wait on it instead of submitting again.
                submit = executor.submit(new Callable<GrsResponse>() {
                    @Override
                    public GrsResponse call() {
                        // A new GrsRequestManager is built for each submitted task, with the cache
                        // manager read at run time, and is given the shared pool.
                        return new GrsRequestManager(reportCollector, GrsTaskManager.getResult(GrsTaskManager.this)).query(GrsTaskManager.getExecutor(), name, preferenceStore);
                    }
                });
                taskCache.put(grsParasKey, new RequestFuture(submit));
            } else {
                // This caller waits on the same future as the caller that started it, and its own
                // timeout limits only its own wait.
                submit = requestFuture.getFuture();
            }
        }
        // Example: with a timeout of -1 and a loaded TaskConfig whose timeout is 5, the wait is 5
        // seconds; if loadConfig returns null, the wait is 10 seconds.
        if (timeout == -1) {
            TaskConfig loadConfig = LocalConfigLoader.loadConfig(reportCollector.getContext());
            if (loadConfig != null) {
                timeout = loadConfig.getTimeout();
            } else {
                timeout = 10;
            }
        }
        String infoTag = decode(249, 266, 4881);
        String waitFormat = decode(266, 288, 6072);
        Object[] args = {timeout};
        Logger.i(infoTag, waitFormat, args);
        try {
            // The wait happens outside the lock, so other callers can join or start requests
            // meanwhile. A timed-out wait does not cancel the task, which keeps running and stays
            // in taskCache.
            return (GrsResponse) submit.get((long) timeout, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            Logger.w(decode(358, 375, 7681), decode(375, 429, 1417), e);
            return null;
        } catch (InterruptedException e2) {
            // Restores the interrupt flag, which is cleared when get throws, so that code further
            // up this thread can still see the interruption.
            Thread.currentThread().interrupt();
            Logger.w(decode(429, 446, 2848), decode(446, 504, 9138), e2);
            return null;
        } catch (ExecutionException e3) {
            Logger.w(decode(504, 521, 1568), decode(521, 577, 9535), e3);
            return null;
        } catch (CancellationException e4) {
            // CancellationException is unchecked, so it is caught before the general Exception
            // clause to log it separately; every failure path returns null, like a timeout.
            Logger.w(decode(577, 594, 9684), decode(594, 653, 5633), e4);
            return null;
        } catch (Exception e5) {
            Logger.w(decode(288, 305, 5995), decode(305, 358, 1570), e5);
            return null;
        }
    }

    public void setResult(GrsCacheManager grsCacheManager) {
        this.result = grsCacheManager;
    }

    /**
     * Returns at once. The blocking queryGrs call, including its wait of up to the timeout, runs
     * on a pool thread, and the callback is invoked on that thread.
     */
    public void queryAsync(final ReportCollector reportCollector, final GrsCallback grsCallback, final String name, final PreferenceStore preferenceStore, final int timeout) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GrsTaskManager grsTaskManager = GrsTaskManager.this;
                GrsTaskManager.deliverResult(grsTaskManager, grsTaskManager.queryGrs(reportCollector, name, preferenceStore, timeout), grsCallback);
            }
        });
    }

    /**
     * Takes the same lock as queryGrs, so a removal cannot fall between its lookup of the key and
     * its put of a new future.
     */
    public void removeFromCache(String key) {
        synchronized (lock) {
            taskCache.remove(key);
        }
    }
}
