/*
 * Reads two integer settings from ConfigManager for the current AppContext, each under a name
 * rebuilt by decodeChars, and replaces a stored 0 with a default.
 */
package com.tencent.open.device;

import android.content.Context;

import com.tencent.open.utils.AppContext;
import com.tencent.open.utils.ConfigManager;

public class AppConfig {
    private static short[] encodedChars = {6933, 6969, 6971, 6971, 6969, 6968, 6921, 6942, 6946, 6946, 6950, 6916,
            6963, 6946, 6948, 6959, 6933, 6969, 6947, 6968, 6946, 5567, 5523, 5521, 5521, 5523, 5522, 5539, 5566, 5513,
            5519, 5525, 5522, 5529, 5519, 5519, 5550, 5529, 5516, 5523, 5518, 5512, 5562, 5518, 5529, 5517, 5513, 5529,
            5522, 5535, 5509};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int getRetryCount() {
        int retryCount = ConfigManager.getInstance(AppContext.getContext(), null).getInt(decodeChars(0, 21, 6998));
        // A 0 becomes 2, so callers never see 0; any other value, negative included, is returned
        // as is.
        if (retryCount == 0) {
            retryCount = 2;
        }
        return retryCount;
    }

    public static int getRatePercent(String key) {
        Context context = AppContext.getContext();
        if (context == null) {
            return 100;
        }
        // Unlike getRetryCount, the caller's key is forwarded as ConfigManager's second argument;
        // a missing context has already returned 100 above.
        int percent = ConfigManager.getInstance(AppContext.getContext(), key).getInt(decodeChars(21, 51, 5628));
        // Other values pass unclamped, so 150 stays 150.
        return percent == 0 ? 100 : percent;
    }
}
