/*
 * Requests Android runtime permissions through a fluent builder and reports the outcome to a
 * callback. from picks the host, setPermissions and setCallback configure the request, and request
 * either answers at once or asks the Activity or Fragment for the missing permissions. Pending
 * callbacks are kept in a static map under generated request codes. The host's own
 * permission-result callback must forward to onRequestPermissionsResult for those callbacks to
 * fire.
 */
package com.qiyukf.unicorn.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ColorUtils;

public final class PermissionRequest2 {

    public interface Callback {

        void onGranted();

        void onDenied();
    }

    /**
     * Request codes start at 1 and increase by one for each request actually sent to the system.
     */
    private static AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Pending callbacks keyed by request code; an entry is removed when its result is delivered.
     */
    private static SparseArray<Callback> sparseArray = new SparseArray<>();

    public static PermissionRequest2 from(@NonNull Activity activity) {
        return new PermissionRequest2(activity);
    }

    public static PermissionRequest2 from(@NonNull Fragment fragment) {
        return new PermissionRequest2(fragment);
    }

    public static PermissionRequest2 from(@NonNull Context context) {
        return new PermissionRequest2(context);
    }

    /**
     * Holds an Activity, a Fragment or a Context, whichever the from overload received.
     */
    private Object host;

    private String[] permissions;

    private Callback callback;

    private PermissionRequest2(Object host) {
        this.host = host;
    }

    /**
     * Unknown codes are ignored. The entry is removed before dispatch, so each callback fires at
     * most once. Any non-granted result means onDenied, and an empty result array counts as
     * granted.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Callback callback = sparseArray.get(requestCode);
        if (callback == null) {
            return;
        }
        sparseArray.remove(requestCode);
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    /**
     * Always true before Android 6.0. Otherwise it returns false if any permission is denied, and
     * true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int result = ColorUtils.checkSelfPermission(context, permission);
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    private static List<String> filterDenied(Context context, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            // Anything other than PERMISSION_GRANTED is treated as missing.
            if (ColorUtils.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    public PermissionRequest2 setCallback(@Nullable Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Has to be called before request, which reads this array.
     */
    public PermissionRequest2 setPermissions(@NonNull String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        Context context = null;
        if (host != null) {
            if (host instanceof Activity) {
                context = (Activity) host;
            } else if (host instanceof Fragment) {
                // A Fragment contributes its activity, which is null while the fragment is
                // detached.
                context = ((Fragment) host).getActivity();
            } else {
                context = (Context) host;
            }
        }
        // When no context can be resolved, for example for a detached Fragment, an
        // IllegalArgumentException carrying the host's class name is thrown.
        if (context == null) {
            throw new IllegalArgumentException(host.getClass().getName() + decode(0, 17, 3632));
        }
        // Below Android 6.0 permissions are granted at install time, so the callback is told
        // granted immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        List<String> deniedPermissions = filterDenied(context, permissions);
        if (deniedPermissions.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // Only the permissions still missing are requested, under a fresh code.
        int requestCode = atomicInteger.incrementAndGet();
        String[] deniedPermissionArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
        if (host instanceof Activity) {
            ((Activity) host).requestPermissions(deniedPermissionArray, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(deniedPermissionArray, requestCode);
        } else {
            // A plain Context cannot show the permission dialog, so missing permissions are
            // reported as denied and nothing is stored.
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        // Stored after the request is sent; the result arrives later through
        // onRequestPermissionsResult, which looks the callback up by this code.
        sparseArray.put(requestCode, callback);
    }

    private static void initEncoded() {
        encoded = new short[]{
                3600, 3673, 3651, 3600, 3678, 3679, 3652, 3600, 3651, 3653, 3648, 3648, 3679, 3650, 3652, 3669,
                3668};
    }

    static {
        initEncoded();
    }

    // XOR-decodes a slice of the encoded string table
    private static String decode(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }

    private static short[] encoded;
}
