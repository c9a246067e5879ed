/*
 * Holds one counting record identified by a type code and label copied from an a constant, a
 * start/end pair, a value f derived from start, and a string k taken from the context. Counters g,
 * h and i are raised by c(), d() and a(String), and a(String) also tallies per-key counts in map
 * j. Records equal under equals() can be merged with a(b). e() serializes the nine scalar fields
 * plus a key/count array, and a(JSONObject) restores them. A record restored from JSON has no
 * context, so b() returns false for it.
 */
package cn.jiguang.at;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.bridge.g_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class b {

    /**
     * Table that $ slices and XORs; every decoded key in this class comes from it.
     */
    private static short[] $ = new short[]{};

    // XOR-decodes the slice [start, end) of the table with the given key
    private static String $(int start, int end, int key) {
        // The result has end - start characters, each being the table entry at start + index XORed
        // with key.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[index + start] ^ key);
        }
        return new String(chars);
    }

    /**
     * Set only by the Context constructor and read only by b().
     */
    private Context a_4;
    private int e;
    private int i;
    /**
     * Maps each key passed to a(String) to how many times it was seen.
     */
    private Map<String, Integer> j;
    private int h;
    private int f;
    private String c;
    private String k;
    private int d;
    private int g;
    private int b;

    public b() {
    }

    /**
     * A null eventType leaves the type code at 0 and the label null, and equals() still compares
     * both.
     */
    public b(Context context, a eventType, int start, int end) {
        if (eventType != null) {
            this.b = eventType.k;
            this.c = eventType.l;
        }
        this.a_4 = context;
        // Runs before j is created, which is fine because a(int, int) does not touch j.
        a(start, end);
        this.j = new HashMap();
        this.k = g_2.a(context);
    }

    public int a() {
        return this.b;
    }

    /**
     * Stores the pair, then sets f only when the lookup on start returns non-empty numeric text;
     * otherwise f keeps its previous value, which is 0 on a fresh record.
     */
    public void a(int start, int end) {
        this.d = start;
        this.e = end;
        String value = cn.jiguang.as.a.a(start, 4);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Non-numeric text is swallowed here, so f stays unchanged rather than failing the
                // caller.
                this.f = Integer.parseInt(value);
            } catch (Throwable ignored) {
            }
        }
    }

    // Adds the counters of an equal record into this one
    public void a(b other) {
        // Records merge only when equals() holds, that is, when type code, start, end, f, label
        // and k all match. Counters are added, so this g=2 and other g=3 give 5.
        if (equals(other)) {
            this.g += other.g;
            this.h += other.h;
            this.i += other.i;
            for (String key : other.j.keySet()) {
                if (this.j.containsKey(key)) {
                    Integer current = this.j.get(key);
                    Integer added = other.j.get(key);
                    // A key whose count is null on either side is left as it was.
                    if (!(current == null || added == null)) {
                        this.j.put(key, Integer.valueOf(current.intValue() + added.intValue()));
                    }
                } else {
                    // Keys seen only in the other record are copied over with their count.
                    Integer count = other.j.get(key);
                    if (count != null) {
                        this.j.put(key, count);
                    }
                }
            }
        }
    }

    /**
     * Calling this twice with the same key raises i by 2 and leaves that key's count at 2.
     */
    public void a(String key) {
        this.i++;
        Integer count = this.j.get(key);
        if (count == null) {
            this.j.put(key, 1);
        } else {
            this.j.put(key, Integer.valueOf(count.intValue() + 1));
        }
    }

    /**
     * A null object leaves every field unchanged.
     */
    public void a(JSONObject json) {
        if (json != null) {
            this.b = json.optInt($(0, 4, 2794));
            this.c = json.optString($(4, 6, 8413));
            this.e = json.optInt($(6, 11, 7990));
            this.d = json.optInt($(11, 20, 8865));
            this.f = json.optInt($(20, 25, 7250));
            this.g = json.optInt($(25, 34, 933));
            this.h = json.optInt($(34, 41, 5173));
            this.i = json.optInt($(41, 48, 6688));
            this.k = json.optString($(48, 60, 5973));
            JSONArray array = json.optJSONArray($(60, 63, 1665));
            // Replaces the map rather than merging into it, so earlier per-key counts are lost.
            this.j = new HashMap();
            // A missing array yields an empty map, and non-object entries are skipped.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    this.j.put(item.optString($(63, 72, 5586)), item.optInt($(72, 77, 5656)));
                }
            }
        }
    }

    // True when the stored process name differs from this app's package name
    public boolean b() {
        return !TextUtils.isEmpty(this.k) && this.a_4 != null && !this.k.equals(this.a_4.getPackageName());
    }

    public void c() {
        this.g++;
    }

    public void d() {
        this.h++;
    }

    public String e() {
        // An exception part way through stops the remaining puts, and the partly filled object is
        // still returned.
        JSONObject json = new JSONObject();
        try {
            json.put($(77, 79, 2633), this.c);
            json.put($(79, 83, 2915), this.b);
            json.put($(83, 88, 2466), this.e);
            json.put($(88, 97, 5653), this.d);
            json.put($(97, 102, 7612), this.f);
            json.put($(102, 111, 1953), this.g);
            json.put($(111, 118, 6617), this.h);
            json.put($(118, 125, 8613), this.i);
            json.put($(125, 137, 8912), this.k);
            // The array follows HashMap iteration order, so entry order is not stable between
            // runs.
            Set<Map.Entry<String, Integer>> entrySet = this.j.entrySet();
            JSONArray array = new JSONArray();
            for (Map.Entry<String, Integer> entry : entrySet) {
                JSONObject item = new JSONObject();
                item.put($(137, 146, 304), entry.getKey());
                item.put($(146, 151, 6847), entry.getValue());
                array.put(item);
            }
            json.put($(151, 154, 4313), array);
        } catch (Throwable ignored) {
        }
        return json.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        b other = (b) obj;
        if (a() != other.a() || this.e != other.e || this.d != other.d || this.f != other.f) {
            return false;
        }
        String name = this.c;
        if (name != null) {
            if (!name.equals(other.c)) {
                return false;
            }
        } else if (other.c != null) {
            return false;
        }
        String processName = this.k;
        if (processName != null) {
            return processName.equals(other.k);
        }
        if (other.k == null) {
            return true;
        }
        return false;
    }

    public String f() {
        return this.k;
    }
}
