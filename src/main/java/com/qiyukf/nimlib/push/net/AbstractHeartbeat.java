/*
 * Tracks when the connection last sent and received data, and on each check decides whether to
 * wait again, start a retry or give up. Subclasses supply the timing (scheduleHeartbeat must make
 * check run after the delay), the action taken when a retry or watchdog begins (onStart), teardown
 * (cancel) and the final failure (onTimeout). Callers stamp activity through markActivity, start
 * seeds both stamps and schedules the first check, and reset clears all state.
 */
package com.qiyukf.nimlib.push.net;

import android.os.Handler;
import android.os.SystemClock;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.thread.HandlerManager;

abstract class AbstractHeartbeat {

    private static short[] encodedChars = {6733, 6746, 6750, 6747, 6746, 6733, 6687, 6742, 6747, 6739, 6746, 6687, 6731, 6742,
            6738, 6746, 6736, 6730, 6731, 6675, 6687, 6739, 6742, 6737, 6740, 6687, 6742, 6732, 6687, 6737, 6736, 6731,
            6687, 6750, 6739, 6742, 6729, 6746, 6686, 8479, 8456, 8460, 8457, 8456, 8479, 8525, 8452, 8457, 8449, 8456,
            8525, 8473, 8452, 8448, 8456, 8450, 8472, 8473, 8513, 8525, 8463, 8456, 8458, 8452, 8451, 8525, 8473, 8450,
            8525, 8479, 8456, 8473, 8479, 8468, 8525, 5059, 5081, 3328, 3337, 3348, 3333, 3331, 3398, 3333, 3342, 3331,
            3333, 3341, 3398, 3342, 3331, 3335, 3348, 3346, 3398, 3343, 3349, 3398, 3345, 3335, 3343, 3346, 3343, 3336,
            3329, 3398, 3348, 3331, 3349, 3347, 3338, 3346, 3402, 3336, 3337, 3398, 3336, 3331, 3331, 3330, 3398, 3346,
            3337, 3398, 3348, 3331, 3350, 3331, 3335, 3346, 3398, 3337, 3350, 3331, 3348, 3335, 3346, 3343, 3337, 3336,
            3349, 8360, 8353, 8380, 8365, 8363, 8430, 8365, 8358, 8363, 8365, 8357, 8430, 8358, 8363, 8367, 8380, 8378,
            8416, 8416, 8416, 9767, 9737, 9737, 9756, 9793, 9773, 9728, 9733, 9754, 9737, 9793, 9770, 9731, 9758, 9743,
            9737, 9793, 9775, 9732, 9737, 9743, 9735};

    private static final long DEFAULT_HEARTBEAT = 240000L; // 默认 240 秒发一次心跳
    private static final long DEFAULT_HEARTBEAT_TOLERANCE = 15000L; // 默认超时 15 秒
    private static final long DEFAULT_RETRY_INTERVAL = 3000L; // 默认心跳重试间格 3 秒
    private static final int DEFAULT_RETRY_TIMES = 5; // 默认尝试 5 次

    /**
     * Set once a deadline is missed; only a receive, start or reset clears it.
     */
    private boolean retrying;
    private int retryCount;
    /**
     * True from startWatchdog until a receive, start or reset; the watchdog runnable calls
     * onTimeout only while it is still true.
     */
    private boolean started;

    private long lastSendTime;
    private long lastReceiveTime;

    private Handler handler;
    private Runnable checkRunnable;

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public AbstractHeartbeat() {}

    public abstract void scheduleHeartbeat(long delay);

    public abstract void onTimeout();

    public void start() {
        long boot = SystemClock.elapsedRealtime();
        lastSendTime = boot;
        lastReceiveTime = boot;
        retrying = false;
        started = false;
        retryCount = 0;
        scheduleHeartbeat(DEFAULT_HEARTBEAT);
    }

    public abstract void onStart();

    /**
     * True stamps only the send time; false stamps the receive time and also ends any retry and
     * watchdog, so the next check takes the healthy path.
     */
    public void markActivity(boolean sendOnly) {
        long now = SystemClock.elapsedRealtime();
        if (sendOnly) {
            lastSendTime = now;
        } else {
            lastReceiveTime = now;
            retrying = false;
            started = false;
        }
    }

    public abstract void cancel();

    public void reset() {
        lastSendTime = 0;
        lastReceiveTime = 0;
        retrying = false;
        started = false;
        retryCount = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancel();
    }

    public final void check() {
        long now = SystemClock.elapsedRealtime();
        if (!retrying) {
            // Healthy means nothing received for under 240 s and nothing sent for under 255 s.
            // Example: with a receive 100 s ago and a send 200 s ago, the send side gives 55000 ms
            // and the receive side 140000 ms, so the smaller, 55000, is used, floored at 10000 ms.
            if (now - lastReceiveTime < DEFAULT_HEARTBEAT && now - lastSendTime < DEFAULT_HEARTBEAT + DEFAULT_HEARTBEAT_TOLERANCE) {
                retryCount = 0;
                long delta1 = DEFAULT_HEARTBEAT + DEFAULT_HEARTBEAT_TOLERANCE - (now - lastSendTime);
                long delta2 = DEFAULT_HEARTBEAT - (now - lastReceiveTime);
                long delay = Math.max(Math.min(delta1, delta2), 10000L);
                scheduleHeartbeat(delay);
                return;
            }
            // A missed deadline enters retry mode and checks again 15 s later.
            retryAfter(DEFAULT_HEARTBEAT_TOLERANCE);
            return;
        }
        // retrying: give up after the maximum number of retries
        if (retryCount == DEFAULT_RETRY_TIMES) {
            LogFacade.logDebug(decode(0, 39, 6719));
            onTimeout();
            return;
        }
        // Each retrying check adds one and waits 3 s; after five such retries retryCount equals 5,
        // and the following check calls onTimeout instead.
        LogFacade.logDebug(decode(39, 75, 8557) + (retryCount + 1) + decode(75, 77, 5100));
        retryCount++;
        retryAfter(DEFAULT_RETRY_INTERVAL);
    }

    private void retryAfter(long delay) {
        retrying = true;
        onStart();
        scheduleHeartbeat(delay);
    }

    public final void startWatchdog() {
        // A second call while the watchdog is armed only logs, so onStart is not repeated.
        if (started) {
            LogFacade.logDebug(decode(77, 141, 3430));
            return;
        }
        LogFacade.logDebug(decode(141, 161, 8398));
        started = true;
        onStart();
        if (checkRunnable == null) {
            checkRunnable = new Runnable() {
                @Override
                public void run() {
                    // Fires five seconds after arming, but only if no receive, start or reset has
                    // cleared started in the meantime.
                    if (isStarted(AbstractHeartbeat.this)) {
                        onTimeout();
                    }
                }
            };
        }
        if (handler == null) {
            handler = HandlerManager.getInstance().getHandler(decode(161, 183, 9836));
        }
        // Removing first keeps at most one pending watchdog runnable on this handler.
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, 5000L);
    }

    public static boolean isStarted(AbstractHeartbeat heartbeat) {
        return heartbeat.started;
    }

}
