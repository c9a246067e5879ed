package unnamed;

/**
 * The logging context a component belongs to: where its statuses go.
 */
public interface ConnectionHandle {

    StatusManager getStatusManager();
}
