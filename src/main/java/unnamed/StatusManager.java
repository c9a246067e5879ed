package unnamed;

import java.util.List;

/**
 * Collects the statuses that components of a context report.
 */
public interface StatusManager {

    void add(Status status);

    /** The statuses added so far, oldest first. */
    List<Status> getStatusList();

    List<StatusListener> getStatusListeners();
}
