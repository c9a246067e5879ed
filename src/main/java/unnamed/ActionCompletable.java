/*
 * Runs one Action as a source that emits no value. The subscriber gets completion once the action
 * returns, or the action's error. call() runs the same action directly and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ActionCompletable<T> extends SingleBase<T> implements Callable<T> {

    public final Action action;

    public ActionCompletable(Action action) {
        this.action = action;
    }

    @Override
    public T call() throws Exception {
        action.run();
        return null;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable3 d = Disposables.empty();
        observer.onSubscribe(d);
        // The action runs only if the subscriber has not disposed during onSubscribe.
        if (!d.isDisposed()) {
            try {
                action.run();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                // If the subscriber disposed while the action ran, its error goes to
                // RxJavaPlugins2 instead.
                if (!d.isDisposed()) {
                    observer.onError(ex);
                } else {
                    RxJavaPlugins2.onError(ex);
                }
                return;
            }

            if (!d.isDisposed()) {
                observer.onComplete();
            }
        }
    }
}
