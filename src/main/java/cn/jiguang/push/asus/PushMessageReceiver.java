package cn.jiguang.push.asus;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The app's receiver of what the ASUS push service sends back (service.PushMessageDispatcher
 * finds the app's subclass and hands it each reply): the message id, its scene and payload.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract void a(Context context, long messageId, String scene, String payload);
}
