/*
 * Single-method contract for writing an object, with its declared Type and an int argument, to a
 * SerializeWriter; may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public interface TypedValueWriter {
    void write(SerializeWriter output, Object obj, Type type, int i) throws IOException;
}
