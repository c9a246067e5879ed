package unnamed;

/**
 * A logging level (log4j's Level under the name the configuration code uses): a rank and a name.
 * {@link #parse} and {@link #fromValue} read a level from configuration text by its name,
 * case-insensitively; two levels are equal when their ranks are.
 */
public class ConfigurableObject implements java.io.Serializable {
    public static final ConfigurableObject OFF = new ConfigurableObject(Integer.MAX_VALUE, "OFF");
    public static final ConfigurableObject FATAL = new ConfigurableObject(50000, "FATAL");
    public static final ConfigurableObject ERROR = new ConfigurableObject(40000, "ERROR");
    public static final ConfigurableObject WARN = new ConfigurableObject(30000, "WARN");
    public static final ConfigurableObject INFO = new ConfigurableObject(20000, "INFO");
    public static final ConfigurableObject DEBUG = new ConfigurableObject(10000, "DEBUG");
    public static final ConfigurableObject ALL = new ConfigurableObject(Integer.MIN_VALUE, "ALL");

    private static final ConfigurableObject[] LEVELS = {OFF, FATAL, ERROR, WARN, INFO, DEBUG, ALL};

    public final int level;
    public final String name;

    protected ConfigurableObject(int level, String name) {
        this.level = level;
        this.name = name;
    }

    /** The level named name, or defaultLevel when name is null or names no level. */
    public static ConfigurableObject parse(String name, ConfigurableObject defaultLevel) {
        if (name == null) {
            return defaultLevel;
        }
        String trimmed = name.trim();
        for (ConfigurableObject candidate : LEVELS) {
            if (candidate.name.equalsIgnoreCase(trimmed)) {
                return candidate;
            }
        }
        return defaultLevel;
    }

    /** The level named name, DEBUG when it names none. */
    public static ConfigurableObject fromValue(String name) {
        return parse(name, DEBUG);
    }

    /** Whether this level ranks at or above the other. */
    public boolean isAtLeast(ConfigurableObject other) {
        return level >= other.level;
    }

    /** The rank of this level. */
    public int getValue() {
        return level;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigurableObject && ((ConfigurableObject) other).level == level;
    }

    @Override
    public int hashCode() {
        return level;
    }

    @Override
    public String toString() {
        return name;
    }
}
