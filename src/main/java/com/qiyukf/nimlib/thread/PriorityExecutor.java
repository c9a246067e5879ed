/*
 * Runs tasks on a thread pool whose work queue is a PriorityBlockingQueue ordered by
 * PriorityRunnable.compare. Each submission is wrapped in a PriorityRunnable, with priority 0 for
 * plain execute. A task reaches the pool only while a live executor exists; otherwise it is
 * dropped without error. start and shutdown swap the executor under the object lock, so the pool
 * can be stopped and later rebuilt from the same PoolConfig. Threads come from NamedThreadFactory.
 */
package com.qiyukf.nimlib.thread;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.priority.PriorityRunnable;

import java.util.Comparator;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按优先级执行任务的线程池
 */
public final class PriorityExecutor implements Executor {

    private static short[] data = {2853, 2866, 2852, 2855, 2872, 2873, 2852, 2866, 2935, 2854, 2850, 2866, 2850, 2866, 2935, 2852, 2878, 2861, 2866, 2935, 2922, 2935};
    private static String de(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (data[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Runs the task synchronously on the caller's thread.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    /**
     * 3 core threads and idle core threads that time out after 30 s. With an unbounded queue,
     * ThreadPoolExecutor adds threads past the core size only when an offer is refused, which
     * PriorityBlockingQueue does not do, so at most 3 run.
     */
    public static PoolConfig normalConfig = new PoolConfig(3, 5, true);
    /**
     * One thread, kept alive while idle.
     */
    public static PoolConfig singleConfig = new PoolConfig(1, 1, false);

    /**
     * Every task that reaches the queue comes through submit as a PriorityRunnable, so the casts
     * hold.
     */
    public Comparator<Runnable> comparator = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable one, Runnable two) {
            return PriorityRunnable.compare((PriorityRunnable) one, (PriorityRunnable) two);
        }
    };

    private final String name;
    private final PoolConfig config;
    private ExecutorService executor;

    public PriorityExecutor(String name, PoolConfig config) {
        this(name, config, true);
    }

    public PriorityExecutor(String name, PoolConfig config, boolean start) {
        this.name = name;
        this.config = config;

        if (start) {
            start();
        }
    }

    public final void start() {
        synchronized (this) {
            // A live executor makes start a no-op; after shutdown it builds a fresh pool.
            if (executor != null && !executor.isShutdown()) {
                return;
            }
            executor = createExecutor(config);
        }
    }

    private ExecutorService createExecutor(PoolConfig config) {
        // Tasks the pool rejects are dropped without an exception (DiscardPolicy); 11 is only the
        // queue's initial capacity.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                config.corePoolSize,
                config.maximumPoolSize,
                config.keepAliveMillis,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(11, comparator),
                new NamedThreadFactory(name),
                new ThreadPoolExecutor.DiscardPolicy());
        setAllowCoreTimeout(executor, config.allowCoreTimeout);
        return executor;
    }

    public final void executeWithPriority(Runnable runnable, int priority) {
        submit(new PriorityRunnable(runnable, priority));
    }

    public final void shutdown() {
        // The executor is detached under the lock and shut down outside it; shutdown lets already
        // queued tasks finish.
        ExecutorService oldExecutor = null;
        synchronized (this) {
            if (executor != null) {
                oldExecutor = executor;
                executor = null;
            }
        }
        if (oldExecutor != null && !oldExecutor.isShutdown()) {
            oldExecutor.shutdown();
        }
    }

    public final int getQueueSize() {
        int size = 0;
        // Read without the lock; the result is 0 when the pool was never started or has been shut
        // down, and the size is logged.
        ExecutorService executor = this.executor;
        if (executor != null && executor instanceof ThreadPoolExecutor) {
            Queue<Runnable> queue = ((ThreadPoolExecutor) executor).getQueue();
            size = queue != null ? queue.size() : 0;
            String sb = de(0, 22, 2903) +
                    size;
            LogFacade.verbose(sb);
        }
        return size;
    }

    @Override
    public final void execute(Runnable command) {
        submit(new PriorityRunnable(command, 0));
    }

    private void submit(PriorityRunnable r) {
        synchronized (this) {
            // Submissions while stopped are dropped silently.
            if (executor != null && !executor.isShutdown()) {
                executor.execute(r);
            }
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {

        private static short[] data = {1921};
        private static String de(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (data[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        private final ThreadGroup group;
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = name + de(0, 1, 1954);
        }

        @Override
        public final Thread newThread(Runnable r) {
            // Names are the prefix plus a counter starting at 1; stack size 0 means the platform
            // default.
            Thread thread = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

    public static final class PoolConfig {

        public int corePoolSize;
        public int maximumPoolSize;
        public int keepAliveMillis;
        public boolean allowCoreTimeout;

        public PoolConfig(int corePoolSize, int maximumPoolSize, boolean allowCoreTimeout) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            // Keep-alive is always 30000 ms, whatever the other arguments.
            this.keepAliveMillis = 30 * 1000;
            this.allowCoreTimeout = allowCoreTimeout;
        }
    }

    private static final void setAllowCoreTimeout(ThreadPoolExecutor executor, boolean allowCoreTimeout) {
        executor.allowCoreThreadTimeOut(allowCoreTimeout);
    }

}
