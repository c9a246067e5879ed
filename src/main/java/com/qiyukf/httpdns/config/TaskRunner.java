package com.qiyukf.httpdns.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the HTTP-DNS module's background work. The pool grows as needed, since a probe that runs on
 * it waits for two pings posted to it.
 */
public final class TaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
