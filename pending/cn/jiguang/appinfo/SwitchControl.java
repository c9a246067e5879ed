/*
 * Decides whether a remotely controlled feature is on, caching the server's answer in
 * SharedPreferences and static fields. The first call to refresh (directly or through isEnabled)
 * loads the cached "enable + separator + expiry" string. If that expiry has passed, it queues a
 * ReportTask. The task posts the app key and device id to each host in turn and hands a matching
 * response to parseConfig. parseConfig stores the new enable flag, the expiry and an int state,
 * which later isEnabled and isSwitchOn calls read without further network work.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache3.HttpResult;
import cn.jiguang.cache3.HttpSender;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Desc: 远程开关检查
 */
public class SwitchControl {

    private static short[] encodedChars = {};

    private static final String primaryHost =
            ByteCodec.decode(new byte[] {});
    private static final String backupHost =
            ByteCodec.decode(new byte[] {});

    /**
     * Current enable flag; writers replace the whole AtomicBoolean rather than calling set, so
     * readers always see one of the published instances.
     */
    private static volatile AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Wall-clock time in milliseconds until which the cached flag is trusted; 0 makes the first
     * refresh always treat the cache as expired unless loadCache finds a stored value.
     */
    private static volatile long expireTime = 0;
    /**
     * Null means no fetch has been started in this process; refresh sets it to true, and a 3006
     * reply resets it to null so a later isEnabled call fetches again.
     */
    private static Boolean requested = null;
    private static LinkedList<String> hosts = new LinkedList<String>();

    /**
     * Lazily filled from the stored int state; null means not yet read.
     */
    private static Boolean switchCache = null;

    private static int STATE_ON = 1;

    private static int STATE_DEFAULT = 2;

    static {
        hosts.clear();
        hosts.add(primaryHost);
        hosts.add(backupHost);
    }

    // Decodes an XOR-masked slice of encodedChars.
    private static String decode(int start, int end, int key) {
        // Builds the result one char per slot, XORing each stored value with the key, so end must
        // not be below start and both must lie within encodedChars.
        char[] buf = new char[end - start];
        for (int i=0; i<end-start; i++) {
            buf[i] = (char) (encodedChars[start+i]^key);
        }
        return new String(buf);
    }

    public static Boolean setRequested(Boolean requested) {
        SwitchControl.requested = requested;

        return requested;
    }

    private static void setSwitchCache(Context context, int state) {
        // Only STATE_ON (1) maps to true; STATE_DEFAULT (2) or any other server value maps to
        // false.
        switchCache = (state == STATE_ON);
    }

    /**
     * Despite its name, stores the "enable + separator + expiry" string that loadCache later
     * splits.
     */
    private static void saveUrl(Context context, String url) {
        String TAG = decode(0, 16, 210);
        try {
            Logger2.debug(TAG, decode(16, 40, 6274) + url);
            SharedPreferences.Editor editor =
                    context.getSharedPreferences(decode(40, 56, 6971), Context.MODE_PRIVATE).edit();
            editor.putString(decode(56, 73, 504), url).apply();
        } catch (Throwable th) {
            Logger2.error(TAG, decode(73, 114, 9649) + th.getMessage());
        }
    }

    /**
     * Public entry point used by ReportTask once a response's request id matches.
     */
    public static void applyConfig(Context context, JSONObject config) {
        parseConfig(context, config);
    }

    private static void updateEnabled(Context context, boolean status, long startTime) {
        expireTime = startTime;
        String TAG = decode(114, 130, 6592);

        // An event with id 81 is sent only when the flag actually changes, so repeated identical
        // configs produce no report.
        if (enabled.get() != status) {
            Logger2.debug(TAG, decode(130, 183, 2629) + status);
            if (!status) enabled = new AtomicBoolean(status);

            Bundle report = new Bundle();
            report.putBoolean(decode(183, 193, 2617), status);
            JCoreManager.onEvent(context, "", 81, null, report);
        }

        if (status) Logger2.info(TAG, decode(193, 277, 4570));

        enabled = new AtomicBoolean(status);

        Logger2.verbose(TAG, decode(277, 304, 8099) + status + decode(304, 316, 5631) + expireTime);
    }

    /**
     * Reads the stored state once per process; after that only setSwitchCache, called from
     * parseConfig, changes the answer.
     */
    public static boolean isSwitchOn() {
        if (switchCache == null) {
            Context context = JCoreManager.getAppContext(null);
            // Without an application context nothing is cached, so the next call retries the
            // lookup.
            if (context == null) return false;

            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(decode(316, 332, 3366), Context.MODE_PRIVATE);

            setSwitchCache(context, sharedPreferences.getInt(decode(332, 346, 6856), STATE_DEFAULT));
        }

        return switchCache == null ? false : switchCache;
    }

    /**
     * Synchronized so that only one caller can see requested as null and start the fetch; every
     * path returns the current flag, possibly before the background task updates it.
     */
    public static synchronized boolean refresh(Context context) {
        if (!SdkSwitch.isEnabled()) return enabled.get();

        String pkg = AppInfo.getAppKey(context);
        if (TextUtils.isEmpty(pkg)) return enabled.get();

        if (requested != null) return enabled.get();

        // Set before the network work starts, so later calls return the current flag even while
        // the task is still running or has failed.
        requested = true;

        Logger2.debug(decode(346, 362, 6202), decode(362, 403, 3));

        loadCache(context);
        // With an empty or unreadable cache expireTime stays at its previous value, normally 0, so
        // a fetch is queued immediately with zero delay.
        if (System.currentTimeMillis() > expireTime) {
            ExecutorManager.executeDelayed(decode(403, 414, 7934), new ReportTask(context), 0, false);
        } else {
            if (enabled.get()) {
                Logger2.info(decode(414, 430, 2782), decode(430, 514, 7671));
            }

            Logger2.debug(decode(514, 530, 9399), decode(530, 580, 4419));
        }

        return enabled.get();
    }

    private static void saveState(Context context, int state) {
        String TAG = decode(580, 596, 5068);
        try {
            Logger2.debug(TAG, decode(596, 616, 7362) + state);
            SharedPreferences.Editor editor =
                    context.getSharedPreferences(decode(616, 632, 7490), Context.MODE_PRIVATE).edit();
            editor.putInt(decode(632, 646, 8610), state).apply();
        } catch (Throwable th) {
            Logger2.error(TAG, decode(646, 672, 790) + th);
        }
    }

    /**
     * A missing switch object leaves the enable flag and expiry untouched, but the int state is
     * still saved and applied, defaulting to STATE_DEFAULT.
     */
    private static void parseConfig(Context context, JSONObject config) {
        String TAG = decode(672, 688, 1761);
        if (config == null) return;

        try {
            JSONObject switchConfig = config.optJSONObject(decode(688, 694, 4090));
            if (switchConfig != null) {
                // The flag is true only when the field equals one fixed string exactly; a missing
                // field gives an empty string and so false.
                boolean enable = decode(694, 700, 9186).equals(switchConfig.optString(decode(700, 706, 3710))) ? true : false;
                // The interval is in seconds and defaults to 43200, which is 12 hours.
                long interval = switchConfig.optLong(decode(706, 714, 6685), 12 * 60 * 60);
                Logger2.debug(
                        TAG, decode(714, 745, 6883) + enable + decode(745, 766, 7054) + interval);

                // Clamps the interval to the range 0 to 86400 seconds; for example, 100000 becomes
                // 86400, giving an expiry of now plus 86,400,000 ms.
                if (interval <= 0) {
                    interval = 0;
                }

                // check interval max 1 day
                if (interval >= 24 * 3600) {
                    interval = 24 * 3600;
                }

                // An interval of 0 makes the new value already stale on the next process start, so
                // the fetch repeats.
                long startTime = System.currentTimeMillis() + interval * 1000;
                String cacheValue = enable + decode(766, 767, 7453) + startTime;
                // The cache string is written before the in-memory flag changes, so a restart
                // after this point loads the same values.
                saveUrl(context, cacheValue);
                updateEnabled(context, enable, startTime);
            }

            int state = config.optInt(decode(767, 777, 8056), STATE_DEFAULT);
            saveState(context, state);
            setSwitchCache(context, state);
        } catch (Throwable th) {
            Logger2.error(TAG, decode(777, 809, 1143) + th.getMessage());
        }
    }

    /**
     * Returns false without any fetch if there is no context, the SDK switch is off, or the wifi
     * quota check fails; otherwise it triggers refresh only on the first call.
     */
    public static boolean isEnabled() {
        Context context = JCoreManager.getAppContext(null);
        if (context == null) {
            return false;
        }

        if (!SdkSwitch.isEnabled()) {
            return false;
        }

        if (!NetStatsMonitor.getInstance().checkWifiQuota(context)) {
            return false;
        }

        if (requested == null) {
            return SwitchControl.refresh(context);
        }

        return enabled.get();
    }

    /**
     * Returns true only if a non-empty cache string splits into a boolean and a long; a missing
     * second part or a non-numeric expiry throws, is logged, and yields false.
     */
    private static boolean loadCache(Context context) {
        String TAG = decode(809, 825, 282);
        try {
            SharedPreferences shared =
                    context.getSharedPreferences(decode(825, 841, 2244), Context.MODE_PRIVATE);
            String config = shared.getString(decode(841, 858, 8859), "");
            Logger2.verbose(TAG, decode(858, 883, 6116) + config);
            if (!TextUtils.isEmpty(config)) {
                String[] split = config.split(decode(883, 884, 2221));
                // Boolean.parseBoolean accepts only "true", ignoring case; any other text becomes
                // false.
                boolean enable = Boolean.parseBoolean(split[0]);
                long startTime = Long.parseLong(split[1]);
                Logger2.debug(TAG, decode(884, 915, 3710) + enable + decode(915, 930, 2708) + startTime);
                SwitchControl.expireTime = startTime;
                SwitchControl.enabled = new AtomicBoolean(enable);
                return true;
            }
        } catch (Throwable th) {
            Logger2.error(TAG, decode(930, 974, 2150) + th);
        }

        return false;
    }

    /**
     * Returns the shared list itself rather than a copy, so callers that reorder it change the
     * order for every later task.
     */
    public static LinkedList getHosts() {
        return SwitchControl.hosts;
    }

    public static class ReportTask extends SafeRunnable {

        private static short[] encodedChars = {};

        private static String decode(int start, int end, int key) {
            char[] buf = new char[end - start];
            for (int i=0; i<end-start; i++) {
                buf[i] = (char) (encodedChars[start+i]^key);
            }
            return new String(buf);
        }

        private Context context;

        public ReportTask(Context context) {
            this.context = context;
            this.name = decode(0, 13, 4930);
        }

        /**
         * Returns 0 on an accepted response, -2 when a host reports -3, and -1 when the app key is
         * empty, a host string is empty, an exception occurs, or every host fails.
         */
        private int sendReport(Context ctx) {
            String TAG = decode(13, 19, 6829);
            int status = -1;
            try {
                String pkgName = AppInfo.getAppKey(ctx);
                if (TextUtils.isEmpty(pkgName)) {
                    Logger2.error(decode(19, 32, 5811), decode(32, 84, 8278));
                    return status;
                }

                long deviceId =
                        PreferenceHelper.getValue(ctx, PrefValue.longZeroCommitAsync()).longValue();

                // The list is reordered before iteration, so hosts are tried in whatever order
                // that call leaves.
                StringUtils2.reorderList(ctx, SwitchControl.getHosts());
                Iterator iterator = SwitchControl.getHosts().iterator();
                while (iterator.hasNext()) {
                    String host = (String) iterator.next();
                    // A fresh random id per attempt lets the response be matched to this exact
                    // request.
                    String reqId = UUID.randomUUID().toString();
                    JSONObject data = new JSONObject();
                    data.put(decode(84, 90, 6454), pkgName);
                    data.put(decode(90, 93, 1811), deviceId);
                    data.put(TAG, reqId);
                    data.put(decode(93, 96, 8762), 1);
                    Logger2.debug(
                            decode(19, 32, 5811),
                            decode(96, 109, 3708) + host + decode(109, 122, 8440) + data.toString());

                    if (TextUtils.isEmpty(host)) {
                        Logger2.error(decode(19, 32, 5811), decode(122, 151, 7622));
                        return -1;
                    }

                    HttpResult httpResult =
                            HttpSender.postEncrypted(host, data.toString(), ctx, false, 3, 3);

                    int httpStatus = httpResult.getCode();
                    String resp = httpResult.getBody();
                    Logger2.debug(decode(19, 32, 5811), decode(151, 157, 380) + httpStatus + decode(157, 172, 2529) + resp);
                    status = httpResult.getCode();
                    // -3 stops the loop at once instead of trying the next host.
                    if (status == -3) {
                        return -2;
                    }

                    if (status == 3006) {
                        // Clears requested so that a later isEnabled call starts a new refresh,
                        // then still tries the remaining hosts.
                        SwitchControl.setRequested(null);
                        continue;
                    }

                    if (status == -1) {
                        Logger2.debug(
                                decode(19, 32, 5811),
                                decode(172, 178, 3933) + data.toString()
                                        + decode(235, 242, 943) + httpResult.getBody());
                        continue;
                    }

                    // A 0 reply ends the loop even if its body is empty or its id does not match,
                    // so the config is applied only when both checks pass.
                    if (status == 0) {
                        if (!TextUtils.isEmpty(resp)) {
                            JSONObject respJson = new JSONObject(resp);
                            String respId = respJson.optString(TAG);
                            if (reqId.equals(respId)) {
                                applyConfig(ctx, new JSONObject(resp));
                            } else {
                                Logger2.error(
                                        decode(19, 32, 5811),
                                        decode(185, 224, 6775) + reqId
                                                + decode(224, 235, 6989) + respId);
                            }
                        }
                        return status;
                    }

                    // Any other status is logged and the next host is tried.
                    Logger2.debug(
                            decode(19, 32, 5811),
                            decode(172, 178, 3933) + data.toString() + decode(178, 185, 4854));
                }
            } catch (Throwable th) {
                Logger2.error(decode(19, 32, 5811), "sendReport error: " + th);
                return -1;
            }

            return -1;
        }

        @Override
        public void doWork() {
            String TAG = decode(242, 255, 4334);
            Logger2.debug(TAG, decode(255, 286, 970));

            int status = sendReport(context);
            if (status != 0) {
                Logger2.error(TAG, decode(286, 322, 3754) + status);
            }
        }
    }
}
