/*
 * String helpers for hex digests, fixed pattern checks, encoding fallbacks and a cached reflective
 * lookup. Three digest helpers use CryptoUtils.DIGEST_ALGORITHM and secondDigestHex uses
 * SECOND_DIGEST_ALGORITHM; they differ in how text becomes bytes (narrowing each char to 8 bits, a
 * named charset or the default charset) and in how bytes become hex. Text constants come from
 * decode, which XORs slices of encodedChars. callReflective keeps the class and method it finds in
 * static fields and reuses them on later calls. Most helpers catch errors and return "", null, the
 * input or a default rather than throwing.
 */
package cn.jiguang.device;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String 操作工具类
 */
public class StringUtils2 {
   private static short[] encodedChars = { } ;

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
   }

    /**
     * Compiled once when the class loads; matchesFormat reuses it on every call.
     */
    private static Pattern formatPattern = Pattern.compile(decode(0,69,6380));
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(decode(69,82,12110), Locale.ENGLISH);

    /**
     * Filled on the first successful lookup in callReflective and reused after that; a failed
     * lookup leaves them null, so the next call tries again.
     */
    private static Class<?> cachedClass = null;
    private static Method cachedMethod = null;

    public static String callReflective(String argument, String defaultValue) {
        try {
            if (cachedClass == null) {
                cachedClass = Class.forName(decode(82,109,536));
            }
            if (cachedMethod == null) {
                cachedMethod = cachedClass.getMethod(decode(109,112,5147), String.class, String.class);
            }
            // Calls a static (String, String) method; any failure, including a result that is not
            // a String, returns defaultValue, and a null result is returned as null.
            return (String)cachedMethod.invoke(null, argument, defaultValue);
        } catch (Throwable ex) {
            return defaultValue;
        }
    }

    /**
     * 将byte数组按高低4位查表转换成字符串
     */
    public static String encodeBytes(byte[] args) {
        // null gives ""; each byte adds two chars, so n bytes give 2n chars.
        StringBuffer result = new StringBuffer();
        if (args == null) {
            return "";
        }
        for (byte b : args) {
            appendByteChars(result, b);
        }
        return result.toString();
    }

    public static void reorderList(Context context, List<String> list) {
        // Swaps the first two entries only when the cached flag is set, the list has at least two
        // entries and the first does not contain a 4-char marker.
        if (SdkSwitch.getCachedFlag(context) && list != null && list.size() >= 2 && !list.get(0).contains(decode(112,116,4481))) {
            Collections.swap(list, 0, 1);
        }
    }

    private static void appendByteChars(StringBuffer result, byte b) {
        final String charTable = decode(116,132,4567);
        // The mask undoes sign extension: byte 0xA3 is -93, and -93 >> 4 is -6, which & 0x0F gives
        // 10, so table[10] is written, then table[3] for the low half.
        result.append(charTable.charAt((b >> 4) & 0x0F));
        result.append(charTable.charAt((b & 0x0F)));
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        if (str.length() == 0) {
            return true;
        }
        // trim strips every char up to U+0020, so text of spaces, tabs or newlines counts as
        // blank.
        if (str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static String removePatternMatches(String str) {
        if (isBlank(str)) {
            return "";
        }
        // The pattern is compiled again on each call, and every match is deleted.
        Pattern pattern = Pattern.compile(decode(132,146,5563));
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    public static String secondDigestHex(final byte[] data) {
        try {
            final MessageDigest md = MessageDigest.getInstance(CryptoUtils.SECOND_DIGEST_ALGORITHM);
            byte[] tar = md.digest(data);
            final StringBuffer buf = new StringBuffer();
            for (int i = 0; i < tar.length; i++) {
                int iv = tar[i] & 0xFF;
                // Bytes below 0x10 give one hex digit, so a 1-char prefix is added to keep two
                // chars per byte.
                if (iv < 0x10) {
                    buf.append(decode(146,147,6312));
                }
                buf.append(Integer.toHexString(iv));
            }
            return buf.toString();
        } catch (Throwable e) {
            Logger2.error(decode(147,158,3327), decode(158,173,5129));
            return "";
        }
    }

    /**
    * 将字符串每个字符取低8位后进行摘要计算
    */
    public static byte[] digestBytes(String data) {
        try {
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                // The cast keeps only the low 8 bits: U+00E9 becomes 0xE9 and U+4E2D becomes 0x2D,
                // so different strings can digest the same; a null input is caught and gives null.
                bytes[i] = (byte) chars[i];
            }
            final MessageDigest md = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
            byte[] digestBytes = md.digest(bytes);
            return digestBytes;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same narrowing as digestBytes, then hex with two chars per byte; any failure gives "".
     */
    public static String digestHexOfChars(String str) {
        try {
            final MessageDigest md = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            byte[] digestBytes = md.digest(bytes);
            final StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                final int val = ((int) digestBytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append(decode(173,174,1006));
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
    * 对文本进行摘要计算
    */
    public static String digestHexOfEncoded(final String args) {
        try {
            final MessageDigest md = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
            // Uses a named charset rather than narrowing, so its digest can differ from
            // digestHexOfChars for chars outside single-byte range.
            byte[] bytes = args.getBytes(decode(174,179,5591));
            byte[] tar = md.digest(bytes);
            final StringBuffer buf = new StringBuffer();
            for (int i = 0; i < tar.length; i++) {
                int iv = tar[i] & 0xFF;
                if (iv < 0x10) {
                    buf.append(decode(179,180,4693));
                }
                buf.append(Integer.toHexString(iv));
            }
            return buf.toString();
        } catch (Throwable e) {
            Logger2.error(decode(180,191,3965), decode(191,205,3742));
            return "";
        }
    }

    public static boolean matchesFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // If the separator char occurs, it must occur exactly once, and only the text before it is
        // checked; with no separator the whole string must match.
        int index = str.indexOf(decode(205,206,1195));
        if (index >= 0) {
            if (index != str.lastIndexOf(decode(205,206,1195))) {
                return false;
            }
            str = str.substring(0, index);
        }
        return formatPattern.matcher(str).matches();
    }

    public static boolean occursMoreThanOnce(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int index = str.indexOf(decode(206,207,6320));
        if (index == -1) {
            return false;
        }
        // True only when the char is found at two different positions.
        return str.lastIndexOf(decode(206,207,6320)) == index ? false : true;
    }

    public static boolean matchesPatternOne(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            return Pattern.compile(decode(207,219,9542)).matcher(value).matches();
        } catch (Throwable e) {
        }
        // Reached only when compiling or matching throws, so such a failure counts as a match.
        return true;
    }

    public static boolean matchesPatternTwo(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            return Pattern.compile(decode(219,257,3166)).matcher(value).matches();
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * 对字符串进行编码，出现异常则返回默认的编码内容
     */
    public static byte[] toBytesSafe(String args) {
        // Empty or null input gives a new zero-length array, never null.
        byte[] rst = new byte[0];
        if (TextUtils.isEmpty(args)) {
            return rst;
        }
        try {
            rst = args.getBytes(decode(257,262,4658));
        } catch (Throwable e2) {
            Logger2.warn(decode(286,297,3539), decode(262,286,9635) + e2.getMessage());
            // Falls back to the platform default charset after logging the failed named encoding.
            rst = args.getBytes();
        }
        return rst;
    }

    /**
     * Null or "" gives null; bytes use the default charset and become hex through the encodeBytes
     * table, not through Integer.toHexString.
     */
    public static String digestHexOfString(String args) {
        if (args == null || "".equals(args)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
            md.update(args.getBytes());
            byte[] bytes = md.digest();
            return encodeBytes(bytes);
        } catch (Throwable e) {
        }
        return null;
    }

    public static String secondDigestHexOfString(String args) {
        if (TextUtils.isEmpty(args)) {
            // Empty input comes back unchanged, so null stays null; a failed encoding also returns
            // the input rather than a digest.
            return args;
        }
        try {
            return secondDigestHex(args.getBytes(decode(297,302,7031)));
        } catch (Throwable e) {
        }
        return args;
    }

    /**
     * Returns "" when the reflective call fails.
     */
    public static String invokeWithEmpty(String argument) {
        return callReflective(argument, "");
    }
}
