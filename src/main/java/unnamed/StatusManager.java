package unnamed;

import java.util.List;

/**
 * Collects the statuses that components of a context report.
 */
public interface StatusManager {

    void add(Status status);

    /** The statuses added so far, oldest first. */
    List<Status> getStatusList();

    /**
     * Registers a listener told of each later status; a second console listener of the same class
     * is refused (false).
     */
    boolean add(StatusEventListener listener);

    List<StatusEventListener> getStatusListeners();
}
