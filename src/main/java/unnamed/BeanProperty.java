package unnamed;

import java.lang.reflect.Method;

/**
 * A bean property: its name, its type and the getter and setter that read and write it.
 */
public class BeanProperty {
    public final String name;
    public Class<?> type;
    public Method getter;
    public Method setter;

    public BeanProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public Method getGetter() {
        return getter;
    }

    public void setGetter(Method getter) {
        this.getter = getter;
    }

    public Method getSetter() {
        return setter;
    }

    public void setSetter(Method setter) {
        this.setter = setter;
    }
}
