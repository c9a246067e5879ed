package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Executors that run a task at once on the calling thread.
 */
public final class InlineExecutors {

    private InlineExecutors() {
    }

    public static Executor direct() {
        return MoreExecutors.directExecutor();
    }
}
