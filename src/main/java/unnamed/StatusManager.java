package unnamed;

/**
 * Collects the statuses that components of a context report.
 */
public interface StatusManager {

    void add(Status status);
}
