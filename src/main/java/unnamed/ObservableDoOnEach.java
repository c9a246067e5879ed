/*
 * Runs side-effect callbacks for each signal of an observable source before passing that signal
 * downstream. Each subscription wraps the downstream observer in a new DoOnEachObserver, so the
 * terminated state is kept per subscriber. A failing onNext or onComplete callback is turned into
 * an error. A failing error callback is combined with the original error. A failing
 * after-terminate callback goes to RxJavaPlugins2.onError, since downstream has already terminated
 * by then.
 */
package unnamed;

public final class ObservableDoOnEach<T> extends AbstractObservableUpstream<T, T> {
    public final Consumer2<? super T> onNextAction;
    public final Consumer2<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Action onAfterTerminateAction;

    public ObservableDoOnEach(ObservableSource2<T> source, Consumer2<? super T> onNextAction,
                              Consumer2<? super Throwable> onErrorAction, Action onCompleteAction,
                              Action onAfterTerminateAction) {
        super(source);
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        // A new observer is made for each subscriber, so the done flag is never shared between
        // subscriptions.
        source.subscribe(new DoOnEachObserver<T>(t, onNextAction, onErrorAction, onCompleteAction, onAfterTerminateAction));
    }

    public static final class DoOnEachObserver<T> implements Observer2<T>, Disposable3 {
        public final Observer2<? super T> downstream;
        public final Consumer2<? super T> onNextAction;
        public final Consumer2<? super Throwable> onErrorAction;
        public final Action onCompleteAction;
        public final Action onAfterTerminateAction;

        /**
         * This field is set in onSubscribe. dispose, isDisposed and the onNext failure path all
         * assume it is already set.
         */
        public Disposable3 upstream;

        /**
         * Once true, onNext and onComplete are ignored, and any further onError goes to the global
         * handler instead of downstream.
         */
        public boolean done;

        public DoOnEachObserver(Observer2<? super T> actual, Consumer2<? super T> onNextAction, Consumer2<? super Throwable>
                onErrorAction, Action onCompleteAction, Action onAfterTerminateAction) {
            this.downstream = actual;
            this.onNextAction = onNextAction;
            this.onErrorAction = onErrorAction;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream receives this wrapper rather than the upstream disposable, so its
                // dispose calls still reach upstream through dispose below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                // The source is disposed before the error is signalled, so no more items arrive
                // after a failed onNext callback. The failed item is not forwarded.
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }

            // The done flag is set before the error callback runs, so a signal re-entering from
            // inside that callback is dropped.
            done = true;

            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                // If the error callback itself throws, downstream receives both throwables wrapped
                // in a CompositeException.
                t = new CompositeException(t, e);
            }

            downstream.onError(t);

            try {
                // The after-terminate action runs only after downstream has been notified. Its
                // failure can no longer reach downstream.
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                // The done flag is still false at this point, so onError runs fully. The error
                // callback and the after-terminate action run, and downstream gets an error
                // instead of completion.
                onError(e);
                return;
            }

            // The done flag is set only after the complete callback has succeeded.
            done = true;
            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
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
