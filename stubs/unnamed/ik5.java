// Stand-in for androidx.lifecycle.MediatorLiveData under its obfuscated name ik5: q = setValue,
// r = addSource.
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class ik5<T> extends MediatorLiveData<T> {
    public void q(T value) {
        setValue(value);
    }

    public <S> void r(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }
}
