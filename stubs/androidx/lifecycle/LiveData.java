// Stand-in for androidx.lifecycle.LiveData: observers see values while their owner is at least started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private Object data = NOT_SET;
    private int version = -1;
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    private final class Wrapper implements DefaultLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        Wrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean active() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStart(LifecycleOwner o) {
            considerNotify(this);
        }

        @Override
        public void onResume(LifecycleOwner o) {
            considerNotify(this);
        }

        @Override
        public void onDestroy(LifecycleOwner o) {
            removeObserver(observer);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (observers.containsKey(observer)) return;
        Wrapper wrapper = new Wrapper(owner, observer);
        observers.put(observer, wrapper);
        if (observers.size() == 1) onActive();
        owner.getLifecycle().addObserver(wrapper);
        considerNotify(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) return;
        Wrapper wrapper = new Wrapper(null, observer);
        observers.put(observer, wrapper);
        if (observers.size() == 1) onActive();
        considerNotify(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper wrapper = observers.remove(observer);
        if (wrapper != null && wrapper.owner != null) wrapper.owner.getLifecycle().removeObserver(wrapper);
        if (wrapper != null && observers.isEmpty()) onInactive();
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(Wrapper wrapper) {
        if (!wrapper.active() || wrapper.lastVersion >= version || data == NOT_SET) return;
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    protected void setValue(T value) {
        data = value;
        version++;
        for (Wrapper wrapper : new java.util.ArrayList<>(observers.values())) considerNotify(wrapper);
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        for (Wrapper wrapper : observers.values()) if (wrapper.active()) return true;
        return false;
    }

    /** Called when the first observer comes. */
    protected void onActive() {
    }

    /** Called when the last observer leaves. */
    protected void onInactive() {
    }

    /** observe under its obfuscated name, as the app's code calls it. */
    public void j(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** observeForever under its obfuscated name. */
    public void k(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** removeObserver under its obfuscated name. */
    public void o(Observer<? super T> observer) {
        removeObserver(observer);
    }
}
