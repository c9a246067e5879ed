/*
 * Runs Callables on a fixed-size pool, spacing their start times by delayMs, and keeps the first
 * non-null result any of them reports. A task due later is posted as message 233 to a TaskHandler
 * on its own looper thread, which submits it when its time arrives. setResult stores the value,
 * releases the latch, calls the listener and shuts everything down. When the pool drains without a
 * result, afterExecute releases the latch and marks the runner initial again, so waiters get null.
 */
package cn.jiguang.netprobe;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.log.Logger2;
import cn.jiguang.thread.NamedThreadFactory;

public class TaskRunner {
    private final ThreadPoolExecutor executor;
    private final Handler handler;
    private final ResultListener<Object> resultListener;
    private final int delayMs;
    /**
     * Stays true until the first submit and becomes true again whenever the pool drains; while it
     * is true, waitForResult returns without waiting.
     */
    private final AtomicBoolean isInitial = new AtomicBoolean(true);
    private Object result;
    private volatile long nextExecution = 0;
    /**
     * Released by setResult or by a drained pool. waitForResult replaces it once released, so
     * afterExecute fetches it through getResultLatch each time.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    public TaskRunner(int maxConcurrentTasks, int delayMs, final ResultListener<Object> listener, String name) {
        this.delayMs = delayMs;
        this.resultListener = listener;
        executor = new ThreadPoolExecutor(maxConcurrentTasks, maxConcurrentTasks, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(name)) {

            @Override
            public void afterExecute(Runnable r, Throwable t) {
                boolean shouldNotify = false;
                try {
                    // The finishing worker still counts as active inside afterExecute, so at most
                    // one active means this was the last task; queued tasks or pending handler
                    // messages mean more work is coming.
                    shouldNotify = (getActiveCount() <= 1 && getQueue().isEmpty() && !getHandler(TaskRunner.this).hasMessages(233));
                } catch (Throwable e) {
                    // If the check itself fails, waiters are released anyway rather than left
                    // blocked.
                    shouldNotify = true;
                }
                if (shouldNotify) {
                    try {
                        getNotStarted(TaskRunner.this).set(true);
                        getResultLatch(TaskRunner.this).countDown();
                    } catch (Throwable ignore) {
                    }
                }
            }

        };
        handler = new TaskHandler(executor);
    }

    /**
     * Each call starts a new HandlerThread whose run swallows any Throwable. getLooper blocks
     * until the looper exists and returns null if the thread died, in which case the main looper
     * is used.
     */
    private static Looper startLooperThread() {
        HandlerThread thread = new HandlerThread(decode(0, 14, 3624)) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable ignore) {
                }
            }

        };
        thread.start();
        Looper looper = thread.getLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return looper;
    }

    public static Looper createLooper() {
        return startLooperThread();
    }

    /**
     * Returns the uptime for the next start, or -1 to run now. Example with delayMs 500:
     * nextExecution 1000 at now 1200 gives 1500, which is stored and returned. If the sum is
     * already past, as 2500 at now 3000, nextExecution becomes 3000 and -1 is returned.
     */
    private long getNextExecutionTime(long delayMs) {
        synchronized (this) {
            long next = nextExecution + delayMs;
            long now = SystemClock.uptimeMillis();
            if (next >= now) {
                nextExecution = next;
                return next;
            }
            nextExecution = now;
        }
        return -1;
    }

    /**
     * A timeout of -1 waits without limit, and an interruption ends the wait silently. The monitor
     * of this is held while waiting, so a submit, which needs that monitor in
     * getNextExecutionTime, blocks meanwhile.
     */
    public Object waitForResult(long timeout) {
        synchronized (this) {
            if (hasResult()) {
                return result;
            }
            if (isInitial.get()) {
                return null;
            }
            try {
                if (timeout != -1) {
                    latch.await(timeout, TimeUnit.MILLISECONDS);
                } else {
                    latch.await();
                }
            } catch (InterruptedException ignore) {
            }
            // A released latch is replaced so the next call waits again instead of returning at
            // once.
            if (latch.getCount() == 0) {
                latch = new CountDownLatch(1);
            }
            return result;
        }


    }

    /**
     * Null is ignored and only the first non-null value is stored; the check is repeated under the
     * executor's monitor so that two concurrent callers cannot both store.
     */
    public void setResult(Object result) {
        if (hasResult()) {
            return;
        }
        if (result != null) {
            synchronized (executor) {
                if (hasResult()) {
                    return;
                }
                this.result = result;
            }
            latch.countDown();
            if (resultListener != null) {
                resultListener.onResult(result);
            }
            // shutdown(true) interrupts running tasks and drops queued ones, so other probes in
            // flight are abandoned once one result arrives.
            shutdown(true);
            Logger2.debug(decode(14, 18, 6675), decode(18, 23, 2844));
        }
    }

    /**
     * Any exception, such as a rejection after shutdown, is swallowed, and isInitial is cleared
     * only when scheduling did not throw.
     */
    public void submit(Callable<?> task) {
        try {
            long nextTime = getNextExecutionTime((long) delayMs);
            if (nextTime < 0) {
                executor.submit(task);
            } else {
                Message msg = Message.obtain();
                msg.what = 233;
                msg.obj = task;
                handler.sendMessageAtTime(msg, nextTime);
            }
            isInitial.set(false);
        } catch (Throwable ignore) {
        }
    }

    /**
     * true calls shutdownNow, while false calls shutdown, which lets queued tasks finish. Either
     * way, delayed messages are removed and the looper is quit, so later delayed submissions are
     * never delivered.
     */
    public void shutdown(boolean delay) {
        handler.removeMessages(233);
        if (!executor.isShutdown()) {
            if (delay) {
                executor.shutdownNow();
            } else {
                executor.shutdown();
            }
        }
        try {
            handler.getLooper().quit();
        } catch (Throwable ignore) {
        }
        Logger2.debug(decode(23, 27, 3801), decode(27, 55, 1859));
    }

    public boolean hasResult() {
        return result != null;
    }

    /**
     * Drops queued and delayed tasks but leaves running ones alone.
     */
    public void clearQueue() {
        try {
            if (executor != null) {
                executor.getQueue().clear();
                handler.removeMessages(233);
            }
        } catch (Throwable t) {
            new StringBuilder().append(decode(55, 72, 4583)).append(t);
        }
    }

    // XOR-decodes a slice of the string table with the given key
    private static String decode(int start, int end, int key) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < end - start; index++) {
            builder.append((char) (key ^ stringTable[start + index]));
        }
        return builder.toString();
    }

    private static short[] stringTable = {3650, 3663, 3703, 3675, 3676, 3661, 3672, 3703, 3676, 3648, 3674, 3661, 3657, 3660,
            6720, 6759, 6774, 6755, 2936, 2931, 2930, 2937, 2877, 3722, 3757, 3772, 3753, 1808, 1847, 1830, 1843, 1811,
            1826, 1841, 1826, 1839, 1839, 1830, 1839, 1808, 1824, 1835, 1830, 1831, 1846, 1839, 1830, 1841, 1891, 1840,
            1847, 1836, 1843, 1891, 1890, 4484, 4491, 4482, 4486, 4489, 4551, 4482, 4511, 4482, 4484, 4498, 4499, 4488,
            4501, 4551, 4482, 4573};

    /**
     * These static accessors give the anonymous executor subclass the current latch, flag and
     * handler.
     */
    public static CountDownLatch getResultLatch(TaskRunner runner) {
        return runner.latch;
    }

    public static AtomicBoolean getNotStarted(TaskRunner runner) {
        return runner.isInitial;
    }

    public static Handler getHandler(TaskRunner runner) {
        return runner.handler;
    }

    public static class TaskHandler extends Handler {
        private final ExecutorService executor;

        public TaskHandler(ExecutorService executor) {
            super(createLooper());
            this.executor = executor;
        }

        @Override
        public void handleMessage(Message msg) {
            // A task whose delay ends after shutdown is only logged, never run.
            try {
                if (!executor.isShutdown()) {
                    executor.submit((Callable) msg.obj);
                } else {
                    Logger2.warn(decode(0, 4, 25562), decode(4, 24, 26487));
                }
            } catch (Throwable t) {
                Logger2.error(decode(0, 4, 25562), decode(24, 40, 19708) + t);
            }
        }

        // XOR-decodes a slice of the string table with the given key
        private static String decode(int start, int end, int key) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < end - start; index++) {
                builder.append((char) (key ^ stringTable[start + index]));
            }
            return builder.toString();
        }

        private static short[] stringTable = {25481, 25518, 25535, 25514, 26386, 26383, 26386, 26388, 26370, 26371, 26392, 26373,
                26455, 26398, 26372, 26455, 26372, 26399, 26370, 26371, 26387, 26392, 26368, 26393, 19604, 19613, 19602,
                19608, 19600, 19609, 19633, 19609, 19599, 19599, 19613, 19611, 19609, 19676, 19609, 19654};

    }

}
