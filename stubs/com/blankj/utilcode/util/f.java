// Stand-in for utilcode's LogUtils under its obfuscated name f: o = d (debug log), F = i (info log),
// l = e (error log), c0 = e (error log, second entry), p = dTag (debug log under a tag).
package com.blankj.utilcode.util;

import android.util.Log;

public final class f {
    private f() {
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object c : contents) sb.append(c);
        return sb.toString();
    }

    public static void o(Object... contents) {
        Log.d("LogUtils", join(contents));
    }

    public static void F(Object... contents) {
        Log.i("LogUtils", join(contents));
    }

    public static void p(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void l(Object... contents) {
        Log.e("LogUtils", join(contents));
    }

    public static void c0(Object... contents) {
        Log.e("LogUtils", join(contents));
    }
}
