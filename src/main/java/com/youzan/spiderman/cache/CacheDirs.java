package com.youzan.spiderman.cache;

import android.content.Context;

import java.io.File;

/** The folders of the web cache, under the app's cache folder (set by SpiderMan.init). */
public final class CacheDirs {
    private static String root = new File(System.getProperty("java.io.tmpdir"), "spiderman").getPath();

    private CacheDirs() {
    }

    public static void init(Context context) {
        root = new File(context.getCacheDir(), "spiderman").getPath();
    }

    private static String dir(String name) {
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getImageDir() {
        return dir("image");
    }

    public static String getScriptDir() {
        return dir("script");
    }

    public static String getResourceDir() {
        return dir("resource");
    }

    public static String getBackupDir() {
        return dir("backup");
    }

    public static String getMapDir() {
        return dir("map");
    }

    public static String getTempDir() {
        return dir("temp");
    }

    public static String getHtmlDir() {
        return dir("html");
    }

    public static String getStoreDir() {
        return dir("store");
    }
}
