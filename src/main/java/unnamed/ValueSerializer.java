/*
 * Writes a non-null object as the output of its JsonSerializable b() call to serializer.k and
 * passes null to S0() instead. INSTANCE is one shared instance created at class load.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class ValueSerializer implements ObjectSerializer {
    public static ValueSerializer INSTANCE;

    static {
        ValueSerializer.INSTANCE = new ValueSerializer();
    }

    @Override
    public void write(final SerializeWriter serializer, final Object object, final Object fieldName, final Type type, final int features) throws IOException {
        final JsonWriter out = serializer.k;
        if (object == null) {
            out.S0();
        } else {
            // Any object that is not JsonSerializable makes this cast throw ClassCastException.
            out.write(((JsonSerializable) object).b());
        }
    }
}
