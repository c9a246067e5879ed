package com.heytap.mcssdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The push service sends every extra of its intents Base64-encoded; decode gives the text back,
 * "" for a missing or malformed extra.
 */
public class CryptoUtil {
    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            LogUtils.error("bad extra: " + e.getMessage());
            return "";
        }
    }

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
