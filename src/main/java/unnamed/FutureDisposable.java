/*
 * Links a runnable task to the Future that runs it, so the task can be disposed of before or after
 * that Future is known. The atomic reference holds null, the live Future, or one of two sentinel
 * FutureTasks that mark the task as finished or disposed. setFuture and dispose race through
 * compare-and-set on that state. Cancellation interrupts only when the caller is not the runner
 * thread.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 可处置任务的基础类，持有任务的Future。
 */
public abstract class FutureDisposable
        extends AtomicReference<Future<?>>
        implements Disposable3, RunnableIntrospection {

	private static final long serialVersionUID = 1811839108042568751L;

	/**
     * 表示任务已完成的Future。
     */
    public static final FutureTask<Void> FINISHED;

    /**
     * 这个Future表示任务的取消。
     */
    public static final FutureTask<Void> DISPOSED;

    /**
     * 要执行的任务。
     */

    public final Runnable runnable;

    /**
     * 处理该任务的线程。
     */
    public Thread runner;

    static {
        // Two separate instances that are only compared by identity; neither is ever run.
        FINISHED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
        DISPOSED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    }

    /**
     * Creates a FutureDisposable with the given task runnable.
     * @param runnable the runnable task, not null (not verified)
     */
    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Runnable getRunnable() {
        return runnable;
    }

    /**
     * 关联任务的Future；任务已完成时忽略，已被处置时取消给定的Future。
     * @param f 要关联的Future
     */
    public final void setFuture(Future<?> f) {
        // Compare-and-set loop: if another thread changes the state between get and compareAndSet,
        // the state is read again and the check is retried.
        for (;;) {
            Future<?> o = get();
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                // Disposal happened before the Future arrived, so it is cancelled here; on the
                // runner's own thread it is cancelled without interrupt, so the task does not
                // interrupt itself.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Future<?> current = get();
        if (current != FINISHED) {
            // Only the thread whose compareAndSet wins cancels. A null Future means none was
            // attached yet, and a later setFuture sees DISPOSED and cancels it there.
            if (current != DISPOSED && compareAndSet(current, DISPOSED) && current != null) {
                current.cancel(runner != Thread.currentThread());
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == FINISHED || f == DISPOSED;
    }
}
