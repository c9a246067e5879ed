package unnamed;

/**
 * The context of a property being written: its serializer features, its format pattern, and
 * whether its value is JSON text to be written as JSON.
 */
public interface BeanContext {
    int getFeatures();

    String getFormat();

    boolean isJsonDirect();
}
