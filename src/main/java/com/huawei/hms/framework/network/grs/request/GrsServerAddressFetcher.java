/*
 * Returns a service URL from GRS data cached in the primary store, and refreshes that data when
 * the URL is missing or its cache time has expired. getServerUrl parses the cached string with
 * ServiceUrlParser and reads a stored cache time. On a miss it builds a ReportCollector and merges
 * its report into the one persisted in the secondary store. It then either queries synchronously
 * and parses the new response, or starts an asynchronous query and returns the old value. decode
 * turns slices of ENCODED_CHARS into every key, name and message used.
 */
package com.huawei.hms.framework.network.grs.request;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.ServiceUrlParser;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.PreferenceStore;
import com.huawei.hms.framework.network.grs.report.ReportCollector;
import com.huawei.hms.framework.network.grs.utils.ExpiryUtils;

import java.util.Map;

import org.json.JSONException;

/**
 * 帮助类获取Server地址逻辑
 *
 */
public class GrsServerAddressFetcher {
    private final GrsBaseInfo baseInfo;

    private final Context context;

    private final GrsCacheManager manager;

    /**
     * 构造函数.
     */
    public GrsServerAddressFetcher(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo) {
        this.context = context;
        this.baseInfo = grsBaseInfo;
        this.manager = grsCacheManager;
    }

    /**
     * isSync chooses between waiting for a fresh result and returning the cached URL while a
     * background query is started. The result can be null or empty when nothing usable is cached
     * and no response replaces it.
     */
    public String getServerUrl(boolean isSync) {
        String findServerInSharedPrefer = manager.getPrimaryStore().getString(decode(0, 16, 2026), "");
        String serviceName = decode(16, 33, 3329);
        Map<String, String> parsedServerInfo = ServiceUrlParser.parseServiceUrls(findServerInSharedPrefer, serviceName);
        String serviceKey = decode(33, 37, 2790);
        String serverUrl = parsedServerInfo.get(serviceKey);
        String tag = decode(54, 66, 6949);
        Logger.i(tag, decode(37, 54, 7259) + serverUrl);
        // The stored cache time defaults to a one-character decoded string when absent, and only a
        // value matching the decoded pattern is parsed.
        String etag = manager.getPrimaryStore().getString(decode(66, 86, 6188), decode(86, 87, 9163));
        long cacheTime = 0;

        // A value can match the pattern and still fail Long.parseLong, for example one too large
        // for a long. The exception is logged and cacheTime stays 0, and that 0 or the parsed
        // value goes to ExpiryUtils.isExpired.
        if (!TextUtils.isEmpty(etag) && etag.matches(decode(87, 90, 2128))) {
            try {
                cacheTime = Long.parseLong(etag);
            } catch (NumberFormatException e) {
                Logger.w(tag, decode(90, 158, 1361), e);
            }
        }

        // Refresh only when no URL was found or the cache time counts as expired; otherwise the
        // cached URL is returned without any request.
        if (TextUtils.isEmpty(serverUrl) || ExpiryUtils.isExpired(Long.valueOf(cacheTime))) {
            ReportCollector reportCollector = new ReportCollector(baseInfo, context);
            reportCollector.addPackage(serviceName);
            PreferenceStore secondaryStore = this.manager.getSecondaryStore();

            // Without a secondary store the report is not persisted, and null is passed on to the
            // dispatcher calls below.
            if (secondaryStore != null) {

                // 从分层存储中拿到已经持久化的上报内容
                String sharedPreference = secondaryStore.getString(decode(158, 166, 3970), "");
                String mergedLog = null;
                // A JSONException leaves mergedLog null, so the stored report is kept as it was
                // rather than overwritten.
                try {
                    // 将持久化的上报内容与将要上报的内容按json array合并
                    mergedLog = JsonArrayMerger.mergeJsonArrays(sharedPreference, reportCollector.getReportJson());
                } catch (JSONException e) {
                    Object[] logArgs = new Object[1];
                    logArgs[0] = StringUtils.anonymizeMessage(e.getMessage());
                    Logger.w(tag, decode(166, 221, 683), logArgs);
                }

                if (!TextUtils.isEmpty(mergedLog)) {
                    // 将合并后的上报内容放到分层存储中
                    secondaryStore.putString(decode(158, 166, 3970), mergedLog);
                }
            }

            // Blocks on queryGrs and re-parses the service URL from the response's etag string. A
            // null response keeps the cached URL, which may be empty or expired.
            if (isSync) {
                // 同步请求
                GrsResponse response = this.manager.getDispatcher().queryGrs(reportCollector, serviceName, secondaryStore, -1);

                if (response != null) {
                    serverUrl = ServiceUrlParser.parseServiceUrls(response.getEtag(), serviceName).get(serviceKey);
                }

                StringBuilder sb = new StringBuilder();
                sb.append(decode(221, 264, 3796));
                sb.append(serverUrl);
                Logger.i(tag, sb.toString());
            } else { // 异步请求
                // This path returns the cached URL, possibly empty or expired, straight away; the
                // dispatcher is given a null callback.
                Logger.i(tag, decode(264, 304, 8288));
                // 直接进行异步请求Grs获取服务地址，并返回已缓存的地址serverUrl
                this.manager.getDispatcher().queryAsync(reportCollector, null, decode(304, 321, 9899), secondaryStore, -1);
            }
        }

        return serverUrl;
    }

    private static short[] ENCODED_CHARS = {1933, 1935, 1925, 1923, 1946, 1961, 1925, 1951, 1924, 1950, 1944, 1939, 1961, 1925,
            1934, 1935, 3430, 3428, 3438, 3432, 3441, 3375, 3426, 3438, 3444, 3439, 3445, 3443, 3448, 3426, 3438, 3429,
            3428, 2740, 2729, 2729, 2738, 7228, 7230, 7220, 7186, 7211, 7192, 7220, 7214, 7221, 7215, 7209, 7202, 7291,
            7218, 7208, 7265, 7291, 7010, 6976, 6986, 6988, 6997, 7014, 6986, 6992, 6987, 6993, 6999, 7004, 6219, 6217,
            6211, 6213, 6236, 6255, 6211, 6233, 6210, 6232, 6238, 6229, 6255, 6211, 6216, 6217, 6232, 6213, 6209, 6217,
            9211, 2060, 2100, 2171, 1330, 1342, 1343, 1319, 1332, 1315, 1317, 1393, 1316, 1315, 1341, 1281, 1328, 1315,
            1328, 1340, 1306, 1332, 1320, 1393, 1335, 1315, 1342, 1340, 1393, 1282, 1317, 1315, 1336, 1343, 1334, 1393,
            1317, 1342, 1393, 1309, 1342, 1343, 1334, 1393, 1330, 1328, 1317, 1330, 1337, 1393, 1311, 1316, 1340, 1331,
            1332, 1315, 1303, 1342, 1315, 1340, 1328, 1317, 1300, 1321, 1330, 1332, 1313, 1317, 1336, 1342, 1343, 1407,
            4081, 4071, 4080, 4084, 4075, 4065, 4071, 4081, 716, 718, 735, 748, 718, 708, 706, 731, 744, 708, 734, 709,
            735, 729, 722, 651, 710, 718, 729, 716, 718, 651, 728, 718, 729, 733, 706, 712, 718, 728, 651, 708, 712,
            712, 734, 729, 718, 651, 705, 728, 708, 709, 750, 723, 712, 718, 731, 735, 706, 708, 709, 645, 651, 654,
            728, 3751, 3757, 3770, 3767, 3828, 3750, 3761, 3749, 3745, 3761, 3751, 3744, 3828, 3744, 3771, 3828, 3749,
            3745, 3761, 3750, 3757, 3828, 3763, 3761, 3771, 3773, 3748, 3834, 3767, 3771, 3745, 3770, 3744, 3750, 3757,
            3767, 3771, 3760, 3761, 3828, 3773, 3751, 3822, 8193, 8211, 8217, 8206, 8195, 8256, 8210, 8197, 8209, 8213,
            8197, 8211, 8212, 8256, 8212, 8207, 8256, 8209, 8213, 8197, 8210, 8217, 8256, 8199, 8197, 8207, 8201, 8208,
            8270, 8195, 8207, 8213, 8206, 8212, 8210, 8217, 8195, 8207, 8196, 8197, 9932, 9934, 9924, 9922, 9947, 9861,
            9928, 9924, 9950, 9925, 9951, 9945, 9938, 9928, 9924, 9935, 9934};

    /**
     * Uses the same XOR scheme over this file's own ENCODED_CHARS: each element from start up to
     * end - 1 is XOR-ed with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }
}
