/*
 * Builds a record of public fields from JSON text or an object, reading each field under one of
 * the static string constants, and renders the record in toString(). a(String) logs and returns
 * null for empty text, returns null on malformed JSON, and otherwise delegates to a(JSONObject).
 * That method keeps the whole JSON text in x and copies the rest using opt* defaults, so absent
 * keys give 0, false or an empty string. Neither parser assigns w, so it stays empty.
 */
package cn.jiguang.at;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {

    private static short[] $ = new short[]{};

    // XOR-decodes the slice [start, end) of the table with the given key
    private static String $(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[index + start] ^ key);
        }
        return new String(chars);
    }

    /**
     * Each key is decoded from a byte array by cn.jiguang.au.a.b and is used as a JSON field name
     * in a(JSONObject).
     */
    public static final String a_4 = cn.jiguang.au.a.b(new byte[]{});
    public static final String j = cn.jiguang.au.a.b(new byte[]{});
    public static final String k = cn.jiguang.au.a.b(new byte[]{});
    public static final String d = cn.jiguang.au.a.b(new byte[]{});
    public static final String c = cn.jiguang.au.a.b(new byte[]{});
    public static final String l = cn.jiguang.au.a.b(new byte[]{});
    public static final String e = cn.jiguang.au.a.b(new byte[]{});
    public static final String g = cn.jiguang.au.a.b(new byte[]{});
    public static final String i = cn.jiguang.au.a.b(new byte[]{});
    public static final String b_3 = cn.jiguang.au.a.b(new byte[]{});
    public static final String f = cn.jiguang.au.a.b(new byte[]{});
    public static final String h = cn.jiguang.au.a.b(new byte[]{});

    public int m = 0;
    public int q;
    public boolean y = false;
    public String p = "";
    public String x;
    public int o;
    public boolean z = false;
    public String s = "";
    public String w = "";
    public String u = "";
    public String t = "";
    public String n = "";
    public String r = "";
    public int v;

    /**
     * Sets only x; the other fields keep their declared defaults until a(JSONObject) fills them.
     */
    public c_2(String json) {
        this.x = json;
    }

    /**
     * Empty or null text takes the logging branch and returns null.
     */
    public static c_2 a(String text) {
        c_2 messageInfo = null;
        if (TextUtils.isEmpty(text)) {
            cn.jiguang.av.b.e($(0, 3, 7350), $(3, 16, 8267));
        } else {
            try {
                messageInfo = a(new JSONObject(text));
            } catch (JSONException ignored) {
            }
        }
        return messageInfo;
    }

    public static c_2 a(JSONObject json) {
        if (json == null) {
            cn.jiguang.av.b.g($(16, 19, 6309), $(19, 34, 748));
            return null;
        }
        // x holds the object's re-serialized form, which may differ in spacing or key order from
        // text originally passed to a(String).
        c_2 messageInfo = new c_2(json.toString());
        messageInfo.m = json.optInt(a_4);
        messageInfo.n = json.optString(b_3);
        messageInfo.u = json.optString(g);
        messageInfo.s = json.optString(e);
        messageInfo.o = json.optInt(c, 0);
        messageInfo.p = json.optString(d, "");
        messageInfo.q = json.optInt(j);
        messageInfo.r = json.optString(f);
        messageInfo.t = json.optString(i);
        messageInfo.v = json.optInt(h);
        messageInfo.y = json.optBoolean(k);
        messageInfo.z = json.optBoolean(l);
        return messageInfo;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes; w appears as well, though parsing never sets
        // it.
        return $(34, 40, 29038) + this.m + $(40, 49, 23267) + this.n + '\'' + $(49, 57, 28945) + this.o + $(57, 66, 29760) + this.p + '\'' + $(66, 75, 22698) + this.q + $(75, 81, 19932) + this.r + '\'' + $(81, 86, 20841) + this.s + '\'' + $(86, 94, 24155) + this.t + '\'' + $(94, 106, 20378) + this.u + '\'' + $(106, 117, 23787) + this.v + $(117, 128, 28745) + this.w + '\'' + $(128, 144, 17637) + this.y + '\'' + $(144, 159, 16665) + this.z + '\'' + '}';
    }
}
