package com.umeng.socialize.utils;

import android.content.Context;

/** The application context the share SDK works with, kept from UMConfigure.init / UMShareAPI.get. */
public final class ContextUtil {
    private static Context context;

    private ContextUtil() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
