/*
 * Encrypts batches of JSON reports and sends them to a list of target URLs, keeping a disk copy
 * whenever a batch may not get through. submitReport turns its input into a JSONArray on a worker
 * thread and collects each report's key into a tag set. It then picks storeReports, which writes a
 * cache file before sending, or dispatchReports, which sends at once and posts a PendingTask that
 * writes the cache file 500 ms later unless the send succeeds first. Both split the reports into
 * size-limited parts, merge in the buildCommonInfo fields and call sendPayloadWithTag. That method
 * either queues the part through RequestManager2 or tries each target in turn in sendChunk. The
 * static pendingTasks map and the handler thread behind mHandler are the shared state, and
 * cancelTask ties a successful send back to its pending task.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.config.ConfigSender;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.FileStore;
import cn.jiguang.device.JsonUtils;
import cn.jiguang.device.KeyHolder;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.dispatch.RequestManager2;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.NetworkConst;
import cn.jiguang.netprobe.DeviceReporter;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCache2 {
    /**
     * Masked character table read by decode; every decode call in this class indexes into it by
     * start and end.
     */
    private static short[] encoded = {};
    private static final String sessionKey = ByteCodec.decode(new byte[] {});
    private static String fangoogle = "";
    /**
     * Suffix that sendChunk appends to each target URL that does not already end with it.
     */
    private static String sui = decode(0, 10, 10242);
    /**
     * Keys that encryptPayload chooses between: type 1 uses primaryKey, type 2 uses secondaryKey.
     */
    public static final String primaryKey = ByteCodec.decode(new byte[] {});
    public static final String secondaryKey = ByteCodec.decode(new byte[] {});
    public static JSONObject commonParams = null;
    /**
     * Global switch checked first by shouldCacheSend; when false, every payload goes through the
     * direct sendChunk path instead of RequestManager2.
     */
    public static boolean cacheEnabled = true;
    /**
     * Keyed by the task id, which is a random UUID string made in dispatchReports; entries are
     * added by scheduleTask and removed only by cancelTask.
     */
    private static ConcurrentHashMap<String, PendingTask> pendingTasks = new ConcurrentHashMap<>();
    /**
     * createLooper runs during class initialization and calls decode, so this field must stay
     * declared after the encoded table it reads.
     */
    private static Handler mHandler = new Handler(createLooper());
    public static final String tagPrimary = ByteCodec.decode(new byte[] {});
    public static final String tagSecondary = ByteCodec.decode(new byte[] {});

    public static String pendingTag = "";
    public static String lastTag = "";
    /**
     * Base target list for collectTargets; used as-is in the test environment, and with
     * NetworkConst.URL_PREFIX prepended otherwise.
     */
    private static LinkedList<String> tagList = new LinkedList<>();
    private static boolean isConfigInit;
    /**
     * Chooses which of the stored fallback entries collectTargets keeps: those passing
     * StringUtils2.matchesFormat when true, the repeated ones when false.
     */
    public static boolean preferPrimaryFormat;

    static {
        // Clears the list before adding, so it ends up with exactly the two base tags in this
        // order.
        tagList.clear();
        tagList.add(ReportCache2.tagPrimary);
        tagList.add(ReportCache2.tagSecondary);
        isConfigInit = false;
        preferPrimaryFormat = true;
    }

    // Strings are kept XOR-masked in a table; this unmasks one slice of it.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, and each one is key XORed with one table entry,
        // so a slice must be read with the same key it was masked with; for example, start 0 and
        // end 10 yield a 10-character string.
        char[] cArr = new char[end - start];
        for (int i3 = 0; i3 < end - start; i3++) {
            cArr[i3] = (char) (key ^ encoded[start + i3]);
        }
        return new String(cArr);
    }

    /**
     * An empty tag selects the file-based bookkeeping in sendPayloadWithTag: ca is deleted on
     * success and unmarked on any result other than 1.
     */
    public static int sendPayload(Context context, Set<String> sets, JSONObject data, File ca, ReportCallBack cb) {
        return sendPayloadWithTag(context, sets, data, ca, cb, "");
    }

    public static int sendPayloadWithTag(Context context, Set<String> sets, JSONObject data, File ca, ReportCallBack cb, String tag) {
        // Result codes: -1 for empty data, an encryption failure or an exception; -2 for no
        // network, no Wi-Fi quota or no usable target; 0 on success; 1 when the payload was handed
        // to RequestManager2.
        int sendResult = 0;
        String l = decode(10, 21, 7481);

        try {
            if (data == null || data.length() == 0) {
                Logger2.warn(l, decode(163, 198, 299));
                sendResult = -1;
                return sendResult;
            }

            if (!NetworkUtils2.isConnected()) {
                Logger2.warn(l, decode(21, 47, 5020));
                sendResult = -2;
                return sendResult;
            }

            if (!NetStatsMonitor.getInstance().checkWifiQuota(context)) {
                Logger2.warn(decode(47, 68, 1674), decode(68, 84, 3919));
                sendResult = -2;
                return sendResult;
            }

            // Gzips and then encrypts with type 2, which is secondaryKey; a null or empty result
            // is treated like bad input.
            Pair<byte[], Integer> pair = encryptPayload(data.toString(), true, 2);
            if (pair == null || pair.first == null || ((byte[]) pair.first).length == 0) {
                Logger2.warn(l, decode(128, 163, 4443));
                sendResult = -1;
                return sendResult;
            }

            byte[] body = pair.first;
            // The random id that encryptPayload used to derive the AES key; it travels with the
            // body in every send path.
            int reqId = (Integer) pair.second;
            Logger2.debug(l, decode(84, 103, 7554) + body.length);
            boolean isOversize = DeviceReporter.isOversize(context);

            // Small payloads go to RequestManager2 and return 1, and the finally block then skips
            // the callback and the unmarking for them.
            if (shouldCacheSend(context, sets, body.length, isOversize)) {
                RequestManager2.Request req = RequestManager2.getInstance().newRequest(context, data, body, reqId, ca, sets, cb, tag);
                RequestManager2.getInstance().send(context, req);
                sendResult = 1;
                return sendResult;
            }

            sendResult = sendChunk(context, body, reqId, sets);

            if (sendResult == 0) {
                Logger2.debug(l, decode(103, 128, 320) + JsonUtils.toPrettyString(data));

                // A tagged send cancels its PendingTask, which also deletes its cache file if that
                // file was already written; an untagged send deletes the file it was given.
                if (!TextUtils.isEmpty(tag))cancelTask(tag);
                else FileStore.deleteRecursively(ca);
            }

        } catch (Throwable e2) {
            Logger2.warn(l, decode(198, 219, 1742) + e2);
            sendResult = -1;
        } finally {
            // Runs for every outcome except a queued send. With a tag, the file is left alone
            // because the PendingTask owns it.
            if (sendResult != 1) {
                if (TextUtils.isEmpty(tag)){
                    CacheManager.unmarkFile(ca);
                }
                if (cb != null) {
                    cb.onFinish(sendResult);
                }
            }
        }

        return sendResult;
    }

    /**
     * Tries each target in insertion order and stops at the first success or at a -3 reply. For
     * example, with targets A and B where A answers -1 and B answers 0, the result is 0. If every
     * target answers with another code, the result stays -1.
     */
    private static int sendChunk(Context context, byte[] body, int requestId, Set<String> tags) {
        LinkedHashSet<String> eset = collectTargets(context, tags);
        String logTag = decode(248, 259, 5133);
        if (eset == null || eset.isEmpty()) {
            String k = decode(219, 248, 7246);
            Logger2.warn(logTag, k);
            return -2;
        }

        // A tag set made of that one special tag and nothing else is never sent directly; any
        // extra tag lets it through.
        if (isOnlyTag(tags)) {
            String sh = decode(259, 265, 8379) + tags + decode(265, 289, 8219);
            Logger2.debug(logTag, sh);
            return -2;
        }

        String spaceStr = decode(289, 295, 5256) + tags;
        int net = -1;
        Iterator<String> iterator = eset.iterator();

        while (iterator.hasNext()) {
            String d = iterator.next();
            if (TextUtils.isEmpty(d)) {
                String k = decode(219, 248, 7246);
                Logger2.warn(logTag, k);
                continue;
            }

            // On Android 9 (API 28) and above, only targets starting with NetworkConst.URL_PREFIX
            // are tried; other targets are skipped without a request.
            if (Build.VERSION.SDK_INT >= 28 && !d.startsWith(NetworkConst.URL_PREFIX)) {
                String k = decode(295, 328, 4408);
                Logger2.warn(logTag, k);
                continue;
            }

            if (!d.endsWith(sui)) {
                d += sui;
            }

            String j = decode(328, 334, 9724);
            Logger2.debug(logTag, j + spaceStr + decode(334, 342, 3284) + d);

            HttpResult result = HttpSender.postWithType(context, d, body, requestId, 3, 1, tags);
            int resultCode = result.getCode();
            // A -3 reply ends the loop, deletes the cache files kept for this device and is
            // reported upward as -2.
            if (resultCode == -3) {
                net = -2;
                CacheManager.clearCacheFiles(context, new String[] { ActivityHelper.getDeviceInfo(context)});
                break;
            }

            // A -1 reply logs the response body and moves on to the next target.
            if (resultCode == -1) {
                j = j + spaceStr + decode(349, 356, 3060) + result.getBody();
                Logger2.debug(logTag, j);
                continue;
            }

            if (resultCode == 0) {
                net = 0;
                break;
            }

            j += spaceStr + decode(342, 349, 2779);
            Logger2.debug(logTag, j);
        }

        return net;
    }

    /**
     * Turns a string into an encrypted byte array with the random id that keyed it. Every failure,
     * including an unknown type, returns null instead of throwing.
     */
    private static Pair<byte[], Integer> encryptPayload(String s, boolean isEnableGzip, int type) {
        byte[] bb;

        try {
            bb = s.getBytes(decode(356, 361, 4936));
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        if (isEnableGzip) {
            try {
                bb = DataUtils.gzip(bb);
            } catch (IOException e) {
                return null;
            }
        }

        // The AES key is derived from this id through hashTimestamp, so the id is returned beside
        // the ciphertext.
        int rid = CryptoUtils.nextRandomId();
        String key = CryptoUtils.hashTimestamp(rid);
        String sk = null;
        if (type == 1) {
            sk = primaryKey;
        } else {
            if (type != 2) {
                return null;
            }

            sk = secondaryKey;
        }

        try {
            bb = cn.jiguang.bridge.AesCipher.crypt(bb, key, sk, true);
        } catch (Exception e) {
            return null;
        }

        return new Pair<>(bb, rid);
    }

    public static String buildSignedParam(Context context, String data, String eb) {
        return buildSignedParam(context, data, eb, false);
    }

    /**
     * Builds a Base64 token from the stored long value, a digest over that value plus a key string
     * plus data, and eb. It returns null when data is empty, when the stored value is still 0 or
     * when the digest is blank.
     */
    public static String buildSignedParam(Context context, String data, String eb, boolean useSessionKey) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        long localValue = PreferenceHelper.getValue(context, PrefValue.longZeroCommitAsync());
        if (localValue == 0) {
            String k = decode(361, 372, 2828);
            String v = decode(372, 410, 3291);
            Logger2.debug(k, v);
            return null;
        }

        String d;
        // With useSessionKey, the fixed sessionKey is digested; otherwise the async commit string
        // is used, falling back to the plain commit string when that is empty.
        if (useSessionKey) {
            d = sessionKey;
        } else {
            String commitValue = PreferenceHelper.getValue(context, PrefValue.stringCommitAsync());
            if (TextUtils.isEmpty(commitValue)) {
                commitValue = PreferenceHelper.getValue(context, PrefValue.stringCommit());
            }

            d = StringUtils2.digestHexOfEncoded(commitValue);
        }

        String encoded = StringUtils2.secondDigestHexOfString(localValue + d + data);
        if (StringUtils2.isBlank(encoded)) {
            return null;
        }

        // The three fields are joined by the same one-character separator; for a stored value of
        // 42 the token starts with "42", then the separator, then the digest.
        String sign = localValue + decode(410, 411, 5137) + encoded + decode(410, 411, 5137) + eb;
        try {
            // The bytes use the platform default charset; URL_SAFE with NO_WRAP gives one line
            // with no '+' or '/' characters.
            String result = Base64.encodeToString(sign.getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            return result;
        } catch (Exception e1) {
            String key = decode(411, 432, 497);
            String msg = decode(432, 465, 5582);
            Logger2.error(key, msg);
        }

        return null;
    }


    /**
     * Despite the name, RSA-encrypts input with the primary key from KeyHolder and returns it as
     * Base64; it returns null if that throws.
     */
    public static String decryptString(String input) {
        String e = null;
        try {
            e = CryptoUtils.rsaEncryptToBase64(input, KeyHolder.getPrimary(), KeyHolder.primary);
        } catch (Throwable t) {
            Logger2.error(decode(465, 486, 4051), decode(486, 519, 2954));
        }

        return e;
    }


    /**
     * Same as decryptString but with the secondary key.
     */
    public static String decryptStringAlt(String input) {
        String e = null;
        try {
            e = CryptoUtils.rsaEncryptToBase64(input, KeyHolder.getSecondary(), KeyHolder.secondary);
        } catch (Throwable t) {
            Logger2.error(decode(1127, 1148, 6417), decode(1148, 1181, 4287));
        }

        return e;
    }

    /**
     * Walks the array from last to first, so parts hold reports in reverse order. A part closes
     * once adding the next report would push its size past limit, and walking stops once the
     * running size passes acc. Example with limit 40960 and sizes 10000, 20000 and 30000 at
     * indices 0, 1 and 2: the result is [[c], [b, a]].
     */
    private static ArrayList<JSONArray> splitByLimit(JSONArray data, int limit, int acc) {
        ArrayList<JSONArray> result = new ArrayList<>();
        if (data == null || data.length() == 0) {
            return result;
        }

        // A single report is returned without any size check, even if it is larger than limit.
        if (data.length() == 1) {
            result.add(data);
            return result;
        }

        JSONArray sub = new JSONArray();
        int total = 0;
        int cur = 0;

        for (int j = data.length() - 1; j >= 0; --j) {
            JSONObject child = data.optJSONObject(j);
            try {
                int size = JsonUtils.byteLength(child);
                // Reports that measure zero bytes are skipped and count toward neither limit.
                if (size == 0) {
                    continue;
                }

                total += size;
                // Everything not yet visited is dropped, and those are the reports at lower
                // indices.
                if (total > acc) {break;}// Exceed the total limit

                cur += size;
                // The report that overflowed starts the next part, so a report larger than limit
                // still gets a part of its own.
                if (cur > limit) {
                    if (sub.length() > 0) {
                        result.add(sub);
                    }

                    sub = new JSONArray();
                    cur = size;
                }

                sub.put(child);
            } catch (Throwable th) {
                String msg = decode(519, 539, 3206) + th;
                Logger2.warn(decode(539, 550, 4660), msg);
            }

        }

        if (sub.length() > 0) {
            result.add(sub);
        }

        return result;
    }

    /**
     * Returns an ordered set of target URLs with no duplicates. In the test environment it returns
     * only the base tags, without the prefix and without prioritizing.
     */
    public static LinkedHashSet<String> collectTargets(Context ctx, Set<String> ed) {
        LinkedHashSet<String> targets = new LinkedHashSet<>();
        LinkedList<String> baseTags = getTagList();
        if (JCoreManager.isTestEnv() && baseTags != null) {
            targets.addAll(baseTags);
            return targets;
        } else {
            // Targets matched by the rules come first, then the prefixed base tags, then the
            // stored fallback list; a LinkedHashSet keeps the first place of any repeated entry.
            Set<String> eset2 = RuleCache.getInstance().refresh(ctx).findMatching(ed);
            if (eset2 != null) {
                for (String eb : eset2) {
                    if (!TextUtils.isEmpty(eb)) {targets.add(eb);}
                }
            }

            for (String val2 : baseTags) {
                if (!TextUtils.isEmpty(val2)) {
                    targets.add(NetworkConst.URL_PREFIX + val2);
                }

            }

            String v = PreferenceHelper.getValue(ctx, PrefValue.stringFromFlag(true));
            if (!TextUtils.isEmpty(v)) {
                // Entries passing matchesFormat are kept only when preferPrimaryFormat is true,
                // repeated ones only when it is false, and any other entry is always kept.
                String[] fb = v.split(decode(550, 551, 369));
                for (String val3 : fb) {
                    if (StringUtils2.matchesFormat(val3)) {
                        if (ReportCache2.preferPrimaryFormat) {
                            targets.add(NetworkConst.URL_PREFIX + val3);
                        }
                    } else if (StringUtils2.occursMoreThanOnce(val3)) {
                        if (!ReportCache2.preferPrimaryFormat) {
                            targets.add(NetworkConst.URL_PREFIX + val3);
                        }
                    } else {
                        targets.add(NetworkConst.URL_PREFIX + val3);
                    }
                }
            }

            // DataUtils.prioritizeStrings gets the final say on the order of the targets.
            targets = DataUtils.prioritizeStrings(ctx, targets);
        }

        String k = decode(551, 557, 8097);
        String k2 = decode(557, 574, 1085);
        Logger2.debug(decode(574, 585, 8662), k + ed + k2 + targets);
        return targets;
    }

    private static boolean isOnlyTag(Set<String> tags) {
        return tags.contains(decode(1405, 1412, 3055)) && tags.size() == 1;
    }


    /**
     * Collects the key field of each report into a set, so reports sharing a key count once. A
     * null element gives "", and so does a missing key, because optString returns "" for it.
     */
    public static Set parseTagSet(JSONArray reports) {
        Set<String> tags = new HashSet<>();
        if (reports != null) {
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.optJSONObject(i);
                String setKey = getSetKey(report);
                if (setKey == null) {
                    setKey = "";
                }
                tags.add(setKey);
            }
        }
        return tags;
    }

    private static String getSetKey(JSONObject report) {
        if (report != null) {
            return report.optString(decode(1181, 1185, 8098));
        }

        return null;
    }

    /**
     * Same key extraction as parseTagSet, but reads the report array from inside a parameter
     * object; null params give an empty set.
     */
    public static Set<String> parseSetFromJson(JSONObject params) {
        if (params == null) return new HashSet<String>();

        JSONArray reports = params.optJSONArray(decode(585, 592, 5255));
        return toStringSet(reports);
    }

    private static Set<String> toStringSet(JSONArray reports) {
        Set<String> sets = new HashSet<>();
        if (reports != null) {
            for (int i = 0; i < reports.length(); i++) {
                JSONObject optJSONObject = reports.optJSONObject(i);
                String setKey = getSetKey(optJSONObject);
                if (setKey == null) {
                    setKey = "";
                }
                sets.add(setKey);
            }
        }
        return sets;
    }

    private static LinkedList<String> getTagList() { return tagList; }

    public static ConcurrentHashMap getPendingTasks() {
        return pendingTasks;
    }

    public static JSONArray toJsonArray(Object data) { return normalizeToArray(data); }

    /**
     * Accepts a JSON string holding an array or a single object, a JSONObject or a JSONArray; any
     * other type gives null. For example, the string [{}, {"a":1}] gives an array holding only
     * {"a":1}.
     */
    private static JSONArray normalizeToArray(Object data) {
        try {
            JSONArray data2 = null;
            if (data instanceof String) {try {
                    data2 = new JSONArray((String) data);
                } catch (Throwable e) {
                    try {
                        JSONObject object = new JSONObject((String) data);
                        data2 = new JSONArray().put(object);
                    } catch (Throwable e2) {}
                }

            } else if (data instanceof JSONObject) {data2 = new JSONArray().put(data);
            } else if (data instanceof JSONArray) {data2 = (JSONArray) data;}



            // Elements that are not objects, or are empty objects, are dropped; if nothing is left
            // the result is null.
            data2 = filterEmptyObjects(data2);
            if (data2 == null || data2.length() <= 0) {
                data2 = null;
            }

            return data2;
        } catch (Throwable e) {
            String k = decode(1317, 1335, 9193);
            String msg = k + e;
            Logger2.warn(decode(1335, 1346, 9621), msg);
        }

        return null;
    }

    /**
     * Always returns a new array, except for null or empty input, which comes back as is.
     */
    private static JSONArray filterEmptyObjects(JSONArray data) {
        if (data == null || data.length() == 0) {
            return data;
        }

        JSONArray arr = new JSONArray();
        for (int i = 0; i < data.length(); ++i) {
            JSONObject object = data.optJSONObject(i);
            if (object != null && object.length() > 0) {arr.put(object);}
        }

        return arr;
    }

    /**
     * Builds the device fields merged into every payload. It returns null when the stored value is
     * 0, when device info is blank or on any exception, and callers treat null as not ready to
     * send.
     */
    public static JSONObject buildCommonInfo(Context context) {
            String l = decode(592, 603, 741);
            JSONObject j = new JSONObject();
        try {
                j.put(decode(603, 611, 7096), decode(611, 612, 841));
                long localValue = PreferenceHelper.getValue(context, PrefValue.longZeroCommitAsync());
                if (localValue == 0L) {
                    String missingValueMsg = decode(612, 645, 7487);
                    Logger2.warn(l, missingValueMsg);
                    return null;
                }

                j.put(decode(645, 648, 7429), localValue);

                String deviceInfo = ActivityHelper.getDeviceInfo(context);
                if (StringUtils2.isBlank(deviceInfo)) {
                    String errorMessage = decode(648, 685, 3658);
                    Logger2.error(l, errorMessage);
                    return null;
                }

                j.put(decode(685, 692, 3884), deviceInfo);

                ActionManager.getInstance().wrapSdkVersionInfo(j);

                j.put(decode(692, 704, 4668), PushBootstrap.sdkVersion);
                String deviceDetail = ActivityHelper.getDeviceDetail(context);
                // Device detail and config info are optional: when missing they are only logged
                // and left out of the object.
                if (!StringUtils2.isBlank(deviceDetail)) {
                    j.put(decode(704, 711, 5789), deviceDetail);
                } else {
                    String deviceDetailMissingMessage = decode(711, 771, 543);
                    Logger2.info(l, deviceDetailMissingMessage);
                }

                String info = ConfigSender.getInfo(context);
                if (!TextUtils.isEmpty(info)) {
                    j.put(decode(771, 782, 8154), info);
                } else {
                    String networkDetailMissingMessage = decode(782, 846, 6020);
                    Logger2.info(l, networkDetailMissingMessage);
                }

                String networkName = NetworkUtils2.getNetworkName(context);
                // Falls back to the network type when no network name is available, and omits the
                // field if both are empty.
                if (TextUtils.isEmpty(networkName)) networkName = NetworkUtils2.getNetworkType(context);
                if (!TextUtils.isEmpty(networkName)) {
                    j.put(decode(846, 858, 6114), networkName);
                }

                return j;
        } catch (Throwable e) {
                String errorMessage = decode(858, 886, 2334) + e;
                Logger2.warn(l, errorMessage);
            return null;
        }
    }

    /**
     * Puts the reports under one key and then copies the common fields into the same object; a
     * failed put is ignored.
     */
    private static JSONObject wrapWithCommon(JSONArray reports, JSONObject common) {
        JSONObject j = new JSONObject();
        try {
            j.put(decode(886, 893, 9282), reports);
        } catch (JSONException e) {}

        JsonUtils.merge(j, common);
        return j;
    }

    /**
     * Finishes a send given a code that was already obtained. -3 clears this device's cache files,
     * 0 counts as success, and any other code retries once through sendChunk. The callback always
     * gets the final code, and an untagged file is unmarked afterwards, even on an exception.
     */
    public static void handleCachedSendResult(Context context, int code, JSONObject data, byte[] body, int requestId,
            File ca, Set<String> sets, ReportCallBack cb, String tag) {
        try {
            Logger2.debug(decode(893, 904, 4342), decode(904, 929, 8018) + sets + decode(929, 935, 6656) + code);
            if (code != -3) {
                if (code != 0) {
                    code = sendChunk(context, body, requestId, sets);
                    if (code == 0) {
                        boolean debugMode = JConstants.DEBUG_MODE;
                        if (!TextUtils.isEmpty(tag)) {
                            cancelTask(tag);
                        } else {
                            FileStore.deleteRecursively(ca);
                        }
                    }
                } else {
                    boolean debugMode = JConstants.DEBUG_MODE;
                    if (!TextUtils.isEmpty(tag)) {
                        cancelTask(tag);
                    } else {
                        FileStore.deleteRecursively(ca);
                    }
                }
            } else {
                CacheManager.clearCacheFiles(context, new String[] { ActivityHelper.getDeviceInfo(context)});
            }
        } catch (Throwable e) {
            if (cb != null) {
                cb.onFinish(code);
            }
            if (TextUtils.isEmpty(tag)) {
                CacheManager.unmarkFile(ca);
            }
            return;
        }
        if (cb != null) {
            cb.onFinish(code);
        }
        if (!TextUtils.isEmpty(tag)) {
            return;
        }
        CacheManager.unmarkFile(ca);
    }

    private static boolean shouldCacheSend(Context context, Set<String> tags, int length, boolean isOversize) {
        // A payload is queued only below 30650 bytes when DeviceReporter reports oversize, and
        // below 30680 otherwise; for example, a 30660-byte body is queued in the second case but
        // sent directly in the first.
        boolean isLarge = length >= (isOversize ? 30650 : 30680);
        // The remaining conditions: the stored flag must be true, tags must not be null, and
        // neither of two specific tags may be present.
        return cacheEnabled && PreferenceHelper.getValue(context, PrefValue.booleanTrueG()) && !isLarge && tags != null && !tags.contains(decode(1097, 1106, 2077)) && !tags.contains(decode(1106, 1119, 7930));
    }

    public static boolean isSpecialTagSet(Set tags) { return containsSpecialTag(tags); }

    /**
     * A tag set holding any one of these five tags routes submitReport to storeReports, which
     * writes before sending.
     */
    private static boolean containsSpecialTag(Set<String> tags) {
        if (tags == null) {
            return false;
        }
        return tags.contains(decode(1241, 1254, 7496)) || tags.contains(decode(1254, 1270, 6412)) || tags.contains(decode(1270, 1278, 7323)) || tags.contains(decode(1278, 1304, 3747)) || tags.contains(decode(1304, 1317, 5194));
    }

    public static void saveReports(Context context, JSONArray reports, Set varArr) {
        storeReports(context, reports, varArr);
    }

    public static void saveReportsNow(Context context, JSONArray reports, Set varArr) {
        dispatchReports(context, reports, varArr);
    }

    public static void reportWithCallback(Context context, JSONObject reports, ReportCallBack callback) {
        reportSingle(context, reports, callback);
    }

    /**
     * Validates the payload on the caller's thread and then does the parsing and routing on an
     * executor thread. scheduleCleanup runs whether or not the payload was valid.
     */
    public static void submitReport(Context context, Object reports) {
        String eb = decode(935, 946, 4744);
        try {
            if (!isValidPayload(reports)) {
                String tip = decode(977, 1001, 1646);
                Logger2.debug(eb, tip);
            } else {
                String s = decode(946, 959, 4870);
                String s0 = decode(959, 977, 4401);
                ExecutorManager.execute(s, new SafeRunnable(s0) {
                    // The anonymous task has its own table and its own decode, separate from the
                    // outer ones.
                    private static short[] encoded = {};

                    private static String decode(int start, int end, int key) {
                        char[] cArr = new char[end - start];
                        for (int i3 = 0; i3 < end - start; i3++) {
                            cArr[i3] = (char) (key ^ encoded[start + i3]);
                        }
                        return new String(cArr);
                    }

                    @Override
                    public void doWork() {
                        try {
                            JSONArray j = ReportCache2.toJsonArray(reports);
                            if (j != null) {
                                Set<String> eset = ReportCache2.parseTagSet(j);
                                if (ReportCache2.isSpecialTagSet(eset)) {
                                    ReportCache2.saveReports(context, j, eset);
                                } else {
                                    ReportCache2.saveReportsNow(context, j, eset);
                                }

                            } else {
                                Logger2.debug(decode(0, 11, 3763),
                                        decode(11, 15, 6299) + String.valueOf(reports) + decode(15, 24, 5617));
                            }
                        } catch (Throwable ignore) {}

                    }
                });
            }

           CacheManager.scheduleCleanup(context);
        } catch (Throwable e) {
            Logger2.warn(eb, decode(1001, 1010, 4214) + e);
        }

    }

    /**
     * Passes the tag and the payload text to PushBootstrap in a Bundle; each entry is added only
     * when it is present or valid.
     */
    public static void reportEvent(Context context, String tag, Object params) {
        String l = decode(1029, 1040, 2206);
        try {
            String msg = decode(1040, 1076, 2925);
            Logger2.debug(l, msg);
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(tag)) {
                String message = decode(1076, 1084, 2741);
                bundle.putString(message, tag);
            }

            if (isValidPayload(params)) {
                String message = decode(1084, 1095, 9642);
                bundle.putString(message, params.toString());
            }

            PushBootstrap.dispatchAction(context, decode(1095, 1097, 9666), bundle);
        } catch (Throwable e) {
            try {
                String logErrorMessage = decode(1010, 1029, 2668);
                Logger2.exception(l, logErrorMessage, e);
            } catch (Throwable e2) {
                Logger2.exception(l, decode(1010, 1029, 2668), e2);
            }
        }

    }



    /**
     * Strings must be longer than 2 characters, so "{}" and "[]" are rejected. Arrays need at
     * least one non-empty object, and any other type is invalid.
     */
    private static boolean isValidPayload(Object data) {
        if (data instanceof String) {
            return ((String) data).length() > 2;
        } else if (data instanceof JSONObject) {
            return ((JSONObject) data).length() > 0;
        } else if (data instanceof JSONArray) {
            JSONArray reports = filterEmptyObjects((JSONArray) data);
            return reports.length() > 0;
        }

        return false;
    }

    /**
     * Holds the same lock as PendingTask.doWork, so a check here never interleaves with a cache
     * write.
     */
    private static void cancelTask(String task) {
        if (TextUtils.isEmpty(task)) return;

        PendingTask pendingTask = (PendingTask)pendingTasks.get(task);
        if (pendingTask != null) {
            synchronized (pendingTask) {
                // Within 500 ms the delayed write has not run yet, because it was posted with that
                // delay, so removing the callback is enough. After that the file may exist and is
                // deleted and unmarked.
                if (SystemClock.elapsedRealtime() - pendingTask.createdAt > 500L) {
                    if(pendingTask.cacheFile != null) FileStore.deleteRecursively(pendingTask.cacheFile);
                    CacheManager.unmarkFile(pendingTask.cacheFile);
                } else {
                    mHandler.removeCallbacks(pendingTask);
                }

                // Removing the entry also stops a late doWork, which returns at once for ids not
                // in the map.
                pendingTasks.remove(pendingTask.taskId);
            }
        }

    }

    /**
     * A delayed write of a payload to the cache, posted to mHandler by scheduleTask; the entry in
     * pendingTasks decides whether it still runs.
     */
    public static class PendingTask extends SafeRunnable {
        public Context context;
        public String taskId;
        public String fileName;
        public JSONObject payload;
        public long createdAt;
        public File cacheFile;

        public PendingTask(Context ctx, String task, String name, JSONObject payload) {
            this.context = ctx;
            this.taskId = task;
            this.fileName = name;
            this.payload = payload;
            this.createdAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void doWork() {
            synchronized (this) {
                if (!ReportCache2.getPendingTasks().containsKey(this.taskId)) return;
                // The true flag matches the flag storeReports uses when common info was available.
                this.cacheFile = CacheManager.saveJsonToCache(this.context, this.fileName, this.payload, true);
                if (this.cacheFile != null) {
                    PendingTask pendingTask = (PendingTask) ReportCache2.getPendingTasks().get(this.taskId);
                    if (pendingTask != null) {
                        pendingTask.cacheFile = this.cacheFile;
                        ReportCache2.getPendingTasks().replace(this.taskId, pendingTask);
                    }
                }
            }

        }
    }


    /**
     * Writes each part to disk before sending it, so the cache file is removed only after a
     * successful send. When common info is missing, parts are stored in the other folder and not
     * sent.
     */
    private static void storeReports(Context context, JSONArray reports, Set<String> tags) {
        String l = decode(1346, 1357, 4667);

        try {
            String category = RuleCache.getInstance().load(context).resolveCategory(tags);
            JSONObject common = buildCommonInfo(context);
            boolean enabled = common != null;
            String dir = File.separator + category + File.separator + (enabled ? decode(1357, 1360, 8540) : decode(1360, 1366, 8975));

            // Parts are capped at 40960 bytes (40 KiB) each and 204800 bytes (200 KiB) in total.
            for (JSONArray part : splitByLimit(reports, 40960, 204800)) {
                try {
                    JSONObject json = wrapWithCommon(part, common);
                    File cacheFile = CacheManager.saveJsonToCache(context, dir, json, enabled);
                    if (enabled) {
                        sendPayload(context, tags, json, cacheFile, null);
                    }

                } catch (Throwable e) {
                    Logger2.debug(l, decode(1366, 1388, 667), e);
                }
            }
        } catch (Throwable e) {
            Logger2.error(l, decode(1388, 1405, 5293) + e);
        }

    }

    /**
     * doWork skips ids that are not in the map, so the write only happens once this put is done.
     */
    private static void scheduleTask(String path, JSONObject reports, String tag) {
        Context context = JCoreManager.getAppContext(null);
        if (context == null) {return;}

        try {
            PendingTask task = new PendingTask(context, tag, path, reports);
            mHandler.postDelayed(task, 500L);
            pendingTasks.put(task.taskId, task);
        } catch (Throwable ignore) {}
    }

    /**
     * Sends each part at once under a fresh UUID tag. On success cancelTask stops the pending
     * write. On failure the PendingTask writes the payload to the cache after 500 ms and stays in
     * the map.
     */
    private static void dispatchReports(Context context, JSONArray reports, Set<String> tags) {
        String l = decode(1412, 1423, 4675);
        try {
            String category = RuleCache.getInstance().load(context).resolveCategory(tags);
            JSONObject common = buildCommonInfo(context);
            boolean deviceOn = (common != null);
            String dir = File.separator + category + File.separator + (deviceOn ? decode(1423, 1426, 6342) : decode(1426, 1432, 6109));
            for (JSONArray r : splitByLimit(reports, 40960, 204800)) {
                try {
                    JSONObject payload = wrapWithCommon(r, common);

                    if (deviceOn) {

                        String task = UUID.randomUUID().toString();
                        scheduleTask(dir, payload, task);
                        sendPayloadWithTag(context, tags, payload, null, null, task);

                        continue;
                    }

                    // Without common info nothing is sent; the part is only stored.
                    CacheManager.saveJsonToCache(context, dir, payload, false);
                } catch (Throwable e) {
                    Logger2.debug(l, decode(1432, 1454, 3630), e);
                }
            }
        } catch (Throwable e) {
            Logger2.error(l, decode(1454, 1471, 9354) + e);
        }
    }


    /**
     * Sends one report object with a tag set built from its key. The callback gets -1 when common
     * info is missing, and is not called at all for a null or empty report.
     */
    private static void reportSingle(Context context, JSONObject reports, ReportCallBack callback) {
        String l = decode(1185, 1196, 4529);
        try {
            if (reports != null && reports.length() > 0) {
                JSONObject common = ReportCache2.buildCommonInfo(context);
                if (common == null) {
                    String missingDataMsg = decode(1196, 1212, 2652);
                    Logger2.error(l, missingDataMsg);
                    if (callback != null) {
                        callback.onFinish(-1);
                    }
                } else {
                    String setKey = getSetKey(reports);
                    JSONArray reportsArray = new JSONArray();
                    reportsArray.put(reports);
                    JSONObject o = wrapWithCommon(reportsArray, common);
                    Set<String> tags = new HashSet<>();
                    tags.add(setKey);
                    sendPayload(context, tags, o, null, callback);
                }
            }
        } catch (Throwable e) {
            String errorPrefix = decode(1212, 1241, 1905);
            Logger2.error(l, errorPrefix + e);
        }
        CacheManager.scheduleCleanup(context);
    }

    /**
     * Runs the delayed PendingTask writes on their own thread. A throwable from the loop ends this
     * thread quietly instead of crashing the process.
     */
    private static Looper createLooper() {
        HandlerThread handlerThread = new HandlerThread(decode(1119, 1127, 7560)) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable e) {
                }

            }
        };
        handlerThread.start();
        // getLooper blocks until the started thread has prepared its Looper, so the Handler is
        // never built on a null looper.
        return handlerThread.getLooper();
    }

}
