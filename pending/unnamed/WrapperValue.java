/*
 * Holds one ResultCallback in a final public field set by the constructor, and toString renders it
 * after a decoded prefix and before a closing parenthesis.
 */
package unnamed;

import kotlin.jvm.JvmField;

public final class WrapperValue {
    private static short[] encodedStrings = {21599, 21609, 21601, 21628, 21613, 21626, 21581, 21578, 21536};
    @by5
    @JvmField
    public final ResultCallback wrapped;

    /**
     * Each output char is one table entry XORed with xorKey, over the half-open range startIndex
     * to endIndex.
     */
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public WrapperValue(@by5 ResultCallback wrapped) {
        this.wrapped = wrapped;
    }

    @by5
    @Override
    public String toString() {
        // Nine decoded chars, then wrapped, then ')'. A null wrapped prints as "null".
        return decodeString(0, 9, 21512) + wrapped + ')';
    }
}
