package unnamed;

/**
 * Shortcut of the flat-map operators for a source that holds one value it can give at once (a
 * Supplier): the mapper runs on that value here, without subscribing to the source.
 */
public final class ScalarHelper {
    private ScalarHelper() {
    }

    /** True when source was a Supplier and subscriber has been served; false to subscribe normally. */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSubscribe(Publisher<T> source, Subscriber2<? super R> subscriber,
            FunctionAction<? super T, ? extends Publisher<? extends R>> mapper) {
        if (!(source instanceof Supplier)) {
            return false;
        }
        T t;
        try {
            t = ((Supplier<T>) source).get();
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return true;
        }
        if (t == null) {
            EmptySubscription.complete(subscriber);
            return true;
        }
        Publisher<? extends R> p;
        try {
            p = NullChecks.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return true;
        }
        if (p instanceof Supplier) {
            R u;
            try {
                u = ((Supplier<R>) p).get();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }
            if (u == null) {
                EmptySubscription.complete(subscriber);
                return true;
            }
            subscriber.onSubscribe(new ConcatMapFlow.ScalarSubscription<R>(u, subscriber));
        } else {
            p.subscribe(subscriber);
        }
        return true;
    }
}
