package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Utilities that deal with converting from types to JVM type descriptors.
 */
public class TypeDescriptors {
    private static short[] encodedChars = {1170, 1177, 1166, 1177, 1238, 1166, 1173, 1238, 1174, 1177, 1173, 1181, 1634, 1408, 9443, 5705, 3424, 3447, 7708, 6724, 786, 7886, 1535, 5175, 1578, 1543, 1550, 1563, 1604, 1630, 3725, 3780, 3806, 3725, 3779, 3778, 3801, 3725, 3788, 3725, 3805, 3807, 3780, 3776, 3780, 3801, 3780, 3803, 3784, 3725, 3801, 3796, 3805, 3784, 7019, 7022, 7011, 7033, 7014, 7012, 2800, 2809, 2801, 2793, 2798, 9030, 8979, 8980, 8979, 8974, 9028, 600, 533, 538, 535, 517, 517, 6842};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static fields initialize in textual order. encodedChars must come before this line and this
     * before parameterNamesUnavailable, or the property would be read as null. The flag is fixed
     * at class load.
     */
    public static final String propertyValue = System.getProperty(decode(0,12,1272));

    /**
     * Whether the system property contains one of the known markers; parameter names are not read then
     */
    public static final boolean parameterNamesUnavailable = hasKnownMarker(propertyValue);

    /**
     * Returns false if the name contains a dot or a character outside the range 1..127
     */
    public static boolean isValidName(String typeName) {
        // An empty name passes. Char 0, any non-ASCII char and '.' fail.
        for (int i = 0; i < typeName.length(); i++) {
            final char ch = typeName.charAt(i);
            if (ch < 1 || ch > 127 || ch == '.') {
                return false;
            }
        }
        return true;
    }

    /**
     * Generates the type descriptor for the given class.
     * @param type The type for which to obtain the type descriptor
     * @return The type descriptor
     */
    public static String typeDescriptor(Class<?> type) {
        // Arrays recurse once per dimension, adding one prefix each time. A two-dimensional int
        // array gives two prefixes followed by the int descriptor.
        if (type.isPrimitive()) {
            return primitiveDescriptor(type);
        }

        if (type.isArray()) {
            return decode(12,13,1593) + typeDescriptor(type.getComponentType());
        }
        return decode(13,14,1484) + internalName(type) + decode(14,15,9432);
    }

    /**
     * Generates the method descriptor for the given method
     * @param method The method for which to generate the method descriptor
     * @return The method descriptor
     */
    public static String methodDescriptor(Method method) {
        Class<?>[] parameters = method.getParameterTypes();

        // Initial capacity assumes 16 chars per parameter plus the return type. Three parameters
        // give (3 + 1) << 4 = 64. The builder still grows past it.
        StringBuilder builder = new StringBuilder((parameters.length + 1) << 4);

        builder.append('(');

        for (int i = 0; i < parameters.length; i++) {
            builder.append(typeDescriptor(parameters[i]));
        }

        return builder.append(')').append(typeDescriptor(method.getReturnType())).toString();
    }

    /**
     * Gets the generic return type of the public no-argument method with the given name
     * @param type The type to look in
     * @param methodName the name of the method on the type
     * @return the generic return type; null if the method cannot be found
     */
    public static Type findGenericReturnType(Class<?> type, String methodName) {
        // getMethod finds only public methods, inherited ones included. NoSuchMethodException,
        // SecurityException and any other failure all give null.
        try {
            Method m = type.getMethod(methodName);
            Type returnType = m.getGenericReturnType();
            return returnType;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gets the descriptor for a primitive class
     * @param type The primitive class for which to obtain the descriptor
     * @return The descriptor
     */
    public static String primitiveDescriptor(Class<?> type) {
        if (int.class == type) {
            return decode(15,16,5632);
        } else if (void.class == type) {
            return decode(16,17,3382);
        } else if (boolean.class == type) {
            return decode(17,18,3373);
        } else if (char.class == type) {
            return decode(18,19,7775);
        } else if (byte.class == type) {
            return decode(19,20,6662);
        } else if (short.class == type) {
            return decode(20,21,833);
        } else if (float.class == type) {
            return decode(21,22,7816);
        } else if (long.class == type) {
            return decode(22,23,1461);
        } else if (double.class == type) {
            return decode(23,24,5235);
        }
        // Every primitive is matched above, so this is reached only when a non-primitive class is
        // passed.
        throw new IllegalStateException(decode(24,30,1662) + type.getCanonicalName() + decode(30,54,3757));
    }

    /**
     * Checks whether the lower-cased value contains one of the known markers
     */
    public static boolean hasKnownMarker(String value) {
        if (value == null) {
            return false;
        }
        // toLowerCase uses the default locale.
        String lowerValue = value.toLowerCase();
        return lowerValue.contains(decode(54,60,6927)) || lowerValue.contains(decode(60,65,2716));
    }

    /**
     * Attempt to get the parameter names for a method
     * @param m The method for which to get the parameter names
     * @return The parameter names for the method
     */
    public static String[] parameterNames(AccessibleObject m) {
        // Every early exit returns an empty array, never null.
        String[] names = new String[0];
        if (parameterNamesUnavailable) {
            return names;
        }
        String name = null;
        Class<?>[] paramTypes = null;
        Class<?> declaringClass = null;
        Annotation[][] paramAnnotations = null;

        if (m instanceof Method) {
            Method method = (Method) m;
            paramTypes = method.getParameterTypes();
            name = method.getName();
            declaringClass = method.getDeclaringClass();            
            paramAnnotations = AnnotationUtils.methodParameterAnnotations(method);    
        } else {
            // Anything that is not a Method is cast to Constructor. A Field throws
            // ClassCastException.
            Constructor<?> constructor = (Constructor<?>) m;
            paramTypes = constructor.getParameterTypes();
            declaringClass = constructor.getDeclaringClass();
            paramAnnotations = AnnotationUtils.constructorParameterAnnotations(constructor);
            name = decode(65,71,9082);
        }
        if (paramTypes.length == 0) {
            return names;
        }
        ClassLoader cl = declaringClass.getClassLoader();
        // Classes from the bootstrap loader report null, so the system loader is used to find the
        // class file.
        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }

        // The resource path is built from the binary name, so nested classes keep their '$'
        // separator.
        InputStream is = cl.getResourceAsStream(declaringClass.getName().replace('.', '/') + decode(71,77,630));
        if (is == null) {
            return names;
        }
        try {
            ClassFileReader reader = new ClassFileReader(is, false);
            MethodNameCollector visitor = new MethodNameCollector(name, paramTypes);
            reader.accept(visitor);
            names = visitor.getNames();
            // Indexes paramAnnotations with the bounds of names, so it relies on the annotation
            // array being at least as long.
            for (int i = 0; i < names.length; i++) {
                Annotation[] annotation = paramAnnotations[i];
                if (annotation != null) {
                    for (int j = 0; j < annotation.length; j++) {
                        if (annotation[j] instanceof ParamName) {
                            String paramName = ((ParamName)annotation[j]).name();
                            // A ParamName annotation overrides the name read from the class file
                            // only when its name is non-empty.
                            if ((paramName != null) && (paramName.length() > 0)) {
                                names[i] = paramName;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Read failures give an empty array. The finally block closes the stream on every
            // path.
            return new String[0];
        } finally {
            StreamUtils.closeQuietly(is);
        }
        return names;
    }

    /**
     * Get the internal name for a class
     * @param type The class for which to get the internal name
     * @return The type associated with that class
     */
    public static String internalName(Class<?> type) {
        // Array classes yield a descriptor, primitives their single-letter descriptor, and other
        // classes their dotted name with slashes, e.g. java.lang.String becomes java/lang/String.
        if (type.isArray()) {
            return decode(77,78,6881) + typeDescriptor(type.getComponentType());
        }

        if (!type.isPrimitive()) {
            return type.getName().replace('.', '/');
        }
        return primitiveDescriptor(type);
    }

}
