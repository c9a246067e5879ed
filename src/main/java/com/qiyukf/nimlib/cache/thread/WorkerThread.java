/*
 * Runs ReportTask objects one after another on a dedicated background thread, started in the
 * constructor, through a Handler bound to that thread's Looper.
 */
package com.qiyukf.nimlib.cache.thread;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerThread {

    private HandlerThread thread;
    private Handler handler;

    private static String decodeString(int offset, int limit, int xorValue) {
        int k = 0;
        char[] buf = new char[limit - offset];
        for (int i = 0; i < limit - offset; i++) {
            buf[k] = (char) (encodedChars[offset + i] ^ xorValue);
            k++;
        }
        return new String(buf);
    }

    private static short[] encodedChars = {
            3295, 3308, 3327, 3316, 3310, 3272, 3327, 3306, 3317, 3304, 3310, 3295, 3298, 3327, 3321,
            3311, 3310, 3317, 3304
    };

    public WorkerThread() {
        thread = null;
        handler = null;
        thread = new HandlerThread(decodeString(0, 19, 3226));
        thread.start();
        // getLooper waits until the started thread has prepared its Looper, which is why start
        // must come before it.
        handler = new Handler(thread.getLooper());
    }

    public final void cancelAll() {
        // A null token removes every pending task and message, but a task that is already running
        // is not stopped.
        handler.removeCallbacksAndMessages(null);
    }

    public final void execute(ReportTask task) {
        handler.post(task);
    }
}
