/*
 * Keeps process-wide SDK state and persists boolean switches through PreferenceHelper. Each setter
 * logs the new value and writes it to a PrefValue slot; two of them also send a Bundle action
 * through PushBootstrap.dispatchAction. The getters read those slots back and fall back to true on
 * failure, except the cached flag, which falls back to false. startUsageReport schedules
 * ReportTask, which sends at most one JSON usage report per five days, including whether the SDK
 * is active, through ActionApi.reportJson.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.action.ActionApi;
import cn.jiguang.dispatch.AlarmHelper;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.startup.PushBootstrap;

public class SdkSwitch {

    /**
     * Only setState writes enabled and running. They start as enabled and not running, and they
     * are never persisted, so a new process always begins with these defaults.
     */
    private static boolean enabled = true;
    private static volatile boolean running = false;
    /**
     * Null means not loaded yet. getCachedFlag fills it once from preferences and storeCachedFlag
     * overwrites it, so later reads skip the preference store.
     */
    private static Boolean cachedFlag = null;

    /**
     * Strings are half-open [offset, length) slices of this table XORed with a per-call key, the
     * same scheme as the nested ReportTask table.
     */
    private static short[] encodedChars = {2423, 2371, 2370, 2398, 2403, 2370, 2399, 2394, 2373, 795, 840, 834, 853, 856, 795, 840,
            847, 858, 847, 846, 840, 7724, 7725, 7716, 7721, 7729, 7735, 7740, 7721, 7739, 7715, 5521, 5530, 5525, 5526,
            5528, 5521, 5557, 5505, 5504, 5531, 5539, 5525, 5535, 5521, 5505, 5508, 5588, 5511, 5504, 5525, 5504, 5505,
            5511, 5582, 5588, 45, 25, 24, 4, 57, 24, 5, 0, 31, 2089, 2082, 2093, 2094, 2080, 2089, 2067, 2093, 2105,
            2104, 2083, 2067, 2107, 2093, 2087, 2089, 2105, 2108, 3814, 3775, 5166, 5157, 5162, 5161, 5159, 5166, 5154,
            5179, 5181, 5245, 5227, 5179, 5177, 5154, 5156, 5177, 5154, 5183, 5170, 5227, 5176, 5183, 5162, 5183, 5182,
            5176, 5233, 5227, 5354, 5342, 5343, 5315, 5374, 5343, 5314, 5319, 5336, 5371, 5360, 5375, 5372, 5362, 5371,
            5313, 5373, 5367, 5313, 5358, 5356, 5367, 5361, 5356, 5367, 5354, 5351, 648, 728, 728, 2563, 2568, 2567,
            2564, 2570, 2563, 2599, 2579, 2578, 2569, 2609, 2567, 2573, 2563, 2579, 2582, 2630, 2565, 2569, 2568, 2560,
            2575, 2561, 2630, 2581, 2578, 2567, 2578, 2579, 2581, 2652, 2630, 6575, 6555, 6554, 6534, 6587, 6554, 6535,
            6530, 6557, 5044, 5026, 5043, 4995, 5054, 5033, 5030, 5034, 5038, 5028, 5003, 5032, 5030, 5027, 5095, 5028,
            5032, 5033, 5025, 5038, 5024, 5095, 5026, 5033, 5030, 5029, 5035, 5026, 5117, 5095, 9768, 9756, 9757, 9729,
            9788, 9757, 9728, 9733, 9754, 9261, 9268, 9266, 9298, 9250, 9229, 9238, 9239, 9232, 9284, 9223, 9227, 9226,
            9218, 9229, 9219, 9284, 9217, 9226, 9221, 9222, 9224, 9217, 9310, 9284, 4674, 4726, 4727, 4715, 4694, 4727,
            4714, 4719, 4720, 9300, 9282, 9299, 9318, 9303, 9303, 9331, 9282, 9301, 9290, 9294, 9289, 9286, 9299, 9282,
            9223, 9284, 9288, 9289, 9281, 9294, 9280, 9223, 9282, 9289, 9286, 9285, 9291, 9282, 9245, 9223, 4074, 4062,
            4063, 4035, 4094, 4063, 4034, 4039, 4056};

    // Decodes the entries from offset up to (not including) length with the given XOR key.
    private static String decode(int offset, int length, int key) {
        char[] result = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            result[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static void reserved(Context context, boolean flagA) {
    }

    public static void setState(boolean enabledHint, boolean runningHint) {
        boolean enabledValue = enabledHint;
        boolean runningValue = runningHint;
        running = runningValue;
        enabled = enabledValue;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the same field as getActive.
     */
    public static boolean getRunning() {
        return running;
    }

    /**
     * The flag is stored through storeCachedFlag before the action is dispatched, so the in-memory
     * value is already updated when the Bundle goes out.
     */
    public static void setCacheEnabled(Context context, boolean enabledValue) {
        Context ctx = context;
        boolean isEnabled = enabledValue;
        String message = decode(85, 113, 5195) + isEnabled;
        Logger2.debug(decode(113, 122, 5291), message);
        storeCachedFlag(ctx, isEnabled);
        Bundle extras = new Bundle();
        extras.putBoolean(decode(122, 140, 5278), isEnabled);
        PushBootstrap.dispatchAction(ctx, decode(140, 143, 745), extras);
    }

    public static void storeCachedFlag(Context context, boolean flagC) {
        Context ctx = context;
        boolean val = flagC;
        String message = decode(223, 248, 9316) + val;
        Logger2.debug(decode(248, 257, 4611), message);
        // Memory is set before the preference write, so getCachedFlag returns the new value even
        // if putValues throws.
        cachedFlag = val;
        PreferenceHelper.putValues(ctx, new PrefValue[]{PrefValue.booleanFalseE().setValue(cachedFlag)});
    }

    /**
     * The parameter shadows the static field enabled, which this method leaves untouched. The
     * order is: persist through storeFlagD, cancel the AlarmHelper alarm, then dispatch the action
     * carrying the boolean.
     */
    public static void setReportEnabled(Context context, boolean enabled) {
        Context ctx = context;
        boolean val = enabled;
        String message = decode(31, 56, 5620) + val;
        Logger2.debug(decode(56, 65, 108), message);
        storeFlagD(ctx, val);
        AlarmHelper.cancelAlarm(ctx);
        Bundle extras = new Bundle();
        extras.putBoolean(decode(65, 83, 2124), val);
        PushBootstrap.dispatchAction(ctx, decode(83, 85, 3719), extras);
    }

    public static boolean getCachedFlag(Context context) {
        boolean value = false;
        try {
            // If the preference read throws, value stays false and cachedFlag stays null, so the
            // next call tries the read again.
            if (cachedFlag == null) {
                cachedFlag = PreferenceHelper.getValue(context, PrefValue.booleanFalseE());
            }
            value = cachedFlag;
        } catch (Throwable exception) {
        }
        return value;
    }

    public static void startUsageReport(Context context) {
        Context ctx = context;
        Logger2.debug(decode(0, 9, 2358), decode(9, 21, 827));
        // ReportTask runs after an 8000 ms delay. Every call schedules a new task, and repeats are
        // held back only by the five-day check inside doWork.
        ExecutorManager.executeDelayed(decode(21, 31, 7784), new ReportTask(ctx), 8000);
    }

    public static boolean getActive() {
        return running;
    }

    /**
     * Writes the booleanTrueC slot, which getStoredFlagE reads back; the method names and slot
     * names do not match, so pair them by slot.
     */
    public static void storeFlagD(Context context, boolean flagD) {
        Context ctx = context;
        boolean val = flagD;
        String message = decode(143, 175, 2662) + val;
        Logger2.debug(decode(175, 184, 6638), message);
        PreferenceHelper.putValues(ctx, new PrefValue[]{PrefValue.booleanTrueC().setValue(val)});
    }

    /**
     * Writes the booleanTrueD slot, which getStoredFlagG reads back.
     */
    public static void storeFlagG(Context context, boolean flag) {
        String message = decode(184, 214, 5063) + flag;
        Logger2.debug(decode(214, 223, 9833), message);
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanTrueD().setValue(flag)});
    }

    /**
     * Writes the booleanTrueE slot, which getStoredFlagH reads back.
     */
    public static void storeFlagH(Context context, boolean flag) {
        String message = decode(257, 288, 9255) + flag;
        Logger2.debug(decode(288, 297, 4011), message);
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.booleanTrueE().setValue(flag)});
    }

    /**
     * Any read failure yields true, so a switch whose state cannot be read counts as on. The same
     * holds for the two getters below.
     */
    public static boolean getStoredFlagE(Context ctx) {
        try {
            return PreferenceHelper.getValue(ctx, PrefValue.booleanTrueC());
        } catch (Throwable t) {
            return true;
        }
    }

    public static boolean getStoredFlagG(Context ctx) {
        try {
            return PreferenceHelper.getValue(ctx, PrefValue.booleanTrueD());
        } catch (Throwable t) {
            return true;
        }
    }

    public static boolean getStoredFlagH(Context ctx) {
        try {
            return PreferenceHelper.getValue(ctx, PrefValue.booleanTrueE());
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * A one-shot SafeRunnable that keeps the context it was given and performs the throttled usage
     * report in doWork.
     */
    private static class ReportTask extends SafeRunnable {

        private static short[] encodedChars = {689, 679, 694, 669, 675, 695, 694, 682, 793, 813, 812, 816, 781, 812, 817, 820,
                811, 7364, 7374, 7385, 7380, 7319, 7364, 7363, 7382, 7363, 7362, 7364, 7319, 7385, 7384, 7319, 7385,
                7378, 7378, 7379, 7319, 7365, 7378, 7367, 7384, 7365, 7363, 4444, 4443, 4430, 4445, 4443, 4367,
                4444, 4438, 4417, 4428, 4367, 4444, 4443, 4430, 4443, 4442, 4444, 5201, 5184, 5191, 5204, 5185,
                5212, 5210, 5211, 6181, 6169, 6194, 6207, 6198, 6179, 2742, 2721, 2743, 2737, 2728, 2736, 7324,
                7344, 7323, 7318, 7327, 7306, 1581, 1578, 1599, 1578, 1591, 1581, 1578, 1591, 1597, 1581, 8736,
                8767, 8762, 8752, 8758, 8716, 8762, 8765, 8759, 8758, 8747, 6210, 6237, 6232, 6226, 6228, 6254,
                6226, 6238, 6212, 6239, 6213, 4759, 4754, 4743, 4754, 5184, 5206, 5186, 5190, 5206, 5213, 5200,
                5206, 4322, 4341, 4320, 4351, 4322, 4324, 4314, 4291, 4319, 4318, 4269, 7165, 7153, 7154, 7154,
                7163, 7165, 7146, 7105, 7149, 7146, 7167, 7146, 7159, 7149, 7146, 7159, 7165, 4803, 4809, 4830,
                4819, 4752, 4803, 4804, 4817, 4804, 4805, 4803, 4752, 4752, 4804, 4824, 4802, 4831, 4807, 4817,
                4818, 4828, 4821, 4749};
        private Context context_;

        // Decodes the entries from offset up to (not including) length with the given XOR key.
        private static String decode(int offset, int length, int key) {
            char[] result = new char[length - offset];
            for (int i = 0; i < length - offset; i++) {
                result[i] = (char) (encodedChars[offset + i] ^ key);
            }
            return new String(result);
        }

        public ReportTask(Context context) {
            context_ = context;
        }

        @Override
        public void doWork() {
            Context ctx = context_;
            String tag = decode(0, 8, 706);
            String reportTag = decode(8, 17, 856);
            try {
                long lastReport = PreferenceHelper.getValue(ctx, PrefValue.longNegOneAltB()).longValue();
                long currentTime = System.currentTimeMillis();
                // Math.abs makes a stored time in the future also count as recent. For example, if
                // the last report is one day ahead of the clock, diff is 86,400,000, which is
                // below the limit, so the report is skipped.
                long diff = Math.abs(currentTime - lastReport);
                // Report at most once every five days
                if (diff < 5 * 24 * 60 * 60 * 1000L) {
                    Logger2.debug(reportTag, decode(17, 43, 7351));
                    return;
                }
                Logger2.debug(reportTag, decode(43, 60, 4399));
                JSONObject root = new JSONObject();
                JSONArray dataArray = new JSONArray();
                JSONObject entryObj = new JSONObject();
                JSONArray timeArray = new JSONArray();
                // The clock is read twice, so the two entries can differ by a millisecond.
                timeArray.put(System.currentTimeMillis());
                timeArray.put(System.currentTimeMillis());
                // The payload is shaped as root {two int fields set to 1, an array holding one
                // entry, a request id}. The entry holds the time pair, the tag, and a detail array
                // with one object carrying the status and the tag.
                entryObj.put(decode(60, 68, 5173), timeArray);
                entryObj.put(decode(68, 74, 6214), tag);
                JSONArray detailArray = new JSONArray();
                JSONObject detailObj = new JSONObject();
                // The status is stored as a string: "0" while running is true, "1" otherwise.
                detailObj.put(decode(74, 80, 2756), new StringBuilder().append("").append(SdkSwitch.getActive() ? 0 : 1).toString());
                detailObj.put(decode(80, 86, 7407), tag);
                detailArray.put(detailObj);
                entryObj.put(decode(86, 96, 1630), detailArray);
                dataArray.put(entryObj);
                root.put(decode(96, 107, 8787), 1);
                root.put(decode(107, 118, 6193), 1);
                root.put(decode(118, 122, 4851), dataArray);
                // Each report gets a fresh random UUID as its request id.
                String requestId = UUID.randomUUID().toString();
                root.put(decode(122, 130, 5171), requestId);
                Logger2.debug(reportTag, decode(130, 141, 4240) + root);
                // The timestamp is saved before sending, so a failed send still suppresses reports
                // for five days. Exceptions from the send are only logged by the handler below.
                PreferenceHelper.putValues(ctx, new PrefValue[]{PrefValue.longNegOneAltB().setValue(Long.valueOf(System.currentTimeMillis()))});
                ActionApi.reportJson(ctx, root, decode(141, 158, 7070));
            } catch (Throwable t) {
                Logger2.debug(reportTag, decode(158, 181, 4784) + t);
            }
        }
    }
}
