package unnamed;

import androidx.databinding.BaseObservable;

/**
 * An observable value for data binding (ObservableField): set notifies the bound views and other
 * listeners when the value changes.
 */
public class ObservableString<T> extends BaseObservable {
    private T value;

    public ObservableString() {
    }

    public ObservableString(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }

    /** get under the name some callers use. */
    public T getValue() {
        return get();
    }

    /** set under the name some callers use. */
    public void setValue(T value) {
        set(value);
    }
}
