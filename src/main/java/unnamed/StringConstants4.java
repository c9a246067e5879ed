/*
 * Decodes four strings at class load by XOR-ing slices of encodedChars with a key for each string.
 */
package unnamed;

public class StringConstants4 {
    private static short[] encodedChars = {5606, 5606, 4143, 4142, 4156, 4183, 4162, 4665, 4668, 5660, 5657};
    /**
     * encodedChars must stay above these fields, since static initializers run in order and would
     * otherwise see a null array.
     */
    public static String firstString = decodeString(0, 2, 5577);
    public static String secondString = decodeString(2, 7, 4218);
    public static String thirdString = decodeString(7, 9, 4627);
    public static String fourthString = decodeString(9, 11, 5683);
    private static String decodeString(int start, int end, int key) {
        char[] buff = new char[end - start];
        for (int i = 0; i < end - start; i++) buff[i] = (char) (encodedChars[start + i] ^ key);
        return new String(buff);
    }
}
