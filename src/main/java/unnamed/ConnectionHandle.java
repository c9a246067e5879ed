package unnamed;

/**
 * The logging context a component belongs to: where its statuses go.
 */
public interface ConnectionHandle {

    StatusManager getStatusManager();

    /** Defines a property that every component of this context sees. */
    void putProperty(String key, String value);

    /** An object the components of this context share under that key, or null. */
    Object getObject(String key);

    void putObject(String key, Object value);
}
