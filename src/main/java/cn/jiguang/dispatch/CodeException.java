/*
 * Checked exception that carries an integer code with its message; toString puts the code between
 * two fixed decoded fragments, followed by the localized message.
 */
package cn.jiguang.dispatch;

public class CodeException extends Exception {
    private static short[] encoded = {23160, 23159, 23114, 23121, 23127, 23106, 23110, 23131, 23133, 23132, 23066, 23225,
            23210};
    /**
     * Public and final, so callers can read it directly as well as through getCode.
     */
    public final int code;

    // XOR-decodes the characters between start (inclusive) and end (exclusive)
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return decode(0, 11, 23090) + this.code + decode(11, 13, 23184) + this.getLocalizedMessage();
    }
}
