package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on the calling thread; work scheduled while other work of the same thread runs is
 * queued and runs after it, in order. A delay is waited out on the calling thread.
 */
public final class TrampolineScheduler extends Scheduler {
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    static final ThreadLocal<ArrayDeque<Runnable>> QUEUE = new ThreadLocal<>();

    private TrampolineScheduler() {
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            volatile boolean disposed;

            @Override
            public Disposable3 schedule(Runnable run, long delay, TimeUnit unit) {
                ArrayDeque<Runnable> queue = QUEUE.get();
                Runnable task = () -> {
                    if (disposed) {
                        return;
                    }
                    try {
                        unit.sleep(delay);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    if (!disposed) {
                        run.run();
                    }
                };
                if (queue != null) {
                    queue.add(task);
                    return this;
                }
                queue = new ArrayDeque<>();
                QUEUE.set(queue);
                try {
                    for (Runnable next = task; next != null; next = queue.poll()) {
                        next.run();
                    }
                } finally {
                    QUEUE.remove();
                }
                return this;
            }

            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}
