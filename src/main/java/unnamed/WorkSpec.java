package unnamed;

import androidx.annotation.NonNull;

/**
 * One stored piece of work: its id, constraints, delays and retry state, and when it may run next.
 */
public final class WorkSpec {
    /** Longest wait between two retries. */
    public static final long MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L;

    public final String id;
    /** Where the work stands; new work waits enqueued. */
    public WorkStatusInfo.State state = WorkStatusInfo.State.ENQUEUED;
    public String workerClassName;
    public Constraints constraints = new Constraints();
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public long periodStartTime;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public long backoffDelayDuration = 30_000L;
    public boolean expedited;

    public WorkSpec(@NonNull String id) {
        this.id = id;
    }

    /** Runs every interval, anywhere in the whole interval. */
    public void setPeriodic(long intervalDuration) {
        setPeriodic(intervalDuration, intervalDuration);
    }

    /**
     * Runs every interval, in its last flex part: the interval is at least 15 minutes, the flex
     * part at least 5 minutes and at most the interval.
     */
    public void setPeriodic(long intervalDuration, long flexDuration) {
        this.intervalDuration = Math.max(intervalDuration, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS);
        this.flexDuration = Math.min(Math.max(flexDuration, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS),
                this.intervalDuration);
    }

    public boolean isPeriodic() {
        return intervalDuration != 0L;
    }

    /**
     * A retried piece runs the back-off after its last start (linear: delay times attempts,
     * exponential: delay doubled per attempt); a periodic one a period after its last start, at
     * the start of its flex window; a one-off one its initial delay after its start.
     */
    public long calculateNextRunTime() {
        if (runAttemptCount > 0) {
            long delay = backoffPolicy == BackoffPolicy.LINEAR
                    ? backoffDelayDuration * runAttemptCount
                    : (long) Math.scalb((float) backoffDelayDuration, runAttemptCount - 1);
            return periodStartTime + Math.min(MAX_BACKOFF_MILLIS, delay);
        }
        if (isPeriodic()) {
            long start = periodStartTime == 0 ? System.currentTimeMillis() + initialDelay : periodStartTime;
            if (flexDuration != intervalDuration) {
                return start + intervalDuration + (periodStartTime == 0 ? -flexDuration : 0);
            }
            return start + (periodStartTime == 0 ? 0 : intervalDuration);
        }
        long start = periodStartTime == 0 ? System.currentTimeMillis() : periodStartTime;
        return start + initialDelay;
    }

    /** A row of a raw work query: the work's id and state (read by the raw-query DAO's callers). */
    public static final class Info {
        public String id;
        public WorkStatusInfo.State state;

        public WorkStatusInfo toWorkInfo() {
            return new WorkStatusInfo(java.util.UUID.fromString(id), state);
        }
    }

    /** Turns query rows into what callers are given of each work; null stays null. */
    public static final java.util.function.Function<java.util.List<Info>, java.util.List<WorkStatusInfo>> WORK_INFO_MAPPER = rows -> {
        if (rows == null) {
            return null;
        }
        java.util.List<WorkStatusInfo> infos = new java.util.ArrayList<>(rows.size());
        for (Info row : rows) {
            infos.add(row.toWorkInfo());
        }
        return infos;
    };
}
