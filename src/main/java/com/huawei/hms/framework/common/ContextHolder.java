package com.huawei.hms.framework.common;

import android.content.Context;

/** The application context the HMS network framework was given. */
public final class ContextHolder {
    private static volatile Context appContext;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
