package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * The JPush SDK's public calls that the app makes. The push service is outside the app: an open
 * is reported to the log under the tag "JPushInterface".
 */
public class JPushInterface {

    /** Reports that the user opened the notification of message msgId, sent through platform. */
    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        Log.i("JPushInterface", "notification opened: " + msgId + " via " + platform);
    }
}
