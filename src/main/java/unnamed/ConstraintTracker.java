package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the current value of one work constraint, read from system broadcasts: the first
 * listener gets the initial value and starts the receiver, the last one to leave stops it, and
 * every change is handed to the listeners on the main-thread executor.
 */
public abstract class ConstraintTracker<T> {
    /** Told the constraint's value when it is first known and whenever it changes. */
    public interface Listener<T> {
        void onConstraintChanged(T newValue);
    }

    protected final Context appContext;
    protected final TaskScheduler taskExecutor;
    private final Object lock = new Object();
    private final Set<Listener<T>> listeners = new LinkedHashSet<>();
    private T currentState;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                onBroadcastReceive(context, intent);
            }
        }
    };

    public ConstraintTracker(@NonNull Context context, @NonNull TaskScheduler taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T getInitialState();

    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceive(Context context, @NonNull Intent intent);

    public void addListener(Listener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    currentState = getInitialState();
                    appContext.registerReceiver(receiver, getIntentFilter());
                }
                listener.onConstraintChanged(currentState);
            }
        }
    }

    public void removeListener(Listener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                appContext.unregisterReceiver(receiver);
            }
        }
    }

    public void setState(T newState) {
        synchronized (lock) {
            if (currentState == newState || (currentState != null && currentState.equals(newState))) {
                return;
            }
            currentState = newState;
            List<Listener<T>> copy = new ArrayList<>(listeners);
            taskExecutor.getExecutor().execute(() -> {
                for (Listener<T> listener : copy) {
                    listener.onConstraintChanged(newState);
                }
            });
        }
    }
}
