package unnamed;

import java.lang.reflect.Type;

/**
 * Base implementation of a converter that requires type information for conversion.
 *
 */
public abstract class AbstractTypedConverter implements Deserializer {

    @Override
    public <T> T deserialize(final DefaultParser converter, Type targetType, Object input) {
        // The key is null and the index is 0 on this path, so subclasses must accept both.
        return this.convertValue(converter, targetType, input, null, 0);
    }

    /**
     * Convert the given input into the target type.
     *
     * @param converter  the parser in use
     * @param targetType the type to convert to (e.g. {@code String.class})
     * @param input      the input value
     * @param key        an optional key, null when called through convert
     * @param index      an index, 0 when called through convert
     */
    public abstract <T> T convertValue(DefaultParser converter, Type targetType, Object input, String key, int index);

}
