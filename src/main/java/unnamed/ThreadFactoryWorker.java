package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A worker with its own single thread made by the given factory; tasks run on it in order, delayed
 * ones after their delay. Disposing the worker stops the thread and drops what has not run.
 */
public class ThreadFactoryWorker extends Scheduler.Worker {
    private final ScheduledExecutorService executor;
    private volatile boolean disposed;

    public ThreadFactoryWorker(ThreadFactory threadFactory) {
        executor = Executors.newScheduledThreadPool(1, threadFactory);
    }

    @Override
    public Disposable3 schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return Disposables.disposed();
        }
        Runnable task = () -> {
            try {
                run.run();
            } catch (Throwable t) {
                RxJavaPlugins2.onError(t);
            }
        };
        Future<?> future;
        try {
            future = delay <= 0L ? executor.submit(task) : executor.schedule(task, delay, unit);
        } catch (RejectedExecutionException e) {
            return Disposables.disposed();
        }
        return new FutureDisposable2(future, false);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
