/*
 * Turns a LevelHolder into the file name of its stack trace's first element, falling back to a
 * one-char table-built string when the trace is null or empty.
 */
package unnamed;

public class SourceFileNameProvider extends AbstractBindingAdapter {

    private static short[] encodedStrings = {2109};

    private static String decodeString(int startIndex, int endIndex, int decodeKey) {
        char[] outChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            // 解码
            outChars[i] = (char) (encodedStrings[startIndex + i] ^ decodeKey);
        }
        return new String(outChars);
    }

    @Override
    public String convert(LevelHolder result) {
        // 取调用栈顶部元素的文件名，没有调用栈时返回默认值
        StackTraceElement[] stackTraceElement = result.getStackTrace();
        if (stackTraceElement != null && stackTraceElement.length > 0) {
            // getFileName returns null when the frame carries no file information, and that null
            // is passed through unchanged.
            return stackTraceElement[0].getFileName();
        }
        return decodeString(0, 1, 2050);
    }
}
