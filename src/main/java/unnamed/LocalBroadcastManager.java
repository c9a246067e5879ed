package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers an in-app broadcast receiver under its action name, so it can later be unregistered
 * by the same name.
 */
public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private LocalBroadcastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new LocalBroadcastManager(context);
        return instance;
    }

    /** Receives the broadcasts of this action; a receiver registered before under the name is replaced. */
    public void register(String action, BroadcastReceiver receiver) {
        unregister(action);
        receivers.put(action, receiver);
        context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
    }

    /** Sends the action to the receivers registered in this app. */
    public void send(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    public void unregister(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        if (receiver != null) context.unregisterReceiver(receiver);
    }
}
