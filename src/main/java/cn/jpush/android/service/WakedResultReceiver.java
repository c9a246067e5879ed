package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * The app's hook for wake results (written from its caller {@code cn.jiguang.component.WakeManager},
 * which finds the first receiver in the app's manifest that extends this class, makes it through
 * its no-argument constructor and hands it a map of exactly two entries: the context and the wake
 * type). An app overrides {@link #onWake(Context, int)} or {@link #onWake(int)}.
 */
public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWake(int wakeType) {
    }

    public void onWake(Context context, int wakeType) {
        onWake(wakeType);
    }

    /** Takes the context and the wake type from the map by their types. */
    public final void onWakeMap(HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        Context context = null;
        Integer wakeType = null;
        for (Object value : map.values()) {
            if (value instanceof Context) {
                context = (Context) value;
            } else if (value instanceof Integer) {
                wakeType = (Integer) value;
            }
        }
        if (wakeType != null) {
            onWake(context, wakeType);
        }
    }
}
