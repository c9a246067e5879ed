/*
 * Holds a decrypted config string and its integer version in two static fields, filled either by a
 * background fetch or lazily from a stored JSON record. a(Context, int) starts the fetch only when
 * a settings switch is on and the held version is below the target; that check also clears the
 * held string and the stored record. The fetch task posts a JSON payload to the hosts in the
 * static list, decrypts the returned string with a fixed key, stores both values and saves the
 * response, reporting a numeric code at each exit. The readers a() and b() first call c() to load
 * from storage when memory is empty.
 */
package cn.jiguang.ax;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.k;
import cn.jiguang.device.t;

import java.util.LinkedList;

import org.json.JSONObject;

public class h {

    private static short[] $ = {};

    private static final String a_4 = k.b(new byte[]{});

    private static final String b_3 = k.b(new byte[]{});

    /**
     * Decrypted config string; set to null by the reset in b(Context, int).
     */
    private static String c;

    /**
     * Config version; while null, b() reports 0.
     */
    private static Integer d;

    /**
     * Hosts tried by b(Context), in insertion order.
     */
    private static final LinkedList<String> e = new LinkedList<>();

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

    static {
        e.add(a_4);
        e.add(b_3);
    }

    /**
     * No locking here; the fetch task calls this inside the h.class lock.
     */
    public static Integer a(Integer v) {
        d = v;
        return v;
    }

    /**
     * Returns "" rather than null when nothing is held or loadable.
     */
    public static String a() {
        c();
        return !TextUtils.isEmpty(c) ? c : "";
    }

    public static String a(Context ctx) {
        return b(ctx);
    }

    public static String a(String s) {
        c = s;
        return s;
    }

    /**
     * The precondition check also resets state, so the task starts from a cleared string; the task
     * runs a() later on the executor given at the end of this method.
     */
    public static void a(final Context ctx, final int targetVersion) {
        if (!b(ctx, targetVersion)) {
            return;
        }

        cn.jiguang.by.b task = new cn.jiguang.by.b($(0, 21, 8022)) {
            private final short[] $ = {};

            // Decodes a string from this task's own XOR-obfuscated character table
            private String $(int start, int end, int key) {
                int length = end - start;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    char encoded = (char) $[start + i];
                    result[i] = (char) (encoded ^ key);
                }
                return new String(result);
            }

            @Override
            public void a() {
                try {
                    final String response = h.a(ctx);
                    // Empty means no host returned a usable body, or the body's code was not 200;
                    // reported as 15.
                    if (TextUtils.isEmpty(response)) {
                        cn.jiguang.bw.a.a().a(15);
                        return;
                    }
                    // Same lock as the reset and the storage load, so storing, clearing and
                    // loading do not interleave.
                    synchronized (h.class) {
                        JSONObject root = new JSONObject(response);
                        // A missing version field gives 0, which sends the flow to the else branch
                        // and reports 17.
                        int serverVersion = root.optInt($(0, 3, 2747), 0);
                        String encrypted = root.optString($(3, 7, 2901), "");
                        if (TextUtils.isEmpty(encrypted)) {
                            cn.jiguang.bw.a.a().a(19);
                            return;
                        }
                        String decrypted = t.b(encrypted, cn.jiguang.a.a.i_3);
                        // Both are required: version 3 with a non-empty decryption stores the
                        // values, while version 0 reports 17 and stores nothing.
                        if (!TextUtils.isEmpty(decrypted) && serverVersion > 0) {
                            h.a(decrypted);
                            h.a(Integer.valueOf(serverVersion));
                            // Saves the whole response object; 18 is reported when the save
                            // succeeds, 17 when it does not.
                            boolean saved = cn.jiguang.bz.i.a($(7, 17, 2756), root);
                            cn.jiguang.bw.a.a().a(saved ? 18 : 17);
                            cn.jiguang.bc.d_2.c($(17, 38, 8128), $(38, 58, 6464) + (saved ? $(58, 65, 8146) : $(65, 71, 7488)));
                        } else {
                            cn.jiguang.bw.a.a().a(17);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including a malformed response, reports 16 and is only logged.
                    cn.jiguang.bw.a.a().a(16);
                    cn.jiguang.bc.d_2.i($(71, 92, 6108), $(92, 115, 7256) + e.getMessage());
                }
            }
        };
        cn.jiguang.by.d_2.a($(21, 32, 5470), task);
    }

    /**
     * Falls back to 0 when no version is held or loaded.
     */
    public static int b() {
        c();
        final Integer current = d;
        return current != null ? current : 0;
    }

    // Requests the config from each host in turn; a response with a non-200 status ends the search
    private static String b(Context ctx) {
        final String tag = $(32, 53, 8468);
        try {
            // Without an app key no request is made.
            final String appKey = a.a(ctx);
            if (TextUtils.isEmpty(appKey)) {
                cn.jiguang.bc.d_2.i(tag, $(53, 76, 3117));
                return null;
            }
            for (String host : e) {
                // Empty host entries are logged and skipped.
                if (TextUtils.isEmpty(host)) {
                    cn.jiguang.bc.d_2.i(tag, $(76, 99, 8309));
                    continue;
                }
                JSONObject payload = new JSONObject();
                payload.put($(99, 105, 1989), appKey);
                payload.put($(105, 111, 3378), cn.jiguang.a.a.b_3);
                payload.put($(111, 119, 5956), 0);
                cn.jiguang.be.g_2 resp = cn.jiguang.be.b.a(host, payload.toString(), ctx, true, 3, 2);
                cn.jiguang.bc.d_2.c(tag, $(119, 136, 8139) + resp.a() + $(136, 147, 8134) + host + $(147, 154, 3129) + resp.b());
                // Only a result code of 0 has its body read; any other code moves on to the next
                // host, as does an empty body.
                if (resp.a() == 0) {
                    String body = resp.b();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject json = new JSONObject(body);
                        // A parsed body ends the loop at once: it is returned only when its code
                        // field is 200, otherwise null is returned without trying the remaining
                        // hosts.
                        return json.optInt($(154, 158, 385)) == 200 ? body : null;
                    }
                }
            }
        } catch (Throwable t) {
            cn.jiguang.bc.d_2.i(tag, $(158, 178, 3939) + t.getMessage());
        }
        return null;
    }

    /**
     * Returns false when the switch is off or the held version already reaches the target, e.g.
     * current 5 and target 5 gives no fetch.
     */
    private static boolean b(Context ctx, int targetVersion) {
        boolean enabled = cn.jiguang.e.b.a(ctx, cn.jiguang.e.a.i());
        if (!enabled) {
            cn.jiguang.bc.d_2.c($(178, 199, 1756), $(199, 240, 6578));
            return false;
        }

        int current = b();
        if (current >= targetVersion) {
            cn.jiguang.bc.d_2.c($(240, 261, 6838), $(261, 298, 2795) + current + $(298, 314, 584) + targetVersion);
            return false;
        }

        cn.jiguang.bh.c_2.a(false);
        // Only the string and the stored record are cleared; d keeps its old value, so b() still
        // reports it and c() will not reload until the fetch stores new values.
        synchronized (h.class) {
            c = null;
            cn.jiguang.bz.i.f($(314, 324, 3562));
            cn.jiguang.bc.d_2.c($(324, 345, 3900), $(345, 370, 3098));
        }
        return true;
    }

    // Loads the cached config from storage when nothing is held in memory yet
    private static void c() {
        // Either value being held skips the load, so after a reset a() returns "" until the fetch
        // completes.
        if (d != null || !TextUtils.isEmpty(c)) {
            return;
        }
        JSONObject json;
        synchronized (h.class) {
            cn.jiguang.bz.c_2.a(null);
            json = cn.jiguang.bz.i.b($(370, 380, 2611));
            // A null record, or one whose text equals the fixed marker, means nothing is stored.
            if (json == null || $(380, 382, 2628).equals(json.toString())) {
                return;
            }
        }

        // Parsing happens outside the lock, and c and d are assigned without it.
        String encrypted = json.optString($(382, 386, 8152), "");
        // The version is taken only when an encrypted string is present.
        if (!TextUtils.isEmpty(encrypted)) {
            c = t.b(encrypted, cn.jiguang.a.a.i_3);
            d = json.optInt($(386, 389, 1925), 0);
        }
    }
}
