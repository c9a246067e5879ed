/*
 * Timeout callback for posted events. RequestDispatcher.postEvent pairs it with a PostEventTask
 * through TimeoutUtils.wrap, and when TimeoutUtils calls onTimeout it logs the timeout value
 * together with the request at info level.
 */
package com.qiyukf.nimlib.dispatch2;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.TimeoutUtils;

final class FailureLogger implements TimeoutUtils.TimeoutCallback {
    // XOR-encoded string table, read through decode()
    private static short[] encoded = {9944, 9945, 9879, 9945, 9944, 9923, 9950, 9937, 9934, 9887, 9938, 9947, 9942, 9927,
            9924, 9938, 9866, 9518, 9533, 9511, 5134, 5161, 5169, 5160, 5156, 5158, 5171, 5166, 5160, 5161, 5130, 5152,
            5173};
    public final RequestDispatcher dispatcher;
    public final Request request;

    /**
     * Rebuilds a string by XOR-ing each table entry in the range [start, end) with key. Each entry
     * becomes one char, so end must not be below start or the array size turns negative.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public FailureLogger(RequestDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void onTimeout(long timeout) {
        // The message is two table slices (0–17 and 17–20) around the timeout argument, followed
        // by the request's string form. The 20–33 slice is LogFacade's first argument.
        String message = decode(0, 17, 9911) + timeout + decode(17, 20, 9479) + request;
        LogFacade.info(decode(20, 33, 5191), message);
    }
}
