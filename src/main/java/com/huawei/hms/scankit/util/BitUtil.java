package com.huawei.hms.scankit.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bounds checks of the scan kit's bit and pixel arrays.
 */
public final class BitUtil {

    private BitUtil() {
    }

    /**
     * Whether the system restricts this app's background work (the user restricted it in the
     * battery settings); the kit then reports nothing.
     */
    public static boolean isRestricted(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isBackgroundRestricted();
    }

    /** The picture drawn again at width x height. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /** Whether index is a position inside array. */
    public static boolean isValidIndex(int[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }
}
