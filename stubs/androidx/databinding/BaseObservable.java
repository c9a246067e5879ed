// Stand-in for androidx.databinding.BaseObservable: keeps property-change callbacks and notifies them.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {
    private transient List<OnPropertyChangedCallback> callbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) callbacks = new ArrayList<>();
            if (!callbacks.contains(callback)) callbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks != null) callbacks.remove(callback);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (this) {
            if (callbacks == null) return;
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : copy) callback.onPropertyChanged(this, fieldId);
    }
}
