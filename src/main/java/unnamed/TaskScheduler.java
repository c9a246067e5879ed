/*
 * Exposes an executor, a serial executor and two ways to post runnables.
 */
package unnamed;

import java.util.concurrent.Executor;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public interface TaskScheduler {
    Executor getExecutor();
    SerialExecutor getScheduler();
    void post(Runnable q);
    void postUrgent(Runnable q);
}
