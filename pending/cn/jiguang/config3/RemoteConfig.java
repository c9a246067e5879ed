/*
 * Keeps a cached remote configuration in step with a server. scheduleSync loads the timing state
 * from SharedPreferences and, once the sync interval has passed since the last successful request,
 * queues a SyncTask to run after 3000 ms. The task checks the gate, posts an encrypted JSON body
 * to each URL in turn, and validates the reply. It then stores the returned token, state and
 * intervals in static fields and preferences, writes the payload to a per-state encrypted file,
 * and merges every file in that folder into one encrypted cache file. getCachedData serves the
 * merged text from memory, falling back to that cache file; all state is static and shared by
 * every caller.
 */
package cn.jiguang.config3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.appinfo.AppInfo;
import cn.jiguang.appinfo.SwitchControl;
import cn.jiguang.common.app.helper.AppHelper;
import cn.jiguang.control.ControlManager;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.FileStore;
import cn.jiguang.device.PermissionChecker;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.net.NetworkConst;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.thread.SafeRunnable;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class RemoteConfig {

    // 异或编码的字符串表，运行时解码
    private static short[] encoded = {};
    /**
     * Builds a string of e - s characters, where each character is encoded[s + i] XOR k; for
     * example s = 2 and e = 5 read table entries 2, 3 and 4 with the same key.
     */
    private static String decode(int s, int e, int k) {
        char[] c = new char[e - s];
        for (int i = 0; i < e - s; i++) c[i] = (char)(encoded[s + i] ^ k);
        return new String(c);
    }

    /**
     * The two default endpoints; the static block puts them into urls, primary first.
     */
    private static final String PRIMARY = ByteCodec.decode(new byte[]{});
    private static final String BACKUP = ByteCodec.decode(new byte[]{});

    /**
     * Server-supplied state, sent back in every request body and used by stateToString to name the
     * per-state cache file; persisted with the other fields.
     */
    private static int requestState = 0;
    /**
     * Merged, decrypted configuration text; an empty value means nothing has been loaded yet.
     */
    private static String cachedData = "";
    /**
     * Marker returned by the server and echoed in the next request body.
     */
    private static String token = "";
    /**
     * Wall-clock ms of the last successful config parse; isSyncDue measures the elapsed time from
     * here, and 0 means no request yet.
     */
    private static long prevRequestMs = 0L;
    private static long prevUpdateMs = 0L;
    /**
     * Default minimum gap between fetches: 3600 * 12 = 43200 seconds.
     */
    private static long syncIntervalSec = 3600L * 12;
    /**
     * Default of 3600 * 48 = 172800 seconds, replaced by the server value and persisted.
     */
    private static long maxCacheSec = 3600L * 48;
    /**
     * Ordered endpoint list tried by requestServer; setUrls replaces its contents and
     * StringUtils2.reorderList may reorder it before each attempt.
     */
    private static LinkedList<String> urls = new LinkedList<>();
    /**
     * Created lazily by getPreferences and reused afterwards.
     */
    private static SharedPreferences storePrefs;

    static {
        urls.clear();
        urls.add(PRIMARY);
        urls.add(BACKUP);
    }

    public static int getState() {
        return requestState;
    }

    public static int setState(int newState) {
        return requestState = newState;
    }

    public static long setLastRequestTime(long time) {
        return prevRequestMs = time;
    }

    /**
     * Runs one full fetch cycle when ActionApi executes it: gate check, request, parse, state
     * update, then cache rebuild.
     */
    public static class SyncTask extends SafeRunnable {

        private static short[] encoded = {};
        private static String decode(int s, int e, int k) {
            char[] c = new char[e - s];
            for (int i = 0; i < e - s; i++) c[i] = (char)(encoded[s + i] ^ k);
            return new String(c);
        }

        private Context context;
        public SyncTask(Context context) {
            this.context = context;
            // The name field comes from SafeRunnable, so it is set here before the task is queued.
            this.name = decode(0, 19, 6566);
        }

        @Override
        public void doWork() {
            // Cache subdirectory name; the per-state file is written into it and loadCacheFiles
            // merges the same directory.
            String path = decode(19, 21, 5132);
            String tag = decode(21, 42, 9004);
            try {
                if (context == null) {
                    Logger2.warn(tag, decode(42, 84, 6374));
                    return;
                }

                // Despite the name, true from shouldRequest means the fetch may proceed.
                boolean should = RemoteConfig.shouldRequest(context);
                if (!should) {
                    Logger2.debug(tag, decode(84, 106, 6193));
                    return;
                }
                // A null or empty reply ends the run before prevRequestMs moves, so the next
                // scheduleSync retries right away.
                String data = RemoteConfig.fetchRemoteData(context);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Non-null only when the reply decrypts, parses, carries code 2000 and has the
                // nested object.
                JSONObject info = RemoteConfig.requestConfig(context, data);
                if (info != null) {
                    // The timestamp is taken only after a valid reply, which restarts the
                    // syncIntervalSec countdown.
                    RemoteConfig.setLastRequestTime(System.currentTimeMillis());
                    String remoteData = info.optString(decode(106, 108, 5597), "");
                    RemoteConfig.setToken(info.optString(decode(108, 112, 3647), ""));
                    RemoteConfig.setState(info.optInt(decode(112, 118, 590), 0));
                    // Missing fields fall back to the same 12 h and 48 h defaults as the field
                    // initializers.
                    RemoteConfig.setIntervalSeconds(info.optLong(decode(118, 125, 3701), 3600L * 12));
                    RemoteConfig.setMaxIntervalSeconds(info.optLong(decode(125, 135, 4798), 3600L * 48));
                    // Persisted before the payload is written, so the new state and timing survive
                    // even if the file steps below throw.
                    RemoteConfig.saveState(context);
                    // Nothing is stored when the payload is empty or equals a fixed marker,
                    // compared case-insensitively.
                    if (!TextUtils.isEmpty(remoteData) && !decode(135, 139, 1838).equalsIgnoreCase(remoteData)) {
                        String content = CryptoUtils.encryptString(remoteData, NetworkConst.key);
                        // The file name is derived from the state, so a reply with the same state
                        // overwrites its earlier file while a new state adds another file.
                        FileStore.writeToSubdirFile(RemoteConfig.formatState(RemoteConfig.getState()), path, content);
                        // useCache is true here, so the merge also replaces the in-memory
                        // cachedData.
                        RemoteConfig.loadCacheFiles(context, path, true);
                    } else {
                        Logger2.debug(tag, decode(139, 172, 1459));
                    }
                }
            } catch (Throwable e) {
                // Any failure is only logged; fields already assigned above keep their new values.
                Logger2.warn(tag, decode(172, 209, 8348) + e.getMessage());
            }
        }
    }

    /**
     * 解析配置字符串，生成 key -> 列表 的映射
     */
    public static HashMap<String, List<String>> parseConfig(String data) {
        // Returns an empty map for empty input; on a parse error it returns whatever entries were
        // added before the error.
        String TAG = decode(0, 21, 1406);
        HashMap<String, List<String>> resultMap = new HashMap<>();
        try {
            if (TextUtils.isEmpty(data)) return resultMap;

            // Input is a list of items; each item holds a value part then a key part, and the
            // value part is itself a list.
            String[] typeArray = data.split(decode(21, 23, 309));
            for (String item : typeArray) {
                String[] tmpArray = item.split(decode(23, 24, 6581));
                String value = tmpArray[0];
                // Index 0 is the value and index 1 the key; an item without the second separator
                // throws here, which ends the loop via the catch below.
                String key = tmpArray[1];
                if (TextUtils.isEmpty(value)) continue;
                // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from
                // it.
                List<String> tmpList = Arrays.asList(value.split(decode(24, 25, 8543)));
                // A repeated key replaces the earlier list.
                resultMap.put(key, tmpList);
            }
            Logger2.debug(TAG, decode(25, 60, 6890) + data +
                    decode(60, 75, 129) + resultMap.size());
        } catch (Throwable e) {
            Logger2.warn(TAG, decode(75, 120, 1753) + e.getMessage());
        }

        return resultMap;
    }

    /**
     * 解析配置中心响应
     */
    public static JSONObject requestConfig(Context context, String token) {
        // The argument is the raw response body from fetchRemoteData, not the stored token field.
        return parseResponse(context, token);
    }

    /**
     * 构建请求参数
     *
     * @param context Context
     * @param appKey appKey
     * @param uid uid

     * @return 请求参数 JSONObject
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static JSONObject buildRequestBody(Context context, String appKey, long uid) {
        // Returns null only if a JSON put fails.
        String TAG = decode(120, 141, 4894);
        try {
            JSONObject info = new JSONObject();
            info.put(decode(141, 147, 1891), appKey);
            info.put(decode(147, 150, 6779), uid);
            String token = RemoteConfig.token;
            if (TextUtils.isEmpty(token)) token = "";
            // Both an empty token and one equal to a fixed marker are sent as an empty string.
            if (TextUtils.equals(RemoteConfig.token, decode(150, 154, 1162))) token = "";
            Logger2.warn(TAG, decode(154, 176, 9237) +
                    RemoteConfig.token);
            Logger2.warn(TAG, decode(176, 181, 3819) + token);
            info.put(decode(181, 185, 4655), token);
            info.put(decode(185, 187, 1869), "");
            info.put(decode(187, 190, 9749), 1);
            // 附加上次服务端返回的状态
            info.put(decode(190, 196, 3848), requestState);
            return info;
        } catch (Throwable e) {
            Logger2.warn(TAG, decode(196, 236, 3730) + e.getMessage());
        }
        return null;
    }

    /**
     * 检查并按需触发本地加密配置文件缓存数据同步
     *
     * @param context Application Context
     */
    public static void scheduleSync(Context context) {
        // 恢复状态
        restoreState(context);
        // 判断是否需要触发异步拉取数据
        boolean shouldRequest = isSyncDue();
        // When the interval has not elapsed, no task is queued and the restored state stays in
        // memory.
        if (!shouldRequest) {
            Logger2.debug(decode(236, 257, 1358), decode(257, 290, 5907));
            return;
        }
        // 延迟异步执行
        ActionApi.runDelayed(new SyncTask(context), 3000);
    }

    /**
     * 读取指定目录下的缓存文件，解密后合并，再加密写入
     *
     * @param context   Application Context
     * @param subDir    配置中心缓存数据存储目录
     * @param useCache  是否使用缓存内容
     */
    public static void loadCacheFiles(Context context, String subDir, boolean useCache) {
        // Collects decrypted contents of every readable file, joined by a separator.
        StringBuilder validData = new StringBuilder();
        File cacheFolder = new File(context.getFilesDir(), subDir);
        try {
            if (cacheFolder.exists() && cacheFolder.isDirectory()) {
                File[] list = cacheFolder.listFiles();
                if (null != list && list.length > 0) {
                    // i counts every listed entry, including skipped ones, so the separator goes
                    // after any entry that is not last in the listing; with entries A, B and an
                    // unreadable third, the result is A, separator, B, separator.
                    int i = 0;
                    for (File file : list) {
                        i += 1;
                        if (!file.exists() || !file.isFile()) continue;
                        String fsData = FileStore.readFileText(file);
                        if (TextUtils.isEmpty(fsData)) continue;
                        String localData = CryptoUtils.decryptString(fsData, NetworkConst.key);
                        if (TextUtils.isEmpty(localData)) continue;
                        // With useCache false nothing is collected, so the empty check below
                        // returns before any write.
                        if (useCache) {
                            validData.append(localData);
                            if (i < list.length) {
                                validData.append(decode(290, 292, 5550));
                            }
                        }
                    }
                }
            }

            String data = validData.toString();
            if (TextUtils.isEmpty(data)) return;
            if (useCache) {
                // The merged text replaces the in-memory cache.
                cachedData = data;
            }

            String fileData = CryptoUtils.encryptString(
                    data, NetworkConst.key);
            // The merged text is encrypted again and written as the single combined cache file.
            FileStore.writeToCacheFile(decode(292, 301, 9303), fileData);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 更新配置中心域名列表
     * @param domain urls
     */
    public static void setUrls(LinkedList<String> domain) {
        // Calls are ignored while NetworkConst.enabled is false.
        if (!NetworkConst.enabled) return;
        // A null or empty list keeps the current endpoints.
        if (null != domain && domain.size() > 0) {
            String msg = decode(301, 341, 9876) + domain;
            Logger2.debug(decode(341, 362, 847), msg);
            // The existing list object is refilled rather than replaced.
            urls.clear();
            urls.addAll(domain);
        }
    }

    /**
     * 更新配置中心同步指令执行间隔
     * @param seconds interval
     * @return interval
     */
    public static long setIntervalSeconds(long seconds) {
        // No validation: 0 or a negative value makes isSyncDue true on every check, since the
        // elapsed time is never negative.
        return syncIntervalSec = seconds;
    }

    /**
     * 格式化配置中心服务端状态
     * @param state 服务端状态
     * @return 配置文件名称
     */
    public static String formatState(int state) {
        return stateToString(state);
    }

    /**
     * 读取配置中心缓存数据，如果缓存不存在，尝试从本地缓存文件整合
     *
     * @param context Application Context
     * @return 配置中心缓存数据（为空时，表示未查询到有效的缓存）
     */
    synchronized public static String getCachedData(Context context) {
        // Memory first; disk is touched only while cachedData is empty.
        if (!TextUtils.isEmpty(cachedData)) {
            return cachedData;
        }
        String fsData = FileStore.readFileContent(decode(362, 371, 8816));
        if (!TextUtils.isEmpty(fsData)) {
            // Only a non-empty file replaces the cached value.
            cachedData = CryptoUtils.decryptString(fsData, NetworkConst.key);
        }
        // The directory is merged only when the combined file yielded data, so with no combined
        // file the result stays empty.
        if (!TextUtils.isEmpty(cachedData)) {
            // 读取缓存目录，再整合一次
            loadCacheFiles(context,decode(371, 373, 3471), true);
        }
        return cachedData;
    }

    /**
     * 更新配置中心服务端标记
     * @param token token
     */
    public static String setToken(String token) {
        return RemoteConfig.token = token;
    }

    /**
     * 解析服务端返回配置文件内容
     * @param context Context
     * @param token token
     * @return JSONObject
     */
    private static JSONObject parseResponse(Context context, String token) {
        String TAG = decode(373, 394, 4543);
        // An empty body yields null without any parsing.
        if (TextUtils.isEmpty(token)) return null;

        try {
            // Decryption and JSON errors land in the catch and yield null.
            String d = DataUtils.decryptString(token, true);
            JSONObject json = new JSONObject(d);
            Logger2.debug(TAG, decode(394, 431, 438) + d);
            int code = json.optInt(decode(431, 435, 3660));
            String msg = json.optString(decode(435, 442, 7224));
            // Only code 2000 is accepted; any other code is logged with its message.
            if (code != 2000) {
                Logger2.warn(TAG, decode(442, 478, 153) +code +
                        decode(478, 485, 6315) +msg);
                return null;
            }

            // The nested object is returned as is; its fields are read here only for logging, and
            // its absence yields null.
            JSONObject extra = json.optJSONObject(decode(485, 489, 3903));
            if (null != extra) {
                long tm = extra.optLong(decode(489, 496, 4008));
                String tk = extra.optString(decode(496, 498, 7574));
                String ruleIds = extra.optString(decode(498, 502, 6071), "");
                Logger2.debug(TAG, decode(502, 534, 6619) + tm +
                        decode(534, 542, 4182) + ruleIds +
                        decode(542, 553, 2267) + tk);
                return extra;
            }
        } catch (Throwable e) {
            Logger2.warn(TAG, decode(553, 587, 5210) + e.getMessage());
        }

        return null;
    }

    /**
     * 判断是否需要从服务端拉取配置文件内容
     * @return boolean
     */
    private static boolean isSyncDue() {
        // Math.abs makes a last request time in the future also count as elapsed. Example: with
        // 43200 s the gap must reach 43,200,000 ms; with prevRequestMs at 0 the gap is the whole
        // epoch time, so a sync is due.
        long dur = Math.abs(System.currentTimeMillis() - prevRequestMs);
        return dur >= syncIntervalSec * 1000L;
    }

    /**
     * 更新配置中心缓存同步时间间隔
     * @param seconds maxIntervalSeconds
     * @return maxIntervalSeconds
     */
    public static long setMaxIntervalSeconds(long seconds) {
        return maxCacheSec = seconds;
    }

    /**
     * 服务端状态对应可读化（可用于文件名称）
     * @param state 服务端状态
     * @return 状态说明
     */
    private static String stateToString(int state) {
        // Fixed prefix, the state number, fixed suffix; state 3 gives prefix + "3" + suffix.
        return decode(587, 591, 5302) + state +
                decode(591, 597, 1605);
    }

    /**
     * 根据规则，判断是否需要触发数据拉取动作
     * @param context Application Context
     * @return boolean
     */
    public static boolean shouldRequest(Context context) {
        // Returns the result of isBlocked directly; true lets SyncTask continue.
        return isBlocked(context);
    }

    /**
     * 从服务端拉取配置文件内容
     * @param context Context
     * @return 配置文件内容
     */
    public static String fetchRemoteData(Context context) {
        return requestServer(context);
    }

    /**
     * 将配置中心相关参数从内存写入到磁盘
     * @param context Application Context
     */
    public static void saveState(Context context) {
        persistState(context);
    }

    /**
     * 读取请求配置中心相关状态数据
     * @param context Context
     */
    private static void restoreState(Context context) {
        SharedPreferences store = getPreferences(context);
        if (null != store) {
            // Missing keys give the same defaults as the field initializers, and the stored values
            // overwrite memory.
            prevRequestMs = store.getLong(decode(597, 606, 655), 0L);
            prevUpdateMs = store.getLong(decode(606, 619, 690), 0L);
            token = store.getString(decode(619, 623, 3674), "");
            requestState = store.getInt(decode(623, 629, 14), 0);
            syncIntervalSec = store.getLong(decode(629, 636, 6180), 3600L * 12);
            maxCacheSec = store.getLong(decode(636, 646, 2655), 3600L * 48);
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        // The Context is used only on the first call; later calls return the same instance.
        if (null == storePrefs) {
            storePrefs = context.getSharedPreferences(decode(646, 663, 159), Context.MODE_PRIVATE);
        }
        return storePrefs;
    }

    /**
     * 持久化当前状态到 SharedPreferences
     *
     * @param context Application Context
     */
    private static void persistState(Context context) {
        SharedPreferences store = getPreferences(context);
        if (null != store) {
            // apply commits in memory now and writes to disk asynchronously.
            store.edit()
                    .putLong(decode(663, 672, 4467), prevRequestMs)
                    .putString(decode(672, 676, 2463), token)
                    .putInt(decode(676, 682, 2125), requestState)
                    .putLong(decode(682, 689, 4638), syncIntervalSec)
                    .putLong(decode(689, 699, 7431), maxCacheSec)
                    .apply();
        }
    }

    /**
     * 请求配置文件信息
     * @param context Application Context
     * @return 服务端响应内容
     */
    private static String requestServer(Context context) {
        String TAG = decode(699, 720, 3954);
        try {
            // A request needs an app key, a non-zero stored id and a disabled switch; otherwise it
            // returns null without network use.
            String appKey = AppInfo.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger2.warn(TAG, decode(720, 778, 6501));
                return null;
            }
            long uid = ActivityHelper.getStoredLongX(context);
            if (uid == 0) {
                Logger2.warn(TAG, decode(778, 833, 6141));
                return null;
            }
            // A true switch value stops the request.
            boolean state = SwitchControl.isEnabled();
            if (state) {
                Logger2.debug(TAG, decode(833, 871, 1332));
                return null;
            }

            JSONObject postJson = buildRequestBody(context, appKey, uid);
            if (null == postJson) {
                Logger2.warn(TAG, decode(871, 899, 9734));
                return null;
            }

            // 依次尝试各地址，直到拿到有效响应
            StringUtils2.reorderList(context, urls);
            // Each URL gets a fresh request with the same encrypted body.
            for (String url : urls) {
                Logger2.debug(TAG, decode(899, 903, 7454) + url +
                        decode(903, 916, 8961) +
                        postJson.toString());
                HttpRequest request = new HttpRequest(url);
                request.setRequestProperty(decode(916, 928, 3819), decode(928, 938, 2105));
                request.setRequestProperty(decode(938, 944, 5381), decode(944, 960, 7711));
                request.setRequestProperty(decode(960, 967, 1830), decode(967, 972, 9932));
                // The body is the JSON passed through DataUtils.encryptString, and parseResponse
                // reverses the reply with DataUtils.decryptString.
                request.setBody(DataUtils.encryptString(postJson.toString(), true));
                HttpResponse response = HttpUtils.httpPost(context, request);
                int code = response.getResponseCode();
                String token = response.getResponseBody();
                Logger2.debug(TAG, decode(972, 1004, 3345) +code +
                        decode(1004, 1011, 1430) +token);
                // Only HTTP 200 with a non-empty body is accepted; otherwise the next URL is
                // tried. An exception on any URL leaves the whole loop through the catch.
                if (HttpURLConnection.HTTP_OK == code &&
                        !TextUtils.isEmpty(token)) {
                    return token;
                }
            }
        } catch (Throwable e) {
            Logger2.warn(TAG, decode(1011, 1048, 8522) +
                    e.getMessage());
        }

        // Null when every URL failed or a precondition was not met.
        return null;
    }

    /**
     * 判断是否允许拉取：应用列表非空时不允许；开关关闭、系统版本高于 28 或两项权限均未授予时允许
     * @param context Context
     * @return boolean
     */
    private static boolean isBlocked(Context context) {
        // A non-empty package list forbids the fetch outright.
        List<String> list = AppHelper.getInstance().getBlockedPackages(context);
        if (null != list && list.size() > 0) {
            return false;
        }
        // && binds tighter than ||, so the result is true when control 1110 is disabled, or
        // SDK_INT is above 28, or neither permission is granted. Example: SDK 29 allows the fetch
        // whatever the permissions; SDK 28 with control enabled and one permission granted returns
        // false.
        return !ControlManager.getInstance().isEnabledWithLog(1110)
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || !PermissionChecker.isPermissionGranted(context, decode(1048, 1088, 504)) &&
                !PermissionChecker.isPermissionGranted(context, decode(1088, 1129, 8542));
    }
}
