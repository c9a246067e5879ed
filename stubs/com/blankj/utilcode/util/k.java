// Stand-in for utilcode's ThreadUtils under its obfuscated name k: s0 = runOnUiThread (runs at once
// on the main thread, else posts to it).
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class k {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private k() {
    }

    public static void s0(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
