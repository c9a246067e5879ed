/*
 * Persists server-address configuration received as JSON into SharedPreferences and reads it back
 * as address arrays. applyConfig takes a string value and an address array from the JSON. It
 * stores the full address list, a filtered list without IP-address URLs, and an update time.
 * isConfigFresh compares a stored timestamp against a one-day limit. String values are
 * Base64-encoded on write and decoded on read, so a null or empty value reads back as null.
 */
package com.qiyukf.nimlib.net.cache.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.nos.HttpUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddressConfig {
    
    private static short[] encodedChars = {1373, 1373, 1402, 1387, 1386, 1398, 1402, 1385, 1383, 1398, 5934, 5935, 5939, 5951, 5932, 5922, 5939, 9716, 9699, 9699, 9726, 9699, 9649, 9715, 9712, 9698, 9716, 9649, 9639, 9637, 514, 515, 543, 563, 540, 542, 521, 512, 515, 525, 520, 563, 536, 517, 513, 521, 3583, 3583, 3544, 3529, 3528, 3540, 3544, 3531, 3525, 3540, 7133, 7133, 7162, 7147, 7146, 7158, 7162, 7145, 7143, 7158, 3672, 3673, 3653, 3657, 3674, 3668, 3653, 8261, 8274, 8274, 8271, 8274, 8192, 8258, 8257, 8275, 8261, 8192, 8214, 8212, 6447, 6446, 6450, 6462, 6445, 6435, 6450, 6651, 6645, 6628, 9726, 9724, 9709, 9657, 9719, 9718, 9706, 9657, 9717, 9723, 9706, 9657, 9712, 9705, 9635, 9657, 4066, 4071, 4091, 4088, 4086, 4083, 2982, 2980, 2997, 3041, 2991, 2990, 2994, 3041, 2996, 2993, 2989, 2990, 2976, 2981, 3041, 2994, 2980, 2995, 2999, 2980, 2995, 3041, 2984, 2993, 3041, 2994, 2997, 2995, 2984, 2991, 2982, 3067, 3041, 9782, 9789, 9772, 9789, 9785, 9771, 9789, 9735, 9768, 9783, 9781, 9789, 9780, 9783, 9735, 9782, 9783, 9771, 9735, 9780, 9786, 9771, 9639, 9644, 9661, 9644, 9640, 9658, 9644, 9622, 9657, 9638, 9636, 9644, 9637, 9638, 9622, 9639, 9638, 9658, 9622, 9658, 9644, 9659, 9663, 9644, 9659, 9803, 9817, 9806, 9821, 9752, 9808, 9804, 9804, 9800, 9752, 9805, 9800, 9812, 9815, 9817, 9820, 9752, 9803, 9821, 9802, 9806, 9821, 9802, 9752, 9809, 9800, 9730, 9752, 161, 170, 187, 170, 174, 188, 170, 144, 191, 160, 162, 170, 163, 160, 144, 161, 160, 188, 144, 167, 187, 187, 191, 188, 144, 188, 170, 189, 185, 170, 189, 2791, 2811, 2811, 2815, 2741, 2720, 2720, 1596, 1568, 1568, 1572, 1575, 1646, 1659, 1659, 7993, 7979, 7996, 7983, 8042, 7970, 7998, 7998, 7994, 7993, 8042, 7999, 7994, 7974, 7973, 7979, 7982, 8042, 7993, 7983, 7992, 7996, 7983, 7992, 8042, 7971, 7994, 8048, 8042, 8643, 8648, 8665, 8648, 8652, 8670, 8648, 8690, 8669, 8642, 8640, 8648, 8641, 8642, 8690, 8643, 8642, 8670, 8690, 8641, 8652, 8670, 8665, 8690, 8670, 8652, 8667, 8648, 8690, 8665, 8644, 8640, 8648, 8690, 8643, 8648, 8666, 117, 103, 112, 99, 38, 104, 105, 117, 38, 106, 100, 117, 38, 116, 99, 117, 118, 105, 104, 117, 99, 38, 98, 103, 114, 103, 8060, 8062, 8047, 7995, 8049, 8040, 8052, 8053, 7995, 8058, 8041, 8041, 8058, 8034, 7995, 8062, 8035, 8056, 8062, 8043, 8047, 8050, 8052, 8053, 7403, 875, 864, 881, 864, 868, 886, 864, 858, 885, 874, 872, 864, 873, 874, 858, 875, 874, 886, 858, 877, 881, 881, 885, 886, 858, 886, 864, 887, 883, 864, 887, 2622, 2613, 2596, 2613, 2609, 2595, 2613, 2575, 2592, 2623, 2621, 2613, 2620, 2623, 2575, 2622, 2623, 2595, 2575, 2595, 2613, 2594, 2598, 2613, 2594, 2876, 6100, 6101, 6089, 6085, 6102, 6104, 6089, 8264, 8266, 8283, 8207, 8261, 8284, 8256, 8257, 8207, 8284, 8283, 8285, 8262, 8257, 8264, 8207, 8266, 8279, 8268, 8266, 8287, 8283, 8262, 8256, 8257, 5969, 5969, 6006, 5991, 5990, 6010, 6006, 5989, 5995, 6010, 509, 502, 487, 502, 498, 480, 502, 460, 483, 508, 510, 502, 511, 508, 460, 509, 508, 480, 460, 511, 498, 480, 487, 460, 480, 498, 485, 502, 460, 487, 506, 510, 502, 460, 509, 502, 484, 4091, 4080, 4065, 4080, 4084, 4070, 4080, 4042, 4069, 4090, 4088, 4080, 4089, 4090, 4042, 4091, 4090, 4070, 4042, 4089, 4087, 4070, 3948, 3943, 3958, 3943, 3939, 3953, 3943, 3933, 3954, 3949, 3951, 3943, 3950, 3949, 3933, 3948, 3949, 3953, 3933, 3950, 3936, 3953, 9441, 9450, 9467, 9450, 9454, 9468, 9450, 9424, 9471, 9440, 9442, 9450, 9443, 9440, 9424, 9441, 9440, 9468, 9424, 9443, 9453, 9468};

    // Decodes the XOR-masked characters encodedChars[start..end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void recordUpdateTime(Context context) {
        // Stores the current wall-clock time in milliseconds, the same kind of timestamp
        // isConfigFresh compares.
        putLongPref(context, decode(30, 46, 620), System.currentTimeMillis());
    }

    private static void putLongPref(Context context, String key, long value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(decode(46, 56, 3463), 0).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    private static void putEncodedPref(Context context, String key, String value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(decode(56, 66, 7077), 0).edit();
            // A null value is stored as the Base64 of an empty string, which is itself empty, so
            // readEncodedPref returns null for it. That is how passing null clears an entry. Flag
            // 2 is Base64.NO_WRAP, and getBytes uses the platform default charset, as new String
            // does on the read side.
            edit.putString(key, Base64.encodeToString((value != null ? value : "").getBytes(), 2));
            edit.apply();
        } catch (Exception e) {
            LogFacade.debugWithCause(decode(66, 73, 3606), decode(73, 86, 8224), e);
        }
    }

    private static String readEncodedPref(Context context, String key) {
        try {
            String string = context.getSharedPreferences(decode(0, 10, 1317), 0).getString(key, null);
            // Missing and empty entries both map to null before any decoding is attempted.
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            return new String(Base64.decode(string, 2));
        } catch (Exception e) {
            // Malformed Base64 throws IllegalArgumentException, which is caught here and also
            // yields null.
            LogFacade.debugWithCause(decode(10, 17, 5984), decode(17, 30, 9617), e);
            return null;
        }
    }

    public static boolean isConfigFresh(Context context) {
        // A missing timestamp reads as the default 0L, which the next check treats as never
        // updated.
        long updateTime = context.getSharedPreferences(decode(478, 488, 5929), 0).getLong(decode(488, 525, 403), 0L);
        if (updateTime <= 0) {
            return false;
        }
        // The stored config stays valid for one day
        boolean fresh = System.currentTimeMillis() - updateTime <= 86400000L;
        if (!fresh) {
            // On expiry one encoded entry is cleared by writing null. The timestamp is kept, so
            // every later call stays stale and repeats this clear until a new time is recorded.
            putEncodedPref(context, decode(525, 547, 3989), null);
        }
        return fresh;
    }

    /**
     * getString and getJSONArray throw JSONException when their field is missing or has the wrong
     * type. Both run before any write, so a failed parse returns without changing stored data.
     */
    public static void applyConfig(Context context, JSONObject json) {
        String filtered;
        String valueOf;
        String tag = decode(86, 93, 6497);
        try {
            valueOf = String.valueOf(json.getString(decode(93, 96, 6551)));
            LogFacade.error(tag, decode(96, 112, 9625).concat(valueOf));
            JSONArray addresses = json.getJSONArray(decode(112, 118, 3991));
            String joinAddresses = joinAddresses(addresses);
            LogFacade.error(tag, decode(118, 151, 3009).concat(String.valueOf(joinAddresses)));
            // The filtered list is built from the same array, dropping entries HttpUtils2
            // recognizes as IP-address URLs. If nothing is left, it joins to null.
            filtered = joinAddresses(filterValidAddresses(addresses));
            // An empty string value or an empty address list skips its write, leaving any earlier
            // stored value unchanged.
            if (!TextUtils.isEmpty(valueOf)) {
                putEncodedPref(context, decode(151, 173, 9816), valueOf);
            }
            if (!TextUtils.isEmpty(joinAddresses)) {
                putEncodedPref(context, decode(173, 198, 9673), joinAddresses);
                LogFacade.info(tag, decode(198, 226, 9784).concat(String.valueOf(joinAddresses)));
            }
        } catch (JSONException e) {
            LogFacade.debugWithCause(tag, decode(364, 388, 7963), e);
            return;
        }
        // Unlike the writes above, the filtered entry is cleared when empty. A config holding only
        // IP-address URLs therefore removes an older filtered list.
        if (TextUtils.isEmpty(filtered)) {
            putEncodedPref(context, decode(226, 257, 207), null);
        } else {
            // replaceAll treats its first argument as a regular expression and rewrites every
            // match in the joined string before it is stored.
            String replaceAll = filtered.replaceAll(decode(257, 264, 2703), decode(264, 272, 1620));
            putEncodedPref(context, decode(226, 257, 207), replaceAll);
            LogFacade.error(tag, decode(272, 301, 8010).concat(String.valueOf(replaceAll)));
        }
        // The update time is written after every successful parse, whether or not any address
        // entry changed.
        putLongPref(context, decode(301, 338, 8621), System.currentTimeMillis());
        LogFacade.error(tag, decode(338, 364, 6));
    }

    /**
     * Always returns a new array, empty for null or empty input. Entries whose getString call
     * fails are skipped without ending the loop.
     */
    private static JSONArray filterValidAddresses(JSONArray addresses) {
        if (addresses != null) {
            int length = addresses.length();
            if (length > 0) {
                JSONArray filtered = new JSONArray();
                for (int i = 0; i < length; i++) {
                    try {
                        String string = addresses.getString(i);
                        if (!HttpUtils2.isIpAddressUrl(string)) {
                            filtered.put(string);
                        }
                    } catch (JSONException unused) {
                    }
                }
                return filtered;
            }
        }
        return new JSONArray();
    }

    /**
     * Returns null for a null or empty array. Otherwise it joins the entries with a one-character
     * separator placed only between items, so three entries give two separators. A read failure
     * stops the loop and returns the text built so far.
     */
    private static String joinAddresses(JSONArray addresses) {
        String joined;
        if (addresses == null || addresses.length() == 0) {
            return null;
        }
        joined = "";
        try {
            for (int i = 0; i < addresses.length(); i++) {
                joined = joined + addresses.getString(i);
                if (i != addresses.length() - 1) {
                    joined = joined + decode(445, 446, 2823);
                }
            }
        } catch (JSONException e) {
            LogFacade.debugWithCause(decode(446, 453, 6042), decode(453, 478, 8239), e);
        }
        return joined;
    }

    /**
     * With includeFirst false, only the second stored list is returned. The result is never null:
     * a missing entry contributes zero elements, so with nothing stored the array is empty.
     */
    public static String[] getServerAddresses(Context context, boolean includeFirst) {
        String[] first = new String[0];
        String separator = decode(388, 389, 7376);
        if (includeFirst) {
            String firstValue = readEncodedPref(context, decode(389, 420, 773));
            if (!TextUtils.isEmpty((CharSequence) firstValue)) {
                // split takes a regular expression and drops trailing empty strings, so a trailing
                // separator adds no blank address.
                first = firstValue.split(separator);
            }
        }
        String[] second = new String[0];
        String secondValue = readEncodedPref(context, decode(420, 445, 2640));
        if (!TextUtils.isEmpty((CharSequence) secondValue)) {
            second = secondValue.split(separator);
        }
        // First-list entries come first. With 2 first and 3 second entries, the merged array has
        // length 5 and the second list starts at index 2.
        String[] merged = new String[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    public static String getCachedHost(Context context) {
        // Returns null when the entry is absent, empty or not valid Base64.
        return readEncodedPref(context, decode(547, 569, 3842));
    }

    public static void clearCachedHost(Context context) {
        // Writing null stores an empty string, so a later read of this entry returns null.
        putEncodedPref(context, decode(569, 591, 9359), null);
    }
}
