/*
 * Executor that runs each command synchronously on the calling thread, before execute returns.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.concurrent.Executor;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public class DirectExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public void execute(@NonNull Runnable command) {
        command.run();
    }
}
