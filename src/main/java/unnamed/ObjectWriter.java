/*
 * Serializer that leaves the writing to the value itself: null goes through writeNull, and
 * anything else is cast to TypedValueWriter and writes itself.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class ObjectWriter implements ObjectSerializer {

	public static ObjectWriter INSTANCE = new ObjectWriter();

	@Override
	public void write(SerializeWriter out, Object object, Object fieldName, Type fieldType, int features) throws IOException {
		TypedValueWriter jsonAware = (TypedValueWriter) object;
		if (jsonAware == null) {
			out.writeNull();
		} else {
			jsonAware.write(out, fieldName, fieldType, features);
		}
	}
}
