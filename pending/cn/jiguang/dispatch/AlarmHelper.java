/*
 * Sets and cancels a one-shot wake-up alarm that broadcasts to AlarmReceiver, but only below API
 * 31; from 31 up, both methods just log and return. scheduleAlarm checks a stored flag, refreshes
 * SessionManager and sets the alarm one interval from now. cancelAlarm rebuilds a matching
 * PendingIntent so the system can find and drop that alarm. All log texts are XOR-decoded at run
 * time from one shared table.
 */
package cn.jiguang.dispatch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.log.Logger2;
import cn.jpush.android.service.AlarmReceiver;

/**
 *     描述: 用于Android12以下系统的闹钟设置
 */
public class AlarmHelper {

    /**
     * Each string is a slice [begin, end) of this table, paired with its own XOR key at the call
     * site.
     */
    private static short[] encodedStrings =
            {6859, 6886, 6891, 6904, 6887, 6850, 6895, 6886, 6906, 6895, 6904, 3394, 3413, 3418, 3345, 3416, 3394, 3345, 3408, 3423, 3413, 3395, 3422, 3416, 3413, 3345, 3328, 3331, 3357, 3345, 3395, 3412, 3397, 3396, 3395, 3423, 4679, 4682, 4679, 4692, 4683, 2577, 2611, 2620, 2609, 2615, 2622, 2674, 2618, 2615, 2611, 2592, 2598, 2608, 2615, 2611, 2598, 2674, 2611, 2622, 2611, 2592, 2623, 2674, 2612, 2611, 2619, 2622, 2615,
                    2614, 2684, 8691, 8670, 8659, 8640, 8671, 8698, 8663, 8670, 8642, 8663, 8640, 9335, 9312, 9327, 9252, 9325, 9335, 9252, 9317, 9322, 9312, 9334, 9323, 9325, 9312, 9252, 9269, 9270, 9256, 9252, 9334, 9313, 9328, 9329, 9334, 9322, 6844, 6824, 6825, 6834, 6909, 6826, 6844, 6838, 6840, 6824, 6829, 6909, 6836, 6830, 6909, 6846, 6833, 6834, 6830, 6840, 6841, 8450, 8501, 8483, 8501, 8484, 8560, 8504, 8501, 8497, 8482, 8484, 8498, 8501, 8497, 8484, 8560,
                    8497, 8508, 8497, 8482, 8509, 8572, 8560, 8487, 8497, 8505, 8484, 8560, 3528, 3542, 3467, 8937, 8932, 8937, 8954, 8933, 256, 258, 269, 324, 279, 323, 279, 273, 266, 260, 260, 262, 273, 323, 258, 271, 258, 273, 270, 323, 256, 258, 278, 272, 262, 323, 257, 282, 323, 262, 283, 256, 262, 275, 279, 266, 268, 269, 345};
    /**
     * 取消Alarm
     */
    public static void cancelAlarm(Context context) {
        Context ctx = JCoreManager.getAppContext(context);
        if (Build.VERSION.SDK_INT >= 31) {
            Logger2.info(decodeString(0, 11, 6794), decodeString(11, 36, 3377));
            return;
        }
        try {
            Intent alarmIntent = new Intent(ctx, AlarmReceiver.class);
            // Must match scheduleAlarm's PendingIntent (same receiver, request code 0), or cancel
            // finds nothing to remove.
            PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mAlarmManager = (AlarmManager) ctx.getSystemService(decodeString(36, 41, 4646));
            mAlarmManager.cancel(pi);
        } catch (Throwable e) {
            Logger2.warn(decodeString(0, 11, 6794), decodeString(41, 71, 2642));
        }
    }

    /**
     * 根据间隔配置 AlarmManager
     * 版本大于等于12 无效
     */
    public static void scheduleAlarm(Context context) {
        Context ctx = JCoreManager.getAppContext(context);
        if (Build.VERSION.SDK_INT >= 31) {
            Logger2.info(decodeString(71, 82, 8626), decodeString(82, 107, 9220));
            return;
        }
        // The alarm is set only when this stored flag is true; otherwise only an info message is
        // logged.
        boolean hasAlarm = SdkSwitch.getStoredFlagE(ctx);
        if (hasAlarm) {
            SessionManager.getInstance().refresh();
            // The interval is taken as seconds and scaled to milliseconds, e.g. 290 becomes
            // 290000.
            long idleInterval = SessionManager.getInstance().getInterval() * 1000;
            long ts = System.currentTimeMillis() + idleInterval;
            Logger2.debug(decodeString(71, 82, 8626), decodeString(128, 156, 8528) + idleInterval + decodeString(156, 159, 3493));
            try {
                Intent alarmIntent = new Intent(ctx, AlarmReceiver.class);
                PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mAlarmManager = (AlarmManager) ctx.getSystemService(decodeString(159, 164, 8840));
                // A window length of 0 asks for delivery at ts, in wall-clock time, waking the
                // device. The alarm fires once, so each new one needs another call.
                mAlarmManager.setWindow(AlarmManager.RTC_WAKEUP, ts, 0L, pi);
            } catch (Throwable e) {
                Logger2.error(decodeString(71, 82, 8626), decodeString(164, 203, 355) + e);
            }
        } else {
            Logger2.info(decodeString(71, 82, 8626), decodeString(107, 128, 6877));
        }
    }

    /**
     * Returns end - begin chars, e.g. 0 to 11 gives 11 chars; needs 0 ≤ begin ≤ end ≤ table
     * length.
     */
    private static String decodeString(int begin, int end, int decodeKey) {
        char[] chars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            char c = (char) (encodedStrings[begin + i] ^ decodeKey);
            chars[i] = c;
        }
        return new String(chars);
    }
}
