package unnamed;

/**
 * Chooses the logger context that log calls use; PluginLoader sets one up at start, by the
 * class a system property names or else the default one.
 */
public interface ContextHandler {

    LoggerContext getLoggerContext();
}
