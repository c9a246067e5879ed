/*
 * First chain step. It does no work in process and always returns 0. It records how long the
 * message waited before the chain was built and attaches that value when the step is serialized.
 */
package com.vivo.push.restructure.chain.step;

import android.os.SystemClock;

import com.vivo.push.restructure.intent.MessageIntent;

final class TimeoutHandler extends Task {
    /**
     * Holds a duration, not a start time: elapsed realtime now minus the message's long param, or
     * 0.
     */
    private long startTime;

    public TimeoutHandler(MessageIntent message, Callback callback) {
        super(decode(0, 7, 3220), message, callback);
        startTime = 0;

        long current = SystemClock.elapsedRealtime();
        long start = message.getLongParam();
        // For example, now 10500 ms and param 10000 gives 500. A param of 0, or one not earlier
        // than now, leaves 0.
        if (start > 0 && current > start) {
            startTime = current - start;
        }
    }

    @Override
    public final int process(Object context) {
        return 0;
    }

    @Override
    public final String toJson() {
        String jsonContext;
        // Locked so that setting the elapsed value and serializing happen together if toJson is
        // called from several threads.
        synchronized (this) {
            setElapsedMs(startTime);
            jsonContext = super.toJson();
        }
        return jsonContext;
    }

    private static short[] encryptedStrings = {3293, 3268, 3287, 3290, 3323, 3312, 3313};

    private static String decode(int i2, int i3, int i4) {
        char[] cArr = new char[(i3 - i2)];
        for (int i5 = 0; i5 < i3 - i2; i5++) {
            cArr[i5] = (char) (encryptedStrings[i5 + i2] ^ i4);
        }
        return new String(cArr);
    }
}
