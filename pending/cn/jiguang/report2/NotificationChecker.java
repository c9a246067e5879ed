/*
 * Reports as a three-way int whether this app may post notifications. A DeviceUtils check can
 * return 0 before any system service is queried. On API 24 and later NotificationManager answers
 * directly; on older releases AppOpsManager's op-check method and notification op constant are
 * fetched by reflection and the result is compared with MODE_ALLOWED. Every log tag, message and
 * service or member name comes from decodeString, each call picking a slice of encodedStrings and
 * an XOR key. Any Throwable on either path is logged as a warning and mapped to -1.
 */
package cn.jiguang.report2;

import cn.jiguang.log.Logger2;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import cn.jiguang.broadcast.DeviceUtils;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationChecker {

    /**
     * One shared table for every encoded text in this class; callers address a text by a half-open
     * index range, so the offsets passed to decodeString must stay aligned with this array if
     * entries change.
     */
    private static short[] encodedStrings = {6852,6885,6910,6883,6892,6883,6889,6891,6910,6883,6885,6884,6850,6895,6886,6906,6895,6904,9246,9262,9248,9276,9320,9270,9265,9248,9269,9240,9244,9258,9264,9271,9317,9270,9249,9262,9317,9260,9270,9317,9249,9260,9270,9252,9255,9257,9248,9249,9317,9252,9257,9271,9248,9252,9249,9276,9321,9317,9254,9261,9248,9254,9262,9317,9259,9258,9265,9260,9251,9260,9254,9252,9265,9260,9258,9259,9317,9270,9265,9252,9265,9264,9270,9317,9251,9252,9260,9257,9248,9249,9323,7690,7691,7696,7693,7682,7693,7687,7685,7696,7693,7691,7690,9408,9428,9417,9419,9350,9448,9417,9426,9423,9408,9423,9413,9415,9426,9423,9417,9416,9451,9415,9416,9415,9409,9411,9428,9350,9411,9416,9415,9412,9418,9411,9371,5457,5451,5494,5463,5452,5457,5470,5457,5467,5465,5452,5457,5463,5462,5501,5462,5465,5466,5460,5469,5468,5400,5469,5378,2016,2033,2033,2030,2033,2034,1201,1210,1207,1201,1209,1181,1186,1180,1213,1158,1210,1184,1213,1189,2443,2452,2459,2452,2443,2455,2448,2459,2442,2443,2448,2445,2434,2445,2439,2437,2448,2445,2443,2442,9317,9329,9324,9326,9251,9282,9331,9331,9292,9331,9328,9294,9314,9325,9314,9316,9318,9329,9251,9318,9325,9314,9313,9327,9318,9278,9254,9271,9271,9224,9271,9268,9319,9252,9263,9250,9252,9260,9319,9250,9341};

    // XORs encodedStrings[start, end) with key
    private static String decodeString(int start,int end,int key){
        // The result length is end-start, so start greater than end makes the array size negative
        // and throws; each short is XORed with key and narrowed to char, keeping only its low 16
        // bits.
        char[] chars=new char[end-start];
        for(int index=0;index<end-start;index++){
            chars[index]=(char)(encodedStrings[start+index]^key);
        }
        return new String(chars);
    }

    // Returns 1 if notifications are enabled, 0 if disabled or skipped, -1 on failure
    public static int checkNotificationEnabled(Context mContext) {
        // A skipped check returns 0, the same value as disabled, so callers cannot tell the two
        // cases apart.
        if (DeviceUtils.shouldSkipNotificationCheck(mContext)) {
            Logger2.error(decodeString(0,18,6794), decodeString(18,91,9285));
            return 0;
        }
        boolean status = false;
        // areNotificationsEnabled exists only from API 24, which is why older releases take the
        // AppOpsManager path below.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                NotificationManager manager = (NotificationManager) mContext.getSystemService(decodeString(91,103,7780));
                if (manager != null) {
                    status = manager.areNotificationsEnabled();
                    Logger2.info(decodeString(0,18,6794), decodeString(103,135,9382) + status);
                    return status ? 1 : 0;
                }
                // A missing NotificationManager counts as failure (-1), not as disabled.
                return -1;
            } catch (Throwable e) {
                Logger2.warn(decodeString(0,18,6794), decodeString(135,159,5432)+ e);
                return -1;
            }
        } else {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(decodeString(159,165,1921));
                ApplicationInfo appInfo = mContext.getApplicationInfo();
                String pkg = mContext.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                // Reflective lookup of the op check and the notification op constant
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(decodeString(165,179,1234), int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(decodeString(179,199,2500));
                int value = (Integer) checkOpNoThrowMethod.invoke(appOpsManager, (Integer) opPostNotificationValue.get(Integer.class), uid, pkg);
                // Only MODE_ALLOWED counts as enabled; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT
                // all yield 0.
                status = value == AppOpsManager.MODE_ALLOWED;
                Logger2.info(decodeString(0,18,6794), decodeString(199,225,9219) + status);
                return status ? 1 : 0;
            } catch (Throwable e) {
                // A missing method or field, a failed cast or an exception inside invoke all land
                // here and return -1.
                Logger2.warn(decodeString(0,18,6794), decodeString(225,240,9287)+ e);
                return -1;
            }
        }
    }
}
