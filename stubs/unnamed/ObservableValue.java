// Stand-in for androidx.lifecycle.MutableLiveData under the name ObservableValue that the chart
// view models use: a value observed by the screens while they are active.
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObservableValue<T> extends MutableLiveData<T> {
}
