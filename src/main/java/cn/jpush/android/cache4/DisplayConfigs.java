/*
 * Works out how long an in-app message should wait before it shows, and builds window layout
 * settings for its template in portrait and landscape. initConfigs fills two static maps for one
 * template id, after clearing them, and getConfigForOrientation reads from them using the device's
 * current orientation, so initConfigs must run first or lookups return null. Wait times combine a
 * retry record written by saveRetryTime and read back by readSavedDelay through PrefsStore with
 * the time since the last activity change. getRemainingDelay works separately from a stored long
 * timestamp. All state lives in static fields shared by every caller.
 */
package cn.jpush.android.cache4;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.jpush.android.activity.ActivityTracker;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.cache3.PrefsStore;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.ui.AbstractBanner;

import java.util.HashMap;

public class DisplayConfigs {

    // 外层键为模板类型，内层键为屏幕方向（竖屏为1，横屏为2）
    private static HashMap<Integer, HashMap<Integer, DisplayConfig>> portraitConfigs = new HashMap<>();
    /**
     * Each inner map holds exactly one entry, keyed by the orientation its outer map stands for:
     * portrait maps use key 1 and landscape maps use key 2, as initConfigs fills them.
     */
    private static HashMap<Integer, HashMap<Integer, DisplayConfig>> landscapeConfigs = new HashMap<>();

    /**
     * Builds a string by XOR-ing each short in encoded[start, end) with key, so end must not be
     * less than start and must not pass the array length; the results are used only as log tags
     * and log text.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {chars[i] = (char) (key ^ encoded[start + i]);
        }return new String(chars);
    }

    private static short[] encoded = new short[] {7031, 6992, 7039, 6990, 6990, 7030, 7003, 6994, 6990, 7003, 6988, 9161, 3765, 3774, 3763, 3765, 3773, 3715, 3768, 3775, 3769, 3768, 3714, 3769, 3750, 3732, 3767, 3768, 3768, 3763, 3748, 3714, 3775, 3771, 3763, 3834, 3830, 3746, 3769, 3750, 3732, 3767, 3768, 3768, 3763, 3748, 3830, 3763, 3758, 3750, 3769, 3749, 3747, 3748, 3763, 3714, 3775, 3771, 3763, 3820, 3830, 5751, 5755, 5672, 5694, 5673, 5677, 5694, 5673, 5755, 5694, 5667, 5675, 5684, 5672, 5678, 5673, 5694, 5647, 5682, 5686, 5694, 5729, 5755, 9888, 9899, 9894, 9888, 9896, 9878, 9901, 9898, 9900, 9901, 9879, 9900, 9907, 9857, 9890, 9901, 9901, 9894, 9905, 9879, 9898, 9902, 9894, 9967, 9955, 9904, 9899, 9900, 9910, 9903, 9895, 9955, 9895, 9894, 9903, 9890, 9914, 9955, 9911, 9898, 9902, 9894, 9977, 9955, 5715, 5727, 5651, 5658, 5657, 5643, 5675, 5654, 5650, 5658, 5701, 5727, 5952, 5954, 5971, 5987, 5954, 5963, 5958, 5982, 5987, 5966, 5972, 5975, 5963, 5958, 5982, 6003, 5966, 5962, 5954, 5895, 5898, 5895, 5972, 5971, 5958, 5982, 5985, 5960, 5973, 5954, 5952, 5973, 5960, 5970, 5961, 5955, 6003, 5966, 5962, 5954, 5917, 5895, 3952, 3964, 3896, 3897, 3888, 3901, 3877, 3864, 3893, 3887, 3848, 3893, 3889, 3897, 3942, 3964, 2612, 2616, 2669, 2678, 2673, 2679, 2678, 2652, 2685, 2676, 2681, 2657, 2636, 2673, 2677, 2685, 2594, 2616, 6163, 6175, 6233, 6224, 6221, 6234, 6267, 6234, 6227, 6238, 6214, 6251, 6230, 6226, 6234, 6149, 6175, 9302, 9306, 9224, 9247, 9243, 9238, 9278, 9247, 9238, 9243, 9219, 9262, 9235, 9239, 9247, 9280, 9306, 8287, 8312, 8279, 8294, 8294, 8286, 8307, 8314, 8294, 8307, 8292, 7988, 7992, 8043, 8061, 8042, 8046, 8061, 8042, 7992, 8060, 8061, 8052, 8057, 8033, 7992, 8044, 8049, 8053, 8061, 7970, 7992, 2975, 2974, 2949, 2968, 2967, 2952, 3025, 2968, 2975, 2960, 2945, 2945, 3025, 2946, 2969, 2974, 2948, 2973, 2965, 3025, 2965, 2964, 2973, 2960, 2952, 3025, 2949, 2974, 3025, 2946, 2969, 2974, 2950, 3037, 3025, 2965, 2964, 2973, 2960, 2952, 3025, 2949, 2968, 2972, 2964, 3019, 3025, 7500, 7501, 7510, 7499, 7492, 7515, 7426, 7499, 7500, 7491, 7506, 7506, 7426, 7494, 7499, 7505, 7506, 7502, 7491, 7515, 7426, 7494, 7499, 7504, 7495, 7489, 7510, 7501, 7504, 7515, 7438, 7426, 7505, 7510, 7491, 7515, 7426, 7492, 7501, 7504, 7495, 7493, 7504, 7501, 7511, 7500, 7494, 7426, 7510, 7499, 7503, 7495, 7448, 7426, 7036, 7018, 7021, 7021, 7034, 7025, 7019, 6975, 7024, 7021, 7030, 7034, 7025, 7019, 7038, 7019, 7030, 7024, 7025, 6975, 7020, 7019, 7038, 7019, 7034, 6949, 6975, 7730, 7782, 7787, 7778, 7799, 7727, 9461, 9426, 9469, 9420, 9420, 9460, 9433, 9424, 9420, 9433, 9422, 6289, 6317, 6319, 6334, 6278, 6315, 6323, 6309, 6335, 6334, 6281, 6309, 6308, 6316, 6307, 6317, 6295, 6378, 6317, 6319, 6334, 6378, 6329, 6313, 6328, 6319, 6319, 6308, 6378, 6309, 6328, 6307, 6319, 6308, 6334, 6315, 6334, 6307, 6309, 6308, 6378, 6316, 6315, 6307, 6310, 6319, 6318, 6374, 6378, 6313, 6335, 6328, 6277, 6328, 6307, 6319, 6308, 6334, 6315, 6334, 6307, 6309, 6308, 6384, 6378, 979, 965, 962, 962, 981, 990, 964, 912, 989, 977, 960, 906, 912, 2815, 2793, 2798, 2798, 2809, 2802, 2792, 2748, 2805, 2799, 2748, 2802, 2793, 2800, 2800, 2748, 6277, 7390, 7417, 7382, 7399, 7399, 7391, 7410, 7419, 7399, 7410, 7397, 3336, 3338, 3355, 3366, 3329, 3355, 3338, 3357, 3353, 3342, 3331, 3387, 3334, 3330, 3338, 3407, 3331, 3342, 3356, 3355, 3388, 3335, 3328, 3352, 3362, 3338, 3356, 3356, 3342, 3336, 3338, 3387, 3334, 3330, 3338, 3410, 7026, 7024, 7009, 7004, 7035, 7009, 7024, 7015, 7011, 7028, 7033, 6977, 7036, 7032, 7024, 6965, 7030, 7008, 7015, 7015, 7024, 7035, 7009, 6977, 7036, 7032, 7024, 7000, 7036, 7033, 7033, 7036, 7014, 6952, 6031, 6029, 6044, 6049, 6022, 6044, 6029, 6042, 6046, 6025, 6020, 6076, 6017, 6021, 6029, 6088, 6028, 6017, 6030, 6030, 6101, 9601, 9603, 9618, 9647, 9608, 9618, 9603, 9620, 9616, 9607, 9610, 9650, 9615, 9611, 9603, 9670, 9620, 9603, 9618, 9619, 9620, 9608, 9670, 9616, 9607, 9610, 9619, 9603, 9691, 9670, 9686, 5031, 5029, 5044, 5001, 5038, 5044, 5029, 5042, 5046, 5025, 5036, 5012, 5033, 5037, 5029, 5088, 5042, 5029, 5044, 5045, 5042, 5038, 5088, 5046, 5025, 5036, 5045, 5029, 5117, 5088, 7821, 7823, 7838, 7843, 7812, 7838, 7823, 7832, 7836, 7819, 7814, 7870, 7811, 7815, 7823, 7882, 7832, 7823, 7838, 7839, 7832, 7812, 7882, 7811, 7812, 7838, 7823, 7832, 7836, 7819, 7814, 7870, 7811, 7815, 7823, 7895, 7882 };

    /**
     * Reads a "timestamp, separator, delay in ms" record and returns how much of that delay is
     * still left, counting from the timestamp plus CHECK_TIME. For example, with ts = now - 5000
     * and delay 10000, elapsed is 5000 - 3000 = 2000, so 8000 is returned. An empty record, a
     * missing separator, a parse error, or a delay outside int range (it is parsed with parseInt)
     * all return 0.
     */
    private static long readSavedDelay(Context c) {
        String tag = decode(0, 11, 6974);
        long remaining = 0;
        try {
            String waittime = PrefsStore.readString(c);
            if (!TextUtils.isEmpty(waittime)) {
                String[] tokens = waittime.split(decode(11, 12, 9189));
                long ts = Long.parseLong(tokens[0]);
                long delay = Integer.parseInt(tokens[1]);
                // Elapsed time is measured from 3 s after the saved timestamp, so the first 3 s do
                // not use up any of the delay.
                long elapsedTime = System.currentTimeMillis() - (ts + CHECK_TIME);
                // Clamped so that a time inside the grace window, or a clock set back, cannot make
                // the remaining time larger than the saved delay.
                elapsedTime = elapsedTime < 0 ? 0 : elapsedTime;
                // 超过展示延迟后不再需要进行延迟
                remaining = elapsedTime >= delay ? remaining : (delay - elapsedTime);
                Logger.d(tag, decode(12, 61, 3798) + ts + decode(61, 84, 5723) + delay);
                Logger.d(tag, decode(84, 128, 9923) + remaining + decode(128, 140, 5759) + elapsedTime);
            }
        } catch (Throwable ignored) {
        }
        return remaining;
    }

    /**
     * Returns the larger of the retry delay still pending and a hold time. vagueTime is how long
     * ago the last activity change happened, floored at 0. When onlyRetryCooldown is true,
     * configTime is reduced by vagueTime; otherwise it is used in full. For example, with
     * configTime 5000, an activity change 2000 ms ago and no retry record, the result is 3000 when
     * the flag is true and 5000 when it is false.
     */
    public static long calculateWaitTime(Context context, long configTime, boolean onlyRetryCooldown) {
        long vagueTime = Math.max(System.currentTimeMillis() - ActivityTracker.getLastActivityTime(), 0);
        // A negative configured time counts as no hold.
        long remainDuration = Math.max(configTime, 0);
        long retryWaitTime = readSavedDelay(context);
        long holdTime = onlyRetryCooldown
                ? (remainDuration > vagueTime ? remainDuration - vagueTime : 0)
                : remainDuration;
        // 取重试剩余延迟与本次延迟中的较大值
        long waitTime = Math.max(retryWaitTime, holdTime);
        // Used only for logging; it has no effect on the returned value.
        String timeLog = decode(140, 182, 5927) + vagueTime + decode(182, 198, 3932) + remainDuration + decode(198, 216, 2584) + retryWaitTime + decode(216, 233, 6207) + holdTime + decode(233, 250, 9338) + waitTime;
        String tag = decode(250, 261, 8214);
        Logger.d(tag, timeLog);
        Logger.d(tag, waitTime > 0
                ? decode(282, 329, 3057) + waitTime + decode(261, 282, 7960) + remainDuration
                : decode(329, 383, 7458) + vagueTime + decode(261, 282, 7960) + remainDuration
        );
        return waitTime;
    }

    /**
     * Returns the config stored for templateId under the current orientation, or null. It is null
     * when initConfigs was last called with a different template id, when orientation is negative,
     * or when it is neither landscape nor portrait, because then configs stays null. Each inner
     * map has only its own orientation's key, so the final get returns that single entry.
     */
    public static DisplayConfig getConfigForOrientation(Context context, int templateId) {
        int orientation = context.getResources().getConfiguration().orientation;
        String prefix = decode(383, 410, 6943);
        String separator = decode(410, 416, 7698);
        String info = prefix + orientation + separator + templateId;
        String tag = decode(416, 427, 9404);
        Logger.d(tag, info);
        if (orientation < 0) {
            Logger.d(tag, decode(427, 492, 6346) + orientation);
            return null;
        }
        HashMap<Integer, DisplayConfig> configs = null;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            configs = landscapeConfigs.get(templateId);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            configs = portraitConfigs.get(templateId);
        }
        Logger.d(tag, decode(492, 505, 944) + configs + separator + templateId);
        // A null map is the usual case here: initConfigs clears both maps, so only the most
        // recently initialised template id can be found.
        if (configs == null || configs.size() == 0) {
            Logger.d(tag, decode(505, 521, 2716));
            return null;
        }
        return configs.get(orientation);
    }

    /**
     * Writes the record that readSavedDelay parses: the current time in ms, the separator, then
     * the wait converted to ms. For example, waitSeconds 5 stores a delay of 5000.
     */
    public static void saveRetryTime(Context context, long waitSeconds) {
        PrefsStore.writeString(context, System.currentTimeMillis() + decode(521, 522, 6313) + waitSeconds * 1000);
    }

    /**
     * Clearing both maps first means only one template id has configs at any time; a later lookup
     * for any other id gets null.
     */
    public static void initConfigs(Context context, PushMessage template, int templateId) {
        portraitConfigs.clear();
        landscapeConfigs.clear();

        DisplayConfig baseConfig = createBaseConfig(context, template, templateId);
        HashMap<Integer, DisplayConfig> baseConfigMap = new HashMap<>();
        baseConfigMap.put(Configuration.ORIENTATION_PORTRAIT, baseConfig);
        portraitConfigs.put(templateId, baseConfigMap);

        DisplayConfig altarnatedConfig = createAlternateConfig(context, template, templateId);
        HashMap<Integer, DisplayConfig> altarnatedConfigMap = new HashMap<>();
        altarnatedConfigMap.put(Configuration.ORIENTATION_LANDSCAPE, altarnatedConfig);
        landscapeConfigs.put(templateId, altarnatedConfigMap);
    }

    /**
     * Returns how much of delay is left since the stored last request time. It returns delay
     * unchanged when nothing is stored (value <= 0) or when reading fails. For example, with delay
     * 10000, a request 4000 ms ago gives 6000, and one 12000 ms ago gives 0.
     */
    public static long getRemainingDelay(Context context, long delay) {
        String tag = decode(522, 533, 7319);
        try {
            long lastRequestTime = PrefsStore.readLong(context);
            Logger.d(tag, decode(533, 569, 3439) + lastRequestTime);
            if (lastRequestTime <= 0) return delay;
            long now = System.currentTimeMillis();
            // The absolute value means a stored time in the future also counts as time already
            // passed.
            long diff = Math.abs(now - lastRequestTime);

            Logger.d(tag, decode(569, 603, 6933) + now);
            Logger.d(tag, decode(603, 624, 6120) + diff);

            // When diff equals delay, the code falls through to the line below and still returns
            // 0.
            if (diff > delay) {
                Logger.d(tag, decode(624, 655, 9702));
                return 0;
            }
            Logger.d(tag, decode(655, 685, 5056) + (delay - diff));
            return delay - diff;
        } catch (Throwable t) {
            Logger.d(tag, decode(685, 722, 7914) + delay);
        }
        return delay;
    }

    /**
     * Portrait layout. Template 40 and banner types get a full-width window that is wrap-content
     * high for banners or 94 dp high for template 40. It sits at the top when inAppMsgShowPos is 0
     * and at the bottom otherwise, and is capped at half the screen height and 90% of the width.
     * Auto-dismiss, swipe-to-dismiss, and a displaySeconds-to-ms display duration are set. Every
     * other template fills the whole window.
     */
    private static DisplayConfig createBaseConfig(Context context, PushMessage template, int templateId) {
        boolean isBanner = AbstractBanner.isBannerType(templateId);
        if (40 == templateId || isBanner) {
            DisplayMetrics metrics = CommonUtils.getRealDisplayMetrics(context);
            int bannerHeight = isBanner ? ViewGroup.LayoutParams.WRAP_CONTENT : CommonUtils.dpToPx(context, 94);
            DisplayConfig config = new DisplayConfig()
                    .setHeightRatio(0.3f).setWidthRatio(0.3f)
                    .setMaxHeight((int) (metrics.heightPixels * 0.5f))
                    .setMaxWidth((int) (metrics.widthPixels * 0.9f))
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(bannerHeight)
                    .setGravity(template.inAppMsgShowPos == 0 ? Gravity.TOP : Gravity.BOTTOM)
                    .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    .setMaxHeight((int) (metrics.heightPixels * 0.5f))
                    .setMaxWidth((int) (metrics.widthPixels * 0.9f));
            // 默认设置500ms的出现&消失动画
            return config.setAutoDismiss(true).setShowAnimation(Boolean.TRUE).setDismissAnimation(Boolean.TRUE)
                    .setSwipeToDismiss(true).setDisplayDuration(template.displaySeconds * 1000)
                    .setShowDuration(500f).setDismissDuration(500f);
        }
        return new DisplayConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Landscape layout. It matches createBaseConfig except that the width is set to the
     * heightPixels value from getRealDisplayMetrics rather than MATCH_PARENT. Non-banner templates
     * other than 40 fill the whole window.
     */
    private static DisplayConfig createAlternateConfig(Context context, PushMessage template, int templateId) {
        boolean isBanner = AbstractBanner.isBannerType(templateId);
        if (40 == templateId || isBanner) {
            DisplayMetrics metrics = CommonUtils.getRealDisplayMetrics(context);
            int heightPixels = metrics.heightPixels;
            int bannerHeight = isBanner ? ViewGroup.LayoutParams.WRAP_CONTENT : CommonUtils.dpToPx(context, 94);
            DisplayConfig config = new DisplayConfig()
                    .setHeightRatio(0.3f).setWidthRatio(0.3f)
                    .setMaxHeight((int) (metrics.heightPixels * 0.5f))
                    .setMaxWidth((int) (metrics.widthPixels * 0.9f))
                    .setGravity(template.inAppMsgShowPos == 0 ? Gravity.TOP : Gravity.BOTTOM)
                    .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    .setWidth(heightPixels).setHeight(bannerHeight);
            // 默认设置500ms的出现&消失动画
            return config.setAutoDismiss(true).setShowAnimation(Boolean.TRUE).setDismissAnimation(Boolean.TRUE)
                    .setSwipeToDismiss(true).setDisplayDuration(template.displaySeconds * 1000)
                    .setShowDuration(500f).setDismissDuration(500f);
        }
        return new DisplayConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Grace period in ms that readSavedDelay adds to the saved timestamp before it starts counting
     * elapsed time.
     */
    private final static long CHECK_TIME = 3000;
}
