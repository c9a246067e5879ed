package unnamed;

/**
 * The logger repository a configurator configures (log4j's LoggerRepository). Its callers only
 * hand it on to a {@link UrlConfigurator}; a repository that renders objects also is an
 * {@link ObjectSink}.
 */
public interface LoggerRepository {
}
