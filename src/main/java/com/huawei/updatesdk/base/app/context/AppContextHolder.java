package com.huawei.updatesdk.base.app.context;

import android.content.Context;

import java.io.File;

/**
 * The application context the update SDK was started with, and the directory it keeps its files
 * (downloaded packages, cached answers) in.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The SDK's directory under the app's files, or "" before a context is set. */
    public String getStoragePath() {
        Context c = context;
        if (c == null) {
            return "";
        }
        File dir = new File(c.getFilesDir(), "updatesdk");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
