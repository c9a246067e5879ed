package unnamed;

/**
 * The context handler used when no other is named: every caller gets the one context it was
 * made with.
 */
public class DefaultContextHandler implements ContextHandler {

    private final LoggerContext defaultLoggerContext;

    public DefaultContextHandler(LoggerContext context) {
        this.defaultLoggerContext = context;
    }

    @Override
    public LoggerContext getLoggerContext() {
        return defaultLoggerContext;
    }
}
