package unnamed;

import androidx.annotation.Nullable;

/**
 * File-name helpers of the rolling policies.
 */
public class FileNameUtil {

    /** The name with every backslash turned into a slash. */
    public static String slashify(String name) {
        return name.replace('\\', '/');
    }

    /** The part of the name after its last slash (the whole name when it has none). */
    public static String afterLastSlash(String name) {
        int index = name.lastIndexOf('/');
        return index == -1 ? name : name.substring(index + 1);
    }

    /**
     * Undoes the escaping of a file name: each "%XX" (two hex digits) becomes that character.
     * Null when a '%' is not followed by two hex digits.
     */
    @Nullable
    public static String unescapeFileName(String fileName) {
        int length = fileName.length();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = fileName.charAt(i);
            if (c != '%') {
                builder.append(c);
                continue;
            }
            if (i + 2 >= length) {
                return null;
            }
            int high = Character.digit(fileName.charAt(i + 1), 16);
            int low = Character.digit(fileName.charAt(i + 2), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            builder.append((char) (high * 16 + low));
            i += 2;
        }
        return builder.toString();
    }
}
