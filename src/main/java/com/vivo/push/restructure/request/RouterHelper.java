package com.vivo.push.restructure.request;

import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.util.PushLogger;

/**
 * The client's request router: a message carrying a router request (type 2018) answers a request
 * this client sent. The client's request senders (the profile requests) are not in the build, so no
 * request waits for an answer here: a router message is noted and dropped.
 */
public final class RouterHelper {
    private static final RouterHelper INSTANCE = new RouterHelper();

    private RouterHelper() {
    }

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    public void route(MessageIntent message) {
        PushLogger.log("RouterHelper", "no request waits for " + message.getMsgId());
    }
}
