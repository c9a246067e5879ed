package unnamed;

/**
 * Singleton scope whose context is always EmptyCoroutineContext, so it supplies no job and no
 * dispatcher.
 */
@DelicateApi
public final class DefaultLocaleProvider implements CoroutineScope {

    @NonNull
    public static final DefaultLocaleProvider INSTANCE = new DefaultLocaleProvider();

    @Override
    @NonNull
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
