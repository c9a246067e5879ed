/*
 * Syncs and reports the push on/off status. syncPushStatus, when the switch is on, sets
 * pendingSync, runs a service action and requests the status with a callback. The reply comes
 * through onPushEvent, which looks up the pending action for the uid and code and passes its scene
 * to reportStatus. The pendingSync flag links the two paths, so a sync reply is recorded rather
 * than sent to receivers.
 */
package cn.jpush.android.tagalias;

import android.content.Context;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.ActionHelper;
import cn.jpush.android.cache6.NotificationHelper;

/**
 * Push 状态工具类  主要实现-同步 Push 状态 以及 -上报 Push 状态
 */
public class PushStatusUtils {

    /**
     * Tag used for every log call in this class.
     */
    public static String TAG = "JPushStatusUtils";

    /**
     * 标记同步时会 主动上报，使同步可以有回执
     */
    private static boolean pendingSync = false;

    /**
     * 同步远程的 Push 状态
     */
    public static void syncPushStatus(Context context) {
        try {
            // 距上次同步的时间间隔
            if (Math.abs(System.currentTimeMillis() - Sp.get(context, Key.PushStatusSyncTime()).longValue()) <= -1702967296L) {
                return;
            }
            // A sync is started only when the switch is on; otherwise the call only logs.
            final boolean isOn = CachePrefs.isSwitchOn(context);
            // The same string serves as the log text for the off case and as the argument to the
            // service action.
            String actionArg = decodeString(22, 28, 8372);

            Logger.d(TAG, decodeString(0, 22, 7412) + (isOn ? decodeString(28, 33, 4449) : actionArg));

            if (isOn) {
                // Set before triggering, so that the scene-0 success reply is handled as the sync
                // receipt and not forwarded to receivers.
                pendingSync = true;
                JCoreHelper.runActionWithService(context, decodeString(33, 38, 5454), actionArg, null);
                ActionHelper.getInstance().setPushStatusWithCallBack(context, 4, 0);
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so callers never see an exception.
            Logger.d(TAG, decodeString(38, 66, 1517) + e);
        }
    }

    /**
     * 上报 Push 状态
     */
    public static void reportStatus(Context context, int status, int pendingAction) {

        String reportName;
        // Status 0 is success; any other code only notifies receivers. Scene 0 maps to receiver
        // code 2007 and scene 1 to 2006; any other scene, such as -1, does nothing.
        if (0 == status) {
            reportName = decodeString(66, 77, 5233);
            switch (pendingAction) {
                case 0:
                    // For example, on a sync reply the flag is cleared and the time stored with no
                    // notification; a success with the flag false notifies 2007 instead.
                    if (pendingSync) {
                        pendingSync = false;
                        // 同步成功时 单独记录上次时间
                        Sp.set(context, Key.PushStatusSyncTime().set(System.currentTimeMillis()));
                    } else {
                        NotificationHelper.notifyReceiver(context, 2007, status, reportName);
                    }
                    // Runs on every scene-0 success, whether or not it was a sync.
                    CachePrefs.saveInt(context, 1);
                    JCoreManager.onEvent(context, decodeString(77, 82, 4044), 0, null, null, new Object[0]);
                    ActionHelper.getInstance().doSingleAction(context, decodeString(82, 92, 5002), null);
                    break;
                case 1:
                    NotificationHelper.notifyReceiver(context, 2006, status, reportName);
                    break;
            }
        } else {
            reportName = decodeString(92, 100, 2396);
            switch (pendingAction) {
                case 0:
                    NotificationHelper.notifyReceiver(context, 2007, status, reportName);
                    break;
                case 1:
                    NotificationHelper.notifyReceiver(context, 2006, status, reportName);
                    break;
            }
        }
    }

    /**
     * 处理 Push 状态回执并上报
     */
    public static void onPushEvent(Context context, long uid, int pushCode) {
        Logger.d(TAG, decodeString(100, 118, 9183) + pushCode);

        PendingManager.PendingAction pendingAction = PendingManager.getInstance().takeAction(context, uid, pushCode);
        // If no pending action matches, the scene is -1, which reportStatus ignores.
        PushStatusUtils.reportStatus(context, pushCode, pendingAction != null ? pendingAction.scene : -1);
    }

    // 解码混淆字符串
    private static String decodeString(int i, int i2, int what) {
        // XORs each short in the range [i, i2) of the table with the key, giving a string of
        // length i2 - i.
        char[] chars = new char[i2 - i];
        for (int j = 0; j < i2 - i; j++) {
            chars[j] = (char) (encodedStrings[i + j] ^ what);
        }
        return new String(chars);
    }
    /**
     * Shared table; each call reads its own slice.
     */
    private static short[] encodedStrings = {7300, 7297, 7303, 7324, 7380, 7319, 7297, 7302, 7302, 7313, 7322, 7296, 7380, 7303, 7296, 7317, 7296, 7297, 7303, 7380, 7380, 7369, 8390, 8401, 8391, 8385, 8409, 8401, 4370, 4373, 4366, 4369, 4417, 5380, 5406, 5403, 5405, 5382, 1438, 1428, 1411, 1422, 1454, 1432, 1439, 1439, 1416, 1411, 1433, 1470, 1433, 1420, 1433, 1432, 1438, 1485, 1433, 1413, 1439, 1410, 1434, 1420, 1423, 1409, 1416, 1488, 5122, 5140, 5125, 5201, 5122, 5124, 5138, 5138, 5140, 5122, 5122, 3974, 3996, 3993, 3999, 3972, 5118, 5090, 5091, 5112, 5102, 5077, 5113, 5118, 5093, 5114, 2351, 2361, 2344, 2428, 2362, 2365, 2357, 2352, 9147, 9146, 9150, 9139, 9116, 9150, 9139, 9139, 9117, 9150, 9148, 9140, 9215, 9148, 9136, 9147, 9146, 9186};
}
