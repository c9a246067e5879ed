package com.umeng.socialize.internal;

import android.content.Context;

import java.io.Closeable;

public final class CommonUtil2 {
    private CommonUtil2() {
    }

    /** A store or file can be used only with a context. */
    public static boolean isAvailable(Context context) {
        return context != null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
