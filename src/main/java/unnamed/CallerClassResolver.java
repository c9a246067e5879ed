/*
 * Turns a LevelHolder into the class name of its first stack frame. When the trace is null or
 * empty, it returns a one-character string decoded from its own array.
 */
package unnamed;

/**
 * Resolves the caller's class name from the first stack trace element.
 */
public class CallerClassResolver extends AbstractBindingAdapter {
    private static short[] encodedStrings = new short[] { 6313 };
    private static String decodeString(int start, int end, int key)
    {
        char[] chars =new char[(end - start)];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = ((char)(encodedStrings[(start + i)] ^ key));
        }
        return new String(chars);
    }

    @Override
    public String convert( LevelHolder callStack)
    {
        StackTraceElement[] stackTrace = callStack.getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            return stackTrace[0].getClassName();
        }
        // The fallback is the single array element XOR-ed with this key.
        return decodeString(0, 1, 6294);
    }
}
