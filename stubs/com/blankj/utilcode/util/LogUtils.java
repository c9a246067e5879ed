// Stand-in for utilcode's LogUtils: d (debug log), i (info log), e (error log), dTag (debug log
// under a tag).
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object c : contents) sb.append(c);
        return sb.toString();
    }

    public static void d(Object... contents) {
        Log.d("LogUtils", join(contents));
    }

    public static void i(Object... contents) {
        Log.i("LogUtils", join(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void e(Object... contents) {
        Log.e("LogUtils", join(contents));
    }
}
