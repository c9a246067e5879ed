package unnamed;

/**
 * Reads the library's tuning settings from system properties (kotlinx's systemProp helpers under
 * the library's name): an unset or unreadable property gives the caller's default, a set one must
 * lie in the given range.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** The property's text, or null when it is unset or the security manager refuses it. */
    public static String read(String propertyName) {
        try {
            return System.getProperty(propertyName);
        } catch (SecurityException e) {
            return null;
        }
    }

    public static int readInt(String propertyName, int defaultValue, int minValue, int maxValue) {
        return (int) readLong(propertyName, defaultValue, minValue, maxValue);
    }

    public static long readLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        return PropertyReaderKt.getLongInRange(propertyName, defaultValue, minValue, maxValue);
    }
}
