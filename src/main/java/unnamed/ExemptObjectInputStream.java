package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

/**
 * Rejects every class during deserialization unless it is explicitly exempt.
 */
public class ExemptObjectInputStream extends ObjectInputStream {

    public final List<String> exemptClasses = new ArrayList<String>();
    /**
     * Encoded characters for the built-in prefixes and the rejection message. Each range is
     * decoded with its own key.
     */
    private static short[] encodedSymbols = new short[]{7367, 7372, 7387, 7372, 7299, 7361, 7372, 7363, 7370, 8138,
            8129, 8150, 8129, 8078, 8149, 8148, 8137, 8140, -32760, -32717, -32708, -32728, -32727, -32715, -32718,
            -32721, -32716, -32729, -32712, -32711, -32643, -32711, -32712, -32722, -32712, -32721, -32716, -32708,
            -32719, -32716, -32729, -32708, -32727, -32716, -32718, -32717, -32643, -32708, -32727, -32727, -32712,
            -32720, -32723, -32727};
    /**
     * Each range yields nine characters: indices 0 to 8 and 9 to 17.
     */
    public static final String EXEMPT_PREFIXES[] = new String[]{decode(0, 9, 7341), decode(9, 18, 8096)};

    private static String decode(int startIndex, int endIndex, int xorKey) {
        char[] charArray = new char[endIndex - startIndex];
        // Each character is the stored short XORed with the key, then narrowed to a char.
        for (int i = 0; i < endIndex - startIndex; i++) {
            charArray[i] = (char) (encodedSymbols[startIndex + i] ^ xorKey);
        }
        return new String(charArray);
    }

    /**
     * Creates a new <code>ObjectInputStream</code> that will do all of
     * its reading from <code>in</code>. This method reads a stream header
     * (magic number and version) and therefore may block until the header
     * has been provided and parsed.
     *
     * @param in      the InputStream to read from
     * @param exempts a list of classes which are exempted from the class
     *                type check in resolveClass
     * @throws IOException          Any of the usual Input/Output
     *                              related exceptions.
     */
    public ExemptObjectInputStream(InputStream in, List<String> exempts) throws IOException {
        super(in);
        // Names are matched exactly in isExempt, not by prefix.
        exemptClasses.addAll(exempts);
    }

    public ExemptObjectInputStream(final InputStream in, String[] exemptArray) throws IOException {
        super(in);
        if (exemptArray != null) {
            for (int i = 0; i < exemptArray.length; i++) {
                exemptClasses.add(exemptArray[i]);
            }
        }
    }

    public void addExemptClasses(List<String> exempts) {
        exemptClasses.addAll(exempts);
    }

    public final boolean isExempt(final String className) {
        // The built-in prefixes match by startsWith. Listed names must match in full.
        for (int i = 0; i < EXEMPT_PREFIXES.length; i++) {
            if (className.startsWith(EXEMPT_PREFIXES[i])) return true;
        }
        for (String exempt : exemptClasses) {
            if (className.equals(exempt)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (isExempt(desc.getName())) {
            return super.resolveClass(desc);
        }
        // The message comes from indices 18 to 53, which is 36 characters. The rejected class name
        // is passed as the second argument.
        throw new InvalidClassException(decode(18, 54, -32675), desc.getName());
    }
}
