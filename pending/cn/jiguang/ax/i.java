/*
 * Keeps a state flag, cached in g and backed by a settings entry, and persists a token, time, data
 * and sign record. a(Context, String) parses a response and passes the four fields to other
 * components; the five-argument a writes them as JSON under key a_4 only while the flag is
 * nonzero, and b(Context) sets the flag to 0. c(Context) compares a stored hash with a hash of the
 * current device fingerprint; on a mismatch it sets the flag to 1, stores the new hash and clears
 * several cached values.
 */
package cn.jiguang.ax;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.u;

import org.json.JSONException;
import org.json.JSONObject;

public class i {

    /**
     * Cache of the flag; null until first read, and updated alongside settings by b and c.
     */
    private static Integer g;
    public static String a_4 = "reg_finger_helper";

    /**
     * These four strings are the JSON keys used by both a methods; being public and mutable, their
     * values at call time decide the field names.
     */
    public static String b_3 = "";
    public static String c = "";
    public static String d = "";
    public static String e_3 = "";

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static long f_3 = 24 * 60 * 60 * 1000;

    private static short[] $ = {};

    // Decodes a string from the XOR-obfuscated character table
    private static String $(int start, int end, int key) {
        int length = end - start;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            char encoded = (char) $[start + i];
            result[i] = (char) (encoded ^ key);
        }
        return new String(result);
    }

    public static int a(Context ctx) {
        // Read from settings once; later calls return the cache, so only writes made through this
        // class keep it current.
        if (g == null) {
            g = cn.jiguang.e.b.a(ctx, cn.jiguang.e.a.I());
        }
        return g;
    }

    public static void a(Context ctx, String response) {
        String tag = $(0, 15, 4316);
        try {
            cn.jiguang.bc.d_2.c(tag, $(15, 28, 5666) + response);

            // Invalid JSON is caught and logged; missing fields come back as "" or 0 from the opt
            // getters.
            JSONObject json = new JSONObject(response);

            String token = json.optString(b_3);
            long time = json.optLong(c);
            String data = json.optString(d);
            String sign = json.optString(e_3);

            cn.jiguang.bf.b.a(ctx, token);
            cn.jiguang.bf.b.a(ctx, time, data, sign);
            cn.jiguang.ay.e.b(ctx, time, sign);

            cn.jiguang.bc.d_2.c(tag, $(28, 45, 6700) + response);
        } catch (JSONException e) {
            cn.jiguang.bc.d_2.l(tag, $(45, 64, 6791) + e);
        }
    }

    public static void a(Context ctx, String token, long time, String data, String sign) {
        String tag1 = $(64, 77, 630);
        String tag2 = $(95, 110, 9501);
        // g is logged before a(ctx) fills it, so the first call may log null.
        cn.jiguang.bc.d_2.c(tag2, tag1 + time + $(77, 95, 544) + g);

        int currentState = a(ctx);
        // A flag of 0 means the record is not written at all.
        if (currentState == 0) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put(b_3, token);
            json.put(c, time);
            json.put(d, data);
            json.put(e_3, sign);
        } catch (JSONException e) {
            // A failed put is only logged; the partly built object is still written below.
            cn.jiguang.bc.d_2.l(tag2, $(110, 129, 3552) + e);
        }

        cn.jiguang.bc.d_2.c(tag2, tag1 + time + $(129, 141, 1634) + json);
        cn.jiguang.bz.a.b(ctx, a_4, json.toString());
    }

    public static void b(Context ctx) {
        // Settings are written before the cache so both agree on 0.
        cn.jiguang.e.a[] params = { cn.jiguang.e.a.I().a(Integer.valueOf(0)) };
        cn.jiguang.e.b.a(ctx, params);
        g = 0;
    }

    // Clears cached registration state when the stored fingerprint no longer matches the current one
    public static void c(Context ctx) {
        String tag = $(141, 156, 8806);
        try {
            boolean enabled = f.a();
            cn.jiguang.bc.d_2.c(tag, $(156, 169, 5522) + enabled);
            if (!enabled) {
                return;
            }

            String storedHash = cn.jiguang.e.b.a(ctx, cn.jiguang.e.a.H());
            String fingerprint = cn.jiguang.bz.a.a().v(ctx);
            String fingerprintHash = u.k(fingerprint);

            cn.jiguang.bc.d_2.c(tag, $(169, 194, 4202) + storedHash);
            cn.jiguang.bc.d_2.c(tag, $(194, 216, 8898) + fingerprintHash);

            // First run: with no stored hash, the current hash is recorded and nothing is cleared.
            if (TextUtils.isEmpty(storedHash)) {
                if (!TextUtils.isEmpty(fingerprintHash)) {
                    cn.jiguang.e.a[] setup = { cn.jiguang.e.a.H().a(fingerprintHash) };
                    cn.jiguang.e.b.a(ctx, setup);
                }
                return;
            }

            // An empty current hash or a match leaves all state untouched.
            if (TextUtils.isEmpty(fingerprintHash) || storedHash.equals(fingerprintHash)) {
                return;
            }

            cn.jiguang.bc.d_2.c(tag, $(216, 231, 6070));
            cn.jiguang.e.b.a(ctx, $(231, 258, 1169));

            // Flag 1 is set in settings and cache, so the five-argument a writes records again.
            cn.jiguang.e.a[] update1 = { cn.jiguang.e.a.I().a(Integer.valueOf(1)) };
            cn.jiguang.e.b.a(ctx, update1);
            g = 1;

            cn.jiguang.e.a[] update2 = { cn.jiguang.e.a.H().a(fingerprintHash) };
            cn.jiguang.e.b.a(ctx, update2);

            cn.jiguang.m.b.a(ctx);
            cn.jiguang.bz.a.b();
            cn.jiguang.bz.i.f($(258, 267, 3238));

            // Four entries are nulled, one settings write each.
            cn.jiguang.e.a[] clear1 = { cn.jiguang.e.a.b().a(null) };
            cn.jiguang.e.b.a(ctx, clear1);

            cn.jiguang.e.a[] clear2 = { cn.jiguang.e.a.af().a(null) };
            cn.jiguang.e.b.a(ctx, clear2);

            cn.jiguang.e.a[] clear3 = { cn.jiguang.e.a.ag().a(null) };
            cn.jiguang.e.b.a(ctx, clear3);

            cn.jiguang.e.a[] clear4 = { cn.jiguang.e.a.av().a(null) };
            cn.jiguang.e.b.a(ctx, clear4);

            cn.jiguang.bo.a.b(ctx);
        } catch (Throwable t) {
            // Any failure is logged and skips the remaining steps, so a mismatch may be only
            // partly handled.
            cn.jiguang.bc.d_2.l(tag, $(267, 277, 4635) + t);
        }
    }
}
