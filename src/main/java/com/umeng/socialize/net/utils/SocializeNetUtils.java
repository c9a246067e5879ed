package com.umeng.socialize.net.utils;

public final class SocializeNetUtils {
    /** The appkey of Umeng's sample app, which real apps must not use. */
    private static final String SAMPLE_APPKEY = "5126ff896c738f2bfa000438";

    private SocializeNetUtils() {
    }

    /** An appkey is letters and digits only. */
    public static boolean isConSpeCharacters(String appkey) {
        return !appkey.matches("[A-Za-z0-9]+");
    }

    public static boolean isSelfAppkey(String appkey) {
        return SAMPLE_APPKEY.equals(appkey);
    }
}
