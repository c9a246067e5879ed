package unnamed;

/**
 * The last places a variable's value is looked up: the system properties, then the environment.
 */
public class OptionHelper {

    /** The system property of that name, or def when it is not set or may not be read. */
    public static String lookupProperty(String key, String def) {
        try {
            return System.getProperty(key, def);
        } catch (SecurityException e) {
            return def;
        }
    }

    /** The environment variable of that name, or null when it is not set or may not be read. */
    public static String lookupFallback(String key) {
        try {
            return System.getenv(key);
        } catch (SecurityException e) {
            return null;
        }
    }
}
