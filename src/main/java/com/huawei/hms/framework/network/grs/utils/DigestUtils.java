/*
 * Turns a string into a hex message digest, and masks strings for display. hash passes the text
 * through hashWithAlgorithm, which encodes it with a fixed charset, digests it and hex-encodes the
 * result. An encoding or algorithm failure is logged and yields null. maskString is separate: it
 * replaces every second character that matches a precompiled pattern with a fixed one-char string.
 */
package com.huawei.hms.framework.network.grs.utils;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The digest algorithm utility that provides data confusion.
 */
public class DigestUtils {
    private static String TAG = decrypt(104, 105, 6855);

    /**
     * Compiled once per class and matched against one-character strings, so it decides per
     * character whether that character counts toward masking.
     */
    private static final Pattern pattern = Pattern.compile(decrypt(0, 22, 1309));

    /**
     * Make a hash of the text.
     *
     * @param text text to hash
     * @return hash string
     */
    public static String hash(String text) {
        return hashWithAlgorithm(text, decrypt(22, 29, 7750));
    }

    /**
     * A null tempText throws NullPointerException from getBytes, since only encoding and algorithm
     * failures are caught.
     */
    private static String hashWithAlgorithm(String tempText, String algorithmType) {
        byte[] input;
        try {
            input = tempText.getBytes(decrypt(29, 34, 2114));
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, decrypt(66, 102, 9912));
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithmType);
            byte[] buffer = digest.digest(input);

            return toHex(buffer);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, decrypt(34, 66, 469));
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // & 0xFF maps a signed byte into 0..255: -1 becomes 255, giving "ff", and 10 becomes
            // "a". The single-digit case gets the one-char pad from decrypt, so each byte adds
            // exactly two characters.
            String tempStr = Integer.toHexString(bytes[i] & 0xFF);
            if (tempStr.length() == 1) {
                build.append(decrypt(102, 103, 493));
            }
            build.append(tempStr);
        }
        return build.toString();
    }

    public static String maskString(String text) {
        // null and "" are returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        // A single character is replaced entirely
        if (text.length() == 1) {
            return decrypt(103, 104, 2106);
        }

        StringBuffer semiUrl = new StringBuffer();
        // convertLen counts only matching characters and starts at 1, so the first match is kept.
        // If all of "abcd" match, the second and fourth are replaced; a character that does not
        // match leaves the count as it is.
        int convertLen = 1;
        for (int i = 0; i < text.length(); i++) {
            String character = text.charAt(i) + "";

            Matcher matcher = pattern.matcher(character);
            if (matcher.matches()) {
                // Every second matching character is replaced
                if (convertLen % 2 == 0) {
                    character = decrypt(103, 104, 2106);
                }
                convertLen++;
            }
            semiUrl.append(character);
        }

        return semiUrl.toString();
    }
    
    /**
     * Some table entries are negative. The short is widened to int for the XOR, and the cast back
     * to char keeps the low 16 bits.
     */
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 1350, 1325, 1328, 1316, 1344, 1335, 1350, 1404, 1328, 1383, 1377, 1372, 1328,
                1351, 1344, 1335, 1350, 19229, 1328, -25928, 1344, 1335, 7701, 7694, 7687, 7787, 7796, 7795, 7792, 2071,
                2070, 2052, 2159, 2170, 432, 443, 438, 423, 428, 421, 417, 501, 411, 442, 390, 416, 438, 445, 404, 441,
                434, 442, 423, 444, 417, 445, 440, 400, 429, 438, 432, 421, 417, 444, 442, 443, 9949, 9942, 9947, 9930,
                9921, 9928, 9932, 9880, 9965, 9942, 9931, 9933, 9928, 9928, 9943, 9930, 9932, 9949, 9948, 9981, 9942,
                9947, 9943, 9948, 9937, 9942, 9951, 9981, 9920, 9947, 9949, 9928, 9932, 9937, 9943, 9942, 477, 2064,
                6821, };
        
        char[] retBuffer = new char[end - start];
        
        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }
        
        return new String(retBuffer);
    }
}
