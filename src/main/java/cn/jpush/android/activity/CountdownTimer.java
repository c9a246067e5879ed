package cn.jpush.android.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down on the main looper: after totalMs the callback's onFinish runs, unless cancel came
 * first. The count goes in steps of intervalMs. A new start replaces the running count.
 */
public class CountdownTimer {

    public interface TimerCallback {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable step;

    public synchronized void start(final TimerCallback callback, final long totalMs, final long intervalMs) {
        cancel();
        final long end = android.os.SystemClock.elapsedRealtime() + totalMs;
        step = new Runnable() {
            @Override
            public void run() {
                long left = end - android.os.SystemClock.elapsedRealtime();
                if (left <= 0) {
                    synchronized (CountdownTimer.this) {
                        if (step != this) {
                            return;
                        }
                        step = null;
                    }
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    handler.postDelayed(this, Math.min(left, intervalMs > 0 ? intervalMs : left));
                }
            }
        };
        handler.postDelayed(step, Math.min(totalMs, intervalMs > 0 ? intervalMs : totalMs));
    }

    public synchronized void cancel() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
    }
}
