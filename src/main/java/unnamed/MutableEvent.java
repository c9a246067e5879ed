package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One-off event: a value set once is delivered once, to the first active observer, and not again
 * when an observer comes back (e.g. after a configuration change).
 */
public class MutableEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /** Sends the value from any thread (postValue under the name its callers use). */
    public void post(T value) {
        postValue(value);
    }

    /** Sends the event without a value. */
    public void call() {
        setValue(null);
    }

    /** Sends the event with a value, from any thread (setValue on the main thread, else postValue). */
    public void emit(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** emit under the name some view models use. */
    public void update(T value) {
        emit(value);
    }

    /** emit under the name some view models use. */
    public void publish(T value) {
        emit(value);
    }

    /** emit under its obfuscated name. */
    public void q(T value) {
        emit(value);
    }

    /** observe under its obfuscated name. */
    public void j(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** setValue under the name the finger-blood view models use. */
    public void set(T value) {
        setValue(value);
    }
}
