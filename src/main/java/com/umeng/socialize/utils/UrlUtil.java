package com.umeng.socialize.utils;

/** Help pages named in the SDK's error messages. */
public final class UrlUtil {
    private static final String BASE = "https://developer.umeng.com/docs/128606/detail/";
    public static final String ALL_NO_APPKEY = BASE + "no_appkey";
    public static final String ALL_ERROR_APPKEY = BASE + "error_appkey";
    public static final String ALL_NO_JAR = BASE + "no_jar";
    public static final String ALL_SHAREFAIL = BASE + "share_fail";
    public static final String ALL_AUTHFAIL = BASE + "auth_fail";

    private UrlUtil() {
    }
}
