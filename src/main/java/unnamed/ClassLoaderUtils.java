/*
 * Helpers for finding class loaders, resources and classes. Resource lookups go through this
 * class's own loader, or the system loader when that is null. Class-by-name loading tries the
 * thread context loader first unless useSystemClassForName is set, then falls back to
 * Class.forName. Static setup runs in textual order: the flags are assigned, hasPrivilegedAccess
 * is computed by a permission check, the decoded resource strings are built, and the static block
 * may finally override useSystemClassForName from a property.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ClassLoaderUtils {

    /**
     * Any failure during lookup yields null rather than an exception, including a null classLoader
     * argument, whose NullPointerException is caught here.
     */
    static public URL findResourceSafely(String name, ClassLoader classLoader) {
        try {
            return classLoader.getResource(name);
        } catch (Throwable e) {
            return null;
        }
    }

    // Falls back to the system class loader for classes loaded by the bootstrap loader.
    static public ClassLoader getClassLoaderOrSystem(Class<?> aClass) {
        ClassLoader result = aClass.getClassLoader();
        if(result == null) {
            return ClassLoader.getSystemClassLoader();
        } else {
            return result;
        }
    }

    /**
     * Returns null when the permission check at class load failed; otherwise the class's loader,
     * which is itself null for bootstrap classes.
     */
    public static ClassLoader getPrivilegedClassLoader(final Class<?> clazz) {
        if(!hasPrivilegedAccess) {
            return null;
        }

        return AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
            public ClassLoader run() {
                return clazz.getClassLoader();
            }
        });
    }

    static public URL findResource(String name) {
        return findResourceSafely(name, getClassLoaderOrSystem(ClassLoaderUtils.class));
    }

    /**
     * The HashSet drops duplicate URLs and does not keep the loader's search order; an IOException
     * from getResources propagates to the caller.
     */
    static public Set<URL> findAllResources(String name, ClassLoader classLoader) throws IOException {
        Set<URL> resourcePaths = new HashSet<URL>();
        Enumeration<URL> paths = classLoader.getResources(name);
        while (paths.hasMoreElements()) {
            URL path = paths.nextElement();
            resourcePaths.add(path);
        }
        return resourcePaths;
    }

    public static Class<?> loadClassByName(String name) throws ClassNotFoundException {
        // With the flag set the context loader is skipped entirely.
        if (useSystemClassForName) {
            return Class.forName(name);
        }
        try {
            // Any failure here, including a null context loader, falls through to Class.forName,
            // whose ClassNotFoundException is what the caller sees.
            return getContextClassLoader2().loadClass(name);
        } catch (Throwable t) {
            // ignored
        }
        return Class.forName(name);
    }

    static public ClassLoader getClassLoaderOf(Object o) {
        // A null argument throws NullPointerException with the decoded message instead of failing
        // later on getClass.
        Objects.requireNonNull(o, decode(17, 40, 6299));
        return getClassLoaderOrSystem(o.getClass());
    }

    static public ClassLoader getContextClassLoader2() {
        return Thread.currentThread().getContextClassLoader();
    }

    static public Class<?> loadClassFrom(String name, ConnectionHandle handle) throws ClassNotFoundException {
        // Loads through whichever loader defined the handle's runtime class.
        ClassLoader classLoader = getClassLoaderOf(handle);
        return classLoader.loadClass(name);
    }


    /**
     * Public and mutable; the static block below may replace this default once the class is
     * loaded.
     */
    static public boolean useSystemClassForName = false;


    // True when the caller may obtain class loaders (the permission check passes).
    public static boolean hasPrivilegedAccess = AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
        private static short[] encodedChars = { 2369, 2371, 2386, 2405, 2378, 2375, 2389, 2389, 2410, 2377, 2375, 2370, 2371, 2388 };

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char)(encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        public Boolean run() {
            try {
                // checkPermission throws SecurityException when the permission is denied, which
                // maps to false; any other exception is not caught.
                AccessController.checkPermission(new RuntimePermission(decode(0, 14, 2342)));
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }
    });

    private static short[] encodedChars = { 7784, 7787, 7779, 7782, 7781, 7783, 7791, 7722, 7789, 7779, 7786, 7787, 7798 ,7777 ,7760 ,7751 ,7752 ,6362 ,6377 ,6396 ,6382 ,6390 ,6398 ,6389 ,6383 ,6331 ,6392 ,6394 ,6389 ,6389 ,6388 ,6383 ,6331 ,6393 ,6398 ,6331 ,6389 ,6382 ,6391 ,6391 ,376 ,346 ,334 ,348 ,339 ,335 ,283 ,382 ,323 ,344 ,350 ,331 ,335 ,338 ,340 ,341 ,283 ,332 ,339 ,338 ,343 ,350 ,283 ,338 ,341 ,283 ,375 ,340 ,346 ,351 ,350 ,329 ,277 ,348 ,350 ,335 ,361 ,350 ,328 ,340 ,334 ,329 ,344 ,350 ,277 ,283 ,367 ,339 ,338 ,328 ,283 ,342 ,346 ,322 ,283 ,345 ,350 ,283 ,338 ,341 ,341 ,340 ,344 ,334 ,340 ,334 ,328 ,277 ,8162 ,8161 ,8169 ,8172 ,8175 ,8173 ,8165 ,8096 ,8167 ,8169 ,8160 ,8161 ,8188 ,8171 ,8154 ,8141 ,8130  };

    public static String resourcePrefix = decode(40, 108, 315);
    public static String resourceSuffix = decode(108, 125, 8078);


    // Decodes an XOR-masked slice of the array.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    static {
        // Runs after the field initializers, so a set property wins over the default false.
        // Boolean.valueOf yields true only for "true" in any case; any other text sets false, and
        // a missing property keeps the current value.
        String sOverride = OptionHelper.lookupProperty(decode(0, 17, 7684), null);
        if (sOverride != null) {
            useSystemClassForName = Boolean.valueOf(sOverride);
        }

    }



}
