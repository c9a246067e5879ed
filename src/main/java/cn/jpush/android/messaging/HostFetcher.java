/*
 * Fetches a host configuration in the background and hands it to a HostCallback, at most once per
 * day. fetchHosts queues a HostFetchTask on the JCoreHelper executor. The task signs and encrypts
 * a small JSON request (app key, package name, ROM type code) and tries each entry of the shared
 * static host list in turn. The first HTTP 200 reply that decrypts to a JSON object with code 2000
 * stores the fetch time and goes to onSuccess. If every host fails, onFailed is called.
 */
package cn.jpush.android.messaging;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.net.HttpRequester;
import cn.jpush.android.net.HttpResult;
import cn.jpush.android.net.RequestConfig;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.CryptoUtil;
import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.timeformat.SafeRunnable;
import cn.jpush.android.timeformat.StringDecoder;

import java.util.LinkedList;

import org.json.JSONObject;

public class HostFetcher {

    /**
     * Runs the whole fetch inside doWork, which sets its own log tag and catches every Throwable,
     * so a failure never escapes to the executor.
     */
    public static class HostFetchTask extends SafeRunnable {
        private static short[] encoded = {};
        private Context context;
        private HostCallback callback;
        private String appKey;

        // Decodes an obfuscated string from the encoded table.
        private static String decode(int start, int len, int key) {
            // Takes encoded[start] up to but not including encoded[len] and XORs each entry with
            // key, so len is an end index: decode(8, 27, k) yields 19 characters.
            char[] chars = new char[len - start];
            for (int i = 0; i < len - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        public HostFetchTask(Context context, String appKey, HostCallback callback) {
            this.context = context;
            // tag is a field inherited from SafeRunnable and is set here, not declared in this
            // class.
            tag = decode(0, 8, 8413);
            this.callback = callback;
            this.appKey = appKey;
        }

        /**
         * Replaces the host list only in the test environment when a bundle exists and the custom
         * value is non-empty and splits to a non-null list. Otherwise the default hosts stay as
         * they are.
         */
        private void loadTestHosts() {
            Bundle bundle = JPushConstants.getBundle();
            if (JConstants.isTestEnv() && bundle != null) {
                String customHost = bundle.getString(decode(8, 27, 390));
                if (!TextUtils.isEmpty(customHost) && CommonUtils.splitToList(customHost) != null) {
                    // Clearing first means only the custom hosts are tried, not the defaults as
                    // well.
                    HostFetcher.getHosts().clear();
                    HostFetcher.getHosts().addAll(CommonUtils.splitToList(customHost));
                    Logger.d(decode(58, 66, 7792), decode(27, 58, 3882) + HostFetcher.getHosts());
                }
            }
        }

        @Override
        public void doWork() {
            String k = decode(66, 82, 2207);
            String tag = decode(82, 90, 782);
            try {
                long currentTime = System.currentTimeMillis();
                // The stored time is written only after a code 2000 reply, so failed attempts
                // never start the one-day wait.
                long lastFetchTime = CachePrefs.getLongValue(context);
                // Fetch at most once a day
                if (currentTime - lastFetchTime < 86400000L) {
                    // 86400000 ms is 24 × 60 × 60 × 1000. If the last success was 10 hours ago,
                    // the difference is 36,000,000, which is below the limit, so the task returns
                    // here without calling either callback method.
                    Logger.d(tag, decode(90, 129, 1577));
                    return;
                }

                int romType = ThirdPushManager.getInstance().getRomTypeCode(context);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(decode(129, 136, 3149), appKey);
                jsonObject.put(decode(136, 142, 3121), context.getPackageName());
                jsonObject.put(decode(142, 150, 7684), romType);

                // The signature is the upper-case MD5 of the JSON text, hashed again together with
                // the app key. The same JSON text is encrypted as the body below, so the object
                // must not change between the two steps.
                String sign = PushUtils.md5String(jsonObject.toString()).toUpperCase();
                sign = PushUtils.md5String(appKey + sign).toUpperCase();

                // An empty digest ends the task without calling onFailed.
                if (TextUtils.isEmpty(sign)) {
                    Logger.w(tag, decode(150, 167, 1009));
                    return;
                }

                // URL-safe, no-wrap Base64 of the app key, a separator and the signature. It is
                // sent with every host attempt after a fixed prefix.
                sign = Base64.encodeToString((appKey + decode(167, 168, 8999) + sign).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                if (TextUtils.isEmpty(sign)) {
                    Logger.w(tag, decode(168, 189, 7075));
                    return;
                }

                // The body is encrypted once and reused for every host.
                String encryptedBody = CryptoUtil.encryptToBase64(jsonObject.toString().getBytes(), HostFetcher.getKey(), HostFetcher.getIv());
                // The test hosts are loaded before CommonUtils.prioritizeIpv6 runs, so whatever
                // that call does to the list also applies to them.
                loadTestHosts();
                CommonUtils.prioritizeIpv6(context, HostFetcher.getHosts());

                // Hosts are tried in list order. A non-200 status, empty content, a decryption
                // failure or any code other than 2000 falls through to the next host.
                for (String host : (LinkedList<String>) HostFetcher.getHosts()) {
                    RequestConfig config = new RequestConfig(host);
                    config.setMethod(decode(189, 200, 8908));
                    config.addParam(decode(200, 212, 616), k);
                    config.addParam(decode(212, 218, 3629), k);
                    config.addParam(decode(218, 233, 5876), decode(233, 240, 4535));
                    config.addParam(decode(240, 253, 5264), decode(253, 259, 2309) + sign);
                    config.addParam(decode(259, 266, 2053), decode(266, 271, 3962));
                    config.setBody(encryptedBody);

                    Logger.d(tag, decode(271, 276, 7529) + host + decode(276, 293, 9053) + jsonObject.toString());
                    HttpResult response = HttpRequester.request(context, config);
                    int statusCode = response.getResponseCode();
                    Logger.d(tag, decode(293, 306, 9009) + statusCode);

                    if (200 == statusCode) {
                        String content = response.getContent();
                        Logger.d(tag, decode(306, 319, 9812) + content);

                        if (!TextUtils.isEmpty(content)) {
                            String decrypted = "";
                            // Decryption errors are caught here so that one bad reply moves on to
                            // the next host instead of ending the whole task.
                            try {
                                decrypted = new String(CryptoUtil.decryptFromBase64(content, HostFetcher.getKey(), HostFetcher.getIv()));
                            } catch (Throwable e) {
                                Logger.w(tag, decode(319, 343, 9868) + e.getMessage());
                            }

                            // With a null callback the reply is never parsed, every host is still
                            // tried, and nothing is reported at the end.
                            if (callback != null && !TextUtils.isEmpty(decrypted)) {
                                Logger.d(tag, decode(343, 365, 3984) + decrypted);
                                // A parse error here is caught by the outer handler, which ends
                                // the task without calling onFailed.
                                JSONObject responseJson = new JSONObject(decrypted);
                                int code = responseJson.optInt(decode(365, 369, 1331));
                                // Saving the time only on code 2000 is what starts the one-day
                                // window checked at the top.
                                if (code == 2000) {
                                    CachePrefs.saveLongValue(context, System.currentTimeMillis());
                                    callback.onSuccess(context, responseJson.optJSONObject(decode(369, 373, 6512)).toString());
                                    return;
                                }
                            }
                        }
                    }
                }

                // Reached only after every host has been tried without a code 2000 reply.
                if (callback != null) {
                    callback.onFailed();
                    return;
                }
            } catch (Throwable e) {
                // Any exception ends the task after logging, and neither callback method is
                // called.
                Logger.w(tag, decode(373, 399, 3572) + e.getMessage());
            }
        }
    }

    private static final String KEY = new String(new byte[]{});
    private static final String IV = new String(new byte[]{});
    private static final String HOST = StringDecoder.decode(new byte[]{});
    private static final String BACKUP_HOST = StringDecoder.decode(new byte[]{});

    public static String getKey() {
        return KEY;
    }

    /**
     * Shared by all tasks. The static block fills it with the primary host and then the backup
     * host. loadTestHosts and prioritizeIpv6 can change it, and getHosts returns it directly.
     */
    private static LinkedList<String> hosts = new LinkedList<>();

    static {
        hosts.clear();
        hosts.add(HOST);
        hosts.add(BACKUP_HOST);
    }

    /**
     * Returns at once; the fetch runs later on the executor. A null callback is allowed because
     * the task checks it before each use.
     */
    public static void fetchHosts(Context context, String appKey, HostCallback callback) {
        JCoreHelper.normalExecutor(context, null, new HostFetchTask(context, appKey, callback));
    }

    public static String getIv() {
        return IV;
    }

    /**
     * Returns the live list itself as a raw type, which doWork casts back to LinkedList<String>.
     */
    public static LinkedList getHosts() {
        return hosts;
    }
}
