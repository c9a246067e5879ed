package com.umeng.socialize.common;

import android.os.Handler;
import android.os.Looper;

/** Runs listener callbacks on the main thread. */
public final class QueuedWork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private QueuedWork() {
    }

    public static void runInMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
