package unnamed;

/** An action that cancels something (a listener, a callback) and may throw while doing so. */
public interface Cancellable2 {
    void cancel() throws Throwable;
}
