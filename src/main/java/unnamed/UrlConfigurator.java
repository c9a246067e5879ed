package unnamed;

import java.net.URL;

/**
 * Configures a logger repository from the configuration file at a URL.
 */
public interface UrlConfigurator {

    void configure(URL url, LoggerRepository repository);
}
