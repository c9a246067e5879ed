/*
 * Runs subclass work from doWork under a per-instance uncaught-exception handler, installed on the
 * executing thread while run lasts. If doWork throws, the reset after it is skipped, so the
 * handler is still in place when the exception leaves run. It then passes event code 93 with the
 * thread and throwable to JCoreManager.onEvent and logs the tag, thread name, thread id and error.
 * On normal return, the thread's handler is set back to null.
 */
package cn.jpush.android.timeformat;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.helper.Logger;

public abstract class SafeRunnable implements Runnable {

    /**
     * Each table holds the event name and log strings for one constructor's handler; decode
     * recovers each slice with its own key.
     */
    private static final short[] HANDLER_STRINGS = {-29589, -29583, -29580, -29582, -29591, -25090, -25103, -25091, -25099, -25174,
            -25168, -31340, -31336, -31284, -31280, -31286, -31267, -31271, -31268, -31336, -31279, -31268,
            -31358, -25821, -28060, -28082, -28149, -28076, -18284, -18290, -18261, -18259, -18250, -18292,
            -18261, -18256, -18256, -18241, -18244, -18254, -18245};

    private static final short[] TAGGED_HANDLER_STRINGS = {-16601, -16579, -16584, -16578, -16603, -26817, -26832, -26820, -26828, -26773,
            -26767, -28400, -28388, -28344, -28332, -28338, -28327, -28323, -28328, -28388, -28331, -28328,
            -28410, -28388, -17840, -32765, -32727, -32660, -32717, -16864, -16838, -16865, -16871, -16894,
            -16840, -16865, -16892, -16892, -16885, -16888, -16890, -16881};

    //解码混淆后的字符串
    private static String decode(short[] table, int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (table[start + i] ^ key);
        }
        return new String(chars);
    }

    private Thread.UncaughtExceptionHandler exceptionHandler;
    
    /**
     * The handler reads this field only when an exception is handled, so a tag set after
     * construction still appears in the log.
     */
    public String tag;
    
    public SafeRunnable() {
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                JCoreManager.onEvent(null, decode(HANDLER_STRINGS, 0, 5, -29663), 93, null, null, new Object[]{t, e});
                Logger.e(decode(HANDLER_STRINGS, 28, 41, -18210), decode(HANDLER_STRINGS, 5, 11, -25200) + tag + decode(HANDLER_STRINGS, 11, 23, -31304) + (t != null ? t.getName() : "") + decode(HANDLER_STRINGS, 23, 24, -25842) + (t != null ? t.getId() : "") + decode(HANDLER_STRINGS, 24, 28, -28050) + e);
            }
        };
    }
    
    public SafeRunnable(String tag) {
        this.tag  = tag;
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                JCoreManager.onEvent(null, decode(TAGGED_HANDLER_STRINGS, 0, 5, -16531), 93, null, null, new Object[]{t, e});
                Logger.e(decode(TAGGED_HANDLER_STRINGS, 29, 42, -16790), decode(TAGGED_HANDLER_STRINGS, 5, 11, -26799) + SafeRunnable.this.tag + decode(TAGGED_HANDLER_STRINGS, 11, 24, -28356) + (t != null ? t.getName() : "") + decode(TAGGED_HANDLER_STRINGS, 24, 25, -17795) + (t != null ? t.getId() : "") + decode(TAGGED_HANDLER_STRINGS, 25, 29, -32759) + e);
            }
        };
    }

    public abstract void doWork();

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        // The handler is set before doWork so it covers anything thrown from it; setting null
        // afterwards also drops any handler the thread had before run.
        currentThread.setUncaughtExceptionHandler(exceptionHandler);
        doWork();
        currentThread.setUncaughtExceptionHandler(null);
    }
    
}
