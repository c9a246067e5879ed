/*
 * Runs a function while holding a given monitor and returns its result. If the function throws,
 * the same throwable is rethrown, but only after the lock is released.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.InlineMarker;
import kotlinx.coroutines.InternalCoroutinesApi;
import org.jetbrains.annotations.NotNull;

public final class SynchronizedCalls {

    @InternalCoroutinesApi
    public static void warmUp() {
        // does nothing
    }

    // Runs the function while holding the lock.
    @InternalCoroutinesApi
    public static final <T> T callSynchronized(@NotNull Object lock, @NotNull Function0<? extends T> dm) {
        T result = null;
        Throwable failure = null;
        synchronized(lock) {
            try {
                result = dm.invoke();
            } catch (Throwable e) {
                failure = e;
            }
            InlineMarker.finallyStart(1);
        }
        InlineMarker.finallyEnd(1);
        // Throwing outside the synchronized block releases the monitor before the caller sees the
        // failure; checked throwables pass through unwrapped.
        if (failure != null) {
            throw rethrow(failure);
        }
        return result;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
