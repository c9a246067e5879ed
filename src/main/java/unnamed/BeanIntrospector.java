package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simple JavaBean introspection.
 *
 */
public class BeanIntrospector {

    private static short[] encodedStrings = new short[] {5269, 5271, 5254, 4141, 4155, 4138};

    /**
     * length is an end index, not a count. decodeString(3, 6, k) XORs entries 3, 4 and 5 with k
     * and gives 3 chars.
     */
    private static String decodeString(int offset, int length, int key) {
        char[] result = new char[length - offset];
        for (int index = 0; index < length - offset; index++) result[index] = (char) (encodedStrings[offset + index] ^ key);
        return new String(result);
    }

    /*
     * Lower-cases the first character of the name.
     * null and empty strings are returned as they are.
     */
    public static String decapitalize(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        // Locale.US keeps the result independent of the device locale. For example, "Name" becomes
        // "name" and "URL" becomes "uRL".
        String result = name.substring(0, 1).toLowerCase(Locale.US);
        if (name.length() > 1) {
            result += name.substring(1);
        }
        return result;
    }

    /**
     * Wraps each public method of the class together with its name.
     */
    public static MethodInfo[] getMethodInfos(Class<?> cls) {
        ArrayList<MethodInfo> methodInfos = new ArrayList<MethodInfo>();
        Method[] ms = cls.getMethods();
        for (Method m : ms) {
            methodInfos.add(new MethodInfo(m.getName(), m));
        }
        return methodInfos.toArray(new MethodInfo[0]);
    }

    /**
     * Determines and get the bean properties of a class
     * @param cls the bean class
     * @return the bean properties
     */
    public static BeanProperty[] getBeanProperties(Class<?> cls) {

        // Internal:
        Map<String, BeanProperty> properties = new HashMap<String, BeanProperty>();

        // public Methods:
        Method[] ms = cls.getMethods();
        for (Method m : ms) {
            String name = m.getName();

            // Both prefixes are 3 chars long. The length check makes sure something follows the
            // prefix before substring(3).
            boolean getter = name.startsWith(decodeString(0, 3, 5362)) && name.length() > 3;
            boolean setter = name.startsWith(decodeString(3, 6, 4190)) && name.length() > 3;

            if (!(setter || getter))
                continue;

            // get Base Property Name:
            String propertyName = decapitalize(name.substring(3));

            // get BeanProperty:
            BeanProperty bp = properties.get(propertyName);
            // The property is created before the parameter checks. A method rejected below can
            // still leave a property with no getter or setter.
            if (bp == null) {
                bp = new BeanProperty(propertyName);
                properties.put(propertyName, bp);
            }

            // get method Parameters:
            Class<?>[] paramTypes = m.getParameterTypes();

            if (setter) {
                if (paramTypes.length != 1) {
                    continue;
                }
                bp.setSetter(m);

                // The setter's parameter type always wins. It overwrites a getter type, and a
                // later getter keeps it.
                bp.setType(paramTypes[0]); // type from setter-argument
            } else {
                if (!getter) {
                    continue;
                }
                if (paramTypes.length != 0) {
                    continue;
                }
                bp.setGetter(m);

                if (bp.getType() != null) {
                    continue;
                }
                bp.setType(m.getReturnType()); // type from getter-return parameter
            }
        }
        // properties to array:
        int l = properties.values().size();
        // Order follows the HashMap, not the declaration order of the methods.
        BeanProperty[] bps = properties.values().toArray(new BeanProperty[l]);
        return bps;
    }


}
