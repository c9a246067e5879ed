// Stand-in for utilcode's ThreadUtils under its obfuscated name k: e = SimpleTask (f = doInBackground,
// m = onSuccess), M = executeByCached, d = cancel, s0 = runOnUiThread (at once on the main thread,
// else posted to it). Runs on ThreadUtils' pool and reports on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class k {
    private k() {
    }

    public abstract static class e<T> extends ThreadUtils.SimpleTask<T> {
        private volatile boolean cancelled;

        public abstract T f() throws Throwable;

        public abstract void m(T result);

        @Override
        public T doInBackground() throws Throwable {
            return f();
        }

        @Override
        public void onSuccess(T result) {
            if (!cancelled) {
                m(result);
            }
        }
    }

    public static <T> void M(e<T> task) {
        ThreadUtils.executeByIo(task);
    }

    public static void d(e<?> task) {
        if (task != null) {
            task.cancelled = true;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void s0(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
