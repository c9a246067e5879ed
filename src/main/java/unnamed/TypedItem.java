/*
 * Subclass of AbstractItem that fixes three values: u returns 5, w returns a two-character string
 * decoded from encodedStrings, and x returns PolicyMode.D.
 */
package unnamed;

public class TypedItem extends AbstractItem implements Describable {
    private static short[] encodedStrings = {8883, 8882};

    /**
     * XORs each short in the range with xorKey to produce the string w returns.
     */
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    @Override
    public int u() {
        return 5;
    }

    @Override
    public String w() {
        return decodeString(0, 2, 8847);
    }

    @Override
    public PolicyMode x() {
        return PolicyMode.D;
    }
}
