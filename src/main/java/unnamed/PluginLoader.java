/*
 * Holds one process-wide context handler chosen in init. init binds the loader to the first owner
 * object it is given and rejects later calls from any different owner. If a property lookup yields
 * a class name, init loads that class by reflection and builds it with the LoggerContext;
 * otherwise it uses a DefaultContextHandler. The property key and messages are stored as encoded
 * runs in encodedChars.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public class PluginLoader
{
    private static short[] encodedChars;
    public static PluginLoader INSTANCE = new PluginLoader();
    public Object owner;
    /**
     * Stays null until init succeeds.
     */
    public ContextHandler handler;

    // XOR-decodes the slice [n, n2) of the encoded table
    private static String decodeChars(final int n, final int n2, final int n3) {
        // The result length is n2 - n; for example, (45, 89, 4009) builds 44 chars, each being the
        // entry at 45 + i XORed with 4009.
        final char[] charArray = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            charArray[i] = (char)(PluginLoader.encodedChars[n + i] ^ n3);
        }
        return new String(charArray);
    }
    
    public static ContextHandler createHandler(final LoggerContext loggerContext, final String name) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // The named class needs a public constructor taking exactly a LoggerContext, otherwise
        // getConstructor throws NoSuchMethodException and init passes it on.
        return (ContextHandler) ClassLoaderUtils.loadClassByName(name).getConstructor(LoggerContext.class).newInstance(loggerContext);
    }
    
    public static PluginLoader getInstance() {
        return PluginLoader.INSTANCE;
    }
    
    public ContextHandler getHandler() {
        return this.handler;
    }
    
    public void init(final LoggerContext loggerContext, final Object value) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // The owner check compares references, so an equal but distinct object is still rejected.
        if (this.owner == null) {
            this.owner = value;
        }
        else if (this.owner != value) {
            throw new IllegalAccessException(decodeChars(45, 89, 4009));
        }

        // The key is the 23-char slice [0, 23). A null result from the lookup selects the default
        // handler.
        final String className = OptionHelper.lookupProperty(decodeChars(0, 23, 5537), null);
        if (className == null) {
            this.handler = new DefaultContextHandler(loggerContext);
        }
        else {
            // One 4-char name from slice [23, 27) is refused before any class loading is
            // attempted.
            if (className.equals(decodeChars(23, 27, 6659))) {
                throw new RuntimeException(decodeChars(27, 45, 9026));
            }
            this.handler = createHandler(loggerContext, className);
        }
    }
    
    static {
        // Holds 89 entries, so the slices used by callers, [0,23), [23,27), [27,45) and [45,89),
        // all stay in bounds.
        PluginLoader.encodedChars = new short[] { 5581, 5582, 5574, 5571, 5568, 5570, 5578, 5519, 5602, 5582, 5583, 5589, 5572, 5593, 5589, 5618, 5572, 5581, 5572, 5570, 5589, 5582, 5587, 6729, 6733, 6727, 6730, 8968, 8972, 8966, 8971, 9058, 9004, 9005, 9014, 9058, 9009, 9015, 9010, 9010, 9005, 9008, 9014, 8999, 8998, 4070, 4039, 4037, 4048, 3977, 4042, 4044, 4059, 4061, 4040, 4032, 4039, 3977, 4042, 4037, 4040, 4058, 4058, 4044, 4058, 3977, 4042, 4040, 4039, 3977, 4040, 4042, 4042, 4044, 4058, 4058, 3977, 4061, 4033, 4032, 4058, 3977, 4036, 4044, 4061, 4033, 4038, 4045, 3975 };
    }
}
