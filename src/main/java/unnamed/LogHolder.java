package unnamed;

import java.util.logging.Logger;

/**
 * The logger of the closing helpers (Guava's Closeables.logger): ResourceCloser logs there the
 * close failures it cannot attach to the first one.
 */
final class LogHolder {
    static final Logger logger = Logger.getLogger(LogHolder.class.getName());

    private LogHolder() {
    }
}
