package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * A convenience base class for {@link np1} implementations.
 */
public abstract class AbstractObservable implements np1 {

    /**
     * count always equals listeners.size(), and the notify loops iterate up to count.
     */
    public final ArrayList<o89> listeners;
    public final boolean ascending;

    public int count;
    @dz5
    public rp1 currentState;

    public AbstractObservable(boolean ascending) {
        this.ascending = ascending;
        listeners = new ArrayList<>(1);
    }

    @Override
    public final void j(o89 transferListener) {
        // A listener already present is not added again, so each listener is notified once per
        // event.
        yj.g(transferListener);
        if (!listeners.contains(transferListener)) {
            listeners.add(transferListener);
            count++;
        }
    }

    @Override
    public Map b() {
        return mp1.a(this);
    }

    public final void notifyOpen(rp1 pattern) {
        for (int i = 0; i < count; i++) {
            listeners.get(i).a(this, pattern, ascending);
        }
    }

    public final void notifyProgress(int percent) {
        // Reads currentState, which is null before the first notifyUpdate and again after
        // notifyClose.
        rp1 newState = jj9.k(currentState);
        for (int i = 0; i < count; i++) {
            listeners.get(i).c(this, newState, ascending, percent);
        }
    }

    /**
     * Stores {@code newDataSpec} as the current state and passes it to the listeners.
     */
    public final void notifyUpdate(rp1 newDataSpec) {
        currentState = newDataSpec;
        for (int i = 0; i < count; i++) {
            listeners.get(i).g(this, newDataSpec, ascending);
        }
    }

    /**
     * Passes the current state to the listeners, then clears it.
     */
    public final void notifyClose() {
        rp1 newState = jj9.k(currentState);
        for (int i = 0; i < count; i++) {
            listeners.get(i).f(this, newState, ascending);
        }
        // The state is cleared only after every listener has received it.
        currentState = null;
    }
}
