/*
 * Encrypts and decrypts strings with a symmetric key built from a caller-supplied seed, a stored
 * token and, in one mode, the device id. resolveKey chooses the key recipe from a stored count
 * value. The same setting must therefore hold when data is encrypted and when it is decrypted, or
 * the keys differ. encrypt pairs with decryptToStringWithIv, since both use the fixed iv;
 * decryptToString sets up its cipher without an IV.
 */
package com.qiyukf.unicorn.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.qiyukf.unicorn.prefs.UnicornPrefs;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CipherUtil {

    /**
     * Only decodeString reads this table; the algorithm names, charset names and log texts of the
     * class are sliced from it.
     */
    private static short[] obfuscatedChars = {87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 8143, 8142, 8156, 8119, 8098, 234, 238, 248, 2513, 2517, 2499, 2495, 2515, 2514, 2515, 2495, 2496, 2523, 2515, 2499, 2469, 2496, 2545, 2548, 2548, 2553, 2558, 2551, 8238, 8239, 8253, 8278, 8259, 8423, 8419, 8437, 8326, 8389, 8399, 8406, 8398, 8387, 8404, 8326, 8387, 8404, 8404, 8393, 8404, 8330, 8326, 8387, 8392, 8389, 8326, 8384, 8391, 8399, 8394, 8387, 8386, 2775, 2774, 2756, 2735, 2746, 9705, 9702, 9708, 9722, 9703, 9697, 9708, 9687, 9697, 9708, 9100, 9091, 9097, 9119, 9090, 9092, 9097, 9124, 9097, 9168, 9110, 9104, 6097, 6101, 6083, 3239, 3235, 3253, 3273, 3235, 3237, 3236, 3273, 3240, 3209, 3254, 3207, 3202, 3202, 3215, 3208, 3201, 3032, 3036, 3018, 3001, 3066, 3056, 3049, 3057, 3068, 3051, 3001, 3068, 3051, 3051, 3062, 3051, 2997, 3001, 3069, 3068, 3066, 3001, 3071, 3064, 3056, 3061, 3068, 3069, 2812, 2808, 2798, 3328, 3332, 3346, 3438, 3330, 3331, 3330, 3438, 3345, 3338, 3330, 3346, 3444, 3345, 3360, 3365, 3365, 3368, 3375, 3366, 1477, 1495, 1488, 1491, 1527, 1491, 1477, 1522, 1491, 1493, 1476, 1487, 1478, 1474, 1430, 1503, 1477, 1430, 1491, 1486, 1493, 1491, 1478, 1474, 1503, 1497, 1496};
    private static final Logger logger = LoggerFactory.getLogger(CipherUtil.class);
    /**
     * Must stay declared after the table: static initialisers run in source order, and
     * decodeString would otherwise read a null array. Shared by encrypt and decryptRawWithIv.
     */
    private static final byte[] iv = decodeString(0, 16, 103).getBytes();

    // XOR-decodes the slice [start, end) of obfuscatedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null for null or empty text, and for any exception from key building or the cipher,
     * which is logged. Mode 1 is Cipher.ENCRYPT_MODE.
     */
    public static byte[] encrypt(Context context, String text, String keySeed) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(resolveKey(context, keySeed), decodeString(21, 24, 171));
            Cipher cipher = Cipher.getInstance(decodeString(24, 44, 2448));
            byte[] bytes = text.getBytes(decodeString(44, 49, 8315));
            cipher.init(1, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            logger.error(decodeString(49, 77, 8358), e);
            return null;
        }
    }

    /**
     * A null from decryptRawWithIv and an unsupported charset both end as null.
     */
    public static String decryptToStringWithIv(Context context, byte[] data, String keySeed) {
        byte[] decrypted = decryptRawWithIv(context, data, keySeed);
        if (decrypted == null) {
            return null;
        }
        try {
            return new String(decrypted, decodeString(77, 82, 2690));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Works like decryptToStringWithIv but decrypts through decryptRaw, which uses no IV.
     */
    public static String decryptToString(Context context, byte[] data, String keySeed) {
        byte[] decrypted = decryptRaw(context, data, keySeed);
        if (decrypted == null) {
            return null;
        }
        try {
            return new String(decrypted, decodeString(16, 21, 8090));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * A count value of exactly 1 selects the device-bound key; any other value selects the
     * seed-and-token key.
     */
    private static byte[] resolveKey(Context context, String keySeed) {
        if (UnicornPrefs.getCountValue() == 1) {
            return buildDeviceKey(context, keySeed);
        }
        return buildKey(keySeed);
    }

    // 24-char key from the seed and the token, padded from the seed when short
    private static byte[] buildKey(String keySeed) {
        String token = UnicornPrefs.getOrCreateToken();
        // Takes min(12, length − 1), so a seed shorter than 13 characters loses its last character
        // here. The seed also needs enough characters past index 12 for the padding step, or
        // substring throws.
        String seedPart = keySeed.substring(0, Math.min(12, keySeed.length() - 1));
        String tokenPart = token.substring(0, Math.min(12, token.length() - 1));
        String key = seedPart + tokenPart;
        if (key.length() == 24) {
            return key.getBytes();
        }
        // Padding starts at seed index 12, just after the part already used, and takes exactly the
        // missing count.
        return (key + keySeed.substring(12, (24 - key.length()) + 12)).getBytes();
    }

    // 24-char key from the seed, the token and the device id, padded from the seed when short
    @SuppressLint({"HardwareIds"})
    private static byte[] buildDeviceKey(Context context, String keySeed) {
        // Three parts of up to 8 characters each. Example: a 20-character seed and token with a
        // 16-character device id give 8 + 8 + 8 = 24. A 5-character device id adds only 4, so the
        // key is 20 long and seed characters 8 to 11 supply the last 4.
        String token = UnicornPrefs.getOrCreateToken();
        String deviceId;
        // When the getQuinary preference is empty, the id is read from Settings.Secure and an info
        // line is logged; otherwise the stored value is used.
        if (TextUtils.isEmpty(UnicornPrefs.getQuinary())) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), decodeString(82, 92, 9608));
            UnicornPrefs.putQuaternary(deviceId);
            logger.info(decodeString(92, 104, 9197));
        } else {
            deviceId = UnicornPrefs.getQuinary();
        }
        String seedPart = keySeed.substring(0, Math.min(8, keySeed.length() - 1));
        String tokenPart = token.substring(0, Math.min(8, token.length() - 1));
        String key = seedPart + tokenPart + deviceId.substring(0, Math.min(8, deviceId.length() - 1));
        if (key.length() == 24) {
            return key.getBytes();
        }
        // Padding here starts at seed index 8, right after the seed part taken above.
        return (key + keySeed.substring(8, (24 - key.length()) + 8)).getBytes();
    }

    private static byte[] decryptRaw(Context context, byte[] data, String keySeed) {
        // The key is built outside the try block, so an exception from resolveKey reaches the
        // caller instead of turning into null. Mode 2 is Cipher.DECRYPT_MODE, and it is
        // initialised without an IV parameter.
        SecretKeySpec secretKeySpec = new SecretKeySpec(resolveKey(context, keySeed), decodeString(104, 107, 6032));
        try {
            Cipher cipher = Cipher.getInstance(decodeString(107, 124, 3302));
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            logger.error(decodeString(124, 152, 2969), e);
            return null;
        }
    }

    /**
     * Mirrors encrypt with the same iv, in mode 2 (Cipher.DECRYPT_MODE). Any failure, key building
     * included, is logged and gives null.
     */
    private static byte[] decryptRawWithIv(Context context, byte[] data, String keySeed) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(resolveKey(context, keySeed), decodeString(152, 155, 2749));
            Cipher cipher = Cipher.getInstance(decodeString(155, 175, 3393));
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            logger.error(decodeString(175, 202, 1462), e);
            return null;
        }
    }
}
