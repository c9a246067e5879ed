/*
 * Deserializes a value by parsing it as the first parameter type of a given method and passing the
 * result to that method, invoked with no receiver. Reflective failures are rethrown as
 * ConverterException with a message built by decode.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class ReflectiveStaticDeserializer implements Deserializer {
    private static short[] DECODE_TABLE;
    public final Method method;
    public final Class parameterType;

    static {
        DECODE_TABLE = new short[] { 8080, 8065, 8082, 8083, 8069, 8128, 8069, 8078, 8085, 8077, 8128, 8069, 8082, 8082, 8079, 8082 };

    }

    private static String decode(int start, int end, int key) {
        // Builds end minus start chars, each one a table entry from start onward XORed with key.
        final char[] array = new char[end - start];
        int index = 0;

        while (index < end - start) {
            array[index] = (char) (ReflectiveStaticDeserializer.DECODE_TABLE[start + index] ^ key);
            ++index;
        }
        return new String(array);
    }

    public ReflectiveStaticDeserializer(final Method method) {
        this.method = method;
        // The method needs at least one parameter, or indexing its parameter types throws.
        this.parameterType = method.getParameterTypes()[0];
    }

    @Override
    public <T> T deserialize(final DefaultParser defaultParser, final Type type, final Object fieldName) {
        final String message = decode(0, 16, 8160);
        final Object argument = defaultParser.v0(this.parameterType);
        try {
            // With a null receiver only a static method can be invoked; for an instance method,
            // invoke throws NullPointerException, which is not caught here.
            return (T) this.method.invoke(null, argument);
        } catch (IllegalAccessException ex) {
            throw new ConverterException(message, ex);
        } catch (InvocationTargetException ex2) {
            throw new ConverterException(message, ex2);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }
}
