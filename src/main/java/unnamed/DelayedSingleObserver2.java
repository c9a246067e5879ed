package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays a Single's outcome to downstream while its Disposable takes the place of the trigger's
 * in the shared parent slot, so disposing the parent reaches the later source.
 */
public final class DelayedSingleObserver2<T> implements SingleObserver2<T> {

    public final AtomicReference<Disposable3> parent;

    public final SingleObserver2<? super T> downstream;

    public DelayedSingleObserver2(AtomicReference<Disposable3> parent, SingleObserver2<? super T> downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableHelper2.replace(parent, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
