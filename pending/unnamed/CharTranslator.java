/*
 * Maps a character to a text entry in a LookupTable keyed by the character's uppercase hex code.
 * The table is built once, when the single shared instance held by InstanceHolder is constructed,
 * from two resource streams whose names, like every other literal here, are rebuilt at run time by
 * decode from the encodedChars table. lookup returns an entry's value only when isValid accepts
 * it, and lookupSplit passes that value to splitValue, which cuts out the text between two
 * delimiters and splits it into parts.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

public class CharTranslator {
    /**
     * Each decode call reads a half-open index range of this table and XORs every short with a
     * per-call key, so the ranges used below must stay in step with this array's contents.
     */
    private static short[] encodedChars = {1707, 1780, 1773, 1770, 1789, 1773, 1770, 1760, 1766, 1707, 1777, 1770, 1773, 1767, 1771, 1760, 1761, 1755, 1776, 1771, 1755, 1772, 1765, 1770, 1789, 1777, 1755, 1780, 1773, 1770, 1789, 1773, 1770, 1706, 1776, 1788, 1776, 4181, 4106, 4115, 4116, 4099, 4115, 4116, 4126, 4120, 4181, 4119, 4111, 4118, 4110, 4115, 4133, 4106, 4115, 4116, 4099, 4115, 4116, 4180, 4110, 4098, 4110, 4943, 4873, 4872, 4873, 4866, 4951, 4942, 6115, 1358, 3845, 2183, 4034};
    public LookupTable dictionary = null;

    public class Constants {
        private static short[] encodedChars = {5150, 8664, 7653};
        public static String constantOne = decode(0, 1, 5174);
        public static String constantTwo = decode(1, 2, 8689);
        public static String constantThree = decode(2, 3, 7625);

        /**
         * Builds a string of length i2 - i from the nested table; for example, decode(0, 1, key)
         * yields a single character.
         */
        private static String decode(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
            }
            return new String(cArr);
        }
    }

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public CharTranslator() {
        // Loading runs in the constructor, so an instance returned by getInstance has already
        // tried to fill its table.
        load();
    }

    public static class InstanceHolder {
        /**
         * The holder class is initialized only on the first getInstance call, and class
         * initialization runs at most once, so the table loads once per class loader.
         */
        public static final CharTranslator INSTANCE = new CharTranslator();
    }

    public static CharTranslator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final String lookup(char c) {
        String upperCase = Integer.toHexString(c).toUpperCase();
        String str = null;
        LookupTable entry = getDictionary().get(upperCase);
        // A missing entry yields a null value, which isValid rejects, so lookup returns null for
        // unknown characters.
        String value = entry != null ? entry.getValue() : null;
        if (isValid(value)) {
            str = value;
        }
        return str;
    }

    public String[] lookupSplit(char c) {
        return splitValue(lookup(c));
    }

    public LookupTable lookupEntry(char c) {
        return getDictionary().get(Integer.toHexString(c).toUpperCase());
    }

    public LookupTable getDictionary() {
        return this.dictionary;
    }

    public final void load() {
        try {
            // The new table is installed before any stream is read, so if either load throws, the
            // dictionary is left partly filled and finishLoading is skipped.
            setDictionary(new LookupTable());
            getDictionary().load(ResourceStreams.open(decode(0, 37, 1668)));
            getDictionary().loadAdditional(ResourceStreams.open(decode(37, 63, 4218)));
            getDictionary().finishLoading();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public final boolean isValid(String str) {
        // Accepts a value only if it is non-null, differs from one fixed rejected string, and
        // starts and ends with the expected one-character markers.
        return str != null && !str.equals(decode(63, 70, 4967)) && str.startsWith(decode(70, 71, 6091)) && str.endsWith(decode(71, 72, 1383));
    }

    public String[] splitValue(String str) {
        if (str != null) {
            // indexOf returning -1 plus one gives 0, so a value without the opening delimiter is
            // cut from its first character.
            return str.substring(str.indexOf(decode(72, 73, 3885)) + 1, str.lastIndexOf(decode(73, 74, 2222))).split(decode(74, 75, 4078));
        }
        return null;
    }

    public final void setDictionary(LookupTable table) {
        this.dictionary = table;
    }
}
