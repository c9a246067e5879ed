/*
 * Keeps a list of transfer listeners and relays open, start, progress and end events to each one,
 * passing its ascending flag every time. notifyUpdate stores the DataSpec that notifyProgress and
 * notifyClose later read, and notifyClose clears it again, so those two calls belong after a
 * notifyUpdate and before the next notifyClose.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * A convenience base class for {@link DataSource2} implementations.
 */
public abstract class AbstractObservable implements DataSource2 {

    public final ArrayList<TransferListener> listeners;
    public final boolean ascending;

    /**
     * Number of listeners added so far; the notify loops run up to this count rather than to the
     * list's size.
     */
    public int count;
    @Nullable
    public DataSpec currentState;

    public AbstractObservable(boolean ascending) {
        this.ascending = ascending;
        listeners = new ArrayList<>(1);
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Assertions2.checkNotNull(transferListener);
        // A listener that is already in the list is ignored, so each listener gets one callback
        // per event.
        if (!listeners.contains(transferListener)) {
            listeners.add(transferListener);
            count++;
        }
    }

    @Override
    public Map getResponseHeaders() {
        // Reports no headers, returning the shared empty immutable map.
        return Collections.emptyMap();
    }

    public final void notifyOpen(DataSpec pattern) {
        for (int i = 0; i < count; i++) {
            listeners.get(i).onTransferInitializing(this, pattern, ascending);
        }
    }

    public final void notifyProgress(int percent) {
        DataSpec newState = Util2.castNonNull(currentState);
        for (int i = 0; i < count; i++) {
            listeners.get(i).onBytesTransferred(this, newState, ascending, percent);
        }
    }

    /**
     * Stores {@code newDataSpec} as the current state and passes it to the listeners.
     */
    public final void notifyUpdate(DataSpec newDataSpec) {
        currentState = newDataSpec;
        for (int i = 0; i < count; i++) {
            listeners.get(i).onTransferStart(this, newDataSpec, ascending);
        }
    }

    /**
     * Passes the current state to the listeners, then clears it.
     */
    public final void notifyClose() {
        DataSpec newState = Util2.castNonNull(currentState);
        for (int i = 0; i < count; i++) {
            listeners.get(i).onTransferEnd(this, newState, ascending);
        }
        currentState = null;
    }
}
