package cn.jpush.android.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the intents the push module addresses to the app (its JPushMessageReceiver or an implicit
 * broadcast limited to the app's package).
 */
public class IntentLauncher {
    private static final String TAG = "IntentLauncher";

    public static void launch(Context context, Intent intent) {
        sendIntent(context, intent);
    }

    public static void sendIntent(Context context, Intent intent) {
        try {
            if (intent.getComponent() == null && intent.getPackage() == null) {
                intent.setPackage(context.getPackageName());
            }
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            Logger.w(TAG, "send intent failed: " + t.getMessage());
        }
    }
}
