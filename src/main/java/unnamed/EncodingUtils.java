/*
 * Static helpers for Base64, binary-digit text, HTML and URL text conversion. Most methods return
 * an empty array or empty string for null or empty input without calling any library code. Fixed
 * strings such as the separator, the replacements and the charset names come from decodeString,
 * which XORs slices of the encodedStrings table.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class EncodingUtils {

    // XOR-decodes a slice of encodedStrings
    private static String decodeString(int decryptedStartIndex, int decryptedEndIndex, int decryptedXorValue) {
        // Result length is end minus start, and each char is the matching table entry XORed with
        // the key; start must not exceed end and the slice must lie inside the table.
        char [] decryptedCharArray = new char[decryptedEndIndex - decryptedStartIndex];
        for (int decryptIndex = 0; decryptIndex < decryptedEndIndex - decryptedStartIndex; decryptIndex++) {
            decryptedCharArray[decryptIndex] = (char) (encodedStrings[(decryptedStartIndex + decryptIndex)] ^ decryptedXorValue);
        }
        return new String(decryptedCharArray);
    }

    private static short[] encodedStrings=
    {4850, 4775, 4836, 4838, 4841, 4768, 4851, 4775, 4846, 4841, 4852, 4851, 4838, 4841, 4851, 4846, 4838, 4851, 4834, 4775, 4842, 4834, 4777, 4777, 4777, 3340, 5358, 3254, 3251, 3235, 3241, 3243, 9843, 9780, 9784, 9765, 9838, 1507, 1442, 1457, 1534, 1595, 1649, 1641, 1574, 9308, 9227, 9231, 9237, 9230, 9281, 1578, 1579, 1593, 1618, 1607, 6928, 6941, 6922, 6932, 7022, 6917, 6936, 6924, 6996, 6936, 6995, 7028, 6936, 7027, 7016, 6990, 6919, 6984, 6940, 740, 755, 756, 2612, 2627, 5392, 5383, 5495, 3360, 3361, 3379, 3416, 3405};

    public EncodingUtils() {
        // The constructor never completes, so no instance can be created through it.
        throw new UnsupportedOperationException(decodeString(0, 25, 4743));
    }

    public static byte[] decodeBase64(String srcString) {
        if (srcString == null || srcString.length() == 0) {
            return new byte[0];
        }
        return Base64.decode(srcString, 2);
    }

    public static byte[] decodeBase64Bytes(byte[] srcBytes) {
        if (srcBytes == null || srcBytes.length == 0) {
            return new byte[0];
        }
        return Base64.decode(srcBytes, 2);
    }

    public static byte[] encodeBase64(String srcString) {
        // Converts with the platform default charset first; the empty check happens in
        // encodeBase64Bytes.
        return encodeBase64Bytes(srcString.getBytes());
    }

    public static byte[] encodeBase64Bytes(byte[] srcBytes) {
        if (srcBytes == null || srcBytes.length == 0) {
            return new byte[0];
        }
        return Base64.encode(srcBytes, 2);
    }

    public static String encodeBase64ToString(byte[] srcBytes) {
        if (srcBytes == null || srcBytes.length == 0) {
            return "";
        }
        return Base64.encodeToString(srcBytes, 2);
    }

    public static String binaryToText(String srcString) {
        if (srcString == null || srcString.length() == 0) {
            return "";
        }
        // The split pattern is a decoded one-character string. Each piece must hold only 0s and
        // 1s, or parseInt throws NumberFormatException. Each value is cast to char, so only its
        // low 16 bits are kept.
        String[] chars = srcString.split(decodeString(25, 26, 3372));
        StringBuilder sb = new StringBuilder();
        for (String s : chars) {
            sb.append((char) Integer.parseInt(s, 2));
        }

        return sb.toString();
    }

    public static String textToBinary(String srcString) {
        if (srcString == null || srcString.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char[] chars = srcString.toCharArray();
        for (char aChar : chars) {
            // toBinaryString drops leading zeros, so widths vary: 'A' (65) gives 1000001 and 'B'
            // (66) gives 1000010.
            sb.append(Integer.toBinaryString(aChar));
            sb.append(decodeString(26, 27, 5326));
        }
        // Removes the separator added after the last char, so "AB" becomes 1000001, the separator,
        // then 1000010 with nothing after it.
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    public static CharSequence fromHtml(String source) {
        if (source == null || source.length() == 0) {
            return "";
        }
        // From API 24 (N) the overload that takes flags is called with 0; older releases only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, 0);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static String escapeHtml(CharSequence srcText) {
        if (srcText == null || srcText.length() == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        final int len = srcText.length();
        for (int i = 0; i < len; i++) {
            final char c = srcText.charAt(i);
            // Only these five characters are replaced, each by its own decoded string; every other
            // char, including non-ASCII, is copied unchanged.
            switch (c) {
                case '<':
                    out.append(decodeString(41, 45, 1565));
                    break;
                case '>':
                    out.append(decodeString(37, 41, 1477));
                    break;
                case '&':
                    out.append(decodeString(32, 37, 9813));
                    break;
                case '\'':
                    out.append(decodeString(27, 32, 3216));
                    break;
                case '"':
                    out.append(decodeString(45, 51, 9338));
                    break;
                default:
                    out.append(c);
                    break;
            }
        }

        return out.toString();
    }

    public static String urlDecode(String srcText) {
        return urlDecode(srcText, decodeString(51, 56, 1663));
    }

    public static String urlDecode(String srcText, String charSet) {
        if (srcText == null || srcText.length() == 0) {
            return "";
        }
        try {
            // Two replacements run before decoding. Their patterns and replacements are decoded
            // strings, and replaceAll treats the first argument of each as a regular expression.
            srcText = srcText.replaceAll(decodeString(56, 75, 6965), decodeString(75, 78, 705));
            srcText = srcText.replaceAll(decodeString(78, 80, 2664), decodeString(80, 83, 5429));
            // URLDecoder can still throw IllegalArgumentException on a malformed percent sequence,
            // and that is not caught here.
            return URLDecoder.decode(srcText, charSet);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name surfaces as AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    public static String urlEncode(String srcText) {
        // Both single-argument URL methods pass a decoded charset name to their two-argument
        // overloads.
        return urlEncode(srcText, decodeString(83, 88, 3445));
    }

    public static String urlEncode(String srcText, String charSet) {
        if (srcText == null || srcText.length() == 0) {
            return "";
        }
        try {
            return URLEncoder.encode(srcText, charSet);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
