package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Which class a nested element of a component gets when the configuration names none (logback's
 * DefaultNestedComponentRegistry): kept by host class and property name, searched up the host's
 * superclasses.
 */
public class MapperRegistry {
    public final Map<String, Class<?>> defaults = new HashMap<>();

    public void add(Class<?> hostClass, String propertyName, Class<?> componentClass) {
        defaults.put(hostClass.getName() + "#" + propertyName.toLowerCase(), componentClass);
    }

    public Class<?> findDefaultComponentType(Class<?> hostClass, String propertyName) {
        String key = "#" + propertyName.toLowerCase();
        for (Class<?> c = hostClass; c != null; c = c.getSuperclass()) {
            Class<?> found = defaults.get(c.getName() + key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
