/*
 * Static helper that connects the SDK's activity tracking, reporting, preferences and remote
 * config. It holds one shared lifecycle tracker. Callers add or remove callbacks on it, and
 * setupLifecycleHook registers it with the Application. buildReportJson stamps event JSON with a
 * server-adjusted time from TimeHelper, applyRemoteConfig writes a config object into preferences
 * and runtime flags, and shouldReport decides from stored times whether a report is due. Almost
 * all literal text is kept in a short table and rebuilt by decodeString, so call sites pass a
 * table range and a key instead of the text itself. Most other methods just pass through to
 * preference, dispatcher or device helpers.
 */
package cn.jiguang.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.analytics.page.ActivityLifecycle;
import cn.jiguang.analytics.page.JOperateActivityLifecycle;
import cn.jiguang.action.ActionApi;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.appinfo.AppInfo;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.DateFormatter;
import cn.jiguang.device.DeviceIdProvider;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.PermissionChecker;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.log.SdkConfig;
import cn.jiguang.log.SyncHelper;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.net.NetworkConst;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHelper {

    /**
     * Single shared tracker, created once at class load. add/removeLifecycleCallback work on it,
     * and setupLifecycleHook registers this same instance with the Application.
     */
    private static ActivityLifecycle activityLifecycle = new ActivityLifecycle();

    public static ActivityLifecycle getActivityLifecycle() {
        return ActivityHelper.activityLifecycle;
    }

    /**
     * Both directions use the same fixed NetworkConst key, so a value must be encrypted and
     * decrypted through this pair to round-trip.
     */
    public static String encrypt(String input) {
        return CryptoUtils.encryptString(input, NetworkConst.cryptoKey);
    }

    public static String decrypt(String input) {
        return CryptoUtils.decryptString(input, NetworkConst.cryptoKey);
    }

    /**
     * Fills the given object, or a new one when json is null. It adds a server-adjusted time in
     * whole seconds, the event type and, when one is stored, the device id. A JSONException is
     * logged and the partly filled object is still returned, so the result is never null.
     */
    public static JSONObject buildReportJson(Context context, JSONObject json, String eventType) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            long serverTime;
            String timeField;
            // Both branches read the same server time. Only the key it is stored under changes,
            // depending on whether eventType equals one decoded name.
            if (TextUtils.equals(eventType, (ActivityHelper.decodeString(0, 8, 4522)))) {
                timeField = ActivityHelper.decodeString(8, 10, 5236);
                serverTime = TimeHelper.getCurrentServerTime(context);
            } else {
                timeField = ActivityHelper.decodeString(10, 15, 1959);
                serverTime = TimeHelper.getCurrentServerTime(context);
            }
            json.put(timeField, serverTime);
            json.put(ActivityHelper.decodeString(15, 19, 6551), eventType);
            // Same preference as getStoredDeviceId. An empty or null id leaves the key out instead
            // of writing an empty value.
            String deviceId = PreferenceHelper.getValue(context, PrefValue.stringEmptyB());
            if (!TextUtils.isEmpty(deviceId)) {
                json.put(ActivityHelper.decodeString(19, 29, 1500), deviceId);
            }
        } catch (JSONException exception) {
            Logger2.warn(ActivityHelper.decodeString(48, 61, 7252), ActivityHelper.decodeString(29, 48, 3597) + exception);
        }
        return json;
    }

    public static void addLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        activityLifecycle.addActivityLifecycleCallbacks(callbacks);
    }

    public static void removeLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        activityLifecycle.removeActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Reads an integer status from the Bundle stored under key 2 of the dispatcher's map and
     * returns 0 on any problem. The string must pass TextUtils.isDigitsOnly: a null string throws
     * there and is caught, giving 0. An empty string passes the check, but parseInt then throws,
     * also giving 0. A digit string too large for int, such as 99999999999, also ends in the catch
     * with 0.
     */
    public static int getSdkStatus() {
        int result = 0;
        try {
            Map actionMap = ActionDispatcher.getInstance().getPInfoMap();
            Logger2.debug(ActivityHelper.decodeString(457, 470, 3280), ActivityHelper.decodeString(470, 477, 620) + actionMap.toString());
            // The literal 2 is autoboxed to an Integer key for both containsKey and get.
            if (actionMap.containsKey(2)) {
                String statusStr = ((Bundle) actionMap.get(2)).getString(ActivityHelper.decodeString(477, 481, 4242));
                if (TextUtils.isDigitsOnly(statusStr)) {
                    result = Integer.parseInt(statusStr);
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Returns the app key that AppInfo reads.
     */
    public static String getDeviceInfo(Context context) {
        return AppInfo.getAppKey(context);
    }

    /**
     * Returns the channel that AppInfo loads.
     */
    public static String getDeviceDetail(Context context) {
        return AppInfo.loadChannel(context);
    }

    /**
     * Returns the id cached by DeviceIdProvider.
     */
    public static String getProcessName(Context context) {
        return DeviceIdProvider.getCachedId(context);
    }

    /**
     * Asks the dispatcher for data under one decoded action name, allowing 30000 ms (30 seconds).
     * Any result that is not a String, null included, comes back as null.
     */
    public static String getDataWithTimeout(Context context) {
        Object actionData = ActionDispatcher.getInstance().getActionData(context, ActivityHelper.decodeString(579, 584, 3229), 30000);
        return actionData instanceof String ? (String) actionData : null;
    }

    /**
     * Builds externalPath/segmentA/segmentB from two decoded segments. When no external path is
     * available it returns the empty string, not null, so callers should test with isEmpty.
     */
    public static String getCachePath(Context context) {
        String externalPath = DeviceInfo2.getExternalFilesPath(context);
        if (!TextUtils.isEmpty(externalPath)) {
            String separator = File.separator;
            return externalPath + separator + ActivityHelper.decodeString(584, 591, 3622) + separator + ActivityHelper.decodeString(591, 595, 8569);
        }
        return "";
    }

    /**
     * Returns false in exactly one case: the JConstants check passes for the decoded name, debug
     * mode is off, and the decoded permission is not granted. Every other combination returns
     * true.
     */
    public static boolean isAndroidQAllowed(Context context) {
        if (JConstants.isAndroidQ(context, true, ActivityHelper.decodeString(595, 616, 5519))
                && !ActionApi.debugEnabled) {
            if (!PermissionChecker.isPermissionGranted(context, ActivityHelper.decodeString(616, 661, 6884))) {
                Logger2.error(
                        ActivityHelper.decodeString(661, 674, 5446),
                        ActivityHelper.decodeString(674, 751, 2659)
                );
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Registers the shared tracker and a new JOperateActivityLifecycle with the Application. It
     * does so only while isInstrumentationHookFailed is true, and only in the process whose name
     * equals the package name. The method is synchronized, so two threads cannot both pass the
     * flag check and register the callbacks twice.
     */
    public static synchronized void setupLifecycleHook(Context context) {
        try {
            if (JConstants.isInstrumentationHookFailed) {
                // The casts to Application below depend on the application context being the
                // Application itself. A ClassCastException there is caught by the inner catch and
                // logged.
                Context appContext = context.getApplicationContext();
                String processName = DeviceInfo2.getProcessName(appContext);
                String packageName = appContext.getPackageName();
                // Lifecycle callbacks are only registered from the main process
                if (processName != null && packageName != null && packageName.equals(processName)) {
                    try {
                        // The flag is cleared before registering, so later calls take the else
                        // branch and do not add the same callbacks again.
                        JConstants.isInstrumentationHookFailed = false;
                        ((Application) appContext).registerActivityLifecycleCallbacks(activityLifecycle);
                        ((Application) appContext).registerActivityLifecycleCallbacks(new JOperateActivityLifecycle());
                        Logger2.debug(
                                ActivityHelper.decodeString(61, 74, 1184),
                                ActivityHelper.decodeString(74, 137, 3339) +
                                        packageName + ActivityHelper.decodeString(137, 157, 7233) + processName
                        );
                    } catch (Throwable throwable) {
                        Logger2.error(
                                ActivityHelper.decodeString(157, 170, 4146),
                                ActivityHelper.decodeString(170, 198, 8988) + throwable
                        );
                    }
                } else {
                    Logger2.debug(
                            ActivityHelper.decodeString(198, 211, 7975),
                            ActivityHelper.decodeString(211, 273, 5763) + processName
                    );
                }
            } else {
                Logger2.debug(
                        ActivityHelper.decodeString(273, 286, 1342),
                        ActivityHelper.decodeString(286, 329, 4811)
                );
            }
        } catch (Throwable throwable) {
            Logger2.error(
                    ActivityHelper.decodeString(329, 342, 7165),
                    ActivityHelper.decodeString(342, 384, 2175) + throwable
            );
            // Failures outside the inner try, such as a null context, set the flag back to true so
            // a later call can try again.
            JConstants.isInstrumentationHookFailed = true;
        }
    }

    public static String loadStoredString(Context context) {
        return PreferenceHelper.loadValue(context, PrefValue.stringEmpty());
    }

    public static String getStoredDeviceId(Context context) {
        return PreferenceHelper.getValue(context, PrefValue.stringEmptyB());
    }

    /**
     * Same preference that TimeHelper.isRegistered requires to be non-empty.
     */
    public static String getRegistrationValue(Context context) {
        return PreferenceHelper.getValue(context, PrefValue.stringCommitAsyncC());
    }

    /**
     * Falls back to a second preference only when the first is null or empty. The fallback may
     * itself be empty.
     */
    public static String getStoredStringWithFallback(Context context) {
        String value = PreferenceHelper.getValue(context, PrefValue.stringCommitAsync());
        if (TextUtils.isEmpty(value)) {
            value = PreferenceHelper.getValue(context, PrefValue.stringCommit());
        }
        return value;
    }

    public static int getStoredInt(Context context) {
        return PreferenceHelper.getValue(context, PrefValue.integerNegOneCommit());
    }

    /**
     * Same preference that TimeHelper.isRegistered requires to be positive.
     */
    public static long getRegistrationNumber(Context context) {
        return PreferenceHelper.getValue(context, PrefValue.longZeroCommitAsync());
    }

    public static long getStoredLong(Context context) {
        return PreferenceHelper.getValue(context, PrefValue.longZeroCommitB());
    }

    /**
     * Reads a nested config object and, if it exists, stores its reset and debug-log values, a
     * value from DateFormatter.rollDays, and possibly a duration, while setting two runtime flags.
     * Missing keys read as 0 through optInt. Any exception, including one from a null json, is
     * swallowed, so only the steps before the failure take effect.
     */
    public static void applyRemoteConfig(Context context, JSONObject json) {
        try {
            JSONObject configObj = json.optJSONObject(ActivityHelper.decodeString(389, 396, 7574));
            if (configObj != null) {
                int enabledTrue = 1;
                int reset = configObj.optInt(ActivityHelper.decodeString(396, 406, 3195));
                int debugLog = configObj.optInt(ActivityHelper.decodeString(406, 415, 9231));
                // Only a value of exactly 1 schedules an upload. An absent key or any other value
                // does nothing.
                if (configObj.optInt(ActivityHelper.decodeString(415, 428, 3479)) == 1) {
                    SyncHelper.scheduleUpload(context);
                }
                PreferenceHelper.putValues(context, PrefValue.integerZeroCommitB().setValue(reset));
                // Only exactly 1 turns full logging on. 0, 2 or -1 all turn it off, and the raw
                // value is still stored.
                JConstants.CMD_TO_PRINT_ALL_LOG = (debugLog == enabledTrue);
                PreferenceHelper.putValues(context, PrefValue.integerZeroCommitC().setValue(debugLog));
                int stat = configObj.optInt(ActivityHelper.decodeString(428, 434, 1152));
                // A missing or non-positive day count defaults to 7. For example, 0 becomes 7 and
                // 3 stays 3.
                int interval = (stat <= 0) ? 7 : stat;
                PreferenceHelper.putValues(context, PrefValue.longZeroCommitA().setValue(DateFormatter.rollDays(interval)));
                if (reset == enabledTrue) {
                    PushBootstrap.debugWindowActive = true;
                    int duration = configObj.optInt(ActivityHelper.decodeString(434, 446, 715));
                    // The duration has a floor of 10. For example, a missing value or 5 becomes
                    // 10, and 30 stays 30.
                    int normalized = (duration <= 10) ? 10 : duration;
                    PreferenceHelper.putValues(context, PrefValue.integerZeroCommitD().setValue(normalized));
                } else {
                    // Any reset value other than 1 marks the window inactive. SdkConfig.flush then
                    // runs on the executor under a decoded task name instead of on the caller's
                    // thread.
                    PushBootstrap.debugWindowActive = false;
                    ExecutorManager.execute(ActivityHelper.decodeString(446, 457, 4042), new SafeRunnable() {
                        @Override
                        public void doWork() {
                            SdkConfig.flush();
                        }
                    });
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static void addAction(String key, String value) {
        ActionManager.addAction(key, value);
    }

    public static Object getActionMap() {
        return ActionManager.getActionMap();
    }

    /**
     * Wraps param in a one-element array and forwards it to JCoreManager.onEvent with a decoded
     * name and code 14. The two arguments in between are passed as null.
     */
    public static void reportEvent(Context context, Object param) {
        Object[] entries = new Object[]{param};
        JCoreManager.onEvent(context, ActivityHelper.decodeString(384, 389, 3640), 14, null, null, entries);
    }

    /**
     * Decides whether a report is due. A stored false switch returns false; null counts as
     * enabled. Once a last-report time exists, it returns true when no positive interval is
     * stored, or when the current time is past lastReport + interval. For example, lastReport 1000
     * and interval 500 give true only after time 1500. This method never moves lastReport forward
     * once it is set.
     */
    public static boolean shouldReport(Context context) {
        String tag = ActivityHelper.decodeString(481, 494, 3524);
        Logger2.debug(tag, ActivityHelper.decodeString(494, 520, 2727));
        Boolean enabled = PreferenceHelper.getValue(context, PrefValue.booleanTruePrefs());
        if (enabled != null && !enabled) {
            Logger2.info(tag, ActivityHelper.decodeString(520, 531, 2));
            return false;
        }
        long interval = PreferenceHelper.getValue(context, PrefValue.longZeroPrefsC());
        long lastReport = PreferenceHelper.getValue(context, PrefValue.longZeroPrefs());
        Logger2.debug(tag, ActivityHelper.decodeString(531, 571, 7427) + lastReport + ActivityHelper.decodeString(571, 579, 4104) + interval);
        if (lastReport > 0L) {
            if (interval > 0L) {
                return System.currentTimeMillis() > lastReport + interval;
            }
            return true;
        }
        // First check: remember the current time as the starting point
        PreferenceHelper.putValues(context, PrefValue.longZeroPrefs().setValue(System.currentTimeMillis()));
        // On this first check it returns true only when no positive interval is set. With a
        // positive interval, the first due time is the baseline just stored plus that interval.
        return interval <= 0L;
    }

    private static short[] encodedChars = new short[]{
            4555, 4570, 4570, 4597, 4550, 4547, 4569,
            4574, 5149, 5120, 1998, 2003, 1998, 1994, 1986, 6627,
            6638, 6631, 6642, 1469, 1471, 1471, 1459, 1449, 1458,
            1448, 1411, 1461, 1464, 3691, 3684, 3681, 3681, 3663,
            3692, 3710, 3688, 3629, 3688, 3701, 3694, 3688, 3709,
            3705, 3684, 3682, 3683, 3639, 7198, 7190, 7206, 7229,
            7216, 7219, 7217, 7196, 7217, 7224, 7204, 7217, 7206,
            1258, 1250, 1234, 1225, 1220, 1223, 1221, 1256, 1221,
            1228, 1232, 1221, 1234, 3449, 3438, 3436, 3426, 3448,
            3455, 3438, 3449, 3402, 3432, 3455, 3426, 3453, 3426,
            3455, 3442, 3399, 3426, 3437, 3438, 3432, 3442, 3432,
            3431, 3438, 3400, 3434, 3431, 3431, 3433, 3434, 3432,
            3424, 3448, 3371, 3426, 3429, 3371, 3430, 3434, 3426,
            3429, 3371, 3451, 3449, 3428, 3432, 3438, 3448, 3448,
            3367, 3451, 3434, 3432, 3424, 3434, 3436, 3438, 3397,
            3434, 3430, 3438, 3377, 7277, 7202, 7220, 7219, 7219,
            7204, 7215, 7221, 7185, 7219, 7214, 7202, 7204, 7218,
            7218, 7183, 7200, 7212, 7204, 7291, 4216, 4208, 4160,
            4187, 4182, 4181, 4183, 4218, 4183, 4190, 4162, 4183,
            4160, 9077, 9074, 9077, 9064, 9036, 9085, 9083, 9081,
            9040, 9077, 9082, 9081, 9087, 9061, 9087, 9072, 9081,
            9020, 9064, 9076, 9070, 9075, 9067, 9085, 9086, 9072,
            9081, 8993, 8045, 8037, 8021, 8014, 8003, 8000, 8002,
            8047, 8002, 8011, 8023, 8002, 8021, 5869, 5862, 5862,
            5863, 5795, 5869, 5868, 5879, 5795, 5873, 5862, 5860,
            5866, 5872, 5879, 5862, 5873, 5826, 5856, 5879, 5866,
            5877, 5866, 5879, 5882, 5839, 5866, 5861, 5862, 5856,
            5882, 5856, 5871, 5862, 5824, 5858, 5871, 5871, 5857,
            5858, 5856, 5864, 5872, 5795, 5866, 5869, 5795, 5868,
            5879, 5867, 5862, 5873, 5795, 5875, 5873, 5868, 5856,
            5862, 5872, 5872, 5795, 5817, 1396, 1404, 1356, 1367,
            1370, 1369, 1371, 1398, 1371, 1362, 1358, 1371, 1356,
            4773, 4782, 4782, 4783, 4843, 4773, 4772, 4799, 4843,
            4793, 4782, 4780, 4770, 4792, 4799, 4782, 4793, 4746,
            4776, 4799, 4770, 4797, 4770, 4799, 4786, 4743, 4770,
            4781, 4782, 4776, 4786, 4776, 4775, 4782, 4744, 4778,
            4775, 4775, 4777, 4778, 4776, 4768, 4792, 7095, 7103,
            7055, 7060, 7065, 7066, 7064, 7093, 7064, 7057, 7053,
            7064, 7055, 2061, 2074, 2072, 2070, 2060, 2059, 2074,
            2061, 2110, 2076, 2059, 2070, 2057, 2070, 2059, 2054,
            2099, 2070, 2073, 2074, 2076, 2054, 2076, 2067, 2074,
            2108, 2078, 2067, 2067, 2077, 2078, 2076, 2068, 2060,
            2143, 2073, 2078, 2070, 2067, 2074, 2075, 2117, 3698,
            3707, 3671, 3658, 3677, 7669, 7673, 7672, 7650, 7667,
            7672, 7650, 3095, 3092, 3100, 3108, 3102, 3093, 3098,
            3097, 3095, 3102, 9315, 9312, 9320, 9296, 9343, 9341,
            9318, 9313, 9339, 3554, 3559, 3579, 3576, 3574, 3571,
            3528, 3570, 3577, 3574, 3573, 3579, 3570, 1253, 1272,
            1264, 1257, 1266, 1253, 687, 686, 679, 682, 690, 660,
            702, 699, 679, 676, 682, 687, 3980, 3999, 3998, 3999,
            3992, 3983, 3989, 3998, 3979, 3993, 3969, 3226, 3218,
            3234, 3257, 3252, 3255, 3253, 3224, 3253, 3260, 3232,
            3253, 3234, 513, 525, 540, 588, 517, 543, 588, 4337,
            4349, 4342, 4343, 3470, 3462, 3510, 3501, 3488, 3491,
            3489, 3468, 3489, 3496, 3508, 3489, 3510, 2756, 2758,
            2761, 2804, 2767, 2760, 2768, 2795, 2757, 2772, 2807,
            2754, 2773, 2762, 2766, 2772, 2772, 2766, 2760, 2761,
            2787, 2766, 2758, 2763, 2760, 2752, 110, 96, 113, 34,
            102, 107, 113, 99, 96, 110, 103, 7535, 7521, 7536,
            7459, 7539, 7526, 7537, 7534, 7530, 7536, 7536, 7530,
            7532, 7533, 7459, 7527, 7530, 7522, 7535, 7532, 7524,
            7459, 7536, 7531, 7530, 7526, 7535, 7527, 7471, 7459,
            7525, 7530, 7537, 7536, 7543, 7498, 7533, 7530, 7543,
            7486, 4132, 4136, 4204, 4205, 4196, 4201, 4209, 4149,
            3287, 3277, 3272, 3278, 3285, 3687, 3656, 3650, 3668,
            3657, 3663, 3650, 8477, 8472, 8461, 8472, 5612, 5614,
            5601, 5576, 5610, 5627, 5571, 5613, 5628, 5574, 5601,
            5581, 5614, 5612, 5604, 5576, 5629, 5600, 5626, 5601,
            5611, 6789, 6794, 6784, 6806, 6795, 6797, 6784, 6858,
            6804, 6785, 6806, 6793, 6797, 6807, 6807, 6797, 6795,
            6794, 6858, 6821, 6823, 6823, 6817, 6839, 6839, 6843,
            6822, 6821, 6823, 6831, 6819, 6838, 6827, 6833, 6826,
            6816, 6843, 6824, 6827, 6823, 6821, 6832, 6829, 6827,
            6826, 5388, 5380, 5428, 5423, 5410, 5409, 5411, 5390,
            5411, 5418, 5430, 5411, 5428, 2562, 2579, 2579, 2627,
            2570, 2576, 2627, 2573, 2572, 2583, 2627, 2570, 2573,
            2627, 2565, 2572, 2577, 2566, 2564, 2577, 2572, 2582,
            2573, 2567, 2627, 2562, 2573, 2567, 2627, 2573, 2572,
            2627, 2562, 2573, 2567, 2577, 2572, 2570, 2567, 2637,
            2579, 2566, 2577, 2574, 2570, 2576, 2576, 2570, 2572,
            2573, 2637, 2594, 2592, 2592, 2598, 2608, 2608, 2620,
            2593, 2594, 2592, 2600, 2596, 2609, 2604, 2614, 2605,
            2599, 2620, 2607, 2604, 2592, 2594, 2615, 2602, 2604,
            2605
    };

    // XOR-decodes the characters in [start, end) of the table with the given key
    private static String decodeString(int start, int end, int key) {
        // Ranges are half-open, so neighbouring call sites share boundaries, as with (0, 8) and
        // (8, 10). If end is below start, or the range goes outside the table, an exception is
        // thrown.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
