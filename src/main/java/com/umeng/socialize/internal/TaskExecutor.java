/*
 * Runs background work on two lazily created pools. A single worker serves submit2 and runs its
 * tasks one at a time in submission order, while a scheduled pool serves execute2,
 * submitScheduled, schedule2 and executeTask. Both pools are built with double-checked locking on
 * volatile fields and share one ThreadFactory, so thread numbers count across both. Errors at
 * submission are logged through DebugLog and not rethrown, so the submitting methods return null
 * or simply return. Tasks passed through wrap run inside SafeRunnable, which catches what they
 * throw.
 */
package com.umeng.socialize.internal;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    private static volatile ScheduledThreadPoolExecutor scheduledPool;
    private static volatile ExecutorService singlePool;
    private static short[] encodedChars = {8956, 8954, 8941, 8930, 8934, 8955, 8924, 8934, 8929, 8936, 8931, 8938, 8923, 8942,
            8956, 8932, 8879, 8938, 8957, 8957, 8928, 8957, 8885, 4729, 4705, 4713, 4692, 4681, 4687, 4697, 4696, 4675,
            4702, 577, 604, 577, 583, 593, 592, 577, 619, 586, 609, 604, 577, 583, 593, 592, 587, 598, 516, 577, 598,
            598, 587, 598, 542, 6033, 6025, 6017, 6076, 6049, 6055, 6065, 6064, 6059, 6070, 9547, 9563, 9552, 9565,
            9564, 9549, 9556, 9565, 9496, 9565, 9546, 9546, 9559, 9546, 9474, 2249, 2257, 2265, 2276, 2297, 2303, 2281,
            2280, 2291, 2286, 770, 799, 770, 772, 786, 787, 770, 839, 770, 789, 789, 776, 789, 861, 6931, 6923, 6915,
            6974, 6947, 6949, 6963, 6962, 6953, 6964, 9345, 9351, 9360, 9375, 9371, 9350, 9426, 9367, 9344, 9344, 9373,
            9344, 9416, 675, 699, 691, 654, 659, 661, 643, 642, 665, 644, 4311, 4303, 4295, 4346, 4327, 4321, 4343,
            4342, 4333, 4336};
    /**
     * Static initializers run in textual order, so encodedChars has to stay declared above this
     * line or decrypt would read a null table.
     */
    private static String poolName = decrypt(139, 149, 4226);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private static short[] encodedChars = {-14178, -14171, -14169, -14094};
        // Atomic, so threads created at the same time by different pools still get distinct
        // numbers 1, 2, 3 and so on.
        private final AtomicInteger threadCount = new AtomicInteger(0);

        // Decodes an XOR-encoded string from the table
        private static String decrypt(int start, int end, int key) {
            int length = end - start;
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                int c = encodedChars[start + i] ^ key;
                chars[i] = (char) c;
            }
            return new String(chars);
        }

        @Override
        public Thread newThread(Runnable r) {

            String name = decrypt(0, 4, -14113)
                    + threadCount.incrementAndGet();
            return new Thread(r, name );
        }
    };

    // Decodes an XOR-encoded string from the table
    private static String decrypt(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = encodedChars[start + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    public static Future<?> submit2(Runnable r) {
        Future<?> ret = null;
        try {
            // Returns null when the pool rejects the task; because SafeRunnable catches what the
            // task throws, the Future completes normally even when the task failed.
            ret = getSinglePool().submit(wrap(r));
        } catch (Throwable e) {
            DebugLog.error(decrypt(23, 33, 4652), decrypt(0, 23, 8847), e.getMessage());
        }
        return ret;
    }

    private static ScheduledThreadPoolExecutor getScheduledPool() {
        if (scheduledPool == null) {
            synchronized (TaskExecutor.class) {
                if (scheduledPool == null) {
                    int procCount = Runtime.getRuntime()
                            .availableProcessors();
                    // Core size is the processor count clamped to between 2 and 4: one processor
                    // gives 2, three give 3, eight give 4.
                    int coreSize = Math.max(2,
                            Math.min(procCount, 4));

                    scheduledPool = new ScheduledThreadPoolExecutor(
                            coreSize, threadFactory);
                    // With core threads allowed to time out, idle threads exit after 3 seconds and
                    // are recreated on demand, so an idle pool holds no threads.
                    scheduledPool.setKeepAliveTime(3,
                            TimeUnit.SECONDS);
                    scheduledPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return scheduledPool;
    }

    @SafeVarargs
    public static <Params, Progress, Result> void executeTask(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        if (task == null) {
            return;
        }
        try {
            // executeOnExecutor follows AsyncTask rules: it must be called on the main thread, and
            // a task already started throws IllegalStateException, which is caught and logged.
            task.executeOnExecutor(getScheduledPool(),
                    params);
        } catch (Throwable e) {
            DebugLog.error(decrypt(57, 67, 6084), decrypt(33, 57, 548), e.getMessage());
        }
    }

    public static void schedule2(Runnable r, long l, TimeUnit timeUnit) {
        try {
            // Unlike execute2 and submitScheduled, the runnable is not wrapped; an exception it
            // throws is held in the ScheduledFuture that schedule returns, which is discarded
            // here, so it is not logged.
            getScheduledPool().schedule(r, l, timeUnit);
        } catch (Throwable e) {
            DebugLog.error(decrypt(82, 92, 2204), decrypt(67, 82, 9528), e.getMessage());
        }
    }

    private static ExecutorService getSinglePool() {
        if (singlePool == null) {
            synchronized (TaskExecutor.class) {
                if (singlePool == null) {

                    singlePool = Executors.newSingleThreadExecutor(threadFactory);

                }
            }
        }
        return singlePool;
    }

    public static void execute2(Runnable r) {
        try {
            getScheduledPool().execute(wrap(r));
        } catch (Throwable e) {
            DebugLog.error(decrypt(106, 116, 6982), decrypt(92, 106, 871), e.getMessage());
        }
    }

    public static Future<?> submitScheduled(Runnable r) {
        Future<?> ret = null;
        try {
            ret = getScheduledPool().submit(wrap(r));
        } catch (Throwable e) {
            DebugLog.error(decrypt(129, 139, 758), decrypt(116, 129, 9458), e.getMessage());
        }
        return ret;
    }

    private static Runnable wrap(Runnable r) {
        return new SafeRunnable(r);
    }

    public static class SafeRunnable implements Runnable {
        private static short[] encodedChars = {-22204, -22189, -22189, -22194, -22189, -22245, -20534, -20526, -20518, -20505,
                -20486, -20484, -20502, -20501, -20496, -20499};
        private final Runnable task;

        // Decodes an XOR-encoded string from the table
        private static String decrypt(int start, int end, int key) {
            int length = end - start;
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                int c = encodedChars[start + i] ^ key;
                chars[i] = (char) c;
            }
            return new String(chars);
        }

        public SafeRunnable(final Runnable r) {
            this.task = r;
        }

        @Override
        public final void run() {
            // Catching Throwable keeps the worker thread alive and stops the error from reaching
            // the Future or the thread's uncaught handler; a null task is a no-op.
            try {
                if (this.task != null) {
                    this.task.run();
                }
            } catch (Throwable e) {
                DebugLog.error(decrypt(6, 16, -20577), decrypt(0, 6, -22239), e.getMessage());
            }
        }
    }
}
