package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the statuses of a context in the order they came, for the status helpers to query.
 */
public class BasicStatusManager implements StatusManager {

    private final List<Status> statusList = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();

    @Override
    public synchronized void add(Status status) {
        statusList.add(status);
    }

    /** A copy, so callers may walk it while statuses keep coming. */
    @Override
    public synchronized List<Status> getStatusList() {
        return new ArrayList<>(statusList);
    }

    @Override
    public synchronized List<StatusListener> getStatusListeners() {
        return new ArrayList<>(statusListeners);
    }
}
