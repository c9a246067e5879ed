// Stand-in for androidx.localbroadcastmanager's LocalBroadcastManager: receivers registered here get
// the intents sent here (in this process), on the main thread, when their filter matches the action.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcastManager(context.getApplicationContext());
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Queues the intent for every receiver whose filter has its action; false when none has. */
    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> e : receivers.entrySet()) {
                for (IntentFilter filter : e.getValue()) {
                    if (filter.hasAction(intent.getAction())) {
                        targets.add(e.getKey());
                        break;
                    }
                }
            }
        }
        for (BroadcastReceiver receiver : targets) {
            handler.post(() -> receiver.onReceive(appContext, intent));
        }
        return !targets.isEmpty();
    }
}
