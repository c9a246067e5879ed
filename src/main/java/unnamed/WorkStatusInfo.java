package unnamed;

/**
 * What is known of one piece of scheduled work; State is where the work stands.
 */
public final class WorkStatusInfo {
    public final java.util.UUID id;
    public final State state;

    public WorkStatusInfo(java.util.UUID id, State state) {
        this.id = id;
        this.state = state;
    }

    /** Waiting, running, or ended (succeeded, failed, cancelled); blocked while prerequisites run. */
    public enum State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED;

        /** Succeeded, failed or cancelled: the work will not run again. */
        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
