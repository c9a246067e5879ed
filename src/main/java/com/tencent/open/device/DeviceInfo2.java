/*
 * Reports the default locale's language and builds a width-by-height screen string from the
 * WindowManager, caching that string in a static field after the first non-empty result.
 */
package com.tencent.open.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo2 {
    private static short[] encodedChars = {9749, 9739, 9740, 9734, 9741, 9749, 6510};
    private static String cachedScreenSize;
    private static String cachedText;

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenSize(Context context) {
        // A cached non-empty value is returned even when context is null.
        if (!TextUtils.isEmpty(cachedScreenSize)) {
            return cachedScreenSize;
        }
        if (context == null) {
            return "";
        }

        // Resetting to empty first means a missing WindowManager returns "" and, since an empty
        // value is not treated as cached, the next call retries.
        cachedScreenSize = "";
        WindowManager windowManager = (WindowManager) context.getSystemService(decodeChars(0, 6, 9826));
        
        if (windowManager != null) {
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            // Width 1080 and height 1920 give "1080", then the one-character separator, then
            // "1920".
            cachedScreenSize = width + decodeChars(6, 7, 6422) + height;
        }
        return cachedScreenSize;
    }
}
