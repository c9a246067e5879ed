/*
 * KeyedBase subclass whose key, description and TAG_NAME are fixed strings, each built from its
 * own slice of one XOR table with its own key; describe ignores its argument.
 */
package unnamed;

public class KeyedStringHolder<E> extends KeyedBase<E> {

    private static short[] encodedStrings = {3019, 3018, 3017, 3022, 3034, 3011, 3035, 24540, 24541, 24542, 24537, 24525, 24532, 24524, 8128, 8129, 8130, 8133, 8145, 8136, 8144};

    /**
     * Declared after encodedStrings because static initializers run in source order, so the table
     * already exists when this runs.
     */
    public static String TAG_NAME = decodeString(14, 21, 8100);

    private static String decodeString(int startIndex, int endIndex, int decodeKey) {
        char[] outChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            // 解码
            outChars[i] = (char) (encodedStrings[startIndex + i] ^ decodeKey);
        }
        return new String(outChars);
    }

    @Override
    public String describe(E object) {
        return decodeString(0, 7, 2991);
    }

    @Override
    public String getKey() {
        return decodeString(7, 14, 24504);
    }
}
