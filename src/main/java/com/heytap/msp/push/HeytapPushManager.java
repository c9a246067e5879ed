package com.heytap.msp.push;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.message.MessageSender;
import com.heytap.mcssdk.utils.CryptoUtil;
import com.heytap.mcssdk.utils.LogUtils;

import org.json.JSONObject;

/**
 * The HeyTap push API the client uses on itself: cancelNotification asks the push service to
 * remove notifications it posted (a JSON with their message and notification ids).
 */
public class HeytapPushManager {
    public static final String ACTION_CANCEL = "com.heytap.mcs.action.CANCEL_NOTIFICATION";

    public static void cancelNotification(JSONObject notifications) {
        Context context = PushService.getInstance().getContext();
        if (context == null || notifications == null) {
            return;
        }
        Intent intent = new Intent(ACTION_CANCEL);
        intent.setPackage(MessageSender.servicePackage());
        intent.putExtra("appPackage", CryptoUtil.encode(context.getPackageName()));
        intent.putExtra("notifications", CryptoUtil.encode(notifications.toString()));
        try {
            if (context.startService(intent) == null) {
                LogUtils.debug("push service not present, cancel not sent");
            }
        } catch (Exception e) {
            LogUtils.error("cancel not sent: " + e.getMessage());
        }
    }
}
