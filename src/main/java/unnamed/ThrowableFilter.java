package unnamed;

/**
 * Turns the errors of a Maybe that a predicate accepts into completion.
 */
public final class ThrowableFilter {
    private ThrowableFilter() {
    }

    /**
     * Passes success and completion on; an error the predicate accepts becomes onComplete, any
     * other error (or one the predicate itself throws, together with the original) goes on as an
     * error.
     */
    public static final class FilterObserver<T> implements MaybeObserver<T>, Disposable3 {
        final MaybeObserver<? super T> downstream;
        final Predicate<? super Throwable> predicate;
        Disposable3 upstream;

        public FilterObserver(MaybeObserver<? super T> downstream, Predicate<? super Throwable> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            boolean complete;
            try {
                complete = predicate.test(e);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            if (complete) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
