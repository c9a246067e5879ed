package com.vivo.push.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The vivo push client's shared pool for work that must not hold up its caller. */
public final class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "vivo-push-pool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
