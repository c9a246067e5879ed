package com.huawei.hms.framework.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pools whose threads carry the pool's name.
 */
public final class ExecutorsUtils {
    private ExecutorsUtils() {
    }

    public static ExecutorService newCachedThreadPool(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }
}
