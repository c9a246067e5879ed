package com.qiyukf.nimlib.report;

/**
 * The retry budget of a request: how many seconds to wait for its reply before retrying, and how
 * many retries are left. Each request keeps its own copy, so the shared settings below are never
 * counted down.
 */
public class TaskPriority {

    /** One retry after 30 seconds: plain requests. */
    public static final TaskPriority DEFAULT = new TaskPriority(30, 1);

    /** Two retries, 10 seconds apart: acks and sync replies. */
    public static final TaskPriority NORMAL = new TaskPriority(10, 2);

    /** Three retries, 10 seconds apart: requests whose loss the user would see. */
    public static final TaskPriority HIGH = new TaskPriority(10, 3);

    /** Three retries, 30 seconds apart: the login sync's large requests. */
    public static final TaskPriority SYNC = new TaskPriority(30, 3);

    private final int delay;

    private int retryCount;

    public TaskPriority(int delay, int retryCount) {
        this.delay = delay;
        this.retryCount = retryCount;
    }

    public TaskPriority(TaskPriority other) {
        this(other.delay, other.retryCount);
    }

    /** Seconds to wait for the reply before the next retry. */
    public final int getDelay() {
        return delay;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    /**
     * Takes one retry and returns what is left: 0 or more means resend, -1 means the budget is
     * used up (the request times out), less than -1 means it was already used up.
     */
    public final int nextRetryCount() {
        return --retryCount;
    }
}
