// Stand-in for LiveEventBus under the name the app's code uses (LocalEventBus): a value posted under
// a key reaches, on the main thread, the observers registered under that key in this process.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalEventBus {
    private static final LocalEventBus INSTANCE = new LocalEventBus();
    private final Map<String, List<androidx.lifecycle.Observer<Object>>> observers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private LocalEventBus() {
    }

    public static LocalEventBus with(Context context) {
        return INSTANCE;
    }

    public synchronized void observe(String key, androidx.lifecycle.Observer<Object> observer) {
        observers.computeIfAbsent(key, k -> new ArrayList<>()).add(observer);
    }

    public synchronized void removeObserver(String key, androidx.lifecycle.Observer<Object> observer) {
        List<androidx.lifecycle.Observer<Object>> list = observers.get(key);
        if (list != null) list.remove(observer);
    }

    public void post(String key, Object value) {
        List<androidx.lifecycle.Observer<Object>> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers.getOrDefault(key, new ArrayList<>()));
        }
        for (androidx.lifecycle.Observer<Object> observer : targets) {
            main.post(() -> observer.onChanged(value));
        }
    }
}
