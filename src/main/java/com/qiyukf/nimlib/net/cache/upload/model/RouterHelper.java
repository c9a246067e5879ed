/*
 * Holds one record of eight fields and converts it to and from org.json objects, JSON strings and
 * JSON arrays, with key names built from CODES slices. Parsing goes through fromJson, which fills
 * every field through JsonUtils. Writing goes through toJson, which writes every field except
 * extra, and leaves extra out when it is empty. Both helpers return null for null input, and the
 * array helpers skip such entries. fromJsonArray swallows parse errors and returns whatever
 * records it gathered before the failure.
 */
package com.qiyukf.nimlib.net.cache.upload.model;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouterHelper {
    private static short[] CODES = {5302, 5281, 5303, 5311, 5297, 5280, 8159, 8132, 8128, 8142, 8133, 9586, 9599, 9591, 5498, 5479, 5487, 5494, 5485, 5498, 8935, 8951, 8945, 8954, 8945, 6435, 6444, 6441, 6432, 6426, 6432, 6461, 6453, 6444, 6455, 6432, 5518, 5525, 5522, 5519, 5513, 5538, 5512, 5519, 5521, 7401, 7416, 7416, 7383, 7395, 7405, 7409, 336, 327, 337, 345, 343, 326, 6517, 6510, 6506, 6500, 6511, 9353, 9348, 9356, 2632, 2645, 2653, 2628, 2655, 2632, 8395, 8411, 8413, 8406, 8413, 7969, 7982, 7979, 7970, 7960, 7970, 7999, 7991, 7982, 7989, 7970, 5178, 5153, 5158, 5179, 5181, 5142, 5180, 5179, 5157, 8080, 8065, 8065, 8110, 8090, 8084, 8072};

    // Decodes the XOR-masked characters CODES[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        int length = end - start;
        int index = 0;
        char[] chars = new char[length];
        while (index < end - start) {
            chars[index] = (char) (CODES[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }

    /**
     * Returns null for a null object so that fromJsonArray can skip it. For absent keys, each
     * field gets whatever JsonUtils returns in that case.
     */
    private static RouterHelper fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RouterHelper helper = new RouterHelper();
        // Each field reads its key from its own CODES slice. These reading slices are separate
        // from the slices toJson writes with.
        helper.source = JsonUtils.getString(jsonObject, RouterHelper.decode(0, 6, 5332));
        helper.label = JsonUtils.getString(jsonObject, RouterHelper.decode(6, 11, 8107));
        helper.ident = JsonUtils.getString(jsonObject, RouterHelper.decode(11, 14, 9501));
        helper.kind = JsonUtils.getInt(jsonObject, RouterHelper.decode(14, 20, 5407));
        helper.detail = JsonUtils.getString(jsonObject, RouterHelper.decode(20, 25, 8852));
        helper.timestamp = JsonUtils.getLong(jsonObject, RouterHelper.decode(25, 36, 6469));
        helper.extra = JsonUtils.getString(jsonObject, RouterHelper.decode(36, 45, 5629));
        helper.remark = JsonUtils.getString(jsonObject, RouterHelper.decode(45, 52, 7304));
        return helper;
    }

    public static String toJsonString(RouterHelper routerHelper) {
        return RouterHelper.toJson(routerHelper).toString();
    }

    /**
     * Null elements are left out rather than written as JSON null, so the array can be shorter
     * than the list. For example, [a, null, b] gives a two-element array.
     */
    public static String toJsonArray(List<RouterHelper> list) {
        JSONArray jsonArray = new JSONArray();
        for (RouterHelper routerHelper : list) {
            JSONObject jsonObject = RouterHelper.toJson(routerHelper);
            if (jsonObject == null) continue;
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    private static JSONObject toJson(RouterHelper routerHelper) {
        if (routerHelper == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        String source = routerHelper.source;
        JsonUtils.put(jsonObject, RouterHelper.decode(52, 58, 306), source);
        String label = routerHelper.label;
        JsonUtils.put(jsonObject, RouterHelper.decode(58, 63, 6401), label);
        String ident = routerHelper.ident;
        JsonUtils.put(jsonObject, RouterHelper.decode(63, 66, 9446), ident);
        int kind = routerHelper.kind;
        JsonUtils.putInt(jsonObject, RouterHelper.decode(66, 72, 2605), kind);
        String detail = routerHelper.detail;
        JsonUtils.put(jsonObject, RouterHelper.decode(72, 77, 8376), detail);
        long timestamp = routerHelper.timestamp;
        JsonUtils.putLong(jsonObject, RouterHelper.decode(77, 88, 8007), timestamp);
        // extra is written only when it is non-empty, so a record whose extra is null or "" has no
        // such key. The other fields are passed to JsonUtils even when they are null.
        if (!TextUtils.isEmpty(routerHelper.extra)) {
            String extra = routerHelper.extra;
            JsonUtils.put(jsonObject, RouterHelper.decode(88, 97, 5193), extra);
        }
        String remark = routerHelper.remark;
        JsonUtils.put(jsonObject, RouterHelper.decode(97, 104, 8177), remark);
        return jsonObject;
    }

    /**
     * Never returns null. A null or empty string, or any exception from parsing or from
     * getJSONObject on a non-object element, yields the records collected so far. For example, an
     * array of an object, a number and an object returns only the first record.
     */
    public static ArrayList<RouterHelper> fromJsonArray(String json) {
        ArrayList<RouterHelper> arrayList = new ArrayList<RouterHelper>();
        if (TextUtils.isEmpty(json)) return arrayList;
        try {
            JSONArray jsonArray = JsonUtils.parseArray(json);
            int index = 0;
            while (index < jsonArray.length()) {
                RouterHelper routerHelper = RouterHelper.fromJson(jsonArray.getJSONObject(index));
                if (routerHelper != null) {
                    arrayList.add(routerHelper);
                }
                ++index;
            }
            return arrayList;
        }
        catch (Exception e) {
            return arrayList;
        }
    }

    /**
     * If parseObject yields null, fromJson's null check makes the result null.
     */
    public static RouterHelper fromJsonString(String json) {
        return RouterHelper.fromJson(JsonUtils.parseObject(json));
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getIdent() {
        return this.ident;
    }

    public final void setIdent(String value) {
        this.ident = value;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String value) {
        this.source = value;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;
    private long timestamp;
    private String extra;
    private String detail;
    private String label;
    private String ident;
    private int kind;
    private String source;
}
