/*
 * Timeout callback that logs the elapsed milliseconds together with the request's toString when
 * TimeoutUtils reports a slow call.
 */
package com.qiyukf.nimlib.dispatch2;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.TimeoutUtils;

final class RequestTimeoutCallback implements TimeoutUtils.TimeoutCallback {
    public final ServiceRegistry registry;
    public final Request request;

    public RequestTimeoutCallback(ServiceRegistry registry2, Request request2) {
        this.registry = registry2;
        this.request = request2;
    }

    @Override
    public final void onTimeout(long elapsedMillis) {
        // The message is a fixed prefix, the elapsed time, a separator and the full request
        // description.
        String msg = decode(0, 15, 69) + elapsedMillis + decode(15, 17, 2968) + this.request;
        LogFacade.info(decode(17, 26, 7012), msg);
    }

    private static short[] encodedChars = {32, 61, 32, 38, 48, 49, 32, 109, 32, 41, 36, 53, 54, 32, 120, 2993, 3000, 6960, 6934, 6917, 6922, 6935, 6945, 6940, 6913, 6919};

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
