/*
 * Exposes a TextView's text as a stream. getInitialValue supplies the current text, and each
 * subscription gets a TextViewWatcher that forwards every onTextChanged call to the observer. The
 * watcher is handed to the observer as its disposable before it is registered, and disposing it
 * removes it from the view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextViewTextObservable extends InitialValueObservable<CharSequence> {
    public final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer2<? super CharSequence> observer) {
        TextViewWatcher watcher = new TextViewWatcher(this.view, observer);
        observer.onSubscribe(watcher);
        // If the observer disposed the watcher during onSubscribe, it is never attached.
        if (!watcher.isDisposed()) {
            this.view.addTextChangedListener(watcher);
        }
    }

    @Override
    public CharSequence getInitialValue() {
        return this.view.getText();
    }

    public static final class TextViewWatcher extends MainThreadDisposable implements TextWatcher {
        public final TextView view;
        public final Observer2<? super CharSequence> observer;

        public TextViewWatcher(TextView view, Observer2<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes that arrive after disposal are dropped.
            if (!isDisposed()) {
                this.observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onDispose() {
            this.view.removeTextChangedListener(this);
        }
    }
}
