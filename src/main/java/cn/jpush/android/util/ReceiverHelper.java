package cn.jpush.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * Registers the SDK's runtime receivers. From Android 13 a receiver must say whether other apps
 * may send to it; the SDK's are guarded by the app's own permission, so they are exported.
 */
public class ReceiverHelper {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String permission, Handler handler) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, permission, handler, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter, permission, handler);
    }
}
