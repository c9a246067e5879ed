package com.youzan.spiderman.config;

/** The app's key at the shop, given to SpiderMan.init. */
public final class AppKey {
    private static String appKey;

    private AppKey() {
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
