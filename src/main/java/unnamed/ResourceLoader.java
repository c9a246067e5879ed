/*
 * Finds a named resource through the class loader of the given object's class, either as a stream
 * or as a URL. Both return null when the resource is not found.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public class ResourceLoader {
    public static InputStream openResourceStream(Object object, ResourceName resourceName) {
        ClassLoader classLoader = object.getClass().getClassLoader();
        // A null class loader means the bootstrap loader defined the class, so the lookup falls
        // back to the system class loader.
        if (classLoader != null) {
            String string = resourceName.getName();
            return classLoader.getResourceAsStream(string);
        }
        String string = resourceName.getName();
        return ClassLoader.getSystemResourceAsStream(string);
    }

    public static URL findResource(Object object, ResourceName resourceName) {
        ClassLoader classLoader = object.getClass().getClassLoader();
        if (classLoader != null) {
            String string = resourceName.getName();
            return classLoader.getResource(string);
        }
        String string = resourceName.getName();
        return ClassLoader.getSystemResource(string);
    }
}
