/*
 * Holds one volatile Context and a set of listeners to tell when a context arrives. setContext
 * stores the value, then calls every registered listener. A listener added while a context is held
 * is called at once and then registered. clearContext only nulls the field and notifies no one.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder2 {
    /**
     * Copy-on-write set, so setContext can iterate while listeners are added or removed, and
     * adding the same listener twice keeps one entry.
     */
    public final Set<ContextAvailableListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    public ContextHolder2() {
    }

    public void clearContext() {
        this.context = null;
    }

    public void addOnContextAvailableListener(@NonNull ContextAvailableListener listener) {
        if (this.context != null) {
            listener.onContextAvailable(this.context);
        }
        this.listeners.add(listener);
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
        for (ContextAvailableListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    @Nullable
    public Context getContext() {
        return this.context;
    }

    public void removeOnContextAvailableListener(@NonNull ContextAvailableListener listener) {
        this.listeners.remove(listener);
    }
}
