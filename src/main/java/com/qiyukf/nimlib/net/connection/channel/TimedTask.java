package com.qiyukf.nimlib.net.connection.channel;

/**
 * A task the event loop runs once its deadline (elapsed-realtime millis) has passed, unless it
 * was cancelled first. Tasks order by deadline.
 */
public class TimedTask implements Runnable, Comparable<TimedTask> {

    private final long deadline;

    private volatile boolean cancelled;

    public TimedTask(long deadline) {
        this.deadline = deadline;
    }

    public final long getDeadline() {
        return deadline;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** A cancelled task counts as done: what it guarded has finished. */
    public final boolean isDone() {
        return cancelled;
    }

    @Override
    public void run() {
    }

    @Override
    public final int compareTo(TimedTask other) {
        return Long.compare(deadline, other.deadline);
    }
}
