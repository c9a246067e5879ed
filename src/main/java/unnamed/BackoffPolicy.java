package unnamed;

/** How the wait before a retried piece of work grows with its attempts. */
public enum BackoffPolicy {
    EXPONENTIAL, LINEAR
}
