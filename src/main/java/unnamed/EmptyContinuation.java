/*
 * Provides one shared Kotlin Continuation whose context is EmptyCoroutineContext and whose
 * resumeWith ignores every result it is given.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE;
    @NotNull
    public static final CoroutineContext context;

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return EmptyContinuation.context;
    }

    /**
     * Discards the result, a failure included, without rethrowing or storing it.
     */
    @Override
    public void resumeWith(@NotNull Object result) {
    }

    static {
        INSTANCE = new EmptyContinuation();
        context = EmptyCoroutineContext.INSTANCE;
    }
}
