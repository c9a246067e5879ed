package unnamed;

import androidx.lifecycle.MutableLiveData;

/** MutableLiveData under the name the custom-food model uses. */
public class ObservableIntField<T> extends MutableLiveData<T> {
}
