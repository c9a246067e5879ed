package unnamed;

import java.lang.reflect.Method;

/**
 * Pairs a read Method with a write Method; the constructor stores both without checks.
 */
public class MethodPair {

    public Method readMethod;

    public Method writeMethod;

    public MethodPair(Method readMethod, Method writeMethod) {
        this.readMethod = readMethod;
        this.writeMethod = writeMethod;
    }

}
