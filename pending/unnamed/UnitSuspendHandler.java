package unnamed;

/**
 * Stateless and shared. It ignores the message and returns Unit at once, never suspending.
 */
public final class UnitSuspendHandler implements SuspendFunction2 {
    @NotNull
    public static final UnitSuspendHandler INSTANCE = new UnitSuspendHandler();

    @Override
    @KtNullable
    public Object invoke(@NotNull Receiver<?> message , @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
