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

    /** "true" or "false" (any case) as that value, anything else (or null) as def. */
    public static boolean toBoolean(String value, boolean def) {
        if (value == null) {
            return def;
        }
        String trimmed = value.trim();
        if ("true".equalsIgnoreCase(trimmed)) {
            return true;
        }
        if ("false".equalsIgnoreCase(trimmed)) {
            return false;
        }
        return def;
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A new instance, made with its no-argument constructor, of the class of that name, loaded
     * by the class loader of the context; it must be a superClass.
     */
    public static Object instantiateByClassName(String className, Class<?> superClass,
            ConnectionHandle context) throws ReflectiveOperationException {
        ClassLoader loader = (context != null ? context : new Object()).getClass().getClassLoader();
        if (loader == null) {
            loader = OptionHelper.class.getClassLoader();
        }
        Class<?> classObj = loader.loadClass(className.trim());
        if (!superClass.isAssignableFrom(classObj)) {
            throw new ClassCastException(classObj.getName() + " is not a " + superClass.getName());
        }
        return classObj.getDeclaredConstructor().newInstance();
    }
}
