// Stand-in for androidx.databinding.ObservableField: a value that notifies its callbacks when set to another value.
package androidx.databinding;

import java.io.Serializable;
import java.util.Objects;

public class ObservableField<T> extends BaseObservable implements Serializable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(value, this.value)) {
            this.value = value;
            notifyChange();
        }
    }
}
