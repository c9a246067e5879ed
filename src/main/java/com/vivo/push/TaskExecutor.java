package com.vivo.push;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The vivo push client's worker: the tasks hand it the work they start (the runnables), which runs
 * one after another, in the order handed, on one background thread.
 */
public final class TaskExecutor {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "vivo-push-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }

    public static void executeTask(Runnable runnable) {
        execute(runnable);
    }

    public static void executeOnUiThread(Runnable runnable) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }
}
