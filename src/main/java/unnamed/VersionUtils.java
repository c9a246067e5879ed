/*
 * Reports whether the running SDK level is at least Android Q, or at least R.
 */
package unnamed;

import android.os.Build;

public class VersionUtils {
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
