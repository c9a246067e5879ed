/*
 * Process-wide request router built on one instance created by init. Every static entry point
 * checks for that instance first and throws IllegalStateException if it is missing. sendSync
 * offers the request to the event gate, waits for SDK init unless its service/method pair is
 * exempt, then runs it inline through the service registry or posts it asynchronously. An
 * asynchronous request gets a Pending entry keyed by request id, and its invocation is posted to
 * the registry's handler. complete later takes that entry out, stores the result and posts a
 * ReplyTask, while cancel removes the entry instead. The pending table is guarded by its own
 * monitor, and every task posted here is wrapped by TimeoutUtils with a logging callback.
 */
package com.qiyukf.nimlib.dispatch2;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.TimeoutUtils;

import java.util.HashSet;
import java.util.Set;

public final class RequestDispatcher {
    /**
     * Set by init. Calling init again replaces it with a fresh dispatcher that has a new handler
     * and an empty pending table.
     */
    private static RequestDispatcher instance;
    // XOR-encoded string table, read through decode()
    private static short[] encoded = {5505, 5567, 5547, 5535, 5545, 5566, 5562, 5541, 5551, 5545, 8477, 8458, 8456, 8454,
            8476, 8475, 8458, 8477, 8492, 8474, 8476, 8475, 8448, 8450, 8494, 8475, 8475, 8462, 8460, 8455, 8450, 8458,
            8449, 8475, 8511, 8462, 8477, 8476, 8458, 8477, 8195, 8212, 8214, 8216, 8194, 8197, 8212, 8195, 8248, 8252,
            8252, 8212, 8194, 8194, 8208, 8214, 8212, 8247, 8216, 8221, 8197, 8212, 8195, 1102, 1113, 1110, 1085, 1139,
            1138, 1129, 1085, 1140, 1139, 1140, 1129, 1144, 1145, 1084, 8307, 8306, 8252, 8306, 8307, 8296, 8309, 8314,
            8293, 8230, 8252, 1079, 1040, 1032, 1041, 1053, 1055, 1034, 1047, 1041, 1040, 1075, 1049, 1036, 6505, 6478,
            6486, 6479, 6467, 6465, 6484, 6473, 6479, 6478, 6509, 6471, 6482, 2646, 2635, 2646, 2640, 2630, 2631, 2650,
            2652, 2653, 2579, 2625, 2646, 2624, 2630, 2655, 2631, 2569, 2579};
    private final Handler handler;
    /**
     * Sees every routed request first. When subscribe returns true, routing stops and sendSync
     * returns null.
     */
    private final EventDispatcher gate;
    /**
     * Runs requests, supplies the handler each asynchronous invocation is posted to, and is told
     * when a request completes or is cancelled.
     */
    private final ServiceRegistry channel;

    // service/method pairs that do not wait for the SDK to become ready
    private final Set<Pair<String, String>> knownPairs = new HashSet<>();
    /**
     * Outstanding asynchronous requests keyed by request id. A second request with the same id
     * overwrites the first entry. Every access happens inside synchronized (pending).
     */
    private final SparseArray<Pending> pending = new SparseArray<>();

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static EventDispatcher getGate(RequestDispatcher r) {
        return r.gate;
    }

    /**
     * Builds the main handler, which receives posted events and also replies for requests without
     * a handler. It then registers two exempt pairs under one shared service string.
     */
    private RequestDispatcher(Context context) {
        this.handler = HandlerManager.createMainHandler(context);
        this.gate = new EventDispatcher(this.handler);
        this.channel = new ServiceRegistry();
        String service = decode(0, 10, 5580);
        knownPairs.add(new Pair<>(service, decode(10, 40, 8559)));
        knownPairs.add(new Pair<>(service, decode(40, 63, 8305)));
    }

    /**
     * Returns null when the gate claims the request, the inline result for a thread-bound request,
     * or otherwise the Pending entry that complete fills later.
     */
    public static Object sendSync(Request req) {
        checkInit();
        return instance.route(req);
    }

    private static void checkInit() {
        if (instance == null) {
            throw new IllegalStateException(decode(63, 78, 1053));
        }
    }

    public static void init(Context context) {
        instance = new RequestDispatcher(context);
    }

    /**
     * Wraps the payload as the single argument of a new request keyed by the event name. It posts
     * that request to the main handler and returns without waiting for delivery.
     */
    public static void postEvent(String event, Object payload) {
        checkInit();
        Request req = new Request();
        req.setKey(event).setArgs(new Object[]{payload});
        RequestDispatcher self = instance;
        String message = decode(78, 89, 8220).concat(String.valueOf(req));
        LogFacade.info(decode(89, 102, 1150), message);
        Runnable task = TimeoutUtils.wrap(new PostEventTask(self, req), new FailureLogger(self, req));
        self.handler.post(task);
    }

    /**
     * Returns false when the request is not pending or when the registry's cancel throws.
     */
    public static boolean cancel(Request req) {
        checkInit();
        return instance.cancelPending(req);
    }

    public static void complete(Request req) {
        checkInit();
        RequestDispatcher self = instance;
        LogFacade.info(decode(102, 115, 6432), decode(115, 133, 2611).concat(String.valueOf(req)));
        Pending entry;
        // Lookup and removal share one lock with cancelPending, so only one of a concurrent
        // complete and cancel sees the entry.
        synchronized (self.pending) {
            entry = self.pending.get(req.getRequestId());
            self.pending.remove(req.getRequestId());
        }
        // A reply for an id that was already completed or cancelled finds no entry and is dropped
        // without notifying the registry.
        if (entry != null) {
            entry.setResult(req.getCode(), req.getValue());
            self.channel.removePending(req);
            Handler targetHandler = req.takeHandler();
            boolean hadHandler = true;
            // The request's own handler takes priority. Without one, the reply goes to the main
            // handler and ReplyLogger records false.
            if (targetHandler == null) {
                targetHandler = self.handler;
                hadHandler = false;
            }
            Runnable r = TimeoutUtils.wrap(new ReplyTask(self, entry), new ReplyLogger(self, hadHandler, req));
            targetHandler.post(r);
        }
    }

    private Object route(Request req) {
        // A gate that accepts the request ends routing here, before any readiness wait.
        if (gate.subscribe(req)) {
            return null;
        }
        // Before the SDK is ready, awaitInit is called for every pair except the two registered in
        // the constructor.
        if (!NimClient.isReady()) {
            Pair<String, String> tag = new Pair<>(req.getServiceName(), req.getMethodName());
            if (!knownPairs.contains(tag)) {
                NimClient.awaitInit();
            }
        }
        // Thread-bound requests run on the calling thread and never enter the pending table.
        if (req.isThreadBound()) {
            return channel.execute(req);
        }
        // The entry is stored before the invocation is posted, both under the lock. A complete
        // triggered by that invocation therefore always finds the entry.
        synchronized (pending) {
            Pending entry = new Pending(req);
            pending.put(req.getRequestId(), entry);
            ServiceRegistry chan = channel;
            Runnable r = TimeoutUtils.wrap(new InvokeTask(chan, req), new InvokeTimeoutCallback(chan, req));
            Handler handler = chan.getHandler(req);
            handler.post(r);
            return entry;
        }
    }

    /**
     * The entry is removed before the registry is asked to cancel, so a later complete for this id
     * sends no reply. Any Throwable from the registry yields false, but the entry stays removed.
     */
    private boolean cancelPending(Request req) {
        synchronized (pending) {
            if (pending.get(req.getRequestId()) == null) {
                return false;
            }
            pending.remove(req.getRequestId());
        }
        try {
            channel.cancel(req);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
