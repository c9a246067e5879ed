package unnamed;

import java.lang.reflect.Modifier;

/**
 * Looks, among the methods a {@link ClassFileReader} reports, for the one with the given name and
 * parameter types, and keeps the names of its parameters from the local variable table.
 */
public class MethodNameCollector implements MethodEntry {
    public final String methodName;
    public final Class<?>[] parameterTypes;
    /** The local slot of each parameter, once the method is found. */
    public int[] slots;
    public String[] names;

    public MethodNameCollector(String methodName, Class<?>[] parameterTypes) {
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /** Class annotations do not name parameters; nothing is kept of them. */
    public void collectAnnotation(String annotationType) {
    }

    /**
     * Returns this collector for the wanted method (the first one whose name and parameter
     * descriptor match), null for every other method.
     */
    public MethodEntry collectMethod(int accessFlags, String name, String descriptor) {
        if (slots != null || !methodName.equals(name) || !descriptor.startsWith(parameterDescriptor())) {
            return null;
        }
        // Slot 0 holds "this" unless the method is static; long and double take two slots.
        int slot = Modifier.isStatic(accessFlags) ? 0 : 1;
        slots = new int[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            slots[i] = slot;
            slot += parameterTypes[i] == long.class || parameterTypes[i] == double.class ? 2 : 1;
        }
        names = new String[parameterTypes.length];
        return this;
    }

    @Override
    public void addParameterName(String name, int index) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == index) {
                names[i] = name;
            }
        }
    }

    /** The names found, or an empty array when the method or its names were not in the class. */
    public String[] getNames() {
        if (names == null) {
            return new String[0];
        }
        for (String name : names) {
            if (name == null) {
                return new String[0];
            }
        }
        return names;
    }

    public String parameterDescriptor() {
        StringBuilder builder = new StringBuilder("(");
        for (Class<?> type : parameterTypes) {
            builder.append(descriptor(type));
        }
        return builder.append(')').toString();
    }

    public static String descriptor(Class<?> type) {
        if (type.isArray()) {
            return "[" + descriptor(type.getComponentType());
        }
        if (!type.isPrimitive()) {
            return "L" + type.getName().replace('.', '/') + ";";
        }
        if (type == int.class) return "I";
        if (type == long.class) return "J";
        if (type == boolean.class) return "Z";
        if (type == byte.class) return "B";
        if (type == char.class) return "C";
        if (type == short.class) return "S";
        if (type == float.class) return "F";
        if (type == double.class) return "D";
        return "V";
    }
}
