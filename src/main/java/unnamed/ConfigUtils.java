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

    /**
     * readInt in the form Kotlin compiles for omitted arguments: mask bit 4 takes 1 as the
     * minimum, bit 8 takes Integer.MAX_VALUE as the maximum.
     */
    public static int readIntProperty(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return readInt(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static int availableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The property read as a boolean ("true" in any case), or the default when it is unset. */
    public static boolean getBoolean(String propertyName, boolean defaultValue) {
        String value = read(propertyName);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }
}
