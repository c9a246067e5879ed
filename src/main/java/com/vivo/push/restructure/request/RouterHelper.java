package com.vivo.push.restructure.request;

import com.vivo.push.PushManager;
import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.restructure.request.a.a_2;
import com.vivo.push.util.PushLogger;

import org.json.JSONException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client's request router: a message carrying a router request (type 2018) answers a request
 * this client sent. The client's request senders (the profile requests) are not in the build, so no
 * request waits for an answer here: a router message is noted and dropped.
 */
public final class RouterHelper {
    private static final RouterHelper INSTANCE = new RouterHelper();

    private final Map<Integer, Request> waiting = new ConcurrentHashMap<>();

    private RouterHelper() {
    }

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    /** Sends the request to the phone's push service; it waits here for its answer. */
    public void send(Request request) {
        waiting.put(request.getId(), request);
        PushManager.getInstance().sendCommand(request);
    }

    public void route(MessageIntent message) {
        a_2 header = message.getRequest();
        Request request = header == null ? null : waiting.remove(header.b());
        if (request == null) {
            PushLogger.log("RouterHelper", "no request waits for " + message.getMsgId());
            return;
        }
        if (request.getCallback() == null) {
            return;
        }
        if (header.c() != 0) {
            request.getCallback().onError(header.c());
            return;
        }
        com.vivo.push.restructure.request.a.a.RequestPart answer = null;
        String body = message.getIntent().getStringExtra("request_body");
        if (body != null) {
            try {
                answer = request.getBody().readAnswer(new com.vivo.push.restructure.request.a.a.RequestPartCodec(body));
            } catch (JSONException e) {
                PushLogger.error("RouterHelper", e);
            }
        }
        if (answer == null) {
            request.getCallback().onError(8103);
            return;
        }
        request.getCallback().onSuccess(answer);
    }
}
