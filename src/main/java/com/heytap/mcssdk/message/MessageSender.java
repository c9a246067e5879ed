package com.heytap.mcssdk.message;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.utils.CryptoUtil;
import com.heytap.mcssdk.utils.LogUtils;
import com.heytap.msp.push.mode.DataMessage;

import java.util.Collections;
import java.util.List;

/**
 * Sends events of the client (a message received, a notification withheld or removed ...) to the
 * push service on the phone: an intent to its package (the setting heytap.mcs.package, by default
 * the HeyTap service) with the event type and the messages, extras Base64-encoded as the service
 * sends its own.
 */
public class MessageSender {
    public static final String ACTION = "com.heytap.mcs.action.RECEIVE_SDK_MESSAGE";

    public static String servicePackage() {
        return System.getProperty("heytap.mcs.package", "com.heytap.mcs");
    }

    public static void send(Context context, String type, DataMessage message) {
        send(context, type, message == null ? Collections.<DataMessage>emptyList()
                : Collections.singletonList(message));
    }

    public static void send(Context context, String type, List<DataMessage> messages) {
        if (context == null || messages.isEmpty()) {
            return;
        }
        for (DataMessage m : messages) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(servicePackage());
            intent.putExtra("type", CryptoUtil.encode(type));
            intent.putExtra("appPackage", CryptoUtil.encode(m.getAppPackage()));
            intent.putExtra("messageID", CryptoUtil.encode(m.getMessageID()));
            intent.putExtra("globalID", CryptoUtil.encode(m.getGlobalId()));
            intent.putExtra("taskID", CryptoUtil.encode(m.getTaskID()));
            intent.putExtra("statistics_extra", CryptoUtil.encode(m.getStatisticsExtra()));
            try {
                if (context.startService(intent) == null) {
                    LogUtils.debug("push service not present, event " + type + " not sent");
                }
            } catch (Exception e) {
                LogUtils.error("event " + type + " not sent: " + e.getMessage());
            }
        }
    }
}
