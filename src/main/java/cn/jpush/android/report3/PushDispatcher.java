package cn.jpush.android.report3;

import cn.jpush.android.model.ResultCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the callback of each request sent to the phone's push service under the request's
 * sequence, for its reply. A request without a callback files nothing.
 */
public final class PushDispatcher {
    private static final Map<Long, ResultCallback> CALLBACKS = new ConcurrentHashMap<>();

    private PushDispatcher() {
    }

    public static void addCallback(PushRequest request, ResultCallback callback) {
        if (request != null && callback != null) {
            CALLBACKS.put(request.sequence, callback);
        }
    }
}
