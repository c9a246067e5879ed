/*
 * Keeps a small string cache in a SharedPreferences file tied to the app key. It holds plain
 * strings, strings scoped by a numeric id, and CacheRecord objects serialized to JSON. Every call
 * reopens the file through getPreferences and builds the stored key from a decoded prefix or infix
 * plus the caller's key.
 */
package com.qiyukf.nimlib.net.cache;

import android.content.SharedPreferences;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.net.cache.model.CacheRecord;

public final class PrefStore {
    
    private static short[] encodedChars = {796, 827, 831, 769, 790, 793, 781, 796, 797, 769, 781, 8123, 8126, 8178, 3729, 3770, 3745, 3749, 3755, 3744, 3773, 3729, 6593, 6604, 6540, 1624, 1651, 1640, 1644, 1634, 1641, 1652, 1624, 1422, 1419, 1479, 7781, 7776, 7724, 4944, 4957, 4893, 8662, 8667, 8603};

    // Decodes the XOR-masked characters encodedChars[start..end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    private static SharedPreferences getPreferences() {
        // The file name ends with the current app key, so each app key gets separate storage. Mode
        // 0 is Context.MODE_PRIVATE.
        return NimClient.getAppContext().getSharedPreferences(decode(0, 11, 850) + NimClient.getAppKey(), 0);
    }

    public static String getValue(String key) {
        // String.valueOf turns a null key into the text "null", so a null key reads an ordinary
        // entry instead of failing. A missing entry yields null.
        return getPreferences().getString(decode(11, 14, 8157).concat(String.valueOf(key)), null);
    }

    public static String getValueForId(String key, Long id) {
        // String concatenation renders a null id as "null". Key "a" with id 7 gives "a", then the
        // infix, then "7".
        return getPreferences().getString(key + decode(14, 22, 3790) + id, null);
    }

    public static void putObject(String key, CacheRecord cacheRecord) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(decode(22, 25, 6563).concat(String.valueOf(key)), CacheRecord.toJsonString(cacheRecord));
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later read in this process already sees the value.
        edit.apply();
    }

    public static void putValueForId(String key, Long id, String value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(key + decode(25, 33, 1543) + id, value);
        edit.apply();
    }

    public static void putValue(String key, String value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(decode(33, 36, 1512).concat(String.valueOf(key)), value);
        edit.apply();
    }

    public static void removeValue(String key) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove(decode(36, 39, 7683).concat(String.valueOf(key)));
        edit.apply();
    }

    public static CacheRecord getObject(String key) {
        String string = getPreferences().getString(decode(39, 42, 4914).concat(String.valueOf(key)), null);
        // An absent entry returns null without reaching the JSON parser.
        if (string == null) {
            return null;
        }
        return CacheRecord.fromJsonString(string);
    }

    public static void removeObject(String key) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove(decode(42, 45, 8628).concat(String.valueOf(key)));
        edit.apply();
    }
}
