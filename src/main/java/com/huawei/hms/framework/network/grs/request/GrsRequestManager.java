/*
 * Sends a GRS query to a list of server URLs built at construction and returns the first usable
 * response. The constructor reads a local task config into requestUrls and loads cached parameters
 * from the primary store. query then walks the URLs in order through requestFromServers, which
 * submits one task per URL to the caller's executor and waits briefly on each; collectResult then
 * waits longer on any futures still pending. Responses arrive through onChanged, which records
 * each in results, caches the first OK or not-modified one and cancels the other futures. query
 * reports the recorded results and clears them, and every message string comes from decode over
 * the shared ENCODED_CHARS table.
 */
package com.huawei.hms.framework.network.grs.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.PreferenceStore;
import com.huawei.hms.framework.network.grs.config.GrsSourceManager;
import com.huawei.hms.framework.network.grs.local.model.GrsLocalConfig;
import com.huawei.hms.framework.network.grs.local.LocalConfigLoader;
import com.huawei.hms.framework.network.grs.report.ReportCollector;
import com.huawei.hms.framework.network.grs.report.TaskConfig;
import com.huawei.hms.framework.network.grs.utils.TimedCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

/**
 * 进行GRS请求的管理器
 */
public class GrsRequestManager {
    private final Context context;

    private final GrsBaseInfo baseInfo;

    /**
     * Futures keyed by request URL, filled by requestFromServers and read by collectResult and
     * onChanged. A repeated URL replaces the earlier future, and ConcurrentHashMap iteration gives
     * no fixed order.
     */
    private final Map<String, Future<GrsResponse>> futures;

    private final ReportCollector taskConfig;

    private final GrsCacheManager cacheManager;

    /**
     * Every response passed to onChanged since the last query; query reports a copy and then
     * clears it. Copy-on-write lets it be iterated while other threads add to it.
     */
    private final List<GrsResponse> results;

    private final JSONArray statistics;

    /**
     * Full request URLs built by initUrls in the constructor; an empty list makes query return
     * null without sending anything.
     */
    private final List<String> requestUrls;

    private String cachedParams;

    /**
     * Seconds requestFromServers waits on each URL's future before moving on. With the default of
     * 1 and three URLs that all time out, the sequential phase takes about 3 s before
     * collectResult starts waiting.
     */
    private long timeoutSeconds;

    /**
     * First response accepted by onChanged. Once it is OK or not modified, later responses are
     * still recorded in results but otherwise ignored; it is read and written only under the lock
     * on this.
     */
    private GrsResponse lastResult;

    /**
     * Builds a string of end - start characters by XOR-ing each element of ENCODED_CHARS from
     * start (inclusive) to end (exclusive) with key. Every log message and fixed string in this
     * class comes from here.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }



    /**
     * 构造函数.
     */
    public GrsRequestManager(ReportCollector taskConfig, GrsCacheManager cacheManager) {
        // These collections are shared between the thread calling query and the threads running
        // tasks and calling onChanged, which is why concurrent types are used.
        this.futures = new ConcurrentHashMap<>(16);
        this.results = new CopyOnWriteArrayList<>();
        this.statistics = new JSONArray();
        this.requestUrls = new CopyOnWriteArrayList<>();
        this.cachedParams = "";
        this.timeoutSeconds = 1;
        this.taskConfig = taskConfig;
        this.baseInfo = taskConfig.getBaseInfo();
        this.context = taskConfig.getContext();
        this.cacheManager = cacheManager;
        // initUrls must run after baseInfo and context are set, because addUrl and getAppParam
        // read them. A local config with more than 10 URLs makes this constructor throw
        // IllegalArgumentException.
        initUrls();
        loadCachedParams();
    }

    /**
     * 配置完成之后的回调
     *
     * @param config
     */
    public void onTaskConfig(TaskConfig config) {

    }


    /**
     * Waits for a usable response among the pending futures. If the passed response is already OK
     * or not modified, it is returned on the first iteration. Otherwise each future is waited on
     * for up to 40 s, in map order, until one yields such a response. A future that fails, is
     * cancelled or is interrupted leaves result unchanged, so the value returned may be the last
     * unusable response or null.
     */
    private GrsResponse collectResult(GrsResponse response) {
        GrsResponse result = response;
        for (Map.Entry<String, Future<GrsResponse>> entry : this.futures.entrySet()) {
            if (result != null && (result.isOk() || result.isNotModified())) {
                break;
            } else {
                try {
                    result = entry.getValue().get(40000L, TimeUnit.MILLISECONDS);
                } catch (CancellationException e) {
                    Logger.i(TAG, decode(483, 558, 7264));
                } catch (ExecutionException e2) {
                    Logger.w(TAG, decode(411, 483, 8807), e2);
                } catch (InterruptedException e3) {
                    Logger.w(TAG, decode(337, 411, 831), e3);
                } catch (TimeoutException e4) {
                    Logger.w(TAG, decode(252, 337, 1805));
                    // A future still running after 40 s is cancelled with interruption requested,
                    // so it is not waited on again by this manager.
                    if (!entry.getValue().isCancelled()) {
                        entry.getValue().cancel(true);
                    }
                }
            }
        }
        return result;
    }


    /**
     * Reads the local task config and turns each accepted server URL into a request URL. No
     * config, or a null or empty URL list, leaves requestUrls empty; more than 10 URLs throws. A
     * URL is kept only if it starts with the decoded prefix, and others are logged and skipped.
     * For example, three URLs with one failing the check give two entries.
     */
    private void initUrls() {
        TaskConfig config = LocalConfigLoader.loadConfig(this.context);
        if (config == null) {
            Logger.w(TAG, decode(558, 603, 9216));
            return;
        }
        onTaskConfig(config);
        List<String> urls = config.getServerUrls();
        if (urls != null && urls.size() > 0) {
            if (urls.size() <= 10) {
                String path = config.getPath();
                if (urls.size() > 0) {
                    for (String url : urls) {
                        if (url.startsWith(decode(603, 611, 4823))) {
                            addUrl(path, url);
                        } else {
                            Logger.w(TAG, decode(611, 665, 7742));
                        }
                    }
                }
                Logger.v(TAG, decode(665, 698, 6301), this.requestUrls);
                return;
            }
            throw new IllegalArgumentException(decode(698, 746, 6934));
        }
        Logger.v(TAG, decode(746, 793, 26));
    }


    private void loadCachedParams() {
        String grsParasKey = this.baseInfo.getGrsParasKey(true, true, this.context);
        // The cached parameters live under the parameters key plus a fixed decoded suffix, with an
        // empty string as the default when nothing is stored.
        this.cachedParams = this.cacheManager.getPrimaryStore().getString(grsParasKey + decode(793, 797, 6734), "");
    }

    /**
     * The request URL is url followed by path. The decoded one-character separator and the joined
     * request parameters are appended only when those parameters are non-empty. The app name from
     * getAppParam is one input to that join.
     */
    private void addUrl(String path, String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append(path);
        String grsReqParamJoint = this.baseInfo.getGrsReqParamJoint(false, false, getAppParam(), this.context);
        if (!TextUtils.isEmpty(grsReqParamJoint)) {
            sb.append(decode(251, 252, 4273));
            sb.append(grsReqParamJoint);
        }
        this.requestUrls.add(sb.toString());
    }

    /**
     * Returns the app name from the local config of the GrsSourceManager registered for this
     * package name. It returns an empty string when there is no manager or no local config.
     */
    private String getAppParam() {
        String appName = "";
        GrsSourceManager instance = GrsSourceManager.getInstance(this.context.getPackageName());
        GrsLocalConfig localConfig = instance != null ? instance.getLocalConfig() : null;
        if (localConfig != null) {
            appName = localConfig.getAppName();
            Logger.v(TAG, decode(797, 833, 3018), appName);
        }
        return appName;
    }

    /**
     * 调用此方法发送请求，并更新缓存
     *
     * @return GRS服务器返回的响应消息
     */
    public GrsResponse query(ExecutorService executorService, String uuid, PreferenceStore storage) {
        GrsResponse response = null;
        // No URLs means initUrls found nothing usable, so return null before any timing, request
        // or report.
        if (this.requestUrls.isEmpty()) {
            return null;
        }
        // Elapsed realtime measures the duration passed to the reporter, so changes to the wall
        // clock do not affect it.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        GrsResponse result = requestFromServers(executorService, this.requestUrls, uuid, storage);
        if (result != null) {
            response = result;
        }
        Logger.i(TAG, decode(833, 877, 73), Integer.valueOf(response != null ? response.getHttpCode() : 0));
        // The reporter gets a snapshot of results. Clearing afterwards leaves the list empty for
        // the next query on this manager.
        GrsReporter.report(new ArrayList<GrsResponse>(this.results), SystemClock.elapsedRealtime() - elapsedRealtime, this.statistics, this.context);
        this.results.clear();
        return response;
    }

    public String getCachedParams() {
        return this.cachedParams;
    }

    /**
     * 接收单个请求的响应并更新缓存
     *
     * @param response 从服务器获取的響應
     */
    public void onChanged(GrsResponse response) {
        // Serialised on this so that the check of lastResult, the cache update and the
        // cancellation loop make one consistent decision when several responses arrive at once.
        synchronized (this) {
            this.results.add(response);
            if (this.lastResult != null && (this.lastResult.isOk() || this.lastResult.isNotModified())) {
                Logger.v(TAG, decode(877, 900, 10080));
            } else {
                // A service-unavailable response is not taken as the result. Instead, a TimedCache
                // entry holding the response's TTL and the current elapsed time is stored under
                // the parameters key, and no futures are cancelled.
                if (response.isServiceUnavailable()) {
                    Logger.i(TAG, decode(900, 938, 7831));
                    String grsParasKey = this.baseInfo.getGrsParasKey(true, true, this.context);
                    TimedCache.CacheEntry entity = new TimedCache.CacheEntry(response.getTtlMillis(), SystemClock.elapsedRealtime());

                    TimedCache.put(grsParasKey, entity);
                    return;
                }
                if (response.isNotModified()) {
                    Logger.i(TAG, decode(938, 971, 4621));
                }
                // A response that is neither OK nor not modified stays only in results. lastResult
                // stays unset, so a later response can still be accepted.
                if (!response.isOk() && !response.isNotModified()) {
                    Logger.v(TAG, decode(971, 1017, 6168));
                    return;
                }
                this.lastResult = response;
                this.cacheManager.updateCache(this.baseInfo, response, this.context, this.taskConfig);
                // Cancels every other pending request; only the future whose URL key equals the
                // response's redirect URL is left alone.
                for (Map.Entry<String, Future<GrsResponse>> entry : this.futures.entrySet()) {
                    if (!entry.getKey().equals(response.getRedirectUrl()) && !entry.getValue().isCancelled()) {
                        Logger.i(TAG, decode(1017, 1030, 3719));
                        entry.getValue().cancel(true);
                    }
                }
            }
        }
    }

    /**
     * Tries the URLs strictly in order, submitting one task per non-empty URL and waiting
     * timeoutSeconds on it. A usable response, a cancellation such as one made by onChanged, or an
     * interruption stops the loop. A timeout or execution failure moves on to the next URL and
     * leaves the earlier future in futures. For example, if A times out and B answers OK, the loop
     * ends at B and collectResult returns B's response without waiting on A.
     */
    private GrsResponse requestFromServers(ExecutorService service, List<String> urls, String uuid, PreferenceStore secondaryStore) {
        int pos = 0;
        GrsResponse response = null;
        while (pos < urls.size()) {
            String url = urls.get(pos);
            boolean finished = false;
            if (!TextUtils.isEmpty(url)) {
                GrsBaseTask task = new GrsBaseTask(url, pos, this, this.context, uuid, this.baseInfo, secondaryStore);
                Future<GrsResponse> future = service.submit(task.getCallable());
                this.futures.put(url, future);
                try {
                    response = future.get(this.timeoutSeconds, TimeUnit.SECONDS);
                    if (response != null && (response.isOk() || response.isNotModified())) {
                        finished = true;
                        Logger.i(TAG, decode(0, 46, 4839));
                    }
                } catch (CancellationException e) {
                    finished = true;
                    Logger.i(TAG, decode(155, 200, 5337));
                } catch (ExecutionException e2) {
                    Logger.w(TAG, decode(112, 155, 100), e2);
                } catch (InterruptedException e3) {
                    finished = true;
                    Logger.w(TAG, decode(64, 112, 9615), e3);
                } catch (TimeoutException e4) {
                    Logger.w(TAG, decode(46, 64, 4523));
                }
            }
            // 请求成功、被取消或被中断时退出循环
            if (finished) {
                Logger.v(TAG, decode(200, 251, 1361));
                break;
            }
            pos++;
        }
        // Whatever the loop ended with, including null, goes to collectResult, which may still
        // wait on futures left running.
        return collectResult(response);
    }


    /**
     * Character data for decode. It must stay declared above TAG, because static fields initialise
     * in text order and TAG's initialiser calls decode.
     */
    private static short[] ENCODED_CHARS = {4736, 4757, 4756, 4807, 4757, 4738, 4758, 4754, 4738, 4756, 4755, 4807, 4757, 4738,
            4755, 4754, 4757, 4745, 4807, 4741, 4744, 4739, 4766, 4807, 4750, 4756, 4807, 4745, 4744, 4755, 4807, 4745,
            4754, 4747, 4747, 4807, 4742, 4745, 4739, 4807, 4750, 4756, 4807, 4776, 4780, 4809, 4575, 4547, 4558, 4491,
            4572, 4554, 4546, 4575, 4491, 4575, 4546, 4550, 4558, 4559, 4491, 4548, 4574, 4575, 9723, 9703, 9706, 9647,
            9708, 9722, 9725, 9725, 9706, 9697, 9723, 9647, 9723, 9703, 9725, 9706, 9710, 9707, 9647, 9720, 9710, 9724,
            9647, 9702, 9697, 9723, 9706, 9725, 9725, 9722, 9727, 9723, 9706, 9707, 9647, 9720, 9703, 9702, 9699, 9706,
            9647, 9720, 9710, 9702, 9723, 9702, 9697, 9704, 16, 12, 1, 68, 7, 11, 9, 20, 17, 16, 5, 16, 13, 11, 10, 68,
            16, 12, 22, 1, 19, 68, 5, 10, 68, 33, 28, 1, 7, 17, 16, 13, 11, 10, 33, 28, 7, 1, 20, 16, 13, 11, 10, 5282,
            5291, 5308, 5288, 5292, 5308, 5290, 5293, 5258, 5308, 5291, 5295, 5308, 5291, 5284, 5369, 5293, 5297, 5308,
            5369, 5306, 5302, 5300, 5289, 5292, 5293, 5304, 5293, 5296, 5302, 5303, 5369, 5294, 5304, 5290, 5369, 5306,
            5304, 5303, 5306, 5308, 5301, 5301, 5308, 5309, 1343, 1332, 1332, 1333, 1299, 1315, 1332, 1328, 1338, 1393,
            1336, 1314, 1393, 1317, 1315, 1316, 1332, 1393, 1314, 1342, 1393, 1343, 1332, 1332, 1333, 1393, 1331, 1315,
            1332, 1328, 1338, 1393, 1330, 1316, 1315, 1315, 1332, 1343, 1317, 1393, 1330, 1336, 1315, 1330, 1316, 1341,
            1328, 1317, 1336, 1342, 1343, 4238, 1910, 1902, 1893, 1896, 1902, 1894, 1887, 1896, 1918, 1917, 1890, 1891,
            1918, 1896, 1904, 1837, 1914, 1893, 1896, 1891, 1837, 1902, 1893, 1896, 1902, 1894, 1837, 1919, 1896, 1918,
            1912, 1889, 1913, 1825, 1837, 1899, 1892, 1891, 1897, 1837, 1881, 1892, 1888, 1896, 1890, 1912, 1913, 1864,
            1909, 1902, 1896, 1917, 1913, 1892, 1890, 1891, 1825, 1837, 1902, 1900, 1891, 1902, 1896, 1889, 1837, 1902,
            1912, 1919, 1919, 1896, 1891, 1913, 1837, 1919, 1896, 1916, 1912, 1896, 1918, 1913, 1837, 1913, 1900, 1918,
            1894, 836, 860, 855, 858, 860, 852, 877, 858, 844, 847, 848, 849, 844, 858, 834, 799, 840, 855, 858, 849,
            799, 860, 855, 858, 860, 852, 799, 845, 858, 844, 842, 851, 843, 787, 799, 857, 854, 849, 859, 799, 886,
            849, 843, 858, 845, 845, 842, 847, 843, 858, 859, 890, 839, 860, 858, 847, 843, 854, 848, 849, 787, 799,
            860, 855, 858, 860, 852, 799, 848, 843, 855, 858, 845, 844, 8732, 8708, 8719, 8706, 8708, 8716, 8757, 8706,
            8724, 8727, 8712, 8713, 8724, 8706, 8730, 8775, 8720, 8719, 8706, 8713, 8775, 8708, 8719, 8706, 8708, 8716,
            8775, 8725, 8706, 8724, 8722, 8715, 8723, 8779, 8775, 8705, 8718, 8713, 8707, 8775, 8738, 8735, 8706, 8708,
            8722, 8723, 8718, 8712, 8713, 8738, 8735, 8708, 8706, 8727, 8723, 8718, 8712, 8713, 8779, 8775, 8708, 8719,
            8706, 8708, 8716, 8775, 8712, 8723, 8719, 8706, 8725, 8724, 7195, 7171, 7176, 7173, 7171, 7179, 7218, 7173,
            7187, 7184, 7183, 7182, 7187, 7173, 7197, 7232, 7191, 7176, 7173, 7182, 7232, 7171, 7176, 7173, 7171, 7179,
            7232, 7186, 7173, 7187, 7189, 7180, 7188, 7244, 7232, 7174, 7177, 7182, 7172, 7232, 7203, 7169, 7182, 7171,
            7173, 7180, 7180, 7169, 7188, 7177, 7183, 7182, 7205, 7192, 7171, 7173, 7184, 7188, 7177, 7183, 7182, 7244,
            7232, 7171, 7176, 7173, 7171, 7179, 7232, 7183, 7188, 7176, 7173, 7186, 7187, 9319, 9258, 9331, 9258, 9258,
            9258, 9311, 9331, 9317, 9258, 9258, 9258, 9258, 9317, 9330, 9311, 9315, 9327, 9326, 9318, 9258, 9258, 9258,
            9248, 9325, 9313, 9337, 9314, 9317, 9248, 9320, 9313, 9331, 9248, 9313, 9248, 9314, 9321, 9319, 9248, 9317,
            9330, 9330, 9327, 9330, 4799, 4771, 4771, 4775, 4772, 4845, 4856, 4856, 7769, 7756, 7757, 7710, 7757, 7771,
            7756, 7752, 7771, 7756, 7710, 7764, 7755, 7757, 7754, 7710, 7757, 7755, 7758, 7758, 7761, 7756, 7754, 7710,
            7766, 7754, 7754, 7758, 7757, 7710, 7757, 7773, 7766, 7771, 7763, 7771, 7710, 7755, 7756, 7762, 7698, 7758,
            7762, 7771, 7775, 7757, 7771, 7710, 7773, 7766, 7771, 7773, 7765, 7696, 6383, 6392, 6380, 6376, 6392, 6382,
            6377, 6333, 6377, 6386, 6333, 6362, 6351, 6350, 6333, 6382, 6392, 6383, 6379, 6392, 6383, 6333, 6376, 6383,
            6385, 6333, 6388, 6382, 6333, 6374, 6328, 6382, 6368, 7025, 7012, 7013, 6985, 7028, 7031, 7013, 7027, 6985,
            7011, 7012, 7034, 6961, 7013, 6966, 7029, 7033, 7011, 7032, 7010, 6966, 7039, 7013, 6966, 7034, 7031, 7012,
            7025, 7027, 7012, 6966, 7010, 7038, 7031, 7032, 6966, 7003, 6999, 6990, 6966, 7008, 7031, 7034, 7011, 7027,
            6966, 6951, 6950, 119, 123, 99, 120, 127, 58, 125, 104, 105, 69, 120, 123, 105, 127, 69, 111, 104, 118, 58,
            121, 117, 116, 124, 115, 125, 58, 109, 115, 110, 114, 58, 65, 71, 54, 106, 118, 127, 123, 105, 127, 58, 121,
            114, 127, 121, 113, 52, 6667, 6682, 6703, 6697, 2989, 2991, 3006, 3050, 2987, 3002, 3002, 2948, 2987, 2983,
            2991, 3050, 2988, 3000, 2981, 2983, 3050, 2982, 2981, 2985, 2987, 2982, 3050, 2987, 3001, 3001, 2991, 3006,
            3001, 3050, 2979, 3001, 2993, 3055, 3001, 2999, 60, 58, 44, 105, 123, 103, 121, 105, 32, 39, 61, 44, 59, 47,
            40, 42, 44, 105, 59, 44, 61, 60, 59, 39, 105, 33, 61, 61, 57, 110, 58, 105, 42, 38, 45, 44, 105, 32, 58,
            -173, 50, 108, 45, 52, 9991, 10002, 10003, 10034, 9989, 10003, 10000, 9999, 9998, 10003, 9989, 10034, 9989,
            10003, 10005, 9996, 10004, 10048, 9993, 10003, 10048, 9999, 9995, 7888, 7877, 7876, 7863, 7908, 7922, 7909,
            7905, 7922, 7909, 7863, 7928, 7911, 7922, 7929, 7863, 7842, 7847, 7844, 7863, 7931, 7934, 7930, 7934, 7907,
            7934, 7929, 7920, 7863, 7908, 7907, 7909, 7926, 7907, 7922, 7920, 7918, 7865, 4682, 4703, 4702, 4653, 4734,
            4712, 4735, 4731, 4712, 4735, 4653, 4706, 4733, 4712, 4707, 4653, 4670, 4669, 4665, 4653, 4675, 4706, 4729,
            4653, 4672, 4706, 4713, 4708, 4715, 4708, 4712, 4713, 4643, 6271, 6250, 6251, 6218, 6269, 6251, 6248, 6263,
            6262, 6251, 6269, 6218, 6269, 6251, 6253, 6260, 6252, 6200, 6256, 6265, 6251, 6200, 6269, 6240, 6267, 6269,
            6248, 6252, 6257, 6263, 6262, 6200, 6251, 6263, 6200, 6262, 6269, 6269, 6268, 6200, 6250, 6269, 6252, 6253,
            6250, 6262, 3809, 3826, 3827, 3826, 3829, 3810, 3751, 3812, 3814, 3817, 3812, 3810, 3819, 5688};


    /**
     * Log tag used for every message in this class, decoded once when the class initialises.
     */
    private static String TAG = decode(1030, 1031, 5723);

}
