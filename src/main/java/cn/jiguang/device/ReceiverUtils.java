package cn.jiguang.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * Registers the core's runtime receivers. From Android 13 a receiver must say whether other apps
 * may send to it: the caller says so with exported (the core's are guarded by the app's own
 * permission). A null receiver only reads the filter's sticky intent.
 */
public class ReceiverUtils {

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                                String permission, Handler handler, boolean exported) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, permission, handler,
                    exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter, permission, handler);
    }
}
