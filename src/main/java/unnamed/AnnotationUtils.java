package unnamed;

/**
 * Conversions of parsed JSON values to the types that decoders ask for.
 */
public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /** A number as float; text is parsed (empty or "null" gives null); true/false give 1/0. */
    public static Float castToFloat(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty() || "null".equalsIgnoreCase(text)) {
                return null;
            }
            return Float.parseFloat(text);
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1F : 0F;
        }
        throw new ConverterException("can not cast to float, value : " + value);
    }

    /** The annotations on each parameter of the method, in parameter order. */
    public static java.lang.annotation.Annotation[][] methodParameterAnnotations(java.lang.reflect.Method method) {
        return method.getParameterAnnotations();
    }

    /** The annotations on each parameter of the constructor, in parameter order. */
    public static java.lang.annotation.Annotation[][] constructorParameterAnnotations(java.lang.reflect.Constructor<?> constructor) {
        return constructor.getParameterAnnotations();
    }
}
