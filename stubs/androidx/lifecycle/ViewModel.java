// Stand-in for androidx.lifecycle.ViewModel: tagged values are closed with it.
package androidx.lifecycle;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewModel {
    private final Map<String, Object> tags = new HashMap<>();

    protected void onCleared() {
    }

    final void clear() {
        synchronized (tags) {
            for (Object value : tags.values()) {
                if (value instanceof Closeable) {
                    try {
                        ((Closeable) value).close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }
        }
        onCleared();
    }

    @SuppressWarnings("unchecked")
    public <T> T getTag(String key) {
        synchronized (tags) {
            return (T) tags.get(key);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T setTagIfAbsent(String key, T value) {
        synchronized (tags) {
            Object old = tags.get(key);
            if (old != null) return (T) old;
            tags.put(key, value);
            return value;
        }
    }
}
