/*
 * JSON and byte helpers. toJson creates one shared Gson lazily under a lock and serializes through
 * it. bytesToString decodes UTF-8 and trims the result. hexToBytes parses pairs of hex digits into
 * bytes and returns null instead of throwing on bad input.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public final class GsonUtils {
    private static final short[] ENCODED_CHARS = { 2078, 2067, 2078, 1936, 1949, 1920, 1965, 1932, 1937, 1940, 2006, 1946, 1945, 1948, 2034, 2047, 2018, 1999, 2030, 2035, 2038, 1972, 2037, 2046, 2046 };

    // Public and mutable: toJson reuses any instance found here and creates one only when it is
    // null.
    public static Gson gson;

    static {
        new DecimalFormat(unscramble(0, 3, 2109));
    }

    // Decodes a slice of the XOR-scrambled character table.
    private static String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String toJson(Object data) {
        Gson instance;
        // Creation and the read both happen under the GsonUtils class lock, so concurrent first
        // calls share one Gson.
        synchronized (GsonUtils.class) {
            if (gson == null) {
                synchronized (Gson.class) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                }
            }
            instance = gson;
        }
        return instance.toJson(data);
    }

    public static String bytesToString(byte[] data) {
        // trim also strips leading and trailing characters at or below space, including NUL
        // padding.
        return new String(data, StandardCharsets.UTF_8).trim();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Digits are consumed in pairs. For example, "1aF0" yields 0x1A and then 0xF0, which
            // is byte -16.
            for (int i = 0; i < hex.length(); i += 2) {
                int cc;
                int c = hex.charAt(i);
                // In an odd-length string, the last character has no partner and fails.
                if (i + 1 < hex.length()) {
                    cc = hex.charAt(i + 1);
                } else {
                    throw new IllegalArgumentException(unscramble(14, 25, 1946));
                }
                String errMsg = unscramble(3, 14, 2040);
                if (c >= 48 && c <= 57) {
                    c -= 48;
                } else if (c >= 97 && c <= 102) {
                    c = c - 97 + 10;
                } else if (c < 65 || c > 70) {
                    throw new IllegalArgumentException(errMsg);
                } else {
                    c = c - 65 + 10;
                }
                // The high nibble times 16 wraps to a negative byte from 128 upward. For example,
                // F gives -16, and adding the low nibble still gives the intended bit pattern.
                byte result = (byte) (c * 16);
                if (cc >= 48 && cc <= 57) {
                    cc -= 48;
                } else if (cc >= 97 && cc <= 102) {
                    cc = cc - 97 + 10;
                } else if (cc < 65 || cc > 70) {
                    throw new IllegalArgumentException(errMsg);
                } else {
                    cc = cc - 65 + 10;
                }
                bos.write((byte) (result + cc));
            }
            bytes = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            bytes = null;
        }
        return bytes;
    }
}
