package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes one value of a known kind as JSON through the serializer; the JSON codecs
 * (ObjectWriter, ValueSerializer, ...) implement it. Written from its callers.
 */
public interface ObjectSerializer {
    void write(SerializeWriter out, Object object, Object fieldName, Type fieldType, int features) throws IOException;
}
