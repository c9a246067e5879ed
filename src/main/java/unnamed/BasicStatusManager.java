package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the statuses of a context in the order they came, for the status helpers to query.
 */
public class BasicStatusManager implements StatusManager {

    private final List<Status> statusList = new ArrayList<>();
    private final List<StatusEventListener> statusListeners = new ArrayList<>();

    @Override
    public synchronized void add(Status status) {
        statusList.add(status);
        for (StatusEventListener listener : statusListeners) {
            listener.addStatusEvent(status);
        }
    }

    @Override
    public synchronized boolean add(StatusEventListener listener) {
        if (listener instanceof ConsoleStatusListener) {
            for (StatusEventListener present : statusListeners) {
                if (present.getClass() == listener.getClass()) {
                    return false;
                }
            }
        }
        statusListeners.add(listener);
        return true;
    }

    /** A copy, so callers may walk it while statuses keep coming. */
    @Override
    public synchronized List<Status> getStatusList() {
        return new ArrayList<>(statusList);
    }

    @Override
    public synchronized List<StatusEventListener> getStatusListeners() {
        return new ArrayList<>(statusListeners);
    }
}
