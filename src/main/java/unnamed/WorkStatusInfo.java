package unnamed;

/**
 * What is known of one piece of scheduled work; State is where the work stands.
 */
public final class WorkStatusInfo {
    private WorkStatusInfo() {
    }

    /** Waiting, running, or ended (succeeded, failed, cancelled); blocked while prerequisites run. */
    public enum State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED
    }
}
