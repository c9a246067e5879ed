/*
 * Single operator that runs finallyAction once: after the downstream receives success or error, or
 * when it disposes. DoFinallyObserver sits between the source and the downstream and hands itself
 * down as the disposable. Its once flag lets whichever of onSuccess, onError and dispose comes
 * first run the action, and every later call skips it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleDoFinally<T> extends Single2<T> {

    public final SingleSource2<T> source;

    public final Action finallyAction;

    public SingleDoFinally(SingleSource2<T> source, Action finallyAction) {
        this.source = source;
        this.finallyAction = finallyAction;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        source.subscribe(new DoFinallyObserver<T>(observer, finallyAction));
    }

    public static final class DoFinallyObserver<T> implements SingleObserver2<T>, Disposable3 {
        public final SingleObserver2<? super T> downstream;

        public final Action finallyAction;

        public Disposable3 upstream;

        private final AtomicBoolean once = new AtomicBoolean();

        public DoFinallyObserver(SingleObserver2<? super T> downstream, Action finallyAction) {
            this.downstream = downstream;
            this.finallyAction = finallyAction;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;

                // The downstream gets this observer rather than d, so its dispose goes through
                // runFinally.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value is delivered before the action runs, so the action sees a downstream that
            // has already finished.
            downstream.onSuccess(value);

            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);

            runFinally();
        }

        public final void runFinally() {
            if (!once.compareAndSet(false, true)) {
                return;
            }
            try {
                finallyAction.run();
            } catch (Throwable ex) {
                // A failing action never reaches the downstream: fatal errors are rethrown and all
                // others go to RxJavaPlugins2.onError.
                ExceptionHelper.throwIfFatal(ex);
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void dispose() {
            // Disposal also runs finallyAction, at most once together with onSuccess and onError.
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
