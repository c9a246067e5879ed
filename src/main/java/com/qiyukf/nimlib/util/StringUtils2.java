package com.qiyukf.nimlib.util;

import java.util.UUID;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * String related utilities.
 */
public final class StringUtils2 {
    private static short encodedChars[] = {4949};
    private static String decode(int start, int end, int chunk) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            charArray[i] = (char) (encodedChars[start+i] ^ chunk);
        }
        return new String(charArray);
    }
    public static String randomUuid() {
        // Every match of a one-character decoded pattern is removed from a random UUID. replaceAll
        // treats the pattern as a regular expression.
        return UUID.randomUUID().toString().replaceAll(decode(0, 1, 4984), "");
    }

    /** Returns an empty string if {@code str} is null, or {@code str} if it is not null. */
    @NonNull
    public static String nullToEmpty(@Nullable String str) {
        return (str == null) ? "" : str;
    }

    /**
     * Returns true if {@code str} is null or zero length.
     *
     * @param str a string reference to check
     * @return true if {@code str} is null or zero length
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        return (str == null) || (str.length() <= 0);
    }

    public static boolean isNotEmpty(@Nullable CharSequence str) {
        return (str != null) && (str.length() > 0);
    }

    /**
     * Returns the text after the last '.', but only if every character after it is an ASCII letter
     * or digit; otherwise returns "". For example, "a.tar.gz" gives "gz", "a.b/c" gives "" because
     * of the '/', and "file." gives "". A null path throws.
     */
    public static String getFileExtension(String path) {

        final int methodPrefixIndex = path.lastIndexOf('.');
        if (methodPrefixIndex != -1) {
            for (int index = methodPrefixIndex + 1; index < path.length(); index++) {
                char ch = path.charAt(index);
                if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9')) {
                    return "";
                }
            }
            return path.substring(methodPrefixIndex + 1, path.length());
        }
        return "";
    }

    /**
     * Returns the text after the last '/', or the whole path if it has none. "dir/" gives "".
     */
    public static String getFileName(String path) {
        String fileName = path;
        final int index = path.lastIndexOf('/');
        if (index != -1) {
            fileName = path.substring(index + 1, path.length());
        }
        return fileName;
    }
}
