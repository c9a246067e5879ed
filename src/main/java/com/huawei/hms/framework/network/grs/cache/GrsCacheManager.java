/*
 * Keeps parsed lookup results in memory and writes their text, expiry and response body to a
 * preference store, keyed by the GrsBaseInfo parameter key. loadCache fills the memory map and
 * expiry time from the secondary store. updateCache writes a fresh response into both.
 * getCachedValue serves one service's entry and checks expiry. Near expiry, a background query is
 * handed to the GrsTaskManager together with the primary store, and the constructor registers this
 * manager with that task manager through setResult.
 */
package com.huawei.hms.framework.network.grs.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.BuildPropReader;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.request.GrsResponse;
import com.huawei.hms.framework.network.grs.request.GrsTaskManager;
import com.huawei.hms.framework.network.grs.report.ReportCollector;
import com.huawei.hms.framework.network.grs.utils.ExpiryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsCacheManager {
    private static short[] encoded = {8137, 8171, 8169, 8162, 8175, 8106, 8185, 8163, 8176, 8175, 8106, 8163, 8185, 8112,
            8106, 7532, 7537, 7541, 7549, 218, 349, 383, 381, 374, 379, 318, 365, 375, 356, 379, 318, 375, 365, 292,
            318, 4185, 4188, 4168, 4173, 4184, 4169, 4108, 4175, 4173, 4175, 4164, 4169, 4108, 4170, 4190, 4163, 4161,
            4108, 4191, 4169, 4190, 4186, 4169, 4190, 4108, 4170, 4173, 4165, 4160, 4169, 4168, 1157, 1172, 1185, 1191,
            1210, 1191, 1187, 1195, 2622, 2620, 2614, 2608, 2601, 2586, 2614, 2604, 2615, 2605, 2603, 2592, 2586, 2614,
            2621, 2620, 9421, 9423, 9413, 9411, 9434, 9449, 9413, 9439, 9412, 9438, 9432, 9427, 9449, 9413, 9422, 9423,
            9438, 9411, 9415, 9423, 4502, 4532, 4534, 4541, 4528, 4597, 4518, 4540, 4527, 4528, 4597, 4540, 4518, 4591,
            4597, 999, 1018, 1022, 1014, 3315, 1835, 1811, 1884, 9129, 9125, 9124, 9148, 9135, 9144, 9150, 9194, 9151,
            9144, 9126, 9114, 9131, 9144, 9131, 9127, 9089, 9135, 9139, 9194, 9132, 9144, 9125, 9127, 9194, 9113, 9150,
            9144, 9123, 9124, 9133, 9194, 9150, 9125, 9194, 9094, 9125, 9124, 9133, 9194, 9129, 9131, 9150, 9129, 9122,
            9194, 9092, 9151, 9127, 9128, 9135, 9144, 9100, 9125, 9144, 9127, 9131, 9150, 9103, 9138, 9129, 9135, 9146,
            9150, 9123, 9125, 9124, 9188, 2496, 2530, 2528, 2539, 2534, 2467, 2544, 2538, 2553, 2534, 2467, 2538, 2544,
            2489, 2467, 7606};
    private static String TAG = decode(216, 217, 7639);

    // 按GRS参数键缓存的解析结果
    private static final Map<String, Map<String, Map<String, String>>> cacheMap = new ConcurrentHashMap<>(16);

    /**
     * Holds the expiry time for each parameter key. This map belongs to each instance, while
     * cacheMap is static and shared by all instances, so a key may be in cacheMap with no time
     * here.
     */
    private final Map<String, Long> updateTimes = new ConcurrentHashMap<>(16);

    /**
     * Passed only to the background queries this class starts; this class never reads or writes it
     * itself.
     */
    private final PreferenceStore primaryStore;

    private final PreferenceStore secondaryStore;


    private final GrsTaskManager dispatcher;


    /**
     * The secondary store comes first and the primary store second; swapping the arguments sends
     * cache reads and background queries to the wrong stores.
     */
    public GrsCacheManager(PreferenceStore secondaryStore, PreferenceStore primaryStore,
            GrsTaskManager grsTaskManager) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.dispatcher = grsTaskManager;
        grsTaskManager.setResult(this);
    }

    /**
     * Gives the callback 2 when the key counts as expired and returns before any refresh.
     * Otherwise, if the 300000 ms margin check holds, it first starts an async query, and in every
     * non-expired case the caller gets 1 and keeps using the current cache.
     */
    private void queryWithCallback(GrsBaseInfo grsBaseInfo, ResultCallback callback, Context context, String serviceName) {
        String urlCacheKey = grsBaseInfo.getGrsParasKey(true, true, context);
        Long lastUpdate = updateTimes.get(urlCacheKey);
        // 检查缓存超时时间，如果已经过期，立刻返回
        if (ExpiryUtils.isExpired(lastUpdate)) {
            callback.onResult(2);
            return;
        }
        // 如果接近过期时间，则异步启动后台更新
        if (ExpiryUtils.isExpiredWithMargin(lastUpdate, 300000L)) {
            ReportCollector reportCollector = new ReportCollector(grsBaseInfo, context);
            dispatcher.queryAsync(reportCollector, null, serviceName, primaryStore, -1);
        }
        // 其他情况返回缓存地址
        callback.onResult(1);
    }

    /**
     * Runs the same margin check as queryWithCallback but has no callback and passes a null
     * service name; loadCache calls it right after setting the time.
     */
    private void refreshIfExpired(GrsBaseInfo grsBaseInfo, String urlCacheKey, Context context) {
        if (ExpiryUtils.isExpiredWithMargin(updateTimes.get(urlCacheKey), 300000L)) {
            ReportCollector reportCollector = new ReportCollector(grsBaseInfo, context);
            dispatcher.queryAsync(reportCollector, null, null, primaryStore, -1);
        }
    }

    public PreferenceStore getSecondaryStore() {
        return secondaryStore;
    }

    /**
     * Returns the serviceName entry when this key's cache is non-empty and calls the callback only
     * in that case. A missing or empty cache gives a fresh empty map, and a cached key without
     * that service gives null from Map.get.
     */
    public Map<String, String> getCachedValue(GrsBaseInfo grsBaseInfo, String serviceName, ResultCallback callback,
            Context context) {
        String urlCacheKey = grsBaseInfo.getGrsParasKey(true, true, context);
        Map<String, Map<String, String>> grsServiceCache = cacheMap.get(urlCacheKey);
        if (grsServiceCache != null && !grsServiceCache.isEmpty()) {
            queryWithCallback(grsBaseInfo, callback, context, serviceName);
            return grsServiceCache.get(serviceName);
        } else {
            Logger.i(TAG, decode(0, 15, 8074) + cacheMap.size());
            return new HashMap<>();
        }
    }

    public void clearCache(GrsBaseInfo grsBaseInfo, Context context) {
        String urlCacheKey = grsBaseInfo.getGrsParasKey(true, true, context);
        // Overwrites one suffixed field in the store instead of removing it; the text under the
        // bare key stays.
        secondaryStore.putString(urlCacheKey + decode(15, 19, 7448), decode(19, 20, 234));
        updateTimes.remove(urlCacheKey);
        cacheMap.remove(urlCacheKey);
        Logger.i(TAG, decode(20, 35, 286) + cacheMap.size());
        dispatcher.removeFromCache(urlCacheKey);
    }

    public void updateCache(GrsBaseInfo grsBaseInfo, GrsResponse grsResponse, Context context,
            ReportCollector reportCollector) {
        if (grsResponse.getResultStatus() == 2) {
            Logger.w(TAG, decode(35, 66, 4140));
            return;
        }
        // 存储etag信息和有效时间
        if (reportCollector.getPackageNames().size() == 0) {
            String urlCacheKey = grsBaseInfo.getGrsParasKey(true, true, context);
            // For a not-modified response, the memory map is rebuilt from the text stored earlier
            // under the bare key.
            if (grsResponse.isNotModified()) {
                String etag = secondaryStore.getString(urlCacheKey, "");
                cacheMap.put(urlCacheKey, BuildPropReader.parse(etag));
            } else {
                secondaryStore.putString(urlCacheKey, grsResponse.getEtag());
                cacheMap.put(urlCacheKey, BuildPropReader.parse(grsResponse.getEtag()));
            }
            if (!TextUtils.isEmpty(grsResponse.getResponseBody())) {
                secondaryStore.putString(urlCacheKey + decode(66, 70, 1216), grsResponse.getResponseBody());
            }
            secondaryStore.putString(urlCacheKey + decode(70, 74, 1230), grsResponse.getExpireText());
            // The expire text must be numeric: Long.parseLong throws NumberFormatException
            // otherwise, after the text has already been stored.
            updateTimes.put(urlCacheKey, Long.parseLong(grsResponse.getExpireText()));
        } else {
            secondaryStore.putString(decode(74, 90, 2649), grsResponse.getEtag());
            secondaryStore.putString(decode(90, 110, 9386), grsResponse.getExpireText());
        }
        Logger.i(TAG, decode(110, 125, 4565) + cacheMap.size());
    }

    public GrsTaskManager getDispatcher() {
        return dispatcher;
    }

    /**
     * The time stays 0 when the expire text is empty, fails the pattern or does not parse. The
     * refresh check runs last because it reads the time just put into updateTimes.
     */
    public void loadCache(GrsBaseInfo grsBaseInfo, Context context) {
        String urlCacheKey = grsBaseInfo.getGrsParasKey(true, true, context);
        String etag = secondaryStore.getString(urlCacheKey, "");
        String expire = secondaryStore.getString(urlCacheKey + decode(125, 129, 915), decode(129, 130, 3267));
        long expireTime = 0;
        if (!TextUtils.isEmpty(expire) && expire.matches(decode(130, 133, 1911))) {
            try {
                expireTime = Long.parseLong(expire);
            } catch (NumberFormatException e) {
                Logger.w(TAG, decode(133, 201, 9162), e);
            }
        }
        cacheMap.put(urlCacheKey, BuildPropReader.parse(etag));
        Logger.i(TAG, decode(201, 216, 2435) + cacheMap.size());
        updateTimes.put(urlCacheKey, expireTime);
        refreshIfExpired(grsBaseInfo, urlCacheKey, context);
    }

    public PreferenceStore getPrimaryStore() {
        return primaryStore;
    }

    /**
     * Builds end - start chars, each being the table entry at start + i XORed with key; decode(0,
     * 15, k) reads indices 0 to 14.
     */
    private static String decode(final int start, final int end, final int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            char c = (char) (encoded[start + i] ^ key);
            chars[i] = c;
        }
        return new String(chars);
    }
}
