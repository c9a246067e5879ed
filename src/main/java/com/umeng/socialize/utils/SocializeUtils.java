package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class SocializeUtils {
    private SocializeUtils() {
    }

    /** The appkey given to UMConfigure.init. */
    public static String getAppkey(Context context) {
        return UMConfigure.getAppkey(context);
    }

    /** MD5 of the text as 32 hex digits. */
    public static String hexdigest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }
}
