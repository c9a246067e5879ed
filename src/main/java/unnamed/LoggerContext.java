package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The context the log components of the app share: its statuses, its properties and the objects
 * the configuration stores for them (conversion rules, appenders by name, ...).
 */
public class LoggerContext implements ConnectionHandle {

    private final StatusManager statusManager = new BasicStatusManager();
    private final Map<String, String> properties = new HashMap<>();
    private final Map<String, Object> objects = new HashMap<>();
    private ExecutorService executor;
    private final Map<String, ContextLogger> loggers = new HashMap<>();
    /** Whether stack frames are written with where their classes came from; off by default. */
    private boolean packagingDataEnabled;
    private final Object configurationLock = new Object();

    @Override
    public StatusManager getStatusManager() {
        return statusManager;
    }

    @Override
    public synchronized void putProperty(String key, String value) {
        properties.put(key, value);
    }

    @Override
    public synchronized String getProperty(String key) {
        return properties.get(key);
    }

    @Override
    public synchronized Object getObject(String key) {
        return objects.get(key);
    }

    @Override
    public synchronized void putObject(String key, Object value) {
        objects.put(key, value);
    }

    @Override
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "logback-worker");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    /** The logger of that name, made on first use. */
    public synchronized ContextLogger getLogger(String name) {
        ContextLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new ContextLogger(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    /**
     * Hands an event (e.g. one received from a socket) to the appenders of its logger and of the
     * loggers named by the dotted prefixes of its name, up to the first one that is not additive.
     */
    public void callAppenders(LevelHolder event) {
        String name = event.getLoggerName();
        while (name != null) {
            ContextLogger logger;
            synchronized (this) {
                logger = loggers.get(name);
            }
            if (logger != null) {
                for (ReaderResult<LevelHolder> appender : logger.appenders) {
                    appender.doAppend(event);
                }
                if (!logger.additive) {
                    return;
                }
            }
            int dot = name.lastIndexOf('.');
            name = dot < 0 ? null : name.substring(0, dot);
        }
    }

    @Override
    public Object getConfigurationLock() {
        return configurationLock;
    }

    public boolean isPackagingDataEnabled() {
        return packagingDataEnabled;
    }
}
