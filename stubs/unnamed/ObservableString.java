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

    /** setValue under LiveData's name for a set from any thread. */
    public void postValue(T value) {
        set(value);
    }

    /** Tells the observer each new value while the owner lives. */
    public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        androidx.databinding.Observable.OnPropertyChangedCallback callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                observer.onChanged(get());
            }
        };
        addOnPropertyChangedCallback(callback);
        owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner o) {
                removeOnPropertyChangedCallback(callback);
            }
        });
    }
}
