/*
 * Stores seven string values and one IP version integer in a private SharedPreferences file named
 * from a decoded prefix plus the app key. Strings are written as Base64 text without line wraps
 * and decoded back on read, so callers only see plain text. Every key and file-name prefix is
 * produced by decode when the call runs. Loading the class first empties a second preferences
 * file, also named from a decoded prefix plus the app key, before any getter or setter can run.
 */
package com.qiyukf.nimlib.push;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.net.lbs.IPVersion;
import com.qiyukf.nimlib.push.net.lbs.LbsDefaults;

public final class PushPreferences {

    private static short[] encodedChars = new short[]{7850, 7853, 7849, 7863, 7840, 7855, 7867, 7847, 7819, 7818, 7810, 7821, 7811, 7867, 6984, 7036, 6989, 6988, 6992, 6983, 6991, 8481, 8469, 8489, 8482, 8485, 8505, 8495, 8484, 8469, 8483, 8506, 8469, 8508, 8495, 8504, 8505, 8483, 8485, 8484, 8996, 8976, 8993, 8992, 9020, 9003, 8995, 5860, 5830, 5841, 6825, 6846, 6846, 6819, 6846, 6892, 6830, 6829, 6847, 6825, 6892, 6906, 6904, 1845, 1793, 1842, 1847, 1840, 1845, 8774, 8818, 8769, 8772, 8771, 8774, 6975, 6923, 6968, 6973, 6970, 6975, 6923, 6944, 6961, 6951, 6944, 5025, 5013, 5030, 5027, 5028, 5025, 5013, 5054, 5039, 5049, 5054, 8275, 8295, 8276, 8273, 8278, 8275, 8295, 8264, 8266, 8285, 8555, 8543, 8556, 8553, 8558, 8555, 8543, 8560, 8562, 8549, 6539, 6591, 6532, 6533, 6534, 6529, 6549, 6540, 6548, 6591, 6540, 6537, 6542, 6539, 4048, 4068, 4063, 4062, 4061, 4058, 4046, 4055, 4047, 4068, 4055, 4050, 4053, 4048, 2301, 2249, 2290, 2291, 2288, 2295, 2275, 2298, 2274, 2249, 2298, 2303, 2296, 2301, 2249, 2274, 2291, 2277, 2274, 2192, 2212, 2207, 2206, 2205, 2202, 2190, 2199, 2191, 2212, 2199, 2194, 2197, 2192, 2212, 2191, 2206, 2184, 2191, 4204, 4184, 4195, 4194, 4193, 4198, 4210, 4203, 4211, 4184, 4203, 4206, 4201, 4204, 4184, 4215, 4213, 4194, 1638, 1618, 1641, 1640, 1643, 1644, 1656, 1633, 1657, 1618, 1633, 1636, 1635, 1638, 1618, 1661, 1663, 1640, 162, 165, 161, 191, 168, 167, 179, 175, 131, 130, 138, 133, 139, 179, 162, 169, 187, 179, 293, 263, 272, 96, 119, 119, 106, 119, 37, 103, 100, 118, 96, 37, 51, 49};

    /**
     * Same slice decoder: indices i up to but not including i2 of encodedChars, each XORed with
     * i3.
     */
    private static String decode(int i, int i2, int i3) {
        String str = "";
        for (int i4 = 0; i4 < i2 - i; i4++) {
            str += (char) (encodedChars[i + i4] ^ i3);
        }
        return str;
    }

    static {
        // Clear the contents of the older preferences file
        SharedPreferences preferences = NimClient.getAppContext().getSharedPreferences(decode(0, 14, 7908) + NimClient.getAppKey(), 0);
        // commit() writes synchronously, so the clearing has finished before class initialization
        // completes.
        preferences.edit().clear().commit();
    }

    /**
     * Each getter decodes its key from a different slice and key than its setter, so a value
     * round-trips only when both slices decode to the same text.
     */
    public static String getPrimaryValue() {
        return getDecodedString(decode(14, 21, 6947));
    }

    /**
     * A null version falls back to the LBS default; the stored value is the integer from
     * getValue(), not the enum name.
     */
    public static void setIpVersion(IPVersion iPVersion) {
        if (iPVersion == null) {
            iPVersion = LbsDefaults.defaultVersion;
        }
        int value = iPVersion.getValue();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(decode(21, 40, 8522), value);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    public static void setPrimaryValue(String str) {
        putEncodedString(decode(40, 47, 9039), str);
    }

    /**
     * A null value is stored as the Base64 of no bytes, which is an empty string, so
     * getDecodedString later returns null for that key.
     */
    private static void putEncodedString(String str, String str2) {
        try {
            SharedPreferences.Editor edit = getPrefs().edit();
            if (str2 == null) {
                str2 = "";
            }
            // getBytes() here and new String(...) on read both use the platform default charset,
            // so a value round-trips only when both sides share that charset.
            edit.putString(str, Base64.encodeToString(str2.getBytes(), Base64.NO_WRAP));
            edit.apply();
        } catch (Exception e) {
            // Any failure is logged at debug level and swallowed, and the value is then not saved.
            LogFacade.debugWithCause(decode(47, 50, 5812), decode(50, 63, 6860), e);
        }
    }

    public static String getSecondaryValue() {
        return getDecodedString(decode(63, 69, 1886));
    }

    public static void setSecondaryValue(String str) {
        putEncodedString(decode(69, 75, 8749), str);
    }

    public static String getTertiaryValue() {
        return getDecodedString(decode(75, 86, 6996));
    }

    public static void setTertiaryValue(String str) {
        putEncodedString(decode(86, 97, 5066), str);
    }

    public static String getQuaternaryValue() {
        return getDecodedString(decode(97, 107, 8248));
    }

    public static void setQuaternaryValue(String str) {
        putEncodedString(decode(107, 117, 8448), str);
    }

    public static String getQuinaryValue() {
        return getDecodedString(decode(117, 131, 6624));
    }

    public static void setQuinaryValue(String str) {
        putEncodedString(decode(131, 145, 4027), str);
    }

    public static String getSenaryValue() {
        return getDecodedString(decode(145, 164, 2198));
    }

    public static void setSenaryValue(String str) {
        putEncodedString(decode(164, 183, 2299), str);
    }

    public static String getSeptenaryValue() {
        return getDecodedString(decode(183, 201, 4103));
    }

    public static void setSeptenaryValue(String str) {
        putEncodedString(decode(201, 219, 1549), str);
    }

    /**
     * Looked up again on every call with mode 0 (private); the app key suffix gives each app key
     * its own file.
     */
    private static SharedPreferences getPrefs() {
        return NimClient.getAppContext().getSharedPreferences(decode(219, 237, 236) + NimClient.getAppKey(), 0);
    }

    /**
     * Returns null when the key is missing, when the stored text is empty, or when Base64 decoding
     * throws; otherwise returns the decoded bytes as a String.
     */
    private static String getDecodedString(String str) {
        try {
            String string = getPrefs().getString(str, null);
            if (!TextUtils.isEmpty(string)) {
                return new String(Base64.decode(string, Base64.NO_WRAP));
            }
            return null;
        } catch (Exception e) {
            LogFacade.debugWithCause(decode(237, 240, 373), decode(240, 253, 5), e);
            return null;
        }
    }

    private PushPreferences() {
    }
}
