package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps the latest app-state snapshots (AppState.getSnapshot) that the threshold look-ups record
 * when they read the low bounds: oldest first, at most MAX_SNAPSHOTS.
 */
public final class StateTracker {
    public static final int MAX_SNAPSHOTS = 20;

    private static final StateTracker INSTANCE = new StateTracker();

    private final ArrayDeque<String> snapshots = new ArrayDeque<>();

    public static StateTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String snapshot) {
        if (snapshots.size() == MAX_SNAPSHOTS) {
            snapshots.removeFirst();
        }
        snapshots.addLast(snapshot);
    }
}
