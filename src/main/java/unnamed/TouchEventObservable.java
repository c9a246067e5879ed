/*
 * Turns touch events on one View into a stream. Each subscription installs a Listener as the
 * view's touch listener. Events that pass the predicate go to the observer and are consumed, and
 * disposing the Listener removes it from the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEventObservable extends Observable2<MotionEvent> {
    public final View view;
    public final Predicate<? super MotionEvent> predicate;

    public TouchEventObservable(View view, Predicate<? super MotionEvent> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super MotionEvent> observer) {
        // When ensureMainThread returns false, nothing is installed.
        if (!MainThreadChecks.ensureMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, predicate, observer);
        // onSubscribe runs before the listener is attached, so an observer that disposes inside it
        // leaves the view untouched.
        observer.onSubscribe(listener);
        if (!listener.isDisposed()) {
            // Replaces any touch listener already set on the view.
            view.setOnTouchListener(listener);
        }
    }

    public static final class Listener extends MainThreadDisposable implements View.OnTouchListener {
        public final View view;
        public final Predicate<? super MotionEvent> predicate;
        public final Observer2<? super MotionEvent> observer;

        public Listener(View view, Predicate<? super MotionEvent> predicate, Observer2<? super MotionEvent> observer) {
            this.view = view;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isDisposed()) {
                try {
                    if (predicate.test(event)) {
                        observer.onNext(event);
                        // Returning true consumes the event. Rejected events return false, so the
                        // view handles them as usual.
                        return true;
                    }
                } catch (Exception e) {
                    // An exception from the predicate or the observer ends the stream with
                    // onError, detaches the listener and returns false.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }

        @Override public void onDispose() {
            // Clears whichever touch listener the view holds at this point, even if another
            // listener has replaced this one.
            view.setOnTouchListener(null);
        }
    }
}
