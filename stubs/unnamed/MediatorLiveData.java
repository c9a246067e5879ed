// Stand-in for androidx.lifecycle.MediatorLiveData under the app's name, with its obfuscated
// members q (= setValue) and r (= addSource; a data-binding observable field is followed too).
package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class MediatorLiveData<T> extends androidx.lifecycle.MediatorLiveData<T> {
    public void q(T value) {
        setValue(value);
    }

    public <S> void r(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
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
