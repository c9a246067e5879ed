package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor an EventBus delivers on when none is given: the posting thread itself.
 */
public final class ExecutorUtils {
    private static final Executor DIRECT = new DirectExecutor();

    private ExecutorUtils() {
    }

    public static Executor defaultExecutor() {
        return DIRECT;
    }
}
