// Stand-in for androidx.lifecycle.MediatorLiveData: follows its sources and calls the given observer on each of their changes.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Observer<?>> sources = new LinkedHashMap<>();

    public MediatorLiveData() {
    }

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        if (sources.containsKey(source)) return;
        sources.put(source, onChanged);
        source.observeForever(onChanged);
    }

    public <S> void removeSource(LiveData<S> source) {
        @SuppressWarnings("unchecked")
        Observer<? super S> observer = (Observer<? super S>) sources.remove(source);
        if (observer != null) source.removeObserver(observer);
    }
}
