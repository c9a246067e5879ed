package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The logging context a component belongs to: where its statuses go.
 */
public interface ConnectionHandle {

    StatusManager getStatusManager();

    /** Defines a property that every component of this context sees. */
    void putProperty(String key, String value);

    String getProperty(String key);

    /** An object the components of this context share under that key, or null. */
    Object getObject(String key);

    void putObject(String key, Object value);

    /** Held while a configuration is applied to the context. */
    Object getConfigurationLock();

    /** Runs the context's background jobs (e.g. removing old log archives). */
    ExecutorService getExecutor();
}
