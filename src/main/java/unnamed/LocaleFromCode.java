/*
 * Maps a small integer code to a Locale. Codes 1 to 6 return built-in Locale constants, 7 to 9
 * build a Locale from short strings decoded from encodedChars, and any other code returns
 * Locale.CHINESE.
 */
package unnamed;

import java.util.Locale;

public class LocaleFromCode {

    private static short[] encodedChars = new short[]{7141, 7137, 3380, 3376, 2283, 2301, 3008, 3030, 8985, 8966};

    // Decodes an XOR-masked string from encodedChars.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int offset = 0; offset < end - start; offset++) {
            chars[offset] = (char) (encodedChars[start + offset] ^ key);
        }

        return new String(chars);
    }

    public static Locale fromIndex(int index) {
        switch (index) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.KOREA;
            case 4:
                return Locale.GERMANY;
            case 5:
                return Locale.FRANCE;
            case 6:
                return Locale.JAPAN;
            case 7:
                // A two-character slice (8–10) gives a language-only Locale. Cases 8 and 9 each
                // take two two-character slices, one for language and one for country.
                return new Locale(decode(8,10,9071));
            case 8:
                return new Locale(decode(4,6,2190), decode(6,8,2949));
            case 9:
                return new Locale(decode(0,2,7061), decode(2,4,3428));
            // Zero, negative codes and codes above 9 all end up here.
            default:
                return Locale.CHINESE;
        }
    }
}
