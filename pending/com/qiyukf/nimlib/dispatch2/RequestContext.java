/*
 * Holds in a ThreadLocal the request being executed, so service code on that thread can reach it.
 */
package com.qiyukf.nimlib.dispatch2;

public abstract class RequestContext {
    private static final ThreadLocal<Request> current = new ThreadLocal();

    public static final void set(Request req) {
        current.set(req);
    }

    public static final void clear() {
        current.set(null);
    }

    public static Request get() {
        return current.get();
    }
}
