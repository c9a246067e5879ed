/*
 * Emits a LayoutChangeEvent to each subscriber whenever the given view's layout changes. Each
 * subscription creates its own listener, which also serves as the observer's disposable. The
 * listener is registered on the view and removed from it on dispose.
 */
package unnamed;

import android.view.View;

public final class LayoutChangeObservable extends Observable2<LayoutChangeEvent> {
    public final View view;

    public LayoutChangeObservable(final View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(final Observer2<? super LayoutChangeEvent> observer) {
        // Subscribing off the main thread stops here, without creating or registering a listener.
        if (!MainThreadChecks.ensureMainThread(observer)) {
            return;
        }
        final LayoutChangeListener listener = new LayoutChangeListener(this.view, observer);
        // onSubscribe comes before registration, so the observer can dispose early, and the
        // listener is then not registered.
        observer.onSubscribe(listener);
        if (!listener.isDisposed()) {
            this.view.addOnLayoutChangeListener(listener);
        }
    }

    public static final class LayoutChangeListener extends MainThreadDisposable implements View.OnLayoutChangeListener {
        public final View view;
        public final Observer2<? super LayoutChangeEvent> observer;

        public LayoutChangeListener(final View view, final Observer2<? super LayoutChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Disposal unregisters the listener from the view, so no further events are produced
            // for this subscriber.
            this.view.removeOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
            // Layout callbacks that arrive after disposal are dropped.
            if (!this.isDisposed()) {
                this.observer.onNext(LayoutChangeEvent.create(view, n, n2, n3, n4, n5, n6, n7, n8));
            }
        }
    }
}
