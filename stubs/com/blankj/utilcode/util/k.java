// Stand-in for utilcode's ThreadUtils under its obfuscated name k: e = SimpleTask (f = doInBackground,
// m = onSuccess), M = executeByCached, d = cancel. Runs on ThreadUtils' pool and reports on the main thread.
package com.blankj.utilcode.util;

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
}
