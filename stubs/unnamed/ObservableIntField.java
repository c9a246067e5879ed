// Stand-in for androidx.lifecycle.MutableLiveData under the app's name ObservableIntField, with its
// obfuscated setter q (= setValue).
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObservableIntField<T> extends MutableLiveData<T> {
    public ObservableIntField() {
    }

    public ObservableIntField(T value) {
        super(value);
    }

    public void q(T value) {
        setValue(value);
    }
}
