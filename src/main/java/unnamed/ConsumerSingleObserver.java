/*
 * Single observer that hands the one result or the error to one of two consumers, keeping its
 * upstream disposable in its own AtomicReference. Each terminal event first marks the reference
 * disposed and only then runs a consumer, so isDisposed is true from that point. A consumer that
 * throws has its exception reported through RxJavaPlugins2.onError after throwIfFatal. On the
 * error path that report wraps the original error and the consumer's failure together in a
 * CompositeException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable3>
        implements SingleObserver2<T>, Disposable3, ErrorAwareDisposable {

    public final Consumer2<? super T> onSuccessConsumer;
    public final Consumer2<? super Throwable> onErrorConsumer;

    private static final long serialVersionUID = -7012088219455310787L;

    public ConsumerSingleObserver(Consumer2<? super T> onSuccessConsumer, Consumer2<? super Throwable> onErrorConsumer) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }


    @Override
    public void onSubscribe(Disposable3 disposable) {
        // The upstream is stored only through DisposableHelper2.setOnce, so a later dispose can
        // reach it.
        DisposableHelper2.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(T t) {
        lazySet(DisposableHelper2.DISPOSED);
        try {
            onSuccessConsumer.accept(t);
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            RxJavaPlugins2.onError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        lazySet(DisposableHelper2.DISPOSED);
        try {
            onErrorConsumer.accept(throwable);
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            RxJavaPlugins2.onError(new CompositeException(throwable, e));
        }
    }

    @Override
    public boolean hasCustomOnError() {
        // Compared by identity: only the shared Functions.DEFAULT_ERROR_CONSUMER instance counts
        // as not custom.
        return onErrorConsumer != Functions.DEFAULT_ERROR_CONSUMER;
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }
}
