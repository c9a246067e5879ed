/*
 * Timeout callback for reply delivery. RequestDispatcher.complete pairs it with a ReplyTask. When
 * TimeoutUtils calls onTimeout, it logs the timeout value, whether the request supplied its own
 * handler, and the request, at info level.
 */
package com.qiyukf.nimlib.dispatch2;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.TimeoutUtils;

final class ReplyLogger implements TimeoutUtils.TimeoutCallback {
    // XOR-encoded string table, read through decode()
    private static short[] encoded = {8042, 8055, 8042, 8044, 8058, 8059, 8038, 8032, 8033, 7983, 8061, 8042, 8060, 8058,
            8035, 8059, 7975, 8042, 8035, 8046, 8063, 8060, 8042, 7986, 6003, 5936, 5938, 5951, 5951, 5946, 5949, 5940,
            5998, 1950, 1933, 1943, 5522, 5557, 5549, 5556, 5560, 5562, 5551, 5554, 5556, 5557, 5526, 5564, 5545};
    public final RequestDispatcher dispatcher;
    /**
     * False when complete found no handler on the request and posted the reply to the dispatcher's
     * main handler instead.
     */
    public final boolean hasHandler;
    public final Request request;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ReplyLogger(RequestDispatcher dispatcher, boolean hasHandler, Request request) {
        this.dispatcher = dispatcher;
        this.hasHandler = hasHandler;
        this.request = request;
    }

    @Override
    public final void onTimeout(long timeout) {
        // Order of the message: slice, timeout, slice, hasHandler, slice, then the request's
        // string form. The 36–49 slice is LogFacade's first argument.
        String message = decode(0, 24, 7951) + timeout + decode(24, 33, 5971) + hasHandler + decode(33, 36, 1975) + request;
        LogFacade.info(decode(36, 49, 5595), message);
    }
}
