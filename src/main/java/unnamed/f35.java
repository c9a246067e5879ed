package unnamed;

/**
 * The logger repository a configurator configures (log4j's LoggerRepository under the library's
 * name). Its callers only hand it on to a {@link UrlConfigurator}; a repository that renders
 * objects also is an {@link ObjectSink}.
 */
public interface f35 {
}
