package com.qiyukf.nimlib.net.executor;

import android.os.SystemClock;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.connection.channel.TimedTask;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Single-thread executor: queued and timed tasks run on one dedicated thread. The state only
 * rises, NEW(1), STARTED(2), RUNNING(3), STOPPING(4), TERMINATED(5), and checks use >=
 * comparisons, so the order of these values matters.
 */
public abstract class LoopExecutor implements Executor {

    private static final int STATE_NEW = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_RUNNING = 3;
    private static final int STATE_STOPPING = 4;
    private static final int STATE_TERMINATED = 5;

    private static short[] STRINGS = {3236, 3224, 3220, 3228, 3218, 3203, 3290, 3235, 3231, 3205, 3218, 3222, 3219, 1288,
            1309, 1295, 1303, 5916, 5903, 5916, 5911, 5901, 5977, 5916, 5889, 5916, 5914, 5900, 5901, 5910, 5899, 5977,
            5901, 5916, 5899, 5908, 5904, 5911, 5912, 5901, 5916, 5917, -7654, -7665, -7651, -7675, 9329, 9232, 9284,
            9297, 9283, 9307, 9232, 9282, 9297, 9305, 9283, 9301, 9300, 9232, 9297, 9310, 9232, 9301, 9288, 9299, 9301,
            9280, 9284, 9305, 9311, 9310, 9246, 9736, 9744, 9750, 9745, 9797, 9735, 9728, 9797, 9740, 9739, 9747, 9738,
            9742, 9728, 9729, 9797, 9731, 9751, 9738, 9736, 9797, 9732, 9739, 9797, 9728, 9747, 9728, 9739, 9745, 9797,
            9737, 9738, 9738, 9749};

    private static short[] RUNNER_STRINGS = {-21374, -21331, -21277, -21338, -21323, -21338, -21331, -21321, -21277,
            -21338, -21317, -21338, -21344, -21322, -21321, -21332, -21327, -21277, -21321, -21338, -21327, -21330,
            -21334, -21331, -21342, -21321, -21338, -21337, -21277, -21324, -21334, -21321, -21333, -21277, -21331,
            -21332, -21331, -21266, -21338, -21330, -21325, -21321, -21318, -21277, -21321, -21342, -21328, -21336,
            -21277, -21326, -21322, -21338, -21322, -21338, -21277, -21269, -20236, -20273, -20284, -20263, -20271,
            -20284, -20286, -20267, -20284, -20283, -20351, -20284, -20263, -20286, -20284, -20271, -20267, -20280,
            -20274, -20273, -20351, -20281, -20269, -20274, -20276, -20351, -20288, -20273, -20351, -20284, -20265,
            -20284, -20273, -20267, -20351, -20284, -20263, -20284, -20286, -20268, -20267, -20274, -20269, -20325,
            -20351};

    private static final String TAG = LoopExecutor.class.getSimpleName();
    private final Queue<Runnable> tasks;
    private final Queue<TimedTask> delayed;
    /**
     * Starts at STATE_NEW.
     */
    private final AtomicInteger state = new AtomicInteger(1);
    /**
     * Released once, after onStop, when the loop thread finishes.
     */
    private final Semaphore terminated = new Semaphore(0);
    private final Thread thread = new Thread(new Runnable() {
        @Override
        public final void run() {
            String tip = DECODE(RUNNER_STRINGS, 0, 56, -21309);
            try {
                onStart();
            } catch (Throwable e) {
                LogFacade.debugWithCause(TAG, DECODE(RUNNER_STRINGS, 56, 101, -20319), e);
            } finally {
                // Raise the state to RUNNING, retrying on a lost race, but never lower a STOPPING
                // or TERMINATED state set meanwhile. This runs even if onStart threw.
                for (; ; ) {
                    int s = state.get();
                    if (s >= 3 || state.compareAndSet(s, 3)) {
                        break;
                    }
                }
                try {
                    // Repeats while the executor is not stopping; it exits once stopping is
                    // seen.
                    while (!drain()) {
                    }
                } finally {
                    try {
                        onStop();
                    } finally {
                        // Set only after onStop, even if it threw. Tasks still queued are logged
                        // by count but never run.
                        state.set(LoopExecutor.STATE_TERMINATED);
                        terminated.release();
                        if (!tasks.isEmpty()) {
                            LogFacade.debug(TAG, tip + tasks.size() + ')');
                        }
                    }
                }
            }
        }
    });

    public LoopExecutor() {
        thread.setName(DECODE(STRINGS, 0, 13, 3319));
        thread.setPriority(Thread.MAX_PRIORITY);
        tasks = new LinkedBlockingQueue<>();
        delayed = new PriorityBlockingQueue<>();
    }

    /**
     * Builds a string from data[start, end), XORing each element with key; end is exclusive.
     */
    private static String DECODE(short[] data, int start, int end, int key) {
        char[] sb = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            sb[i] = (char) (data[start + i] ^ key);
        }
        return new String(sb);
    }

    /**
     * Starts the loop thread on first use from another thread, then queues the task.
     *
     * @param task The runnable task to be executed on the standalone thread.
     * @throws RejectedExecutionException The loop was stopped.
     */
    @Override
    public void execute(Runnable task) {
        Objects.requireNonNull(task, DECODE(STRINGS, 42, 46, -7570));

        // On the loop thread the executor is already running, so the task is queued without the
        // start check or the rollback.
        boolean internal = isOnLoopThread();
        if (internal) {
            enqueue(task);
        } else {
            // Set state of executor from `NEW` to `STARTED` when use the public API.
            if (state.get() == STATE_NEW && state.compareAndSet(STATE_NEW, STATE_STARTED)) {
                thread.start();
            }

            enqueue(task);
            // Only roll back the added task when application attempts to enqueue task.
            if (isStopping() && tasks.remove(task)) {
                reject();
            }
        }

        // Wakes the loop to pick up the new task.
        onDrained(internal);
    }

    /**
     * Moves the executor to the stopping state and notifies the loop, starting the thread if it is still new.
     */
    public final void start() {
        if (isStopping()) {
            return;
        }

        final boolean onLoopThread = isOnLoopThread();
        // NEW, STARTED or RUNNING reach the state change; STOPPING and later leave through
        // isStopping. From NEW the thread is still started, so onStart and onStop run before it
        // terminates.
        for (; ; ) {
            if (isStopping()) {
                break;
            }

            int oldState = state.get();
            int newState = STATE_STOPPING;
            boolean started = true;
            if (!(onLoopThread || oldState == STATE_NEW || oldState == STATE_STARTED || oldState == STATE_RUNNING)) {
                started = false;
                newState = oldState;
            }

            // A failed CAS means another thread changed the state; the loop re-reads it.
            if (state.compareAndSet(oldState, newState)) {
                if (oldState == STATE_NEW) {
                    thread.start();
                }

                if (started) {
                    onDrained(onLoopThread);
                }
                break;
            }
        }
    }

    public final boolean isStarted() {
        return state.get() >= STATE_RUNNING;
    }

    /**
     * Called after tasks were queued or drained.
     *
     * @param awake True when called on the loop thread.
     */
    public abstract void onDrained(boolean awake);

    public abstract void onStart();

    public abstract void onStop();

    public final void schedule(TimedTask task) {
        // No stopping check here, unlike execute.
        delayed.add(task);
        onDrained(isOnLoopThread());
    }

    /**
     * Runs the tasks that are due, on the loop thread.
     *
     * @return False if the executor is not started, or if it is not stopping; true otherwise.
     */
    public final boolean drain() {
        if (!isStarted()) {
            return false;
        }

        // Avoid draining tasks on none loop thread at a time.
        if (!isOnLoopThread()) {
            throw new IllegalStateException(DECODE(STRINGS, 73, 107, 9829));
        }

        if (runPending()) {
            if (isStopping()) {
                return true;
            }
            // Tasks were run and the executor is not stopping: notify and try the next round.
            onDrained(true);
            return false;
        } else {
            if (isStopping()) {
                return true;
            }
            // No task was run: wait for the next task, timed task or stop before the next pass.
            onDrained(true);
            return false;
        }
    }

    /**
     * Enqueue a task into the execution queue.
     *
     * @param task The task added to queue, must be non-null.
     * @throws RejectedExecutionException The loop was stopped.
     */
    private void enqueue(Runnable task) {
        Objects.requireNonNull(task, DECODE(STRINGS, 13, 17, 1404));
        // Avoid adding task when the loop thread stopped.
        if (isStopping()) {
            reject();
        }
        tasks.add(task);
    }

    /**
     * Moves the due timed tasks into the queue and runs all queued tasks.
     *
     * @return Whether any task was run.
     */
    public final boolean runPending() {
        // The head is the least TimedTask by the queue's ordering; scanning stops at the first
        // head whose deadline has not passed. Due tasks that were cancelled are dropped unrun.
        for (; ; ) {
            TimedTask peeked = delayed.peek();
            if (peeked == null) { // empty queue
                break;
            }

            // elapsedRealtime is monotonic milliseconds since boot, so deadlines must use the same
            // clock.
            long currentTimeMillis = SystemClock.elapsedRealtime();
            if (peeked.getDeadline() > currentTimeMillis) { // not on time
                break;
            }

            delayed.remove();
            if (!peeked.isCancelled()) {
                tasks.add(peeked);
            }
        }

        Runnable task = pollTask();
        if (task == null) {
            return false;
        }

        // A throwing task is logged and the rest still run. Tasks queued while running are picked
        // up in the same pass.
        do {
            try {
                task.run();
            } catch (Throwable e) {
                LogFacade.fatalWithCause(TAG, DECODE(STRINGS, 46, 73, 9264), e);
            }
        } while ((task = pollTask()) != null);

        return true;
    }

    private Runnable pollTask() {
        return tasks.poll();
    }

    public final boolean isOnLoopThread() {
        return Thread.currentThread() == thread;
    }

    public final boolean hasPendingTasks() {
        return !tasks.isEmpty();
    }

    public final long nextDelay() {
        TimedTask peeked = null;
        // Cancelled heads are discarded until a live one or an empty queue is found. The result is
        // in milliseconds and is zero or negative when the head is overdue: deadline 10500 at time
        // 10000 gives 500.
        do {
            while (peeked == null && delayed.size() > 0) {
                peeked = delayed.peek();
                if (peeked.isCancelled()) {
                    delayed.remove();
                    peeked = null;
                }
            }

            if (peeked != null) {
                return peeked.getDeadline() - SystemClock.elapsedRealtime();
            }
            // Default wait 15s when there are no pending timed tasks.
            return 15 * 1000;
        } while (true);
    }

    protected final boolean isStopping() {
        return state.get() >= STATE_STOPPING;
    }

    private static void reject() {
        throw new RejectedExecutionException(DECODE(STRINGS, 17, 42, 6009));
    }
}
