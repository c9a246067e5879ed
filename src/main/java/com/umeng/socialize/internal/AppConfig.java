package com.umeng.socialize.internal;

/** SDK-wide switches. */
public final class AppConfig {
    public static boolean debugEnabled = false;

    private AppConfig() {
    }
}
