package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own broadcasts (one helper per process): an action is sent to the receivers of this
 * app only. The screens also know it as BroadcastHelper and EventLogger. A receiver registered
 * for an action is kept under it until unregistered.
 */
public final class LocalBroadcastHelper {
    private static volatile LocalBroadcastHelper instance;
    private final Context context;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private LocalBroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One helper per application: a new application (process) gets a new one. */
    public static LocalBroadcastHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (LocalBroadcastHelper.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    instance = new LocalBroadcastHelper(context);
                }
            }
        }
        return instance;
    }

    public void sendBroadcast(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    public synchronized void registerReceiver(String action, BroadcastReceiver receiver) {
        unregisterReceiver(action);
        receivers.put(action, receiver);
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public synchronized void unregisterReceiver(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
