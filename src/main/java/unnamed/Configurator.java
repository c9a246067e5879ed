package unnamed;

/**
 * Sets up a logger context (its appenders, encoders, layouts and loggers).
 */
public interface Configurator {

    void configure(LoggerContext context);
}
