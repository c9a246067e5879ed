package com.qiyukf.nimlib.util.priority;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task with a priority for PriorityExecutor's queue: higher priority runs first, and tasks of
 * equal priority run in the order they were made.
 */
public class PriorityRunnable implements Runnable {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final Runnable runnable;

    private final int priority;

    private final long sequence = SEQUENCE.getAndIncrement();

    public PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    /** Negative when one should run before two. */
    public static int compare(PriorityRunnable one, PriorityRunnable two) {
        if (one.priority != two.priority) {
            return one.priority > two.priority ? -1 : 1;
        }
        return Long.compare(one.sequence, two.sequence);
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
