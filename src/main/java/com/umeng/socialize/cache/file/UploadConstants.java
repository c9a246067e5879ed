package com.umeng.socialize.cache.file;

public class UploadConstants {

    /**
     * 3 * 1024 = 3072.0. Public and not final, so any caller can change it.
     */
    public static float maxBytes = 3 * 1024;

    private static short[] encoded = {7538, 7530, 7522, 7529, 7520, 7512, 7524, 7526, 7524, 7535, 7522};

    /**
     * Decoded once, when the class loads.
     */
    public static String tempDirName = decode(0, 11, 7431);

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
