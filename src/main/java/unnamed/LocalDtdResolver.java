/*
 * Intercepts entity resolution for system ids ending in one fixed suffix and answers them from a
 * class path resource. The suffix, the resource name and the log text are all rebuilt at runtime
 * from a XOR-encoded table.
 */
package unnamed;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An entity resolver that serves a bundled class path resource for system ids
 * with a matching suffix.
 */
public class LocalDtdResolver implements EntityResolver {

    private static short[] encodedChars = {9023, 9020, 9012, 9063, 9017, 9085, 9015, 8999, 9015, 4325, 4261, 4280, 4269, 4325, 4267, 4282, 4267, 4265, 4258, 4271, 4325, 4262, 4261, 4269, 4350, 4256, 4325, 4274, 4263, 4262, 4325, 4262, 4261, 4269, 4350, 4256, 4324, 4270, 4286, 4270, 15097, 15061, 15055, 15062, 15070, 15002, 15060, 15061, 15054, 15002, 15068, 15059, 15060, 15070, 15002, 15073, 15062, 15061, 15069, 14990, 15056, 14996, 15070, 15054, 15070, 15079, 14996, 15002, 15087, 15049, 15071, 15070, 15002, 15073, 11629, 11536, 11603, 11612, 11601, 11587, 11587, 11536, 11612, 11615, 11601, 11604, 11605, 11586, 11536, 11609, 11614, 11536, 11588, 11608, 11605, 11536, 11587, 11605, 11601, 11586, 11603, 11608, 11550
    };

    /**
     * Each char in encodedChars[min, max) is XORed with key, so the result is max - min chars
     * long.
     */
    private static String decodeString(int min, int max, int key) {
        char[] buffer = new char[max - min];
        for (int i = 0; i < max - min; i++) {
            buffer[i] = (char) (encodedChars[min + i] ^ key);
        }
        return new String(buffer);
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        // systemId must be non-null here. Any id without the suffix returns null, which under SAX
        // lets the parser resolve it itself.
        if (systemId.endsWith(decodeString(0, 9, 9043))) {

            final Class<?> clazz = getClass();

            final InputStream is = clazz.getResourceAsStream(decodeString(9, 40, 4298));
            if (is == null) {
                DebugLog.error(decodeString(40, 74, 15034) + clazz.getClassLoader()
                        + decodeString(74, 103, 11568));
                // A missing resource is logged together with the class loader and also yields
                // null, so resolution falls back to the parser's default.
                return null;
            } else {
                return new InputSource(is);
            }
        }

        return null;
    }
}
