package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shared continuation that ignores every result passed to resumeWith and always reports the empty
 * execution context.
 */
public final class EmptyContinuation implements Continuation<Object> {
    @NonNull2
    public static final EmptyContinuation INSTANCE;
    @NonNull2
    public static final CoroutineContext context;

    @Override
    @NonNull2
    public CoroutineContext getContext() {
        return EmptyContinuation.context;
    }

    @Override
    public void resumeWith(@NonNull2 Object result) {
    }

    static {
        INSTANCE = new EmptyContinuation();
        context = EmptyCoroutineContext.INSTANCE;
    }
}
