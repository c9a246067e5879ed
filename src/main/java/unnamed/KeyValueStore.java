/*
 * Read access to stored values by string key, with a typed getter for long, bytes and String that
 * each take a default value, plus a presence check. The three name constants are built from
 * encodedChars by decode.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface KeyValueStore {
    static short[] encodedChars = {3375, 3385, 3391, 3384, 3363, 3361, 3347, 3645, 3616, 3639, 3591, 3626, 3645, 3644, 3633, 3626, 3049,
            3060, 3043, 3027, 3040, 3049, 3042};
    /**
     * Computed once, when the interface is initialized, from slices 0–7, 7–16 and 16–23 of the
     * table.
     */
    public static final String DEFAULT_NAME = decode(0,7,3404);
    public static final String KEY_NAME = decode(7,16,3672);
    public static final String KEY_VALUE = decode(16,23,2956);

    // XOR-decodes the characters of encodedChars in [start, end) with the given key.
    private static String decode(int start , int end , int key) {
        char[] dest = new char[end - start];
        for( int i = 0 ; i < end - start ; i++ ) {
            dest[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(dest);
    }

    long getLong(String key , long defaultValue);

    @Nullable
    byte[] getBytes(String key , @Nullable byte[] defaultValue);

    @Nullable
    String getString(String key , @Nullable String defaultValue);

    boolean contains(String key);

}
