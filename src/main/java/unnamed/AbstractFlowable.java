package unnamed;

/**
 * The backpressured stream: subclasses emit to a {@link Subscriber2} in subscribeActual, never
 * more items than it requested.
 */
public abstract class AbstractFlowable<T> implements Publisher<T> {

    public abstract void subscribeActual(Subscriber2<? super T> subscriber);

    @Override
    public final void subscribe(Subscriber2<? super T> subscriber) {
        if (subscriber == null) {
            throw new NullPointerException("subscriber is null");
        }
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            RxJavaPlugins2.onError(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }
}
