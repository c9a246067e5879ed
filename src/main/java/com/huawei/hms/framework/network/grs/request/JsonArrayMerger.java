/*
 * Merges two JSON documents that each hold an array of strings under the same key from the string
 * table, and returns one document holding the union of their elements.
 */
package com.huawei.hms.framework.network.grs.request;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayMerger {
    private static short[] encoded = {5703, 5713, 5702, 5698, 5725, 5719, 5713, 5703};

    // XOR-decodes the table entries in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Equal inputs are returned unchanged without parsing, two empty strings included; first must
     * not be null, since equals is called on it.
     */
    public static String mergeJsonArrays(String first, String second) throws JSONException {
        if (first.equals(second)) {
            return first;
        }
        return unionJsonArrays(first, second);
    }

    /**
     * A null or empty input is skipped; any other input must be a JSON object with an array under
     * the key, or a JSONException is thrown. The HashSet drops duplicates but keeps no order, so
     * merging [a, b] with [b, c] yields a, b and c in no defined order. Returns "" when no element
     * is found in either input.
     */
    private static String unionJsonArrays(String first, String second) throws JSONException {
        HashSet<String> hashSet = new HashSet<>();
        String arrayKey = decode(0, 8, 5684);
        if (!TextUtils.isEmpty(first)) {
            JSONArray jSONArray = new JSONObject(first).getJSONArray(arrayKey);
            for (int i = 0; i < jSONArray.length(); i++) {
                hashSet.add(jSONArray.getString(i));
            }
        }
        if (!TextUtils.isEmpty(second)) {
            JSONArray jSONArray2 = new JSONObject(second).getJSONArray(arrayKey);
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                hashSet.add(jSONArray2.getString(i2));
            }
        }
        if (hashSet.isEmpty()) {
            return "";
        }
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray3 = new JSONArray();
        for (String item : hashSet) {
            jSONArray3.put(item);
        }
        jSONObject.put(arrayKey, jSONArray3);
        return jSONObject.toString();
    }
}
