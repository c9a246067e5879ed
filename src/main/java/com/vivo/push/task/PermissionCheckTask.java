/*
 * Shared base for tasks that gate their work on checks. It offers three independent checks that
 * subclasses can call: whether a user notify callback blocks the message, whether a signed text
 * verifies against a public key, and whether notifications and one channel are enabled. The two
 * int checks return 0 to pass and a nonzero code otherwise; verifySignature returns a boolean.
 * pendingCode and messageCallback are per-task state set through the accessors, with pendingCode
 * starting at 0.
 */
package com.vivo.push.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.PushTask;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.sdk.PushMessageCallback;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.SignatureVerifier;

import java.security.PublicKey;

/**
 * 权限检测任务<br/>
 */
public abstract class PermissionCheckTask extends PushTask {
    /**
     * Shared character table; decode reads slices of it with a key chosen by each caller.
     */
    private static short[] encoded = {5625, 5602, 5614, 5545, 5607, 5608, 5604, 5612, 5545, 5555, 5545, 6210, 6243, 6235,
            6248, 6271, 6244, 6251, 6260, 6222, 6252, 6241, 6241, 6223, 6252, 6254, 6246, 6222, 6242, 6240, 6240, 6252,
            6243, 6249, 8348, 32296, 21908, 29324, -20734, 30306, -21313, -20632, 30306, 28800, 28294, 23238, -8272,
            28337, 28902, 31160, 21690, 31263, 20899, 30395, -21707, 29269, -22392, -21665, 29269, 29879, 31625, 31411,
            -9337, 32631, -23169, -19311, 21358, 16747, 18526, 30942, 23985, -9337, 32009, -19573, 18136, 31627, -20612,
            29603, 9444, 9445, 9413, 9444, 9471, 9442, 9453, 9442, 9448, 9450, 9471, 9442, 9444, 9445, 9414, 9454, 9464,
            9464, 9450, 9452, 9454, 9418, 9465, 9465, 9442, 9469, 9454, 9455, 27302, -21665, 29269, 20456, 23781, 21007,
            32626, -22294, 3173, 21201, 31085, 17022, 24301, 28323, 28271, -25505, 31648, 17699, 28319, 21900, 18719,
            31057, 31133, -29779, 27730, -6981, 16459, -26045, -29779, 27730, 32343, 30562, 18402, 25229, -6981, 16949,
            -29513, 31204, 17591, -28608, 19615, 7128, 7129, 7161, 7128, 7107, 7134, 7121, 7134, 7124, 7126, 7107, 7134,
            7128, 7129, 7162, 7122, 7108, 7108, 7126, 7120, 7122, 7158, 7109, 7109, 7134, 7105, 7122, 7123, 21914,
            -27549, 19817, 7121, 7126, 7131, 7108, 7122, 3291, 3272, 3295, 3289, 3268, 3275, 3284, 3213, 3275, 3276,
            3268, 3265, 3213, 3294, 3295, 3278, 3305, 3268, 3274, 3272, 3294, 3289, 3213, 3268, 3294, 3213, 3321, 3288,
            3296, 3283, 3268, 3295, 3280, 3279, 3317, 3287, 3290, 3290, 3316, 3287, 3285, 3293, 3317, 3289, 3291, 3291,
            3287, 3288, 3282, 7860, 7847, 7856, 7862, 7851, 7844, 7867, 7906, 7851, 7857, 7906, 7852, 7853, 7862, 7906,
            7857, 7863, 7858, 7858, 7853, 7856, 7862, 7906, 7918, 7906, 7860, 7847, 7856, 7862, 7851, 7844, 7867, 7906,
            7851, 7857, 7906, 7851, 7845, 7852, 7853, 7856, 7847, 373, 358, 369, 375, 362, 357, 378, 291, 360, 358, 378,
            291, 362, 368, 291, 365, 374, 367, 367, 1486, 1474, 1475, 1497, 1480, 1475, 1497, 1529, 1484, 1482, 1421,
            1476, 1502, 1421, 1475, 1496, 1473, 1473, 8407, 8394, 8407, 2446, 2447, 2461, 2550, 2531, 3652, 3671, 3648,
            3654, 3675, 3668, 3659, 3602, 3675, 3670, 3602, 3675, 3649, 3602, 3649, 3655, 3665, 3665, 3671, 3649, 3649,
            8603, 8584, 8607, 8601, 8580, 8587, 8596, 8653, 8584, 8597, 8590, 8584, 8605, 8601, 8580, 8578, 8579, 8164,
            8183, 8160, 8166, 8187, 8180, 8171, 8114, 8187, 8182, 8114, 8187, 8161, 8114, 8188, 8167, 8190, 8190, 238,
            239, 244, 233, 230, 233, 227, 225, 244, 233, 239, 238, 1962, 1973, 1962, 1971, 1923, 1964, 1961, 1967, 1972,
            1923, 1983, 1972, 1981, 1970, 1970, 1977, 1968, 8604, 8637, 8581, 8630, 8609, 8634, 8629, 8618, 8592, 8626,
            8639, 8639, 8593, 8626, 8624, 8632, 8592, 8636, 8638, 8638, 8626, 8637, 8631, 29694, 17527, -20032, 22079,
            -20032, -20087, 28704, 21098, 23841, 24325, -19261, -21963};

    /** 推送消息回调 */
    public PushMessageCallback messageCallback;

    /** 任务错误码 */
    private int pendingCode = 0;

    /** 解码字符串表中 [start, end) 区间的字符 */
    private static String decode(int start, int end, int key) {
        // Each char is the table entry XOR key; a slice that runs outside the table throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public PermissionCheckTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    /**
     * 检测通知消息回调是否拦截
     *
     * @param callback NotifyArriveCallbackByUser
     * @return int
     */
    public final int checkNotifyIntercept(NotifyArriveCallbackByUser callback) {
        // A null callback yields 2163 and a callback whose isIntercept is true yields 2120; both
        // cases log a warning with the package name and also warn the app. Only a non-null,
        // non-intercepting callback returns 0.
        String prefix = decode(0, 11, 5513);
        String tag = decode(11, 34, 6157);
        if (callback == null) {
            PushLogger.warn(tag, prefix + context.getPackageName() + decode(34, 51, 8380));
            PushLogger.warnToApp(context, decode(51, 114, 9355));
            return 2163;
        } else {
            if (callback.isIntercept()) {
                PushLogger.warn(tag, prefix + context.getPackageName() + decode(114, 123, 3141));
                PushLogger.warnToApp(context, decode(123, 183, 7095));
                return 2120;
            }
            return 0;
        }
    }

    /**
     * 设置任务错误码
     * @param code int
     */
    public final void setPendingCode(int code) {
        // Stores a code for later reading through getPendingCode; within this class only the
        // getter reads it, and it holds 0 until set.
        this.pendingCode = code;
    }

    /**
     * 得到任务错误码
     *
     * @return int
     */
    public final int getPendingCode() {
        return pendingCode;
    }

    /**
     * 设置推送回调
     *
     * @param callback PushMessageCallback
     */
    public final void setCallback(PushMessageCallback callback) {
        // Kept in the public messageCallback field, which other code can also read directly.
        this.messageCallback = callback;
    }

    /**
     * 验签
     * @param publicKey PublicKey
     * @param content   String 加签原数据
     * @param sign      String Base64 编码的签名
     * @return boolean
     */
    public final boolean verifySignature(PublicKey publicKey, String content, String sign) {
        final String errorPrefix = decode(183, 209, 3245);
        // When the global signature check is off, the method returns true before any argument is
        // examined, so even a null key passes. Otherwise a null key, an empty content or an empty
        // signature each return false, in that order, before any verification runs.
        boolean checkEnabled = PushManager.getInstance().isSignatureCheckEnabled();
        final String tag = decode(209, 232, 3254);
        if (!checkEnabled) {
            PushLogger.debug(tag, decode(232, 274, 7874));
            return true;
        } else if (publicKey == null) {
            PushLogger.debug(tag, decode(274, 293, 259));
            return false;
        } else if (TextUtils.isEmpty(content)) {
            PushLogger.debug(tag, decode(293, 311, 1453));
            return false;
        } else if (TextUtils.isEmpty(sign)) {
            PushLogger.debug(tag, decode(357, 375, 8082));
            return false;
        } else {
            try {
                // Only the content hash code and the signature are logged here; the content itself
                // is logged only on failure.
                PushLogger.debug(tag, content.hashCode() + decode(311, 314, 8439) + sign);
                // Content is encoded with the named charset and the signature is Base64-decoded
                // with NO_WRAP; a bad Base64 string or an unknown charset throws and lands in the
                // catch, which returns false.
                boolean verifyResult = SignatureVerifier.verify(content.getBytes(decode(314, 319, 2523)),
                        publicKey, Base64.decode(sign, Base64.NO_WRAP));
                if (verifyResult) {
                    PushLogger.debug(tag, decode(319, 340, 3634));
                    return true;
                } else {
                    // On a failed check, the content is appended to a fixed prefix and both logged
                    // and sent to the app log.
                    PushLogger.debug(tag, errorPrefix.concat(content));
                    PushLogger.infoToApp(context, errorPrefix.concat(content));
                    return false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                PushLogger.debug(tag, decode(340, 357, 8685));
                return false;
            }
        }
    }

    /**
     * 检测通知栏权限
     *
     * @return int
     */
    public final int checkNotificationEnabled() {
        // Below API 24 (N) no check runs and 0 is returned. From N on, 2104 means notifications
        // are off for the app, and a null NotificationManager skips both checks.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(decode(375, 387, 128));
            if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
                return 2104;
            }

            if (sdkInt >= Build.VERSION_CODES.O && notificationManager != null) {
                try {
                    // From API 26 (O) one channel, looked up by a fixed id, is checked; 2121 means
                    // that channel exists with IMPORTANCE_NONE. A missing channel passes, and any
                    // exception is logged and ignored, so the method still returns 0.
                    NotificationChannel notificationChannel =
                            notificationManager.getNotificationChannel(decode(387, 404, 2012));
                    if (notificationChannel != null &&
                            notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return 2121;
                    }
                } catch (Exception exception) {
                    PushLogger.warn(decode(404, 427, 8659), decode(427, 439, 8666));
                }
            }
        }
        return 0;
    }
}
