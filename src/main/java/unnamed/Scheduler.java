package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs work of the reactive layer on some thread. A {@link Worker} runs its tasks one after
 * another, in the order given (delayed tasks when due); disposing it drops what has not run.
 */
public abstract class Scheduler {

    public abstract Worker createWorker();

    public Disposable3 scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Runs the task once on a worker of its own, which is disposed after the task ran; disposing
     * the returned handle cancels the task if it has not run.
     */
    public Disposable3 scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();
        w.schedule(() -> {
            try {
                run.run();
            } finally {
                w.dispose();
            }
        }, delay, unit);
        return w;
    }

    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public abstract static class Worker implements Disposable3 {
        public Disposable3 schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable3 schedule(Runnable run, long delay, TimeUnit unit);

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
