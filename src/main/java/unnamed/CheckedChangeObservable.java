package unnamed;

import android.widget.CompoundButton;

/**
 * The checked state of a CompoundButton: the current state, then each change.
 */
public final class CheckedChangeObservable extends InitialValueObservable<Boolean> {
    public final CompoundButton view;

    public CheckedChangeObservable(CompoundButton view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer2<? super Boolean> observer) {
        if (MainThreadChecks.ensureMainThread(observer)) {
            Listener listener = new Listener(view, observer);
            observer.onSubscribe(listener);
            // A CompoundButton holds a single listener, so this replaces any listener set earlier.
            if (!listener.isDisposed()) {
                view.setOnCheckedChangeListener(listener);
            }
        }
    }

    @Override
    public Boolean getInitialValue() {
        return view.isChecked();
    }

    public static final class Listener extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
        public final CompoundButton view;
        public final Observer2<? super Boolean> observer;

        public Listener(CompoundButton view, Observer2<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isDisposed()) {
                observer.onNext(isChecked);
            }
        }

        @Override
        public void onDispose() {
            view.setOnCheckedChangeListener(null);
        }
    }
}
