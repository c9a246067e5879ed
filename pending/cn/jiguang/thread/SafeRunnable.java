/*
 * Base class for tasks: run installs this instance's uncaught-exception handler on the current
 * thread, calls the subclass's doWork, then clears the handler. The handler reports the thread and
 * exception to CrashHandler and then logs the task name, thread name, thread id and exception. If
 * doWork throws, the clearing step is skipped, so the exception leaves run while the handler is
 * still installed and the thread's uncaught-exception dispatch reaches it.
 */
package cn.jiguang.thread;

import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.log.Logger2;

public abstract class SafeRunnable implements Runnable {

    /**
     * Public and set only by the one-argument constructor; with the no-argument constructor it
     * stays null unless a caller assigns it, and the handler reads it only when it fires.
     */
    public String name;

    private Thread.UncaughtExceptionHandler exceptionHandler;

    /**
     * The handler is an inner class reading the outer name field when an exception arrives, so a
     * later assignment to name shows up in the log.
     */
    public SafeRunnable() {
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            private short[] stringTable = {-26137, -26136, -26140, -26132, -26189, -26199, -17774, -17762, -17718, -17706,
                    -17716, -17701, -17697, -17702, -17762, -17705, -17702, -17788, -24918, -29065, -29091, -29160,
                    -29113, -31050, -31041, -31085, -31090, -31079, -31058, -31095, -31086, -31086, -31075, -31074,
                    -31088, -31079};

            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (stringTable[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Reports before logging; a null thread becomes empty text for both its name and
                // its id in the message.
                CrashHandler.getInstance().reportThreadException(t, e);
                String error = decodeString(0, 6, -26231) + name + decodeString(6, 18, -17730) + (t != null ? t.getName() : "") + decodeString(18, 19, -24953) + (t != null ? t.getId() : "") + decodeString(19, 23, -29059) + e;
                Logger2.error(decodeString(23, 36, -30980), error);
            }
        };
    }

    public SafeRunnable(String name) {
        this.name = name;
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            private short[] stringTable = {-30901, -30908, -30904, -30912, -30945, -30971, -28151, -28155, -28079, -28083,
                    -28073, -28096, -28092, -28095, -28155, -28084, -28095, -28129, -28155, -17641, -24685, -24647,
                    -24580, -24669, -31487, -31480, -31452, -31431, -31442, -31463, -31426, -31451, -31451, -31446,
                    -31447, -31449, -31442};

            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (stringTable[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                CrashHandler.getInstance().reportThreadException(t, e);
                String error = decodeString(0, 6, -30939) + SafeRunnable.this.name + decodeString(6, 19, -28123) + (t != null ? t.getName() : "") + decodeString(19, 20, -17606) + (t != null ? t.getId() : "") + decodeString(20, 24, -24679) + e;
                Logger2.error(decodeString(24, 37, -31413), error);
            }
        };
    }

    @Override
    public void run() {
        // Installed before doWork so that an exception escaping the task is handled by this
        // instance.
        Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);

        doWork();

        // Cleared so later tasks on the same pooled thread do not use this handler; with no
        // handler set, the thread group handles uncaught exceptions.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /**
     * 执行任务
     */
    public abstract void doWork();

}
