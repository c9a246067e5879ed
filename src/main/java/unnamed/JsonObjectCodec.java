/*
 * Serializer and deserializer for multimaps in the JSON codec hooks. Writing turns a Multimap into
 * its map view of each key to its value collection and writes that; other objects write nothing.
 * Reading handles only ArrayListMultimap targets: it parses a JSON object and spreads collection
 * values into one entry per element. Other target types yield null.
 */
package unnamed;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class JsonObjectCodec implements ObjectSerializer, Deserializer {

    public static JsonObjectCodec INSTANCE = new JsonObjectCodec();

    @Override
    public void write(SerializeWriter out, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter jsonWriter = out.k;
        if (object instanceof Multimap) {
            out.write(((Multimap) object).asMap());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultParser parser, Type type, Object fieldName) {
        // Strips type arguments so that ArrayListMultimap<K, V> targets match the raw class.
        Type rawType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getRawType()
                : type;

        if (rawType == ArrayListMultimap.class) {
            ArrayListMultimap<String, Object> object = ArrayListMultimap.create();
            Map<String, Object> map = parser.u0();
            for (Map.Entry<String, Object> item : map.entrySet()) {
                Object value =  item.getValue();
                // A collection value adds each of its elements under the key; anything else
                // becomes a single entry. E.g. {"a":[1,2],"b":3} gives a→1, a→2 and b→3.
                if (value instanceof Collection) {
                    object.putAll(item.getKey(), (List) value);
                }else {
                    object.put(item.getKey(), value);
                }
            }
            return (T) object;
        }

        return null;
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }
}
