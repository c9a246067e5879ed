package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maybe that runs its body for every observer and delivers at most one of success, error or
 * completion; later signals are dropped (a late error goes to RxJavaPlugins2).
 */
public final class MaybeCreate<T> extends SingleBase<T> {
    public final MaybeOnSubscribe<T> source;

    public MaybeCreate(MaybeOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        CreateEmitter<T> emitter = new CreateEmitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            emitter.onError(e);
        }
    }

    public static final class CreateEmitter<T> extends AtomicReference<Disposable3> implements MaybeEmitter<T>, Disposable3 {
        private static final long serialVersionUID = -2467358622224974244L;

        public final MaybeObserver<? super T> downstream;

        public CreateEmitter(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            Disposable3 d = getAndSet(DisposableHelper2.DISPOSED);
            if (d != DisposableHelper2.DISPOSED) {
                try {
                    if (value == null) {
                        downstream.onError(new NullPointerException("onSuccess called with null"));
                    } else {
                        downstream.onSuccess(value);
                    }
                } finally {
                    if (d != null) {
                        d.dispose();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!tryOnError(error)) {
                RxJavaPlugins2.onError(error);
            }
        }

        @Override
        public boolean tryOnError(Throwable error) {
            if (error == null) {
                error = new NullPointerException("onError called with null");
            }
            Disposable3 d = getAndSet(DisposableHelper2.DISPOSED);
            if (d == DisposableHelper2.DISPOSED) {
                return false;
            }
            try {
                downstream.onError(error);
            } finally {
                if (d != null) {
                    d.dispose();
                }
            }
            return true;
        }

        @Override
        public void onComplete() {
            Disposable3 d = getAndSet(DisposableHelper2.DISPOSED);
            if (d != DisposableHelper2.DISPOSED) {
                try {
                    downstream.onComplete();
                } finally {
                    if (d != null) {
                        d.dispose();
                    }
                }
            }
        }

        @Override
        public void setCancellable(Cancellable2 cancellable) {
            DisposableHelper2.set(this, new AtomicDisposable(cancellable));
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }
}
