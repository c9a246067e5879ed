package unnamed;

import java.util.concurrent.Executor;

/**
 * The camera library's shared executors.
 */
public final class CameraXExecutors {
    private static final Executor DIRECT = new DirectExecutor();

    private CameraXExecutors() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
