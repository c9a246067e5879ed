package com.youzan.spiderman.download2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the charset conversions of downloaded scripts (PipeCopyTask). */
public final class ConvertExecutor {
    private static final ConvertExecutor INSTANCE = new ConvertExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ConvertExecutor() {
    }

    public static ConvertExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
