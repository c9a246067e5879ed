// Stand-in for utilcode's ThreadUtils: tasks run doInBackground on a pool and report on the main
// thread, unless cancelled first; runOnUiThread runs at once on the main thread, else posts to it.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService io;

    public abstract static class Task<T> implements Runnable {
        private volatile boolean cancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            try {
                T result = doInBackground();
                MAIN.post(() -> {
                    if (!cancelled) {
                        onSuccess(result);
                    }
                });
            } catch (Throwable t) {
                MAIN.post(() -> onFail(t));
            }
        }

        public void cancel() {
            cancelled = true;
        }
    }

    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
            Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "onFail: ", t);
        }
    }

    public static <T> void executeByIo(Task<T> task) {
        synchronized (ThreadUtils.class) {
            if (io == null) io = Executors.newCachedThreadPool();
        }
        io.execute(task);
    }

    public static <T> void executeByCached(Task<T> task) {
        executeByIo(task);
    }

    public static void cancel(Task<?> task) {
        if (task != null) {
            task.cancel();
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
