package com.tencent.open.utils;

import android.content.Context;

/** The app context, app id and app key the QQ open SDK was set up with. */
public final class AppContext {
    private static Context context;
    private static String appId;
    private static String appKey;

    private AppContext() {
    }

    public static void init(Context ctx, String id, String key) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
