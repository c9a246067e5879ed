/*
 * Reports screen size, system bar heights, orientation and full-screen state, and converts dp to
 * pixels. init must be called first with any context; it keeps the application context, and until
 * then every size method returns 0. Bar heights are looked up as dimension resources by a decoded
 * name, type and package.
 */
package com.qiyukf.unicorn.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UICustomization;

public final class ScreenUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Storing the application context keeps this static field from holding on to an Activity.
        appContext = context.getApplicationContext();
    }

    public static int getMinScreenSize() {
        if (appContext == null) {
            return 0;
        }
        // The shorter screen side in pixels, which is the same in either orientation.
        return Math.min(getScreenWidth(), getScreenHeight());
    }


    public static int getStatusBarHeight() {
        if (appContext == null) {
            return 0;
        }
        Resources resources = appContext.getResources();
        // getIdentifier returns 0 when no such resource exists, which leaves the result at 0.
        int resourceId = resources.getIdentifier(decode(0, 17, 2924), decode(17, 22, 8731), decode(22, 29, 4524));
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static boolean isLandscape(Activity activity) {
        if (activity == null) {
            return false;
        }
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    public static boolean isFullScreenLandscape(Activity activity) {
        return isFullScreen() && isLandscape(activity);
    }

    public static boolean isFullScreen() {
        UICustomization customization = Unicorn2.getOptions().uiCustomization;
        // Full screen is reported only when a UI customisation is set and its isFullScreen flag is
        // true.
        return customization == null ? false : customization.isFullScreen;
    }

    public static int getScreenHeight() {
        if (appContext == null) {
            return 0;
        }
        DisplayMetrics disMatrics = appContext.getResources().getDisplayMetrics();
        int result = disMatrics.heightPixels;
        return result;
    }

    public static int getScreenWidth() {
        if (appContext == null) {
            return 0;
        }
        DisplayMetrics disMatrics = appContext.getResources().getDisplayMetrics();
        int result = disMatrics.widthPixels;
        return result;
    }

    public static int getNavigationBarHeight() {
        if (appContext == null) {
            return 0;
        }
        Resources resources = appContext.getResources();
        int resourceId = resources.getIdentifier(decode(29, 50, 2765), decode(50, 55, 3538), decode(55, 62, 6085));
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
     * density 2.75 and 90 dp give (int) (247.5 + 0.5) = 248.
     */
    public static int dpToPx(float dpValue) {
        if (appContext == null) {
            return 0;
        }
        float scale = appContext.getResources().getDisplayMetrics().density;
        int px = (int) (scale * dpValue + 0.5f);
        return px;
    }

    private static void initEncoded() {
        // Slices 0-17, 17-22 and 22-29 name the status bar resource; 29-50, 50-55 and 55-62 name
        // the navigation bar resource.
        encoded = new short[]{2847, 2840, 2829, 2840, 2841, 2847, 2867, 2830, 2829, 2846, 2867, 2820, 2825, 2821, 2827, 2820, 2840, 8831, 8818, 8822, 8830, 8821, 4557, 4546, 4552, 4574, 4547, 4549, 4552, 2723, 2732, 2747, 2724, 2730, 2732, 2745, 2724, 2722, 2723, 2706, 2735, 2732, 2751, 2706, 2725, 2728, 2724, 2730, 2725, 2745, 3510, 3515, 3519, 3511, 3516, 6052, 6059, 6049, 6071, 6058, 6060, 6049};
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
