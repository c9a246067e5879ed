/*
 * Decides whether the app's notifications are currently enabled and, when that answer differs from
 * the one last reported, sends it as a JSON record through ActionApi. The on/off answer comes from
 * NotificationManager on API 24 and above, or from a reflective AppOpsManager check below that.
 * PrefsHelper holds one of two marker strings for the last successfully reported state, which is
 * compared before each report and rewritten after it. Every literal string (log tags, messages,
 * JSON keys, service names, reflective member names) is produced at run time by decrypt from a
 * single short table.
 */
package cn.jiguang.notification;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.control.ControlManager;
import cn.jiguang.device.DeviceIdProvider;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs2.PrefsHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 上报通知状态信息
 * 执行上报的前提是控制开关开启
 */
public class NotificationStatus {


    /**
     * 上报通知信息
     */
    public static void reportNotificationStatus(Context context, int errorCode) {

        // Nothing is read, logged or sent unless this control switch is on.
        if (!ControlManager.getInstance().isEnabled(1800)) return;

        // The value stored after the last successful report, or empty if none has been stored yet.
        String cache = PrefsHelper.getStringC(context);
        boolean opend = isNotificationEnabled(context);
        String TAG = decrypt(0, 18, 8721);

        if (!opend) {
            Logger2.warn(TAG, decrypt(18, 73, 8653));
        }

        // 空缓存时视为有更改
        boolean isChange = true;
        // These two markers are the only values this method ever writes to the cache, so a cache
        // matching neither is treated as a change.
        String strTrue = decrypt(76, 78, 7951);
        String strFalse = decrypt(73, 76, 4465);
        if (!TextUtils.isEmpty(cache)) {
            // 1. 上报缓存为开启
            if (TextUtils.equals(strTrue, cache)) {
                // Example: the cache holds the "on" marker and notifications are now off, so opend
                // is false and isChange becomes true.
                isChange = !opend;
                // 2. 上报缓存为关闭
            } else if (TextUtils.equals(strFalse, cache)) {
                isChange = opend;
            } else {
                // 识别不到上报缓存，视为发生过更改
                Logger2.info(TAG, decrypt(78, 111, 1660));
            }
        }

        Logger2.info(TAG, decrypt(111, 138, 5197) + cache + decrypt(138, 163, 8395) +
                opend + decrypt(163, 177, 3208) + isChange + decrypt(177, 191, 7809) + errorCode);

        // The report and the cache update share one try, so a failed report leaves the old cache
        // in place and the next call tries again.
        if (isChange) {
            try {

                JSONObject jo = new JSONObject();
                jo.put(decrypt(191, 209, 8591), opend);
                // The extra device fields are added only when their own control switches are on,
                // so the JSON can hold as few as two keys.
                if (ControlManager.getInstance().isEnabled(1801)) {
                    jo.put(decrypt(209, 213, 6669), DeviceInfo2.getInstance().getCachedValue(context, ""));
                }

                if (ControlManager.getInstance().isEnabled(1802)) {
                    jo.put(decrypt(213, 222, 1250), DeviceIdProvider.getDeviceId(context));
                }

                jo.put(decrypt(222, 235, 6220), errorCode);

                ActionApi.reportJson(context, jo, decrypt(235, 261, 6964));

                // Written only after reportJson returns without throwing, so the cache records
                // what was actually sent.
                String cacheValue = opend ? strTrue : strFalse;
                PrefsHelper.saveStringC(context, cacheValue);
            } catch (Throwable t) {
                Logger2.error(TAG, decrypt(261, 301, 8466) + t.getMessage());
            }
        } else {
            Logger2.info(TAG, decrypt(301, 338, 2924));
        }
    }


    /**
     * 通知权限开关是否开启
     */
    public static boolean isNotificationEnabled(Context context) {

        // Chooses by API level because NotificationManager.areNotificationsEnabled is only present
        // from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return checkNotificationsEnabled(context);
        } else {
            return checkAppOpsEnabled(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static boolean checkNotificationsEnabled(Context context) {
        try {
            // Any failure here, including a null service, is caught below.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(decrypt(338, 350, 7616));
            return notificationManager.areNotificationsEnabled();
        } catch (Throwable t) {
            Logger2.error(decrypt(402, 420, 7116), decrypt(350, 402, 9220) + t.getMessage());
            // When the state can't be read, notifications are reported as enabled.
            return true;
        }
    }

    private static boolean checkAppOpsEnabled(Context context) {
        try {

            // Below API 24 the check is made by calling an AppOpsManager method via reflection.
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(decrypt(420, 426, 1391));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            // The method is looked up by name with an (int, int, String) signature, and the
            // operation code is read from a declared field of the same class.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(decrypt(426, 440, 1146), int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(decrypt(440, 460, 7620));

            int value = (int) opPostNotificationValue.get(Integer.class);
            // Enabled only when the returned mode equals MODE_ALLOWED; any other mode counts as
            // disabled.
            return ((int) checkOpNoThrowMethod.invoke(appOpsMgr, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | NoSuchFieldException
                | InvocationTargetException
                | IllegalAccessException
                | RuntimeException e) {
        } catch (Throwable t) {
            Logger2.error(decrypt(507, 525, 5025), decrypt(460, 507, 9835) + t.getMessage());
        }
        // Reached after either catch, so a failed lookup also counts as enabled; errors of the
        // listed types are dropped without logging.
        return true;
    }

    /**
     * Each string is a contiguous slice of this table, sliced by start and end indexes that
     * callers pass to decrypt.
     */
    private static short[] strings = {8795, 8799, 8830, 8805, 8824, 8823, 8824, 8818, 8816, 8805, 8824, 8830, 8831, 8770, 8805, 8816, 8805, 8820, 8611, 8610, 8633, 8612, 8619, 8612, 8622, 8620, 8633, 8612, 8610, 8611, 8685, 8633, 8639, 8612, 8618, 8618, 8616, 8639, 8685, 8612, 8638, 8685, 8610, 8619, 8619, 8673, 8685, 8634, 8612, 8609, 8609, 8685, 8611, 8610, 8633, 8685, 8638, 8613, 8610, 8634, 8685, 8611, 8610, 8633, 8612, 8619, 8612, 8622, 8620, 8633, 8612, 8610, 8611, 4414, 4407, 4407, 8000, 8001, 1554, 1555, 1544, 1557, 1562, 1557, 1567, 1565, 1544, 1557, 1555, 1554, 1628, 1551, 1544, 1565, 1544, 1561, 1628, 1560, 1555, 1628, 1554, 1555, 1544, 1628, 1567, 1556, 1565, 1554, 1563, 1561, 1560, 5153, 5164, 5182, 5177, 5134, 5164, 5166, 5157, 5160, 5123, 5154, 5177, 5156, 5163, 5156, 5166, 5164, 5177, 5156, 5154, 5155, 5150, 5177, 5164, 5177, 5160, 5239, 8423, 8360, 8382, 8377, 8377, 8366, 8357, 8383, 8325, 8356, 8383, 8354, 8365, 8354, 8360, 8362, 8383, 8354, 8356, 8357, 8344, 8362, 8383, 8366, 8433, 3236, 3297, 3323, 3270, 3309, 3309, 3308, 3290, 3309, 3320, 3303, 3322, 3324, 3250, 7853, 7925, 7923, 7912, 7910, 7910, 7908, 7923, 7890, 7906, 7908, 7919, 7908, 7867, 8673, 8672, 8699, 8678, 8681, 8678, 8684, 8686, 8699, 8678, 8672, 8673, 8656, 8700, 8699, 8686, 8699, 8682, 6756, 6752, 6760, 6756, 1158, 1159, 1172, 1163, 1153, 1159, 1213, 1163, 1158, 6200, 6206, 6181, 6187, 6187, 6185, 6206, 6163, 6207, 6191, 6185, 6178, 6185, 6997, 7002, 6992, 6982, 7003, 7005, 6992, 7019, 7002, 7003, 6976, 7005, 6994, 7005, 6999, 6997, 6976, 7005, 7003, 7002, 7019, 6983, 6976, 6997, 6976, 6993, 8544, 8567, 8546, 8573, 8544, 8550, 8498, 8572, 8573, 8550, 8571, 8564, 8571, 8561, 8563, 8550, 8571, 8573, 8572, 8498, 8545, 8550, 8563, 8550, 8567, 8498, 8564, 8563, 8571, 8574, 8567, 8566, 8510, 8498, 8567, 8544, 8544, 8573, 8544, 8488, 2824, 2819, 2892, 2818, 2819, 2840, 2892, 2818, 2825, 2825, 2824, 2892, 2846, 2825, 2844, 2819, 2846, 2840, 2892, 2818, 2819, 2840, 2821, 2826, 2821, 2831, 2829, 2840, 2821, 2819, 2818, 2892, 2847, 2840, 2829, 2840, 2825, 7598, 7599, 7604, 7593, 7590, 7593, 7587, 7585, 7604, 7593, 7599, 7598, 9325, 9322, 9330, 9323, 9327, 9313, 9252, 9317, 9334, 9313, 9290, 9323, 9328, 9325, 9314, 9325, 9319, 9317, 9328, 9325, 9323, 9322, 9335, 9281, 9322, 9317, 9318, 9320, 9313, 9312, 9252, 9321, 9313, 9328, 9324, 9323, 9312, 9252, 9314, 9317, 9325, 9320, 9313, 9312, 9256, 9252, 9313, 9334, 9334, 9323, 9334, 9278, 7046, 7042, 7075, 7096, 7077, 7082, 7077, 7087, 7085, 7096, 7077, 7075, 7074, 7071, 7096, 7085, 7096, 7081, 1294, 1311, 1311, 1280, 1311, 1308, 1049, 1042, 1055, 1049, 1041, 1077, 1034, 1076, 1045, 1070, 1042, 1032, 1045, 1037, 7563, 7572, 7579, 7572, 7563, 7575, 7568, 7579, 7562, 7563, 7568, 7565, 7554, 7565, 7559, 7557, 7568, 7565, 7563, 7562, 9740, 9742, 9759, 9765, 9732, 9759, 9730, 9741, 9730, 9736, 9738, 9759, 9730, 9732, 9733, 9784, 9759, 9738, 9759, 9742, 9768, 9732, 9734, 9734, 9732, 9733, 9803, 9741, 9738, 9730, 9735, 9742, 9743, 9799, 9803, 9732, 9759, 9731, 9742, 9753, 9803, 9742, 9753, 9753, 9732, 9753, 9809, 5099, 5103, 5070, 5077, 5064, 5063, 5064, 5058, 5056, 5077, 5064, 5070, 5071, 5106, 5077, 5056, 5077, 5060};

    /**
     * Returns end minus start characters, each table entry XORed with k; for example decrypt(73,
     * 76, 4465) reads strings[73] to strings[75]. The caller must keep 0 <= start <= end <=
     * strings.length, otherwise the array access throws, and start equal to end gives an empty
     * string.
     */
    private static String decrypt(int start, int end, int k) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is widened to int for the XOR, and the char cast keeps the low 16 bits of
            // the result.
            charArray[i] = (char) (strings[start + i] ^ k);
        }
        return new String(charArray);
    }
}
