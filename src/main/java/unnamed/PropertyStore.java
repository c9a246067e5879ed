/*
 * Writes properties into the context inherited from ContextAwareBase2 and reads two settings maps
 * stored on a ConnectionHandle. The constructor sets the context first, because both instance
 * methods dereference it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class PropertyStore extends ContextAwareBase2 {

	private static short[] encodedChars = {3279, 3272, 3286, 3279, 3264, 3269, 3276, 3271, 3272, 3268, 3276, 3286, 3274, 3270, 3269, 3269, 3264, 3290, 3264, 3270, 3271, 3286, 3268, 3272, 3289, 1973, 1953, 1958, 1976, 1953, 1966, 1963, 1954, 1961, 1958, 1962, 1954, 1976, 1975, 1958, 1971, 1971, 1954, 1973, 1961, 1976, 1956, 1960, 1963, 1963, 1966, 1972, 1966, 1960, 1961, 1976, 1962, 1958, 1975, 12114, 12117, 12105, 12110, 12116, 12123, 12119, 12127, 2210, 2209, 2221, 2223, 2210, 2214, 2209, 2237, 2234};

	private static String decodeString(int beginIndex, int endIndex, int key) {
		char[] chars = new char[endIndex - beginIndex];
		for (int i = 0; i < endIndex - beginIndex; i++) {
			chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
		}
		return new String(chars);
	}

	public PropertyStore(ConnectionHandle context) {
		setContext(context);
	}

	public static Map<String, String> getStringSettings(ConnectionHandle context) {
		if (context == null) {
			// A null context yields null, not an empty map.
			return null;
		}

		// If the stored object is not a Map this cast throws; the types of its entries are not
		// checked here.
		return (Map<String, String>) context.getObject(decodeString(0, 25, 3209));
	}

	public static Map<String, FileNamePattern> getObjectSettings(ConnectionHandle context) {
		if (context == null) {
			return null;
		}

		return (Map<String, FileNamePattern>) context.getObject(decodeString(25, 59, 2023));
	}

	/**
	 * Stores one fixed key and value, both built from the code table.
	 */
	public void putDefaultEntry() {
		this.context.putProperty(
						decodeString(59, 67, 12058),
						decodeString(67, 76, 2254));
	}

	public void putProperties(Properties p) {
		if (p == null) {
			return;
		}
		// keySet holds only the entries stored directly in p, so defaults that getProperty would
		// consult are not copied; a non-String key throws at the cast.
		Iterator i = p.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			this.context.putProperty(key, p.getProperty(key));

		}
	}
}
