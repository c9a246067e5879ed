package unnamed;

public class StringSuffixUtils {

    /**
     * 去除字符串的最后一个字符。
     *
     * @param input 输入的字符串
     * @return 去除最后一个字符后的字符串
     */
    public static String removeLastChar(String input) {
        // An empty string throws StringIndexOutOfBoundsException and null throws
        // NullPointerException; "abc" gives "ab".
        return input.substring(0, input.length() - 1);
    }

    /**
     * 获取字符串的最后一个字符。
     *
     * @param input 输入的字符串
     * @return 最后一个字符
     */
    public static String getLastChar(String input) {
        // Same failures on empty or null input; "abc" gives "c".
        return input.substring(input.length() - 1);
    }
}
