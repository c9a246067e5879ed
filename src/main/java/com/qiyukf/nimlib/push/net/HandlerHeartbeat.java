/*
 * Schedules heartbeat checks on an Android Handler obtained lazily from HandlerManager. Each
 * scheduleHeartbeat posts a runnable that calls check after the delay, and cancel removes every
 * pending callback and message on that handler. Both methods lock on this, so handler creation,
 * posting and removal do not race.
 */
package com.qiyukf.nimlib.push.net;

import android.os.Handler;

import com.qiyukf.nimlib.thread.HandlerManager;

abstract class HandlerHeartbeat extends AbstractHeartbeat {

    private static short[] encodedChars = {2155, 2117, 2117, 2128, 2061, 2145, 2124, 2121, 2134, 2117, 2061, 2162, 2127, 2127,
            2125};

    private Handler handler2;

    private Runnable checkRunnable2 = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public HandlerHeartbeat() {}

    @Override
    public final void scheduleHeartbeat(long delay) {
        synchronized (this) {
            if (handler2 == null) {
                handler2 = HandlerManager.getInstance().getHandler(decode(0, 15, 2080));
            }
            handler2.postDelayed(checkRunnable2, delay);
        }
    }

    @Override
    public final void cancel() {
        synchronized (this) {
            // Before the first schedule the handler is still null and there is nothing to cancel.
            if (handler2 != null) {
                handler2.removeCallbacksAndMessages(null);
            }
        }
    }

}
