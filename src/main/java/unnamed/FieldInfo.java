package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One bean property as JSON sees it: its name, its setter or getter and/or field, its type and
 * its format. A property with only a getter (no parameter) is get-only.
 */
public class FieldInfo {
    public final String name;
    public final Method method;
    public final Field field;
    public final Class<?> fieldClass;
    public final String format;
    public final boolean getOnly;

    public FieldInfo(String name, Method method, Field field, String format) {
        this.name = name;
        this.method = method;
        this.field = field;
        this.format = format;
        if (method != null) {
            Class<?>[] parameters = method.getParameterTypes();
            this.getOnly = parameters.length == 0;
            this.fieldClass = getOnly ? method.getReturnType() : parameters[0];
        } else {
            this.getOnly = false;
            this.fieldClass = field.getType();
        }
    }
}
