package unnamed;

import java.lang.reflect.Method;

/**
 * A public method of a bean class under its name.
 */
public class MethodInfo {
    public final String name;
    public final Method method;

    public MethodInfo(String name, Method method) {
        this.name = name;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public Method getMethod() {
        return method;
    }
}
