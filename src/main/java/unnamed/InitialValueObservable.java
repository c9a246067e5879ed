package unnamed;

/**
 * A view's value as a stream: a subscriber first gets the current value, then each change.
 */
public abstract class InitialValueObservable<T> extends Observable2<T> {

    @Override
    public final void subscribeActual(Observer2<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }

    /** Starts listening for changes, handing the listener to observer.onSubscribe. */
    public abstract void subscribeListener(Observer2<? super T> observer);

    public abstract T getInitialValue();
}
