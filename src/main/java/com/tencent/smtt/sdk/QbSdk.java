package com.tencent.smtt.sdk;

import android.content.Context;

/** The TBS SDK's setup: keeps the app context; no X5 core is installed here, so pages run on the system core. */
public final class QbSdk {
    /** Set when a file can only be opened by the QQ browser itself (no other app or item offered). */
    public static boolean isDefaultDialog = false;
    private static Context context;

    private QbSdk() {
    }

    /** Told whether the X5 core was loaded (false: the system web core is used). */
    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context ctx, PreInitCallback callback) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (callback != null) {
            callback.onViewInitFinished(false);
        }
    }

    public static Context getContext() {
        return context;
    }
}
