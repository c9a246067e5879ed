package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's schedulers: {@link #mainThread()} runs on Android's main Looper, {@link #io()} on a
 * growing pool for blocking work (server calls, database, files), {@link #computation()} on a
 * pool as large as the processor count (timers).
 */
public final class AppSchedulers {
    private static final ScheduledExecutorService TIMER =
            Executors.newSingleThreadScheduledExecutor(new DaemonFactory("RxTimer"));

    private static final Scheduler IO =
            new ExecutorScheduler(Executors.newCachedThreadPool(new DaemonFactory("RxIo")));

    private static final Scheduler COMPUTATION = new ExecutorScheduler(
            Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()),
                    new DaemonFactory("RxComputation")));

    private static volatile Scheduler mainThread;

    private AppSchedulers() {
    }

    public static Scheduler mainThread() {
        Scheduler s = mainThread;
        if (s == null) {
            // Made on first use, once the main Looper exists.
            s = new HandlerScheduler(new Handler(Looper.getMainLooper()));
            mainThread = s;
        }
        return s;
    }

    public static Scheduler io() {
        return IO;
    }

    public static Scheduler computation() {
        return COMPUTATION;
    }

    /** A scheduler posting to the given Handler's Looper. */
    public static Scheduler from(Looper looper) {
        return new HandlerScheduler(new Handler(looper));
    }

    static final class DaemonFactory implements ThreadFactory {
        final String prefix;
        final AtomicLong count = new AtomicLong();

        DaemonFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }

    /** Posts each task as a Message on the handler; disposing a worker removes its messages. */
    static final class HandlerScheduler extends Scheduler {
        final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }

        static final class HandlerWorker extends Worker {
            final Handler handler;
            volatile boolean disposed;

            HandlerWorker(Handler handler) {
                this.handler = handler;
            }

            @Override
            public Disposable3 schedule(Runnable run, long delay, TimeUnit unit) {
                if (disposed) {
                    return Disposables.disposed();
                }
                ScheduledRunnable task = new ScheduledRunnable(handler, run);
                Message message = Message.obtain(handler, task);
                // The worker is the token, so dispose() removes all of its pending messages.
                message.obj = this;
                handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
                if (disposed) {
                    handler.removeCallbacks(task);
                    return Disposables.disposed();
                }
                return task;
            }

            @Override
            public void dispose() {
                disposed = true;
                handler.removeCallbacksAndMessages(this);
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }

        static final class ScheduledRunnable implements Runnable, Disposable3 {
            final Handler handler;
            final Runnable delegate;
            volatile boolean disposed;

            ScheduledRunnable(Handler handler, Runnable delegate) {
                this.handler = handler;
                this.delegate = delegate;
            }

            @Override
            public void run() {
                try {
                    delegate.run();
                } catch (Throwable t) {
                    RxJavaPlugins2.onError(t);
                }
            }

            @Override
            public void dispose() {
                handler.removeCallbacks(this);
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
    }

    /**
     * Runs each worker's tasks one after another on the executor; delayed tasks wait on the
     * shared timer thread and then join the worker's queue.
     */
    static final class ExecutorScheduler extends Scheduler {
        final ExecutorService executor;

        ExecutorScheduler(ExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public Worker createWorker() {
            return new ExecutorWorker(executor);
        }

        static final class ExecutorWorker extends Worker implements Runnable {
            final Executor executor;
            final ConcurrentLinkedQueue<Task> queue = new ConcurrentLinkedQueue<>();
            final AtomicInteger wip = new AtomicInteger();
            final CompositeDisposable tasks = new CompositeDisposable();
            volatile boolean disposed;

            ExecutorWorker(Executor executor) {
                this.executor = executor;
            }

            @Override
            public Disposable3 schedule(Runnable run, long delay, TimeUnit unit) {
                if (disposed) {
                    return Disposables.disposed();
                }
                Task task = new Task(run);
                if (delay <= 0L) {
                    enqueue(task);
                    return task;
                }
                tasks.add(task);
                java.util.concurrent.Future<?> f = TIMER.schedule(() -> enqueue(task), delay, unit);
                task.future = f;
                return task;
            }

            void enqueue(Task task) {
                if (disposed) {
                    return;
                }
                queue.offer(task);
                if (wip.getAndIncrement() == 0) {
                    try {
                        executor.execute(this);
                    } catch (java.util.concurrent.RejectedExecutionException ex) {
                        disposed = true;
                        queue.clear();
                        RxJavaPlugins2.onError(ex);
                    }
                }
            }

            @Override
            public void run() {
                int missed = 1;
                for (;;) {
                    Task t;
                    while ((t = queue.poll()) != null) {
                        if (disposed) {
                            queue.clear();
                            return;
                        }
                        tasks.delete(t);
                        t.run();
                    }
                    missed = wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }

            @Override
            public void dispose() {
                if (!disposed) {
                    disposed = true;
                    tasks.dispose();
                    if (wip.getAndIncrement() == 0) {
                        queue.clear();
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }

        static final class Task implements Runnable, Disposable3 {
            final Runnable run;
            volatile boolean disposed;
            volatile java.util.concurrent.Future<?> future;

            Task(Runnable run) {
                this.run = run;
            }

            @Override
            public void run() {
                if (disposed) {
                    return;
                }
                try {
                    run.run();
                } catch (Throwable t) {
                    RxJavaPlugins2.onError(t);
                } finally {
                    disposed = true;
                }
            }

            @Override
            public void dispose() {
                disposed = true;
                java.util.concurrent.Future<?> f = future;
                if (f != null) {
                    f.cancel(false);
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
    }
}
