package com.tencent.open.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Worker threads of the QQ open SDK. */
public final class ThreadPools {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPools() {
    }

    /** A serial executor of the caller's own. */
    public static Executor getExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
