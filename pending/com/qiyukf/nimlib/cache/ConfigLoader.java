/*
 * Fetches a remote configuration over HTTP and hands the result to ItemCache. requestConfig
 * returns early while a request is in flight or requests are disabled. Otherwise it builds a query
 * from the device id, the app key and fixed pairs, and posts it asynchronously. The anonymous
 * callback clears the in-flight flag, then either passes the body to handleResponse or re-enables
 * requests. handleResponse either turns a success payload into a CacheRecord and restarts
 * reporting, or clears the config and winds reporting down. One shared instance is reached through
 * Holder.
 */
package com.qiyukf.nimlib.cache;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.cache.model.CacheRecord;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.net.http.HttpClient;
import com.qiyukf.nimlib.net.nos.HttpUtils2;
import com.qiyukf.nimlib.push.DeviceIdStore;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于网络配置的解析
 */
public final class ConfigLoader {

    /**
     * Read only through decode: each call takes a half-open index range of this table and XORs
     * those entries with a key.
     */
    private static short[] encoded = {8478, 8466, 8473, 8472, 5194, 5199, 5210, 5199, 5970, 5977, 5971, 5959, 5976, 5982,
            5977, 5955, 5373, 5361, 5352, 5332, 5365, 5372, 5361, 5353, 6675, 6687, 6662, 6711, 6672, 6666, 6683, 6668,
            6664, 6687, 6674, 7865, 7869, 7866, 7837, 7866, 7840, 7857, 7846, 7842, 7861, 7864, 5857, 5869, 5876, 5855,
            5861, 5878, 5865, 1476, 1487, 1408, 1486, 1487, 1492, 1408, 1486, 1477, 1477, 1476, 1408, 1490, 1477, 1488,
            1487, 1490, 1492, 1418, 1409, 1408, 1481, 1434, 1486, 1408, 1419, 1419, 1418, 1486, 1436, 1419, 1439, 1435,
            1419, 1437, 1434, 1486, 1437, 1434, 1436, 1423, 1434, 1419, 1417, 1431, 5137, 5126, 5138, 5142, 5126, 5136,
            5143, 5187, 5136, 5143, 5137, 5122, 5143, 5126, 5124, 5146, 5726, 5727, 5708, 5715, 5721, 5727, 5747, 5726,
            7987, 7972, 7979, 7988, 7993, 7984, 7973, 2083, 2087, 1928, 1951, 1936, 1965, 1950, 1929, 7974, 7984, 7975,
            7984, 7983, 7983, 7978, 2854, 2874, 2871, 2850, 2864, 2873, 2852, 2875, 4234, 4228, 4248, 9573, 9588, 9588,
            9583, 9569, 9597, 5739, 5751, 5751, 5747, 5744, 5689, 5676, 5676, 5744, 5751, 5730, 5751, 5738, 5744, 5751,
            5738, 5728, 5677, 5743, 5738, 5749, 5734, 5677, 5682, 5681, 5685, 5677, 5741, 5734, 5751, 5676, 5735, 5738,
            5744, 5747, 5730, 5751, 5728, 5739, 5734, 5745, 5676, 5745, 5734, 5746};

    /**
     * 标识当前是否允许请求配置
     */
    private boolean enabled = true;
    /**
     * 标识当前是否正在进行配置的请求
     */
    private volatile boolean requesting = false;

    // 按起止位置和密钥还原字符串
    private static String decode(int start, int end, int key) {
        // The result has end minus start chars; for example, decode(0, 4, k) reads entries 0 to 3,
        // XORs each with k and narrows it to a char. A range past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holder's static field is built once, when the JVM first loads Holder, so every caller shares
     * one loader.
     */
    public static ConfigLoader getInstance() {
        return Holder.getInstance();
    }

    /**
     * 解析数据
     */
    public static void handleResponse(final ConfigLoader parser,
                                      final String content) {
        // A malformed body or a missing code field throws before enabled is cleared. A failure
        // while reading the payload leaves enabled false without setting a config. Either way, the
        // exception is only printed.
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(content);
            final int code = jsonObject.getInt(decode(0, 4, 8573));
            // This is cleared for every parsed code, so requestConfig refuses further requests
            // until enable runs again.
            parser.enabled = false;
            if (code == 200) {
                JSONObject jsonObj = jsonObject.getJSONObject(decode(4, 8, 5166));
                CacheRecord recordConfig = new CacheRecord();
                recordConfig.setName(jsonObj.getString(decode(8, 16, 5943)));
                long limit = jsonObj.getInt(decode(16, 24, 5264));
                // Limit, interval and size are read as ints and multiplied by 1000 in long
                // arithmetic; for example, 30 is stored as 30000.
                recordConfig.setLimit(limit * 1000);
                limit = jsonObj.getInt(decode(24, 35, 6782));
                recordConfig.setInterval(limit * 1000);
                limit = jsonObj.getInt(decode(35, 46, 7892));
                recordConfig.setSize(limit * 1000);
                limit = jsonObj.getInt(decode(46, 53, 5772));
                // Count is stored unscaled.
                recordConfig.setCount((int) limit);
                // The config is set first; reset then calls StatsReporter.startScheduler.
                ItemCache.setConfig(recordConfig);
                ItemCache.reset();
            } else {
                Logger3.info(decode(53, 71, 1440));
                // For a non-200 code, the config is cleared, then release calls
                // StatsReporter.flush and flush calls cancelAsync, in that order.
                ItemCache.setConfig(null);
                ItemCache.release();
                ItemCache.flush();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The constant return value is ignored by the callback.
     */
    public static boolean clearRequesting(final ConfigLoader loader) {
        loader.requesting = false;
        return false;
    }

    /**
     * Re-allows requests after a failed HTTP attempt; the callback ignores the returned true.
     */
    public static boolean enable(final ConfigLoader loader) {
        loader.enabled = true;
        return true;
    }

    public final void requestConfig() {
        // requesting is cleared in the response callback (or at once when there is no app
        // context), so calls made while a request is in flight return here.
        if (requesting) {
            // 如果当前正在请求，则不执行请求配置的操作
            return;
        }
        if (!this.enabled) {
            Logger3.info(decode(71, 98, 1518));
            return;
        }
        // This is set before any network work, so later calls stop at the guard above until the
        // callback clears it.
        this.requesting = true;
        Logger3.info(decode(98, 114, 5219));
        // Without an application context, no request is made and the flag is reset at once, so a
        // later call can try again.
        if (NimClient.getAppContext() == null) {
            this.requesting = false;
            return;
        }
        HttpClient.getInstance().start();

        HttpClient client;
        client = HttpClient.getInstance();
        // The capacity matches the five pairs put below.
        Map<String, String> mapper = new HashMap<>(5);
        String deviceId = DeviceIdStore.getOrCreateDeviceId();
        mapper.put(decode(114, 122, 5690), deviceId);
        mapper.put(decode(122, 129, 8000), decode(129, 131, 2154));
        mapper.put(decode(131, 137, 2043), decode(137, 144, 7966));
        mapper.put(decode(144, 152, 2902), decode(152, 155, 4299));
        String appKey = NimClient.getAppKey();
        mapper.put(decode(155, 161, 9476), appKey);

        HttpClient.ResponseCallback callback;
        callback = new HttpClient.ResponseCallback() {

            private final short[] encoded = {9156, 9171, 9159, 9155, 9171, 9157, 9154, 9110, 9157, 9154, 9156, 9175,
                    9154, 9171, 9169, 9167, 9110, 9157, 9155, 9173, 9173, 9171, 9157, 9157, 9111, 9114, 9156, 9171, 9157,
                    9158, 9177, 9176, 9157, 9171, 9110, 9099, 9110, 14360, 14351, 14363, 14367, 14351, 14361, 14366,
                    14410, 14361, 14366, 14360, 14347, 14366, 14351, 14349, 14355, 14410, 14348, 14347, 14339, 14342,
                    14351, 14350, 14406, 14410, 14345, 14341, 14350, 14351, 14423, 6122, 6118, 6051, 6139};

            // 按起止位置和密钥还原字符串
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void onResponse(String content, int responseCode, Throwable throwable) {
                // The flag is cleared first for every outcome, so a new request may start while
                // this body is still being parsed.
                clearRequesting(ConfigLoader.this);
                // A 200 reply with null content takes the failure branch and re-enables requests.
                if (responseCode == HttpURLConnection.HTTP_OK && content != null) {
                    Logger3.info(decode(0, 37, 9142) + content);
                    handleResponse(ConfigLoader.this, content);
                } else {
                    enable(ConfigLoader.this);
                    // The log line includes the code and the throwable's message, or null when
                    // there is no throwable.
                    Logger3.error(decode(37, 67, 14442)
                            + responseCode + decode(67, 71, 6086)
                            + (throwable == null ? null : throwable.getMessage()));
                }
            }

        };
        String epUrl;
        // The endpoint comes from the table, and HttpUtils2.buildUrl appends the pairs in mapper
        // to it.
        epUrl = decode(161, 206, 5635);
        String url;
        boolean useGet = false;
        url = HttpUtils2.buildUrl(epUrl, mapper);
        // This passes useGet as false plus two null arguments; the callback above receives the
        // outcome.
        client.postAsync(url, null, null, useGet, callback);
    }

    public static final class Holder {

        private static final ConfigLoader instance = new ConfigLoader();

        public static ConfigLoader getInstance() {
            return instance;
        }

    }

}
