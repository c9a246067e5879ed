/*
 * Finds resources and loads classes, choosing class loaders by two static flags set from system
 * properties when the class initializes. getResource tries up to three sources in turn, logging
 * each attempt through DebugLog. Any Throwable from the first two sources is turned into a warning
 * before the last one is tried. The context class loader is obtained reflectively through
 * getContextClassLoader, which loadClassWithFallback also uses. Two Class objects are resolved on
 * first use and kept in static fields for later calls.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

public class ResourceLoaderUtil {

    /**
     * Starts true; the static initializer can only clear it, never set it.
     */
    public static boolean useContextLoader = true;

    /**
     * Starts false; replaced by the parsed property value when that property exists.
     */
    public static boolean diagnosticsEnabled = false;

    // Cached class whose getter for the context class loader is called reflectively.
    public static Class threadClass;

    /**
     * Assigned once in the static initializer.
     */
    public static String message;

    // Cached class whose own class loader is the fallback for resources.
    public static Class classForLoader;

    private static short[] encodedChars = {931, 936, 959, 936, 999, 959, 940, 955, 954, 928, 934, 935, 6361, 6362, 6354, 6273, 6367, 6299, 6364, 6354, 6363, 6362, 6343, 6352, 6369, 6390, 6393, 3129, 3103, 3092, 3076, 3075, 3082, 3149, 3097, 3074, 3149, 3083, 3076, 3075, 3081, 3149, 3126, 4138, 4183, 4098, 4100, 4126, 4121, 4112, 4183, 4116, 4120, 4121, 4099, 4114, 4111, 4099, 4183, 4116, 4123, 4118, 4100, 4100, 4123, 4120, 4118, 4115, 4114, 4101, 4183, 5771, 5523, 5518, 5531, 5586, 5533, 5516, 5533, 5535, 5524, 5529, 5586, 5520, 5523, 5531, 5576, 5526, 5586, 5524, 5529, 5520, 5516, 5529, 5518, 5519, 5586, 5552, 5523, 5533, 5528, 5529, 5518, 1046, 1131, 1086, 1080, 1058, 1061, 1068, 1131, 9341, 9278, 9265, 9276, 9262, 9262, 9341, 9265, 9266, 9276, 9273, 9272, 9263, 9331, 6309, 6279, 6291, 6273, 6286, 6290, 6342, 6307, 6302, 6277, 6275, 6294, 6290, 6287, 6281, 6280, 6342, 6289, 6286, 6287, 6282, 6275, 6342, 6287, 6280, 6342, 6314, 6281, 6279, 6274, 6275, 6292, 6344, 6273, 6275, 6290, 6324, 6275, 6293, 6281, 6291, 6292, 6277, 6275, 6344, 6342, 6322, 6286, 6287, 6293, 6342, 6283, 6279, 6303, 6342, 6276, 6275, 6342, 6287, 6280, 6280, 6281, 6277, 6291, 6281, 6291, 6293, 6344, 8730, 8807, 8754, 8756, 8750, 8745, 8736, 8807, 8708, 8747, 8742, 8756, 8756, 8715, 8744, 8742, 8739, 8738, 8757, 8809, 8736, 8738, 8755, 8724, 8766, 8756, 8755, 8738, 8746, 8725, 8738, 8756, 8744, 8754, 8757, 8740, 8738, 8815, 8814, 8809, 9484, 9479, 9488, 9479, 9544, 9482, 9479, 9480, 9473, 9544, 9522, 9486, 9492, 9475, 9479, 9474, 143, 141, 156, 171, 135, 134, 156, 141, 144, 156, 171, 132, 137, 155, 155, 164, 135, 137, 140, 141, 154, 372, 342, 322, 336, 351, 323, 279, 370, 335, 340, 338, 327, 323, 350, 344, 345, 279, 320, 351, 350, 347, 338, 279, 350, 345, 279, 379, 344, 342, 339, 338, 325, 281, 336, 338, 323, 357, 338, 324, 344, 322, 325, 340, 338, 281, 279, 355, 351, 350, 324, 279, 346, 342, 334, 279, 341, 338, 279, 350, 345, 345, 344, 340, 322, 344, 322, 324, 281};

    private static String decodeString(int p, int q, int r) {
        char[] chars = new char[q - p];
        for (int i = 0; i < q - p; i++) {
            chars[i] = (char) (encodedChars[p + i] ^ r);
        }
        return new String(chars);
    }

    static {
        message = decodeString(270, 338, 311);

        // With no such property the flag stays true. For a value such as 2.0 the character after
        // the dot is not '1', so the flag becomes false; 1.1 keeps it true, and a value without a
        // dot leaves it untouched.
        String useContextLoaderValue = PropertySubstitutor.getSystemProperty(decodeString(0, 12, 969), null);

        if (useContextLoaderValue != null) {
            int dotIndex = useContextLoaderValue.indexOf('.');

            // The flag is cleared unless the character after the first dot is '1'.
            if ((dotIndex != -1) && (useContextLoaderValue.charAt(dotIndex + 1) != '1')) {
                useContextLoader = false;
            }
        }

        String diagnosticsValue = PropertySubstitutor.getSystemProperty(decodeString(12, 27, 6325), null);

        if (diagnosticsValue != null) {
            diagnosticsEnabled = PropertySubstitutor.toBoolean(diagnosticsValue, true);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so callers need no catch but still fail when the class is absent.
     */
    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Looks the resource up with the context class loader (unless disabled), then with the loader of a
     * cached class, and finally with the system class loader.
     */
    public static URL getResource(String resource) {
        String logPrefix = decodeString(27, 43, 3181);
        try {
            // The context loader is consulted only when both flags are false; with the initial
            // values, true and false, this step is skipped.
            if (!useContextLoader && !diagnosticsEnabled) {
                ClassLoader loader = getContextClassLoader();
                if (loader != null) {
                    DebugLog.debug(new StringBuffer().append(logPrefix).append(resource)
                            .append(decodeString(43, 71, 4215)).append(loader)
                            .append(decodeString(71, 72, 5797)).toString());
                    // A null result falls through to the next source.
                    URL url = loader.getResource(resource);
                    if (url != null) {
                        return url;
                    }
                }
            }
            Class loaderClass = classForLoader;
            // Resolved by name on the first call and cached. The field is not synchronized, so
            // simultaneous first calls may each resolve it.
            if (loaderClass == null) {
                loaderClass = classForName(decodeString(72, 103, 5628));
                classForLoader = loaderClass;
            }
            ClassLoader classLoader = loaderClass.getClassLoader();
            // getClassLoader returns null for classes of the bootstrap loader; that case skips to
            // the system lookup.
            if (classLoader != null) {
                DebugLog.debug(new StringBuffer().append(logPrefix).append(resource)
                        .append(decodeString(103, 111, 1099)).append(classLoader)
                        .append(decodeString(111, 125, 9309)).toString());
                URL url = classLoader.getResource(resource);
                if (url != null) {
                    return url;
                }
            }
        } catch (Throwable t) {
            // Failures in either step, including reflection errors from getContextClassLoader, are
            // logged and do not stop the search.
            DebugLog.warnThrowable(decodeString(125, 193, 6374), t);
        }
        DebugLog.debug(new StringBuffer().append(logPrefix).append(resource)
                .append(decodeString(193, 233, 8775)).toString());
        // Final source; returns null when the system loader has no such resource.
        return ClassLoader.getSystemResource(resource);
    }

    public static URL getResourceForClass(String resource, Class clazz) {
        return getResource(resource);
    }

    /**
     * Looks the getter up by name on the cached class with no parameter types, and invokes it on
     * the current thread. A missing method yields null; access and invocation failures propagate
     * to the caller.
     */
    public static ClassLoader getContextClassLoader() throws IllegalAccessException, InvocationTargetException {
        ClassLoader loader = null;
        Method method;
        try {
            Class thread = threadClass;
            if (thread == null) {
                thread = classForName(decodeString(233, 249, 9574));
                threadClass = thread;
            }
            method = thread.getMethod(decodeString(249, 270, 232), null);
        } catch (NoSuchMethodException e) {
            return loader;
        }
        loader = (ClassLoader) method.invoke(Thread.currentThread(), null);
        return loader;
    }

    public static boolean isUseContextLoader() {
        return useContextLoader;
    }

    public static Class loadClassWithFallback(String className) throws ClassNotFoundException {
        // Either flag set means plain Class.forName, so the context loader is used only when both
        // are false, as in getResource.
        if (useContextLoader || diagnosticsEnabled) {
            return Class.forName(className);
        } else {
            // Falls back to Class.forName when the context class loader fails for any reason.
            try {
                // A null context loader throws NullPointerException here, and the catch below
                // turns that into the Class.forName fallback as well.
                return getContextClassLoader().loadClass(className);
            } catch (Throwable t) {
                return Class.forName(className);
            }
        }
    }
}
