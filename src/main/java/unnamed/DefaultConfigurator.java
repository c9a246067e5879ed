package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The configurator used when no other is named (see {@link PropertySubstitutor#configureFromUrl}):
 * reads the properties file at the URL, turns the internal debug log on or off by its debug
 * setting, and hands each renderer setting (renderer prefix + rendered class = handler class) to
 * the repository when it takes handlers.
 */
public class DefaultConfigurator implements UrlConfigurator {
    public static final String DEBUG_KEY = "log4j.debug";
    public static final String RENDERER_PREFIX = "log4j.renderer.";

    @Override
    public void configure(URL url, LoggerRepository repository) {
        Properties properties = new Properties();
        DebugLog.debug("Reading configuration from URL " + url);
        try (InputStream in = url.openStream()) {
            properties.load(in);
        } catch (IOException | RuntimeException e) {
            DebugLog.errorThrowable("Could not read configuration file from URL [" + url + "].", e);
            DebugLog.error("Ignoring configuration file [" + url + "].");
            return;
        }
        String debug = properties.getProperty(DEBUG_KEY);
        if (debug != null) {
            DebugLog.setEnabled(PropertySubstitutor.toBoolean(debug, true));
        }
        if (repository instanceof ObjectSink) {
            Enumeration<?> names = properties.propertyNames();
            while (names.hasMoreElements()) {
                String key = (String) names.nextElement();
                if (key.startsWith(RENDERER_PREFIX)) {
                    TypeHandlerRegistry.registerHandler((ObjectSink) repository,
                            key.substring(RENDERER_PREFIX.length()),
                            PropertySubstitutor.getInterpolatedProperty(key, properties));
                }
            }
        }
    }
}
