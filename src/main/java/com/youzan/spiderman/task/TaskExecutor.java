package com.youzan.spiderman.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The web cache's worker pool. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
