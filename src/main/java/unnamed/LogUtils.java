/*
 * Holds a log tag, decoded from encryptedStrings when the class loads, and an enabled flag.
 * verbose, debug, info and error each have an empty body, so a call has no effect whatever enabled
 * holds.
 */
package unnamed;

public final class LogUtils {

    private static short[] encryptedStrings = { 8183, 8144, 8130, 8133, 8179, 8157, 8148 };

    private static String decryptString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; ++i) {
            chars[i] = (char) (encryptedStrings[startIndex + i] ^ key);
        }
        return new String(chars);
    }

    public static String logTag = decryptString(0, 7, 8113);

    public static boolean enabled = true;

    public static void verbose(String msg) {
    }

    public static void debug(String msg) {
    }

    public static void info(String msg) {
    }

    public static void error(String msg) {
    }
}
