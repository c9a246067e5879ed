/*
 * Runs BackgroundTasks on a thread pool sized from the CPU count and refuses to start a task
 * twice. execute checks the task's state, marks it RUNNING, copies its sequence and priority into
 * its request and submits its worker to the pool. Exception messages come from decode over
 * encodedTable.
 */
package com.sina.weibo.sdk.task;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    private static short[] encodedTable = new short[] { 5702, 5732, 5739, 5739, 5738, 5745, 5669, 5728, 5757, 5728, 5734, 5744, 5745, 5728, 5669, 5745, 5732, 5750, 5742, 5695, 5669, 5745, 5741, 5728, 5669, 5745, 5732, 5750, 5742, 5669, 5741, 5732, 5750, 5669, 5732, 5737, 5751, 5728, 5732, 5729, 5756, 5669, 5735, 5728, 5728, 5739, 5669, 5728, 5757, 5728, 5734, 5744, 5745, 5728, 5729, 5669, 5677, 5732, 5669, 5745, 5732, 5750, 5742, 5669, 5734, 5732, 5739, 5669, 5735, 5728, 5669, 5728, 5757, 5728, 5734, 5744, 5745, 5728, 5729, 5669, 5738, 5739, 5737, 5756, 5669, 5738, 5739, 5734, 5728, 5676, 745, 715, 708, 708, 709, 734, 650, 719, 722, 719, 713, 735, 734, 719, 650, 734, 715, 729, 705, 656, 650, 734, 706, 719, 650, 734, 715, 729, 705, 650, 707, 729, 650, 715, 710, 728, 719, 715, 718, 723, 650, 728, 735, 708, 708, 707, 708, 717, 644 };
    private static final int CPU_COUNT;
    private static final int CORE_POOL_SIZE;
    private static final int MAX_POOL_SIZE;
    private static final Comparator<Runnable> QUEUE_COMPARATOR;
    private ThreadPoolExecutor executor;

    /**
     * Returns the slice from n up to n2, excluding n2, XORed element by element with n3.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(TaskExecutor.encodedTable[n + i] ^ n3);
        }
        return new String(array);
    }

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // With 4 processors the core size is 5 and the maximum is 9 (4 * 2 + 1).
        CORE_POOL_SIZE = TaskExecutor.CPU_COUNT + 1;
        MAX_POOL_SIZE = TaskExecutor.CPU_COUNT * 2 + 1;
        // Returns 0 for every pair, so the priority queue treats all queued runnables as equal and
        // this comparator imposes no order among them.
        QUEUE_COMPARATOR = new Comparator<Runnable>() {
            @Override
            public final int compare(final Runnable runnable, final Runnable runnable2) {
                return 0;
            }
        };
    }

    public TaskExecutor() {
        super();
        if (this.executor == null) {
            // Idle threads above the core size end after one second; the PriorityBlockingQueue
            // starts with capacity 5 and uses QUEUE_COMPARATOR.
            this.executor = new ThreadPoolExecutor(TaskExecutor.CORE_POOL_SIZE, TaskExecutor.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(5, TaskExecutor.QUEUE_COMPARATOR));
        }
    }

    public final void execute(final BackgroundTask backgroundTask) {
        final Executor executor = this.executor;
        // a task may only be started once
        if (backgroundTask.state != BackgroundTask.TaskState.PENDING) {
            // A task already RUNNING fails with one message and a FINISHED one with another; only
            // PENDING passes.
            if (backgroundTask.state == BackgroundTask.TaskState.RUNNING) {
                throw new IllegalStateException(decode(90, 139, 682));
            }
            if (backgroundTask.state == BackgroundTask.TaskState.FINISHED) {
                throw new IllegalStateException(decode(0, 90, 5637));
            }
        }
        // The state changes before submission, so a second execute call for the same task throws
        // even while it is still queued.
        backgroundTask.state = BackgroundTask.TaskState.RUNNING;
        // The request gets the task's sequence and priority before the worker is queued.
        backgroundTask.request.sequence = backgroundTask.sequence;
        backgroundTask.request.priority = backgroundTask.priority;
        executor.execute(backgroundTask.worker);
    }
}
