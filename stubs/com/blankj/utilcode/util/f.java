// Stand-in for utilcode's LogUtils under its obfuscated name f: o = d (debug log), F = i (info log).
package com.blankj.utilcode.util;

import android.util.Log;

public final class f {
    private f() {
    }

    public static void o(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object c : contents) sb.append(c);
        Log.d("LogUtils", sb.toString());
    }

    public static void F(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object c : contents) sb.append(c);
        Log.i("LogUtils", sb.toString());
    }
}
