package unnamed;

import java.lang.reflect.Type;

/**
 * A JSON decoder of one type: reads the next value from the parser as that type.
 */
public interface Deserializer {
    <T> T deserialize(DefaultParser parser, Type type, Object fieldName);

    /** The token kind this decoder expects first (see {@link LocaleHolder#token()}). */
    int getFastMatchToken();
}
