package unnamed;

import java.io.Closeable;

/**
 * One client of a log server: it runs on its own, reading events from its socket into a logger
 * context (logback's RemoteAppenderClient).
 */
public interface ClientConnection extends Runnable, Closeable {
    void setLoggerContext(LoggerContext context);

    @Override
    void close();
}
