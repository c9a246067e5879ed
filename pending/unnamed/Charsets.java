/*
 * Holds six Charset constants, each resolved once at class load by Charset.forName from a name
 * rebuilt out of the shared short table below. Each constant reads its own slice of the table and
 * XORs it with its own key, so a slice and its key must stay paired. If the runtime does not
 * support a resulting name, forName throws and class initialization fails.
 */
package unnamed;

import java.nio.charset.Charset;

@CrossCompileCompatible(emulated = true)
public final class Charsets {
    /**
     * The slices in use are 0–8, 8–18, 18–23, 23–31, 31–39 and 39–45, so the table must keep at
     * least 45 entries.
     */
    private static short[] encodedStrings = {11378, 11380, 11274, 11366, 11380, 11364, 11374, 11374, 6032, 6026, 6038, 6132, 6113, 6113, 6124, 6112, 6132, 6120, 5595, 5594, 5576, 5539, 5558, 6119, 6118, 6132, 6047, 6019, 6020, 6128, 6135, 3132, 3133, 3119, 3140, 3160, 3167, 3109, 3116, 1184, 1185, 1203, 1240, 1220, 1219};
    @CrossCompileIncompatible
    public static final Charset firstCharset = Charset.forName(decodeString(0, 8, 11303));
    public static final Charset secondCharset = Charset.forName(decodeString(8, 18, 6105));
    public static final Charset thirdCharset = Charset.forName(decodeString(18, 23, 5518));
    @CrossCompileIncompatible
    public static final Charset fourthCharset = Charset.forName(decodeString(23, 31, 6066));
    @CrossCompileIncompatible
    public static final Charset fifthCharset = Charset.forName(decodeString(31, 39, 3177));
    @CrossCompileIncompatible
    public static final Charset sixthCharset = Charset.forName(decodeString(39, 45, 1269));

    // Decodes an entry of the XOR-obfuscated string table.
    private static String decodeString(int offset, int endIndex, int key) {
        char[] chars = new char[endIndex - offset];
        for (int i = 0; i < endIndex - offset; i++) {
            // Each char is one table entry XOR the key, cut to 16 bits; the slice 8..18, for
            // example, yields a 10-char name.
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }
}
