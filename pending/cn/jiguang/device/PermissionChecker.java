/*
 * Checks permission state for the calling app. filterUngrantedPermissions runs isPermissionGranted
 * over a list and keeps the failures. hasRequestedPermission scans the manifest-declared
 * permissions it gets from PackageInfoLookup.getHostPackageInfo with GET_PERMISSIONS.
 */
package cn.jiguang.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    /**
     * Decodes the half-open slice [start, end) of encodedStrings by XORing each entry with key,
     * the same scheme PackageInfoLookup uses.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Slices are addressed by index, so any change to the entries shifts every later string.
     */
    private static short[] encodedStrings = {
            6111, 6094, 6094, 6097, 6094, 6093, 
            8016, 8027, 8022, 8016, 8024, 8035, 8022, 8001, 8030, 8026, 8000, 8000, 8026, 8028, 8029, 7955, 8022, 8001, 8001, 8028, 8001, 7945, 
            9756, 9769, 9790, 9761, 9765, 9791, 9791, 9765, 9763, 9762, 9753, 9784, 9765, 9760, 9791, 
            2563, 2570, 2584, 2619, 2574, 2585, 2566, 2562, 2584, 2584, 2562, 2564, 2565, 2607, 2574, 2573, 2562, 2565, 2574, 2575, 2635, 2574, 2585, 2585, 2564, 2585, 2641, 
            9653, 9600, 9623, 9608, 9612, 9622, 9622, 9612, 9610, 9611, 9648, 9617, 9612, 9609, 9622, 
            1947, 1939, 1934, 1930, 1927, 2014, 1934, 1951, 1932, 1951, 1939, 1933,
    };

    public static List<String> filterUngrantedPermissions(Context context, List<String> permissions) {
        // Null or empty input returns null, not an empty list. Otherwise the result keeps input
        // order and duplicates, and may be empty.
        if (permissions == null || permissions.size() == 0) {
            return null;
        }
        List<String> ungranted = new ArrayList<String>();
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    /**
     * Check if permission granted. From api 23 on, apps targeting api 23 or higher use checkSelfPermission,
     * older targets use app ops; below api 23 the permission counts as granted.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        boolean granted = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (context.getApplicationInfo().targetSdkVersion >= 23) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED.
                    if (context.checkSelfPermission(permission) == 0) {
                        granted = true;
                    }
                    return granted;
                }
                String op = AppOpsManager.permissionToOp(permission);
                // A permission with no matching app op has nothing to deny at runtime here, so it
                // counts as granted.
                if (op == null) {
                    return true;
                }
                int noteProxyOpNoThrow = ((AppOpsManager) context.getSystemService(decodeString(0, 6, 6078))).noteProxyOpNoThrow(op, context.getPackageName());
                // 0 is AppOpsManager.MODE_ALLOWED; every other mode counts as not granted.
                if (noteProxyOpNoThrow == 0) {
                    return true;
                }
                return false;
            }
            // Below API 23, permissions are granted at install time.
            return true;
        } catch (Throwable e) {
            Logger2.warn(decodeString(28, 43, 9804), decodeString(6, 28, 7987) + e.getMessage());
            // Any failure, such as a null context or a missing service, reports the permission as
            // not granted.
            return false;
        }
    }

    /**
     * Returns true if the host app requests the given permission.
     */
    public static boolean hasRequestedPermission(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            // Unlike the other checks, bad arguments throw instead of returning false.
            throw new IllegalArgumentException(decodeString(85, 97, 2046));
        }
        try {
            // This may be served from PackageInfoLookup's widened host cache rather than a fresh
            // query.
            PackageInfo packageInfo = PackageInfoLookup.getHostPackageInfo(context, PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                // requestedPermissions is null when the app declares none; the loop then throws,
                // and the catch returns false.
                for (String req : packageInfo.requestedPermissions) {
                    if (permission.equals(req)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable e) {
            Logger2.error(decodeString(70, 85, 9701), decodeString(43, 70, 2667) + e.getMessage());
            return false;
        }
    }
}
