/*
 * String helpers: Base64 decoding, hex encoding through the hexDigits lookup, stripping matches of
 * a fixed decoded regex (used by AppInfo.getChannel), a blank check, and a hex digest using
 * AesCipher.digestAlgorithm.
 */
package cn.jiguang.bridge;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 字符串编解码 工具类
 */
public class StringCodec {
    private static short[] xorTable = {};
    public static final String hexDigits = cn.jiguang.device.ByteCodec.decode(new byte[]{});

    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (xorTable[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * 将 Base64 编码的字符串转换成普通的字符串
     *
     * @param encodedToken Base64编码后的字符串
     * @return 转换的字符串
     */
    public static String base64Decode(String encodedToken) {
        // Both the input bytes and the decoded bytes use the platform default charset.
        return new String(Base64.decode(encodedToken.getBytes(), Base64.NO_WRAP));
    }

    /**
     * 将 byte[] 转换成十六进制字符串
     *
     * @param bytes byte[]
     * @return 转换后的字符串
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        // Two hex chars per byte, so the capacity is exact.
        StringBuffer string = new StringBuffer(2 * bytes.length);

        for (byte b : bytes) {
            appendHexByte(string, b);
        }

        return string.toString();
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        String str = hexDigits;
        // The shift sign-extends, but masking with 0xf keeps only the nibble; (byte)0xAB gives
        // indexes 10 and 11, so hexDigits needs at least 16 chars.
        sb.append(str.charAt((b >> 4) & 0xf)).append(str.charAt(b & 0xf));
    }

    /**
     * 移除字符串中与固定正则表达式匹配的部分
     *
     * @param input 待处理的字符串
     * @return 处理后的字符串，输入为空白时返回空字符串
     */
    public static String removePatternMatches(String input) {
        if (isBlank(input)) {
            return "";
        }
        // The pattern is compiled on every call; a blank input short-circuits to "".
        return Pattern.compile(decodeString(0, 14, 0x258f)).matcher(input).replaceAll("");
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        if (str.length() == 0) {
            return true;
        }
        // trim drops chars up to U+0020, so "  \t" counts as blank.
        return str.trim().length() == 0;
    }

    public static String digestHex(String str) {
        try {
            // Null or empty input and any digest failure all return null, so callers cannot tell
            // them apart.
            if (str == null || "".equals(str)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance(AesCipher.digestAlgorithm);

            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII input.
            md.update(str.getBytes());
            return toHex(md.digest());
        } catch (Throwable e) {
            return null;
        }
    }
}
