// Stand-in for the data-binding library's ObservableField under the app's name ObservableString
// (obfuscated members c = get, d = set; getValue/setValue = get/set).
package unnamed;

import androidx.databinding.ObservableField;

public class ObservableString<T> extends ObservableField<T> {
    public ObservableString() {
    }

    public ObservableString(T value) {
        super(value);
    }

    public T c() {
        return get();
    }

    public void d(T value) {
        set(value);
    }

    public T getValue() {
        return get();
    }

    public void setValue(T value) {
        set(value);
    }
}
