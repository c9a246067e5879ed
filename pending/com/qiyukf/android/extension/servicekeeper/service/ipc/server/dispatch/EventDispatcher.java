/*
 * Routes an event to the binders registered under the payload's target key, picking a delivery
 * handler by call type. dispatch reads the key from the payload extras and fetches that key's
 * binder set from the shared group map. It parses callType into a CallType and passes the binders,
 * event type and payload to the handler mapped to that value. A static block fills the handler
 * table at class load, and BROADCAST is its only entry. A null key or an unknown or unmapped call
 * type throws; an absent or empty binder set only logs.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.server.dispatch;

import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.spec.CallType;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.BinderHolder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.dispatch.handler.BinderBroadcaster;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.dispatch.handler.NotifyHandler;
import com.qiyukf.android.extension.util.CollectionUtils;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher implements ServerDispatcher {

    // Must be initialized before any static field that calls decode().
    private static short encoded[] = {8976, 8983, 9054, 9028, 8983, 9049, 9048, 9027, 8983, 9041, 9048, 9026, 9049, 9043, 8983, 8982, 3060, 8324, 8362, 8380, 8375, 8381, 8437, 8441, 8380, 8372, 8361, 8365, 8352, 8441, 8362, 8364, 8379, 8362, 8378, 8363, 8368, 8379, 8380, 8363, 8362, 8441, 8366, 8368, 8365, 8369, 8441, 8362, 8370, 8378, 8343, 8376, 8372, 8380, 8322, 4749, 4981, 4988, 4928, 4941, 4872, 4987, 4941, 4954, 4958, 4941, 4954, 4965, 4941, 4955, 4955, 4937, 4943, 4941, 4960, 4937, 4934, 4940, 4932, 4941, 4954, 4872, 4959, 4929, 4956, 4928, 4872, 4989, 4934, 4929, 4953, 4957, 4941, 4872, 4929, 4940, 4872, 4956, 4945, 4952, 4941, 4872, 4879, 5984, 5992, 5971, 5972, 5964, 5960, 5976, 5917, 5972, 5977, 5917, 5961, 5956, 5965, 5976, 5917, 5914, 1330, 1308, 1290, 1281, 1291, 1347, 1359, 1308, 1284, 1292, 1313, 1294, 1282, 1290, 1359, 1286, 1308, 1359, 1281, 1306, 1283, 1283, 1359, 1358, 6985};

    /**
     * Built during class initialization from a one-element slice of the table, so the table must
     * already be set, as its declaration above ensures.
     */
    private static String TAG = decode(144, 145, 6955);


    /**
     * Written once in the static block below; dispatch only reads it after that.
     */
    private static final HashMap<CallType, NotifyHandler> handlers = new HashMap<CallType, NotifyHandler>();

    static {
        handlers.put(CallType.BROADCAST, new BinderBroadcaster());
    }

    @Override
    public final void dispatch(ConcurrentHashMap<String, Set<BinderHolder>> binderGroup, String callType, String eventType, ContentEnvelope payload) {
        final String suffix = decode(0, 16, 9015);
        final String prefix = decode(16, 17, 2991);
        final String type = payload.getExtras().getTarget().getKey();
        if (type == null) {
            throw new IllegalArgumentException(prefix + TAG + decode(120, 144, 1391));
        }

        // The set returned here is the live one stored in binderGroup, not a copy.
        final Set<BinderHolder> binders = binderGroup.get(type);
        // Events for a key with no listeners are dropped with a log entry rather than an
        // exception.
        if (CollectionUtils.isEmpty(binders)) {
            ErrorLog.log(prefix + TAG + decode(17, 55, 8409) + type + decode(55, 56, 4816));
            return;
        }

        CallType ct;
        try {
            // valueOf throws IllegalArgumentException for a name that matches no constant and
            // NullPointerException for null; catching Throwable turns both into an
            // UnsupportedOperationException.
            ct = CallType.valueOf(callType);
        } catch (Throwable e) {
            throw new UnsupportedOperationException(prefix + TAG + decode(103, 120, 5949) + callType + suffix);
        }

        final NotifyHandler handler = handlers.get(ct);
        // A valid CallType with no registered handler reaches this branch, e.g. any constant other
        // than BROADCAST.
        if (handler == null) {
            throw new UnsupportedOperationException(prefix + TAG + decode(56, 103, 4904) + callType + suffix);
        }

        // Because the live set is passed, a handler that removes entries, as BinderBroadcaster
        // does for dead binders, changes binderGroup's contents in place.
        handler.broadcast(binders, eventType, payload);
    }

    /**
     * XORs each short in encoded[start, end) with key and narrows it to a char; end is exclusive,
     * so decode(144, 145, k) yields a one-character string.
     */
    private static String decode(int start, int end, int key) {
        char[] temp = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            temp[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(temp);
    }
}
