package com.qiyukf.nimlib.util;

import com.qiyukf.nimlib.log.facade.LogFacade;

/**
 * 用以检测函数执行效率
 * 如，方式一：
 * Runnable runnable = null;
 * public void onCreate(Bundle savedInstanceState) {
 *         super.onCreate(savedInstanceState);
 *         runnable = TimeoutUtils.checkBeforeRun(
 *                 new Runnable() {
 *                     public void run() {
 *                         Log.i("B", "mRunnable run");
 *                         try {
 *                             Thread.sleep(20 * 1000);
 *                         } catch (Exception e){
 *                         }
 *                     }
 *                 },
 *                 new TimeoutUtils.TimeoutCallback() {
 *                     public void onTimeout(long timeout) {
 *                         Log.i("B", "mRunnable run timeout : " + timeout + "ms" );
 *                     }
 *                 });
 * }
 *
 * 方式二：
 * Runnable runnable = null;
 * public void onCreate(Bundle savedInstanceState) {
 *         super.onCreate(savedInstanceState);
 *         Runnable run = new Runnable() {
 *             public void run() {
 *                 Log.i("B", "mRunnable run");
 *                     try {
 *                         Thread.sleep(20 * 1000);
 *                     } catch (Exception e){
 *                     }
 *                 }
 *         };
 *         runnable = TimeoutUtils.checkAfterRun(run,
 *                 new TimeoutUtils.TimeoutCallback() {
 *                     public void onTimeout(long timeout) {
 *                         Log.i("B", "mRunnable run timeout : " + timeout + "ms" );
 *                     }
 *                 });
 * }
 */
public final class TimeoutUtils {

    private static short encodedChars[] = {6428, 6458, 6441, 6443, 6445, 6429, 6460, 6433, 6436};
    private static String decode(int start, int end, int chunk) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            charArray[i] = (char) (encodedChars[start+i] ^ chunk);
        }
        return new String(charArray);
    }

    public interface TimeoutCallback {
        void onTimeout(long timeout);
    }

    /**
     * start must be a System.nanoTime value. Elapsed time is truncated to whole milliseconds. The
     * callback runs only when this reaches maxTimeout and is positive, and any Throwable it raises
     * is logged, not rethrown.
     */
    public static void reportIfSlow(long start, long maxTimeout, TimeoutCallback callback) {
        long end = System.nanoTime();
        long timeout = (end-start) / 1000000;
        // Zeroing below the threshold makes the check that follows skip the callback.
        if (timeout < maxTimeout) {
            timeout = 0;
        }
        if (timeout > 0) {
            if (callback != null) {
                try {
                    callback.onTimeout(timeout);
                } catch (Throwable e) {
                    LogFacade.fatal(decode(0, 9, 6472), e);
                }
            }
        }
    }

    /**
     * The clock starts at construction and is checked before the wrapped runnable runs. It
     * measures the wait from creation until run begins, not the wrapped runnable's own time.
     */
    public static Runnable checkBeforeRun(Runnable run, TimeoutCallback callback) {
        return new TimeoutRunnable(run, callback, true);
    }

    /**
     * The clock starts when run begins and is checked after the wrapped runnable returns. If the
     * runnable throws, no check happens.
     */
    public static Runnable checkAfterRun(Runnable run, TimeoutCallback callback) {
        return new TimeoutRunnable(run, callback, false);
    }

    public final static class TimeoutRunnable implements Runnable {

        public final Runnable runnable;
        /**
         * The threshold is fixed at 0x7FFFFFFF ms, about 24.8 days, and callers cannot change it.
         */
        public final long maxTimeout = 0x7FFFFFFF;
        public final TimeoutCallback callback;
        public long start;
        public final boolean checkBefore;

        private TimeoutRunnable(Runnable run, TimeoutCallback callback, boolean checkBefore) {
            this.runnable = run;
            this.callback = callback;
            this.checkBefore = checkBefore;
            // Only before-mode records its start here; after-mode records it in run.
            if (checkBefore) {
                start = System.nanoTime();
            }
        }

        private void checkIfTimeout() {
            TimeoutUtils.reportIfSlow(start, maxTimeout, callback);
        }

        @Override
        public final void run() {
            if (!this.checkBefore) {
                start = System.nanoTime();
            } else {
                checkIfTimeout();
            }
            if (runnable != null) {
                runnable.run();
            }
            if (!this.checkBefore) {
                checkIfTimeout();
            }
        }
    }
}
