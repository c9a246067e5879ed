/*
 * Fetches a remote switch configuration at most once per 24 hours and applies it to crash capture,
 * request caching, device reporting, tracking and network-statistics limits. checkSwitchConfig
 * compares the current time with a stored timestamp; when it is stale, a background task calls
 * fetchSwitchConfig, which tries each URL in urlList with an AES-encrypted, HMAC-signed POST and
 * decrypts the reply with the same per-attempt key. When the timestamp is fresh, stored
 * preferences are used instead. The static flags switchEnabled and fetching are shared between the
 * caller, the task and applySwitches, which initialises crash handling only when switchEnabled is
 * true.
 */
package cn.jiguang.crash2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.appinfo.AppInfo;
import cn.jiguang.cache4.CatchStatManager;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.cache4.RequestCache;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.netprobe.DeviceReporter;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;
import cn.jiguang.tracking.TrackManager;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class CrashSwitch {

    private static short[] encodedStrings = {};

    /**
     * Builds a string from encodedStrings[start, end) by XORing each element with key, so the
     * result has end - start characters (34 to 51 gives 17); a range outside the array throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    private static final String primaryUrl = ByteCodec.decode(new byte[]{});

    private static final String backupUrl = ByteCodec.decode(new byte[]{});

    /**
     * Shared enabled state: written by both branches of checkSwitchConfig and read through
     * isEnabled by applySwitches.
     */
    private static AtomicBoolean switchEnabled = new AtomicBoolean(false);

    /**
     * Cleared when fetchSwitchConfig begins and set again in its finally block, so it is true
     * after every exit path, including the early null returns.
     */
    private static AtomicBoolean fetching = new AtomicBoolean(false);

    /**
     * Candidate endpoints, primary first; fetchSwitchConfig may reorder them and stops at the
     * first one that yields a valid reply.
     */
    private static LinkedList<String> urlList = new LinkedList<String>();

    public static final String aesKey = ByteCodec.decode(new byte[]{});

    public static final String cipherKey = ByteCodec.decode(new byte[]{});

    public static final String cipherIv = ByteCodec.decode(new byte[]{});

    public static final String macAlgorithm = ByteCodec.decode(new byte[]{});

    static {
        // Clearing first keeps exactly the two configured entries in the list.
        urlList.clear();
        urlList.add(primaryUrl);
        urlList.add(backupUrl);
    }

    /**
     * Any failure is logged and turned into null, so callers get no exception.
     */
    public static String encryptRsa(String data) {
        try {
            return CryptoUtils.rsaEncryptToBase64(data, cipherKey, cipherIv);
        } catch (Throwable ex) {
            Logger2.error(decodeString(34, 51, 9605), decodeString(0, 34, 665) + ex);
            return null;
        }
    }

    /**
     * Keys the MAC with the UTF-8 bytes of key, passes the digest of data through
     * StringUtils2.encodeBytes and lowercases it; any failure, such as a null key or an unknown
     * algorithm, yields an empty string, never null.
     */
    public static String signHmac(String key, String data) {
        try {
            String algorithm = macAlgorithm;
            Mac mac = Mac.getInstance(algorithm);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm);
            mac.init(secretKeySpec);
            return StringUtils2.encodeBytes(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (Throwable ex) {
            Logger2.error(decodeString(63, 80, 6163), decodeString(51, 63, 633) + ex);
        }
        return "";
    }

    public static void checkSwitchConfig(final Context context) {
        final long timeNow = System.currentTimeMillis();
        // Time of the last successful fetch; it is written only when a fetch returned a JSON
        // object.
        final long timeOld = PreferenceHelper.getValue(context, PrefValue.longZeroD());

        Logger2.debug(decodeString(113, 130, 2458), decodeString(80, 97, 8798) + timeNow + decodeString(97, 113, 8382) + timeOld);

        // The remote config is fetched again only once a day; otherwise the stored values are used
        if ((timeNow - timeOld > 24 * 60 * 60 * 1000)) {
            // Example: a gap of 90,000,000 ms (25 h) exceeds 86,400,000 ms, so this task is
            // scheduled; because a failed fetch leaves the timestamp unchanged, the next call
            // retries.
            cn.jiguang.thread.SafeRunnable task = new cn.jiguang.thread.SafeRunnable() {
                // The task decodes its keys from its own string table
                private final short[] taskStrings = {};

                private String decodeTaskString(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (taskStrings[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void doWork() {
                    JSONObject json = fetchSwitchConfig(context);
                    // fetchSwitchConfig sets this flag in its finally block; the check skips
                    // applying results if a concurrent fetch has cleared it again in the meantime.
                    if (getFetchingFlag().get()) {
                        if (json != null) {
                            // Saving timeNow here is what suppresses refetching for the next 24
                            // hours.
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.longZeroD().setValue(timeNow)});

                            // The same key is both persisted and pushed into switchEnabled,
                            // defaulting to false when absent, so the fresh-timestamp path later
                            // reads the same value.
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanFalseB().setValue(json.optBoolean(decodeTaskString(0, 12, 7828), false))});
                            getEnabledFlag().set(json.optBoolean(decodeTaskString(0, 12, 7828), false));
                            // Request caching defaults to on when the key is missing, unlike the
                            // crash switch.
                            RequestCache.getInstance().setEnabled(context, json.optBoolean(decodeTaskString(12, 22, 6026), true));
                            DeviceReporter.setSwitchState(context, json.optBoolean(decodeTaskString(22, 33, 4615), false));

                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanTrueF().setValue(json.optBoolean(decodeTaskString(33, 45, 2158), true))});
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanTrueG().setValue(json.optBoolean(decodeTaskString(45, 69, 7580), true))});
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanTrueH().setValue(json.optBoolean(decodeTaskString(69, 86, 630), true))});

                            boolean trackEnabled = json.optBoolean(decodeTaskString(86, 102, 4699), false);
                            TrackManager.getInstance().setEnabled(trackEnabled);
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanFalse().setValue(trackEnabled)});

                            // optLong returns 0 for a missing key, so only negative values fall
                            // back to the default; 0 is stored as is.
                            long cntTotalMax = json.optLong(decodeTaskString(102, 121, 6131));
                            if (cntTotalMax < 0) {
                                cntTotalMax = NetStatsMonitor.maxTotalCount;
                            }
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.longFromLibraryB().setValue(cntTotalMax)});

                            long cntFlow = json.optLong(decodeTaskString(121, 145, 4328));
                            if (cntFlow < 0) {
                                cntFlow = NetStatsMonitor.maxFlowCount;
                            }
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.longFromLibraryD().setValue(cntFlow)});

                            // The server sends megabytes: 5 becomes 5 * 1024 * 1024 = 5,242,880
                            // bytes, while 0, negative or missing falls back to
                            // NetStatsMonitor.maxTotalBytes.
                            long szReq = json.optLong(decodeTaskString(145, 165, 2921));
                            if (szReq > 0) {
                                szReq = szReq * 1024 * 1024;
                            } else {
                                szReq = NetStatsMonitor.maxTotalBytes;
                            }

                            long szRsp = json.optLong(decodeTaskString(165, 190, 5440));
                            if (szRsp > 0) {
                                szRsp = szRsp * 1024 * 1024;
                            } else {
                                szRsp = NetStatsMonitor.maxTotalBytes;
                            }

                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.longFromLibraryA().setValue(szReq)});
                            PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.longFromLibraryC().setValue(szRsp)});
                        } else {
                            // A failed fetch keeps the last stored switch value rather than
                            // turning crash capture off.
                            getEnabledFlag().set(PreferenceHelper.getValue(context, PrefValue.booleanFalseB()));
                        }
                        // Applies whichever switch value was just set, fresh or stored.
                        refreshSwitches(context);
                    }
                }

            };

            ExecutorManager.execute(decodeString(130, 141, 5670), task);
        } else {
            // Fresh-timestamp path: the stored flag is applied synchronously, and RequestCache is
            // initialised here, while the fetch path configures it through setEnabled inside the
            // task.
            switchEnabled.set(PreferenceHelper.getValue(context, PrefValue.booleanFalseB()));
            applySwitches(context);
            RequestCache.getInstance().init(context);
        }
        // Runs on both paths right away, without waiting for the background task.
        CatchStatManager.getInstance().init(context);
        NetStatsMonitor.getInstance().loadConfig(true);
    }

    private static void prepareRequest(HttpRequest request, Context context, byte[] rawData, String aesHex)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // 30-second connect and read timeouts; the body is sent and a compressed response body is
        // expected.
        request.setConnectTimeout(30 * 1000);
        request.setReadTimeout(30 * 1000);
        request.setDoOutPut(true);
        request.setDoInPut(true);
        request.setUseCaches(false);
        request.setHaveRspData(true);
        request.setRspDatazip(true);
        request.setNeedErrorInput(true);

        // The JSON payload is encrypted with the per-attempt aesHex together with aesKey, then
        // Base64-encoded without line breaks so its length header matches the exact text sent.
        byte[] encrypted = cn.jiguang.bridge.AesCipher.crypt(rawData, aesHex, aesKey, true);
        String bodyEncoded = Base64.encodeToString(encrypted, Base64.DEFAULT | Base64.NO_WRAP);
        request.setBody(bodyEncoded);
        String bodyLenBase64 = String.valueOf(bodyEncoded.length());
        request.setRequestProperty(decodeString(141, 155, 3742), bodyLenBase64);
        request.setNeedRetryIfHttpsFailed(true);

        request.setRequestProperty(decodeString(155, 170, 6532), decodeString(170, 174, 8880));
        request.setRequestProperty(decodeString(174, 181, 2765), decodeString(181, 186, 1364));
        String ver = decodeString(198, 201, 1070);
        request.setRequestProperty(decodeString(186, 198, 6266), ver);

        String time = "" + System.currentTimeMillis();
        request.setRequestProperty(decodeString(201, 215, 2735), time);

        // The auth header is built from the device info, a one-character separator and the
        // RSA-encrypted aesHex; the result is Base64-encoded and prefixed.
        String mid = ActivityHelper.getDeviceInfo(context);
        String secret = encryptRsa(aesHex);
        String concat = mid + decodeString(215, 216, 5260) + secret;
        String base64Concat = Base64.encodeToString(concat.getBytes(), Base64.DEFAULT | Base64.NO_WRAP);
        base64Concat = decodeString(216, 222, 8245) + base64Concat;
        request.setRequestProperty(decodeString(222, 235, 6330), base64Concat);

        // The HMAC key is a digest of device info plus timestamp, and the signed text joins the
        // auth header, timestamp, version and encoded body in that order, so changing any of those
        // headers after this point would break the signature.
        String midMd5 = StringUtils2.digestHexOfChars(mid + time);
        String plainSign = base64Concat + time + ver + bodyEncoded;
        String signResult = signHmac(midMd5, plainSign);

        request.setRequestProperty(decodeString(235, 244, 6963), signResult);
    }

    public static boolean isEnabled() {
        return switchEnabled.get();
    }

    public static AtomicBoolean getFetchingFlag() {
        return fetching;
    }

    /**
     * Returns the decrypted config, or null when offline, when the app key is empty, on an
     * encoding failure, on any exception, or when no URL gave a valid reply.
     */
    public static JSONObject fetchSwitchConfig(Context context) {
        String errKey = decodeString(244, 248, 7734);
        String headerVal = decodeString(248, 264, 573);
        String encodeFmt = decodeString(264, 269, 6008);
        String tag = decodeString(269, 286, 105);

        fetching.set(false);
        try {
            if (!NetworkUtils2.isConnected()) {
                return null;
            }
            String appKey = AppInfo.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger2.info(tag, decodeString(286, 339, 8432));
                return null;
            }
            // The list may be reordered before each attempt.
            StringUtils2.reorderList(context, urlList);
            for (String curUrl : urlList) {
                JSONObject postData = new JSONObject();
                postData.put(decodeString(339, 347, 9455), decodeString(347, 348, 624));
                postData.put(decodeString(348, 355, 2631), appKey);
                postData.put(decodeString(355, 367, 8439), PushBootstrap.sdkVersion);
                postData.put(decodeString(367, 373, 2521), Integer.toString(Build.VERSION.SDK_INT));

                String manu = DeviceInfo2.getInstance().getBrandName(context);
                postData.put(decodeString(373, 378, 4906), TextUtils.isEmpty(manu) ? "" : manu);
                String postStr = postData.toString();
                Logger2.debug(tag, decodeString(378, 382, 1327) + curUrl + decodeString(382, 395, 3093) + postStr);

                byte[] postRaw;
                try {
                    postRaw = postStr.getBytes(encodeFmt);
                } catch (Throwable ex) {
                    Logger2.error(tag, decodeString(529, 570, 9703) + ex.getMessage());
                    return null;
                }

                HttpRequest request = new HttpRequest(curUrl);
                request.setRequestProperty(decodeString(395, 407, 3424), headerVal);
                request.setRequestProperty(decodeString(407, 413, 1733), headerVal);
                request.setRequestProperty(decodeString(413, 428, 7874), decodeString(428, 435, 5916));
                request.setRequestProperty(decodeString(435, 448, 2380), appKey);
                request.setRequestProperty(decodeString(448, 455, 9517), encodeFmt);

                // A fresh 16-character key is made for every URL attempt; it encrypts the request
                // and must also decrypt that attempt's response.
                String aesHex = CryptoUtils.hashTimestamp(CryptoUtils.nextRandomId()).substring(0, 16);

                prepareRequest(request, context, postRaw, aesHex);

                HttpResponse resp = HttpUtils.httpPost(context, request);

                int status = resp.getResponseCode();
                Logger2.debug(tag, decodeString(455, 468, 1382) + status);
                String body = resp.getResponseBody();
                Logger2.debug(tag, decodeString(468, 481, 8859) + body);

                // A reply is accepted only with status 200, a non-empty body, the error field
                // present and equal to 0, and a non-empty encoded payload; otherwise the loop
                // moves on to the next URL.
                if (200 == status && !TextUtils.isEmpty(body)) {
                    JSONObject jout = new JSONObject(body);
                    String encoded = jout.optString(decodeString(481, 485, 4544), null);
                    if (jout.has(errKey) && jout.getInt(errKey) == 0 && !TextUtils.isEmpty(encoded)) {
                        byte[] recoded = CryptoUtils.decryptFromBase64(encoded, aesHex, aesKey);
                        String decoded = new String(recoded, encodeFmt);
                        Logger2.debug(tag, decodeString(485, 529, 9630) + decoded);
                        return new JSONObject(decoded);
                    }
                }
            }
        } catch (Throwable ex) {
            Logger2.info(tag, decodeString(570, 593, 4983) + ex.getMessage());
        } finally {
            // Signals completion to the task in checkSwitchConfig regardless of outcome.
            fetching.set(true);
        }
        return null;
    }

    public static AtomicBoolean getEnabledFlag() {
        return switchEnabled;
    }

    public static void refreshSwitches(Context context) {
        applySwitches(context);
    }

    /**
     * Crash handler setup and the monitor start only when the switch is on, but register is called
     * in every case.
     */
    private static void applySwitches(Context context) {
        if (isEnabled()) {
            CrashHandler.getInstance().init(context);
            CrashMonitor.start(context);
        }
        CrashHandler.getInstance().register();
    }
}
