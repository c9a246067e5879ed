package com.vivo.push.util;

/** Marks a step of the vivo push client in its log. */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static void trace(String step) {
        PushLogger.d("Trace", step);
    }
}
