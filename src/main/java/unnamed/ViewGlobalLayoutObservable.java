/*
 * Observable that emits VoidSignal.INSTANCE each time the view's tree reports a global layout.
 * Subscribing must happen on the main thread. The listener is also the subscriber's Disposable and
 * removes itself from the ViewTreeObserver when disposed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewGlobalLayoutObservable extends Observable2<Object> {
    public final View view;

    public ViewGlobalLayoutObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer2<? super Object> observer) {
        // Off the main thread, ensureMainThread returns false and the subscription stops here with
        // no listener attached.
        if (!MainThreadChecks.ensureMainThread(observer)) {
            return;
        }
        GlobalLayoutListener listener = new GlobalLayoutListener(view, observer);
        observer.onSubscribe(listener);
        // onSubscribe runs before the listener is attached. If the subscriber disposes inside
        // onSubscribe, no listener is registered.
        if (!listener.isDisposed()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public static final class GlobalLayoutListener extends MainThreadDisposable implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View view;
        public final Observer2<? super Object> observer;

        public GlobalLayoutListener(View view, Observer2<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            // Layout callbacks that arrive after dispose emit nothing.
            if (!isDisposed()) {
                observer.onNext(VoidSignal.INSTANCE);
            }
        }
    }
}
