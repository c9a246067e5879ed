// Stand-in for the data-binding library's ObservableField under the app's name ObservableBoolean2
// (obfuscated q = set).
package unnamed;

import androidx.databinding.ObservableField;

public class ObservableBoolean2<T> extends ObservableField<T> {
    public ObservableBoolean2() {
    }

    public ObservableBoolean2(T value) {
        super(value);
    }

    public void q(T value) {
        set(value);
    }
}
