package com.huawei.hms.feature;

import android.content.Context;

/**
 * Holds the context a dynamic module was started with, for the module's code that runs later.
 */
public final class DynamicModuleInitializer {
    private static volatile Context context;

    private DynamicModuleInitializer() {
    }

    public static void initialize(Context moduleContext) {
        context = moduleContext == null ? null : moduleContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
