package unnamed;

/**
 * Shared continuation that ignores every result passed to resumeWith and always reports the empty
 * execution context.
 */
public final class EmptyContinuation implements CoroutineContinuation<Object> {
    @NonNull2
    public static final EmptyContinuation INSTANCE;
    @NonNull2
    public static final ExecutionContext context;

    @Override
    @NonNull2
    public ExecutionContext getContext() {
        return EmptyContinuation.context;
    }

    @Override
    public void resumeWith(@NonNull2 Object result) {
    }

    static {
        INSTANCE = new EmptyContinuation();
        context = EmptyExecutionContext.INSTANCE;
    }
}
