/*
 * Checks whether the app's own package holds a named permission through
 * PackageManager.checkPermission. A null context or a null or empty permission returns false
 * without a check. Any exception from the check is printed, logged with a formatted decoded
 * message and the cause, and reported as false.
 */
package com.qiyukf.nimlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;

public final class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        if ((context == null) || TextUtils.isEmpty(permission)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        try {
            return pm.checkPermission(permission, context.getApplicationInfo().packageName) ==
                    PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            // The slice [0, 28) serves as a format pattern, with the permission name as its
            // argument.
            String msg = String.format(decode(0, 28, 2979), permission);
            LogFacade.debugWithCause(decode(28, 42, 3215), msg, e);
            return false;
        }
    }

    // XOR-decodes a slice of ENCODED_DATA with the given key
    private static String decode(int i, int i1, int i2) {
        // Produces i1 - i chars; for example, decode(28, 42, k) gives a fourteen-char tag.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (ENCODED_DATA[i + i3] ^ i2);
        }
        return new String(cs);
    }

    private static short[] ENCODED_DATA = {3008, 3019, 3014, 3008, 3016, 3059, 3014, 3025, 3022, 3018, 3024, 3024, 3018, 3020, 3021, 2947, 2950, 3024, 2947, 3046, 3035, 3008, 3014, 3027, 3031, 3018, 3020, 3021, 3295, 3306, 3325, 3298, 3302, 3324, 3324, 3302, 3296, 3297, 3290, 3323, 3302, 3299,};
}
