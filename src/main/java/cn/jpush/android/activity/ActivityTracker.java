/*
 * Tracks which activity is in the foreground by keeping a weak reference to it, a running count of
 * resumed activities, and the class and package names of the last resumed one, updated from the
 * activity lifecycle callbacks. The reference, count, activity name and last-activity time are
 * static, so every instance and the static getters share them, while the package name belongs to
 * each instance. Resume callbacks use the count and names to decide when PushDisplayManager should
 * dismiss everything it shows. Pause and stop callbacks pass the activity's class name to
 * PushDisplayManager.onMessageClicked. getTopActivity prefers the cached reference and falls back
 * to PushUtils.
 */
package cn.jpush.android.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.display.PushDisplayManager;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.timeformat.PushUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

public class ActivityTracker {

    /**
     * Weak so this class never keeps an activity alive by itself; a cleared or null reference
     * simply makes findTopActivity fall back to PushUtils.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * Incremented on each successful resume and decremented on pause but never below zero; zero is
     * the state in which the next resume refreshes lastActivityTime.
     */
    private static int activityCount;
    /**
     * Canonical class name of the last resumed activity; set to empty in the static block so
     * comparisons before any resume never see null.
     */
    private static String currentActivityName;
    /**
     * Per instance and null until this instance handles a resume, so on a first resume with a
     * nonzero count TextUtils.equals against it is false and the same-package dismiss branch is
     * skipped.
     */
    private String currentPackageName;
    /**
     * Encoded text for log tags and messages; each call site passes its own range and key to
     * decode.
     */
    private static short[] cipherChars = {9724, 9691, 9716, 9669, 9669, 9721, 9692, 9683, 9680, 9721, 9692, 9670, 9665, 9680, 9691, 9680, 9671, 3371, 3335, 3365, 3378, 3375, 3376, 3375, 3378, 3391, 3430, 3375, 3381, 3430, 3368, 3379, 3370, 3370, 3434, 3430, 3378, 3380, 3391, 3430, 3378, 3369, 3430, 3379, 3381, 3363, 3380, 3430, 3377, 3363, 3367, 3373, 3335, 3365, 3378, 3375, 3376, 3375, 3378, 3391, 3452, 3430, 8390, 8384, 8406, 8339, 8388, 8406, 8402, 8408, 8339, 8402, 8400, 8391, 8410, 8389, 8410, 8391, 8394, 8351, 8339, 8781, 8779, 8797, 8728, 8795, 8781, 8778, 8778, 8797, 8790, 8780, 8728, 8779, 8780, 8793, 8795, 8787, 8728, 8793, 8795, 8780, 8785, 8782, 8785, 8780, 8769, 8724, 8728, 4005, 4007, 4022, 3971, 4001, 4022, 4011, 4020, 4011, 4022, 4027, 3979, 4012, 4022, 4007, 4016, 4012, 4003, 4014, 4066, 4007, 4016, 4016, 4013, 4016, 4078, 4066, 5000, 5039, 4992, 5041, 5041, 5005, 5032, 5031, 5028, 5005, 5032, 5042, 5045, 5028, 5039, 5028, 5043, 3953, 3952, 3935, 3965, 3946, 3959, 3944, 3959, 3946, 3943, 3917, 3946, 3967, 3948, 3946, 3963, 3962, 3902, 3967, 3965, 3946, 3959, 3944, 3959, 3946, 3943, 3902, 3959, 3949, 3902, 3952, 3947, 3954, 3954, 5599, 5611, 5610, 5573, 5607, 5616, 5613, 5618, 5613, 5616, 5629, 5591, 5616, 5605, 5622, 5616, 5601, 5600, 5593, 5544, 5540, 5603, 5576, 5605, 5616, 5601, 5623, 5616, 5573, 5607, 5616, 5613, 5618, 5613, 5616, 5629, 5578, 5605, 5609, 5601, 5566, 5540, 2825, 2821, 2884, 2886, 2897, 2892, 2899, 2892, 2897, 2908, 2929, 2884, 2902, 2894, 2918, 2890, 2896, 2891, 2897, 2847, 2821, 9092, 9159, 9169, 9174, 9174, 9153, 9162, 9168, 9189, 9159, 9168, 9165, 9170, 9165, 9168, 9181, 9118, 9092, 1397, 1364, 1401, 1387, 1388, 1352, 1395, 1407, 1317, 8689, 8626, 8612, 8611, 8611, 8628, 8639, 8613, 8577, 8634, 8630, 8684, 3892, 3886, 3965, 3899, 3890, 3887, 3896, 3898, 3887, 3890, 3880, 3891, 3897, 3953, 3965, 3902, 3893, 3900, 3891, 3898, 3896, 3965, 3899, 3890, 3887, 3896, 3898, 3887, 3890, 3880, 3891, 3897, 3965, 3886, 3881, 3900, 3881, 3896, 5899, 5901, 5915, 5982, 5915, 5904, 5898, 5915, 5900, 5982, 5904, 5915, 5897, 5982, 5919, 5917, 5898, 5911, 5896, 5911, 5898, 5895, 5970, 5901, 5910, 5905, 5897, 5982, 5911, 5904, 5919, 5902, 5902, 5982, 5907, 5915, 5901, 5901, 5919, 5913, 5915, 5842, 5843, 5884, 5854, 5833, 5844, 5835, 5844, 5833, 5828, 5870, 5833, 5852, 5839, 5833, 5848, 5849, 5789, 5848, 5839, 5839, 5842, 5839, 5777, 5789, 9434, 9469, 9426, 9443, 9443, 9439, 9466, 9461, 9462, 9439, 9466, 9440, 9447, 9462, 9469, 9462, 9441, 5500, 5427, 5426, 5405, 5439, 5416, 5429, 5418, 5429, 5416, 5413, 5400, 5433, 5423, 5416, 5422, 5427, 5413, 5433, 5432, 5500, 5433, 5422, 5422, 5427, 5422, 5488, 5500, 4571, 4570, 4597, 4567, 4544, 4573, 4546, 4573, 4544, 4557, 4580, 4565, 4545, 4551, 4561, 4560, 4500, 4565, 4567, 4544, 4573, 4546, 4573, 4544, 4557, 4500, 4573, 4551, 4500, 4570, 4545, 4568, 4568, 7010, 6981, 7018, 7003, 7003, 7015, 6978, 6989, 6990, 7015, 6978, 7000, 7007, 6990, 6981, 6990, 7001, 9902, 9903, 9856, 9890, 9909, 9896, 9911, 9896, 9909, 9912, 9874, 9909, 9902, 9905, 9905, 9892, 9893, 9953, 9888, 9890, 9909, 9896, 9911, 9896, 9909, 9912, 9953, 9896, 9906, 9953, 9903, 9908, 9901, 9901, 8722, 8742, 8743, 8712, 8746, 8765, 8736, 8767, 8736, 8765, 8752, 8730, 8765, 8742, 8761, 8761, 8748, 8749, 8724, 8805, 8809, 8746, 8764, 8763, 8714, 8741, 8755, 8711, 8744, 8740, 8748, 8819, 8809, 3237, 3241, 3301, 3304, 3325, 3308, 3322, 3325, 3274, 3324, 3323, 3274, 3301, 3315, 3271, 3304, 3300, 3308, 3251, 3241, 7826, 7838, 7903, 7901, 7882, 7895, 7880, 7895, 7882, 7879, 7914, 7903, 7885, 7893, 7933, 7889, 7883, 7888, 7882, 7812, 7838, 2506, 2507, 2532, 2502, 2513, 2508, 2515, 2508, 2513, 2524, 2550, 2513, 2506, 2517, 2517, 2496, 2497, 2437, 2496, 2519, 2519, 2506, 2519, 2441, 2437, 1988, 2019, 1996, 2045, 2045, 1985, 2020, 2027, 2024, 1985, 2020, 2046, 2041, 2024, 2019, 2024, 2047, 7184, 7204, 7205, 7178, 7208, 7231, 7202, 7229, 7202, 7231, 7218, 7183, 7214, 7224, 7231, 7225, 7204, 7218, 7214, 7215, 7190, 6604, 6605, 6626, 6592, 6615, 6602, 6613, 6602, 6615, 6618, 6631, 6598, 6608, 6615, 6609, 6604, 6618, 6598, 6599, 6531, 6594, 6592, 6615, 6602, 6613, 6602, 6615, 6618, 6531, 6602, 6608, 6531, 6605, 6614, 6607, 6607, 127, 126, 81, 115, 100, 121, 102, 121, 100, 105, 84, 117, 99, 100, 98, 127, 105, 117, 116, 48, 117, 98, 98, 127, 98, 60, 48};
    /**
     * Starts at class-load time and is reset only when a resume arrives while the count is zero;
     * atomic so readers on other threads see the latest set.
     */
    private static AtomicLong lastActivityTime = new AtomicLong(System.currentTimeMillis());

    // Decodes the XOR-encoded slice [start, end) of cipherChars with the given key.
    private static String decode(int start, int end, int key) {
        // For example, decode(0, 17, k) builds a 17-char string from entries 0 to 16, each XORed
        // with k.
        char[] chars = new char[end - start];
        int i = 0;
        while (i < end - start) {
            chars[i] = (char)(ActivityTracker.cipherChars[start + i] ^ key);
            ++i;
        }
        return new String(chars);
    }

    static {
        currentActivityName = "";
    }

    /**
     * Returns the class-load time until the first resume that finds the count at zero.
     */
    public static long getLastActivityTime() {
        return lastActivityTime.get();
    }

    public static Activity getTopActivity(Context context) {
        return ActivityTracker.findTopActivity(context);
    }

    /**
     * Returns the cached activity if it is still reachable and not finishing; otherwise asks
     * PushUtils and caches a usable result, returning null if neither source gives one.
     */
    private static Activity findTopActivity(Context context) {
        String tag = ActivityTracker.decode(0, 17, 9653);
        try {
            if (activityRef != null) {
                String refMessage = ActivityTracker.decode(17, 62, 3398) + activityRef;
                Logger.d(tag, refMessage);
                Activity cachedActivity = activityRef.get();
                if (cachedActivity != null && !cachedActivity.isFinishing()) {
                    String cachedMessage = ActivityTracker.decode(62, 81, 8371) + activityRef.get().getLocalClassName();
                    Logger.dd(tag, cachedMessage);
                    return cachedActivity;
                }
            }
            // Reached when there is no reference, it was cleared, or its activity is finishing;
            // caching the result lets the next call be answered from the weak reference.
            Activity topActivity = PushUtils.getTopActivity(context);
            if (topActivity != null && !topActivity.isFinishing()) {
                String topMessage = ActivityTracker.decode(81, 109, 8760) + topActivity.getLocalClassName();
                Logger.dd(tag, topMessage);
                activityRef = new WeakReference<Activity>(topActivity);
                return topActivity;
            }
            return null;
        }
        catch (Throwable throwable) {
            Logger.w(tag, ActivityTracker.decode(109, 136, 4034) + throwable.getMessage());
            return null;
        }
    }

    /**
     * Replaces the shared reference unconditionally, including with a null activity, which
     * findTopActivity then treats as a cache miss.
     */
    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Updates the shared state for a newly resumed activity and may dismiss all displays first,
     * depending on whether the count was zero or another activity of the same package was current.
     */
    public void onActivityResumed(Activity activity) {
        String string = ActivityTracker.decode(136, 153, 5057);
        if (activity == null) {
            Logger.w(string, ActivityTracker.decode(153, 187, 3870));
            return;
        }
        try {
            String string2 = activity.getClass().getCanonicalName();
            String string3 = ActivityTracker.decode(187, 229, 5508) + currentActivityName + ActivityTracker.decode(229, 250, 2853) + activityCount + ActivityTracker.decode(250, 268, 9124) + string2;
            Logger.d(string, string3);
            // Cached before the branches below, so the reference points at this activity whichever
            // branch runs.
            this.setCurrentActivity(activity);
            Context context = JPushConstants.getAppContext(activity);
            String string4 = context.getPackageName();
            String string5 = ActivityTracker.decode(268, 277, 1304) + this.currentPackageName + ActivityTracker.decode(277, 289, 8657) + string4;
            Logger.d(string, string5);
            // Zero means nothing is counted as resumed, so this resume starts a new foreground
            // period and the time is recorded.
            if (activityCount == 0) {
                String string6 = ActivityTracker.decode(289, 327, 3933);
                Logger.d(string, string6);
                lastActivityTime.set(System.currentTimeMillis());
                PushDisplayManager.getInstance().dismissAll(context, true, string2);
            } else if (!TextUtils.equals(string2, currentActivityName) && TextUtils.equals(string4, this.currentPackageName)) {
                String string6 = ActivityTracker.decode(327, 368, 6014);
                Logger.d(string, string6);
                PushDisplayManager.getInstance().dismissAll(context, true, string2);
            }
            // Stored only after the branches so that the comparisons above still see the previous
            // activity's values.
            currentActivityName = string2;
            this.currentPackageName = string4;
            // An exception anywhere above skips this increment, leaving the count unchanged for
            // this resume.
            ++activityCount;
        }
        catch (Throwable throwable) {
            Logger.w(string, ActivityTracker.decode(368, 393, 5821) + throwable.getMessage());
        }
    }

    public void onActivityCreated(Activity activity) {
        this.setCurrentActivity(activity);
    }

    /**
     * Clears the reference only when it points at this exact activity, so destroying a background
     * activity keeps the reference to a newer one.
     */
    public void onActivityDestroyed(Activity activity) {
        String string = ActivityTracker.decode(393, 410, 9363);
        if (activity == null || activityRef.get() == null) {
            Logger.w(string, ActivityTracker.decode(438, 471, 4532));
            return;
        }
        try {
            if (activityRef.get() == activity) {
                activityRef = new WeakReference<Activity>(null);
            }
        }
        catch (Throwable throwable) {
            Logger.w(string, ActivityTracker.decode(410, 438, 5468) + throwable.getMessage());
        }
    }

    /**
     * Reports the paused activity to PushDisplayManager and lowers the count, with a correction so
     * that pausing a non-current activity cannot bring it to zero.
     */
    public void onActivityPaused(Activity activity) {
        String string = ActivityTracker.decode(471, 488, 6955);
        if (activity == null) {
            Logger.w(string, ActivityTracker.decode(488, 522, 9921));
            return;
        }
        try {
            String string2 = activity.getClass().getCanonicalName();
            String string3 = ActivityTracker.decode(522, 555, 8777) + string2 + ActivityTracker.decode(555, 575, 3209) + currentActivityName + ActivityTracker.decode(575, 596, 7870) + activityCount;
            Logger.d(string, string3);
            // Called with the activity itself before the count changes.
            PushDisplayManager.getInstance().onMessageClicked(activity, string2);
            JPushConstants.getAppContext(activity);
            // Floor at zero so extra pauses cannot make the count negative.
            if (activityCount > 0) {
                --activityCount;
            }
            // For example, with count 1 and current name B, pausing A gives 0 and then 1 again
            // because A is not B; pausing B instead leaves 0, so the next resume takes the
            // zero-count branch.
            if (activityCount == 0 && !currentActivityName.equals(string2)) {
                ++activityCount;
            }
        }
        catch (Throwable throwable) {
            Logger.w(string, ActivityTracker.decode(596, 621, 2469) + throwable.getMessage());
        }
    }

    /**
     * Reports the stopped activity's class name to PushDisplayManager using the application
     * context; the count and reference are left unchanged.
     */
    public void onActivityStopped(Activity activity) {
        String string = ActivityTracker.decode(621, 638, 1933);
        String string2 = ActivityTracker.decode(638, 659, 7243);
        Logger.d(string, string2);
        if (activity == null) {
            String string3 = ActivityTracker.decode(659, 695, 6563);
            Logger.w(string, string3);
            return;
        }
        try {
            PushDisplayManager.getInstance().onMessageClicked(activity.getApplicationContext(), activity.getClass().getCanonicalName());
        }
        catch (Throwable throwable) {
            Logger.w(string, ActivityTracker.decode(695, 722, 16) + throwable.getMessage());
        }
    }
}
