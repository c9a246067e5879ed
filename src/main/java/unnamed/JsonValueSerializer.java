package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

/**
 * A ObjectSerializer which just writes the value of objects of type {@link
 * springfox.documentation.spring.web.json.Json}.
 */
public class JsonValueSerializer implements ObjectSerializer
{
    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    /**
     * Writes value() raw, with no quoting or escaping. object must be a Json, otherwise a
     * ClassCastException is thrown. fieldName, fieldType and features are ignored.
     */
    @Override
    public void write( SerializeWriter out, Object object, Object fieldName,
                       Type fieldType, int features ) throws IOException
    {
        out.getWriter().write( ( (Json) object ).value() );

    }
}
