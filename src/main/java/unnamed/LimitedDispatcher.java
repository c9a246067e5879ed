/*
 * Caps how many tasks submitted here run at the same time on an underlying dispatcher. Each
 * submitted task joins a shared queue; a worker slot is taken under the lock, and a Worker2 built
 * from the next queued task is handed to the underlying dispatcher. Each worker keeps draining the
 * queue and releases its slot once it finds the queue empty. dispatch, dispatchYield and
 * dispatchInternal follow the same enqueue, acquire, take-next path. Delay and timeout calls go to
 * a delegate: the underlying dispatcher if it implements Delay, otherwise the one from
 * MainDispatcherHolder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.Volatile;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.LockFreeTaskQueue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nLimitedDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LimitedDispatcher.kt\nkotlinx/coroutines/internal/LimitedDispatcher\n+ 2 Synchronized.common.kt\nkotlinx/coroutines/internal/Synchronized_commonKt\n+ 3 Synchronized.kt\nkotlinx/coroutines/internal/SynchronizedKt\n*L\n1#1,134:1\n66#1,8:135\n66#1,8:143\n28#2,4:151\n28#2,4:156\n20#3:155\n20#3:160\n*S KotlinDebug\n*F\n+ 1 LimitedDispatcher.kt\nkotlinx/coroutines/internal/LimitedDispatcher\n*L\n48#1:135,8\n55#1:143,8\n79#1:151,4\n92#1:156,4\n79#1:155\n92#1:160\n*E\n"})
public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    private static short[] encodedChars = {2774, 2769, 2762, 2762, 2765, 2762, 2755, 2803, 2763, 2774, 2767, 2753, 2774, 2775};

    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            cs[k] = (char) (encodedChars[start + k] ^ key);
        }
        return new String(cs);
    }
    
    @NotNull
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, decodeString(0, 14, 2724));
    @Volatile
    private volatile int runningWorkers;
    @NotNull
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Delay delegate;
    @NotNull
    public final LockFreeTaskQueue<Runnable> queue;
    @NotNull
    public final Object lock;
    
    public LimitedDispatcher(@NotNull CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Delay delay;
        if (dispatcher instanceof Delay) {
            delay = (Delay)dispatcher;
        } else {
            delay = null;
        }
        
        // Used for every delay and timeout call below.
        this.delegate = delay != null ? delay : MainDispatcherHolder.getMainDispatcher();
        // Several workers can take from this queue at the same time.
        this.queue = new LockFreeTaskQueue<>(false);
        this.lock = new Object();
    }
    
    public static final Runnable takeNextFrom(LimitedDispatcher limitedDispatcher) {
        return limitedDispatcher.takeNextRunnable();
    }

    /** Queues the task and hands a new worker to startWorker if a worker slot is free. */
    public final void dispatchInternal(Runnable block, Function1<? super Worker2, Unit> startWorker) {
        // The task is queued before slots are checked, so if every slot is busy a running worker
        // will still pick it up.
        this.queue.addLast(block);
        // Unlocked quick check; tryAcquireWorker repeats it under the lock.
        if (runningWorkersUpdater.get(this) >= this.parallelism)
            return;
        if (!this.tryAcquireWorker()) return;
        // The next task is taken from the queue instead of using block directly, since another
        // worker may already have run block. A null result means the slot was already released
        // inside takeNextRunnable.
        Runnable s = this.takeNextRunnable();
        if (s == null) {
            return;
        }
        
        startWorker.invoke(new Worker2(s));
    }

    /** Returns the next queued task, or releases the worker slot and returns null when the queue is empty. */
    public final Runnable takeNextRunnable() {
        while (true) {
            Runnable runnable = this.queue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            // Releasing the slot and checking the queue under the lock keeps a task from being
            // stranded. Example: a worker finds the queue empty while another thread adds a task
            // and sees the count still at parallelism; the worker then sees size 1 here, takes its
            // slot back and loops to fetch that task.
            synchronized(this.lock) {
                AtomicIntegerFieldUpdater updater = runningWorkersUpdater;
                updater.decrementAndGet(this);
                if (this.queue.getSize() == 0) {
                    return null;
                }
                updater.incrementAndGet(this);
            }
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized(this.lock) {
            AtomicIntegerFieldUpdater updater = runningWorkersUpdater;
            if (updater.get(this) >= this.parallelism) {
                return false;
            }
            updater.incrementAndGet(this);
            return true;
        }
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        this.queue.addLast(block);
        if (runningWorkersUpdater.get(this) >= this.parallelism)
            return;
        if (!this.tryAcquireWorker()) return;
        Runnable s = this.takeNextRunnable();
        if (s == null) {
            return;
        }
        
        Worker2 worker = new Worker2(s);
        // Same path as dispatch, but the worker is handed to the underlying dispatcher's
        // dispatchYield.
        this.dispatcher.dispatchYield(this, worker);
    }

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        this.queue.addLast(block);
        if (runningWorkersUpdater.get(this) >= this.parallelism)
            return;
        if (!this.tryAcquireWorker()) return;
        Runnable s = this.takeNextRunnable();
        if (s == null) {
            return;
        }
        
        Worker2 worker = new Worker2(s);
        this.dispatcher.dispatch(this, worker);
    }

    @Override
    @NotNull
    @ExperimentalApi
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // A limit at or above the current one cannot widen it, so this dispatcher is returned.
        // Example: with parallelism 4, asking for 8 returns this, while asking for 2 builds a
        // narrower dispatcher on top via super.
        return parallelism >= this.parallelism ? this : super.limitedParallelism(parallelism, name);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, @NotNull CancellableContinuation<? super Unit> continuation) {
        this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    @NotNull
    public DisposableHandle invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
        return this.delegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    @Nullable
    public Object delay(long time, @NotNull Continuation<? super Unit> continuation) {
        return this.delegate.delay(time, continuation);
    }

    public static final CoroutineDispatcher getDispatcher(LimitedDispatcher limitedDispatcher) {
        return limitedDispatcher.dispatcher;
    }
    
    public final class Worker2 implements Runnable {
        @NotNull
        public Runnable task;
        
        public Worker2(Runnable task) {
            super();
            this.task = task;
        }

        @Override
        public void run() {
            // Counts the tasks this worker has run in the current turn.
            int runs = 0;
            do {
                try {
                    this.task.run();
                } catch (Throwable e) {
                    // An exception from one task is reported to the handler and does not stop the
                    // worker from draining the queue.
                    CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                }
                
                // Null means the queue was empty and the slot has been released, so the worker
                // ends.
                Runnable s = takeNextFrom(LimitedDispatcher.this);
                if (s == null) {
                    return;
                }
                
                this.task = s;
                // after 16 tasks, give the thread back if the underlying dispatcher needs a dispatch
            } while (++runs < 16 || !getDispatcher(LimitedDispatcher.this).isDispatchNeeded(LimitedDispatcher.this));
            // The worker re-dispatches itself while still holding its slot, with the next task
            // already stored in task. Example: after 16 tasks, if the underlying dispatcher needs
            // a dispatch, the loop ends and the 17th task runs on the next dispatch.
            getDispatcher(LimitedDispatcher.this).dispatch(LimitedDispatcher.this, this);
        }
    }
}
