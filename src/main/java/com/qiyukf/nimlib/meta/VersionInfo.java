/*
 * Holds a five-field record of version, token, size, extra and code, built either from fixed
 * defaults plus a code or parsed from a JSON string. toJson writes the same fields back, and
 * toString returns that JSON. All JSON keys are produced by decode from slices of encodedChars.
 * isInvalid reports a record where any required field is zero or empty.
 */
package com.qiyukf.nimlib.meta;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionInfo {
    private static short[] encodedChars = {2496, 2518, 2497, 2518, 2505, 2505, 2508, 4701, 4684, 4699, 4676, 4672, 4679, 4680,
            4677, 3905, 3926, 3929, 3949, 3908, 3927, 3904, 3905, 3931, 3933, 3932, 1747, 1749, 1768, 1729, 1746, 1733,
            1732, 1758, 1752, 1753, 903, 918, 918, 953, 912, 899, 916, 917, 911, 905, 904, 5642, 5634, 5652, 5652, 5638,
            5632, 5634, 5688, 5636, 5640, 5650, 5641, 5651, 1929, 1944, 1935, 1936, 1940, 1939, 1948, 1937, 6920, 6943,
            6928, 6948, 6925, 6942, 6921, 6920, 6930, 6932, 6933, 5665, 5671, 5658, 5683, 5664, 5687, 5686, 5676, 5674,
            5675, 6737, 6720, 6720, 6767, 6726, 6741, 6722, 6723, 6745, 6751, 6750, 5340, 5332, 5314, 5314, 5328, 5334,
            5332, 5358, 5330, 5342, 5316, 5343, 5317};

    private int version;
    private String token;
    private int size;
    private String extra;
    private int code;

    // XOR-decodes the characters in [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Sets version 1 and size 21 with an empty extra, so toJson leaves extra out for records built
     * this way.
     */
    public VersionInfo(int code) {
        this.version = 1;
        this.token = decode(0, 7, 2552);
        this.size = 21;
        this.code = code;
        try {
            this.extra = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VersionInfo(String json) {
        JSONObject obj = JsonUtils.parseObject(json);
        // When the JSON cannot be parsed, every field keeps its default of 0 or null, and
        // isInvalid returns true.
        if (obj == null) {
            return;
        }
        // optInt and optString return 0 and an empty string for absent keys, which isInvalid then
        // catches.
        version = obj.optInt(decode(7, 15, 4649));
        token = obj.optString(decode(15, 26, 3890));
        size = obj.optInt(decode(26, 36, 1719));
        extra = obj.optString(decode(36, 47, 998));
        code = obj.optInt(decode(47, 60, 5735));
    }

    // Whether any required field is missing
    public final boolean isInvalid() {
        // extra is not checked, and a code of 0 alone makes the record invalid.
        return version == 0 || TextUtils.isEmpty(token) || size == 0 || code == 0;
    }

    public final String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(decode(60, 68, 2045), version);
            obj.put(decode(68, 79, 7035), token);
            obj.put(decode(79, 89, 5701), size);
            // Skips extra when it is null or empty, so parsing that JSON back yields an empty
            // extra.
            if (!TextUtils.isEmpty(extra)) {
                obj.put(decode(89, 100, 6704), extra);
            }
            obj.put(decode(100, 113, 5297), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public final int getCode() {
        return code;
    }

    @Override
    public final String toString() {
        return toJson();
    }
}
