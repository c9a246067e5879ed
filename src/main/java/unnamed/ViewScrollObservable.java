/*
 * Emits a ViewEvent with the new and old scroll offsets each time the wrapped view scrolls. Each
 * subscription installs its own listener on the view. Disposing the subscription clears the view's
 * scroll listener again. The class needs API level 23 (M), where View.setOnScrollChangeListener
 * was added.
 */
package unnamed;

import android.os.Build;
import android.view.View;

@RequiresApi(Build.VERSION_CODES.M)
public final class ViewScrollObservable extends Observable2<ViewEvent> {
    public final View view;

    public ViewScrollObservable(final View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(final Observer2<? super ViewEvent> observer) {
        // When the main-thread check fails, the method returns without creating a listener or
        // touching the view.
        if (!MainThreadChecks.ensureMainThread(observer)) {
            return;
        }

        ScrollChangeListener listener = new ScrollChangeListener(view, observer);
        // The observer gets the disposable before the listener is attached. If it disposes right
        // away, the view is never given the listener.
        observer.onSubscribe(listener);
        if (!listener.isDisposed()) {
            view.setOnScrollChangeListener(listener);
        }
    }

    public static final class ScrollChangeListener extends MainThreadDisposable implements View.OnScrollChangeListener {
        public final View view;
        public final Observer2<? super ViewEvent> observer;

        public ScrollChangeListener(final View view, final Observer2<? super ViewEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnScrollChangeListener(null);
        }

        @Override
        public void onScrollChange(final View view, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
            // Scroll callbacks that arrive after disposal are dropped, so the observer gets no
            // events once it has disposed.
            if (!isDisposed()) {
                observer.onNext(ViewEvent.create(view, scrollX, scrollY, oldScrollX, oldScrollY));
            }
        }
    }
}
