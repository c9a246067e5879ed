// Stand-in for androidx.lifecycle.MediatorLiveData under the app's name, with its obfuscated
// members q (= setValue) and r (= addSource, here of the data-binding observable fields its callers
// follow).
package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

public class MediatorLiveData<T> extends androidx.lifecycle.MediatorLiveData<T> {
    public void q(T value) {
        setValue(value);
    }

    public <S> void r(ObservableField<S> source, Observer<? super S> onChanged) {
        source.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onChanged.onChanged(source.get());
            }
        });
    }
}
