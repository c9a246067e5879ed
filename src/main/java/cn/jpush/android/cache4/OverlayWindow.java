/*
 * Shows a banner's view as an extra window added through WindowManager and removes it again. show
 * builds layout parameters from the banner's DisplayConfig, with the window placed a status-bar
 * height from its gravity edge, then adds the view and records that it is attached. It also
 * remembers the canonical class of an activity context as the owner, which isShowingFor compares
 * against. dismiss removes the view only when isViewShowing sees it both visible and attached, and
 * it clears the owner. The window manager fetched in show is kept for the later dismiss, so show
 * must run first for a removal to happen.
 */
package cn.jpush.android.cache4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.ui.AbstractBanner;

public class OverlayWindow {

    /**
     * Set on each show call, even one that later fails, and used by dismiss; while null, dismiss
     * removes nothing.
     */
    private WindowManager windowManager;
    /**
     * True only after addView succeeds and false again after removeViewImmediate; isViewShowing
     * requires it together with View.isShown.
     */
    private boolean attached = false;
    /**
     * Canonical class name of the activity passed to show, or empty; may be null, since
     * getCanonicalName returns null for anonymous and local classes.
     */
    private String ownerClassName = "";

    private static short[] cipherChars = {2564, 2595, 2572, 2621, 2621, 2586, 2596, 2595, 2560, 2604, 2595, 2604, 2602, 2600, 2623, 7342, 7337, 7356, 7337, 7336, 7342, 7298, 7359, 7356, 7343, 7298, 7349, 7352, 7348, 7354, 7349, 7337, 620, 609, 613, 621, 614, 4563, 4572, 4566, 4544, 4573, 4571, 4566, 4186, 4184, 4169, 4125, 4174, 4169, 4188, 4169, 4168, 4174, 4125, 4191, 4188, 4175, 4125, 4181, 4184, 4180, 4186, 4181, 4169, 4125, 4184, 4175, 4175, 4178, 4175, 4113, 4125, 1561, 1566, 1547, 1566, 1567, 1561, 1610, 1544, 1547, 1560, 1610, 1538, 1551, 1539, 1549, 1538, 1566, 1616, 1610, 9430, 9450, 9448, 9465, 9409, 9452, 9460, 9442, 9464, 9465, 9437, 9452, 9471, 9452, 9440, 9470, 9424, 9389, 9448, 9471, 9471, 9442, 9471, 9379, 6938, 6973, 6930, 6947, 6947, 6916, 6970, 6973, 6942, 6962, 6973, 6962, 6964, 6966, 6945, 7237, 7266, 7245, 7292, 7292, 7259, 7269, 7266, 7233, 7277, 7266, 7277, 7275, 7273, 7294, 86, 84, 69, 102, 88, 95, 85, 94, 70, 124, 80, 95, 80, 86, 84, 67, 17, 82, 94, 95, 69, 84, 73, 69, 17, 88, 66, 17, 95, 68, 93, 93, 2303, 2273, 2278, 2284, 2279, 2303, 1086, 1049, 1078, 1031, 1031, 1056, 1054, 1049, 1082, 1046, 1049, 1046, 1040, 1042, 1029, 5492, 5493, 5486, 5491, 5500, 5475, 5434, 5491, 5492, 5499, 5482, 5482, 5434, 5481, 5490, 5493, 5485, 5434, 5500, 5499, 5491, 5494, 5503, 5502, 5430, 5434, 5485, 5496, 5452, 5491, 5503, 5485, 5434, 5491, 5481, 5434, 5492, 5487, 5494, 5494, 3936, 3937, 3962, 3943, 3944, 3959, 3886, 3943, 3936, 3951, 3966, 3966, 3886, 3965, 3942, 3937, 3961, 3886, 3944, 3951, 3943, 3938, 3947, 3946, 3874, 3886, 3961, 3939, 3886, 3943, 3965, 3886, 3936, 3963, 3938, 3938, 382, 383, 356, 377, 374, 361, 304, 377, 382, 369, 352, 352, 304, 355, 376, 383, 359, 304, 374, 369, 377, 380, 373, 372, 316, 304, 380, 369, 361, 383, 357, 356, 304, 352, 369, 354, 369, 381, 304, 377, 355, 304, 382, 357, 380, 380, 8541, 8540, 8519, 8538, 8533, 8522, 8467, 8538, 8541, 8530, 8515, 8515, 8467, 8512, 8539, 8540, 8516, 8467, 8533, 8530, 8538, 8543, 8534, 8535, 8479, 8467, 7046, 7060, 7059, 7047, 7064, 7060, 7046, 7121, 7064, 7042, 7121, 7061, 7064, 7042, 7041, 7069, 7056, 7048, 7060, 7061, 7133, 7121, 7042, 7045, 7056, 7045, 7044, 7042, 7115, 7121, 2216, 2212, 2285, 2295, 2240, 2285, 2295, 2292, 2280, 2277, 2301, 2273, 2272, 2238, 2212, 9411, 9444, 9419, 9466, 9466, 9437, 9443, 9444, 9415, 9451, 9444, 9451, 9453, 9455, 9464, 813, 789, 798, 787, 789, 797, 805, 798, 793, 771, 794, 786, 818, 787, 773, 770, 772, 793, 783, 811, 858, 854, 773, 798, 793, 769, 823, 789, 770, 799, 768, 799, 770, 783, 824, 791, 795, 787, 844, 854, 2136, 2132, 2071, 2049, 2054, 2101, 2071, 2048, 2077, 2050, 2077, 2048, 2061, 2106, 2069, 2073, 2065, 2126, 2132, 8070, 8097, 8078, 8127, 8127, 8088, 8102, 8097, 8066, 8110, 8097, 8110, 8104, 8106, 8125, 5551, 5512, 5543, 5526, 5526, 5553, 5519, 5512, 5547, 5511, 5512, 5511, 5505, 5507, 5524, 7874, 7933, 7932, 7914, 7917, 7915, 7926, 7904, 7876, 7865, 7860, 7865, 7918, 7920, 7927, 7933, 7926, 7918, 7865, 7924, 7928, 7927, 7928, 7934, 7932, 7915, 7865, 7915, 7932, 7924, 7926, 7919, 7932, 7887, 7920, 7932, 7918, 7888, 7924, 7924, 7932, 7933, 7920, 7928, 7917, 7932, 7865, 7919, 7920, 7932, 7918, 7865, 7914, 7916, 7930, 7930, 7932, 7932, 7933, 7863, 1782, 1783, 1761, 1766, 1760, 1789, 1771, 1714, 1762, 1779, 1760, 1779, 1791, 1714, 1787, 1761, 1714, 1788, 1767, 1790, 1790, 1726, 1714, 1765, 1760, 1779, 1762, 1762, 1783, 1760, 1704, 1714, 8281, 8280, 8259, 8286, 8273, 8270, 8215, 8286, 8281, 8278, 8263, 8263, 8215, 8275, 8274, 8260, 8259, 8261, 8280, 8270, 8215, 8273, 8278, 8286, 8283, 8274, 8275, 8219, 8215};

    // Decodes the XOR-encoded slice [start, end) of cipherChars with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        int i = 0;
        while (i < end - start) {
            chars[i] = (char)(OverlayWindow.cipherChars[start + i] ^ key);
            ++i;
        }
        return new String(chars);
    }

    /**
     * Returns a pixel height read from a dimension resource whose name, type and package come from
     * decode, or 48 when the context is null or the lookup throws. If getIdentifier finds nothing
     * it returns 0, getDimensionPixelSize then throws Resources.NotFoundException, and the
     * fallback of 48 is kept.
     */
    public static int getStatusBarHeight(Context context) {
        String string = OverlayWindow.decode(0, 15, 2637);
        int n = 48;
        if (context != null) {
            try {
                n = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(OverlayWindow.decode(15, 32, 7389), OverlayWindow.decode(32, 37, 520), OverlayWindow.decode(37, 44, 4530)));
            }
            catch (Throwable throwable) {
                Logger.w(string, OverlayWindow.decode(44, 73, 4157) + throwable.getMessage());
            }
        }
        Logger.d(string, OverlayWindow.decode(73, 92, 1642) + n);
        return n;
    }

    /**
     * Returns null when either argument is null or building the parameters throws, which makes
     * show return false.
     */
    private WindowManager.LayoutParams createLayoutParams(Context context, DisplayConfig displayConfig) {
        if (displayConfig == null || context == null) {
            return null;
        }
        try {
            // Adds FLAG_ALT_FOCUSABLE_IM (0x20000), FLAG_NOT_TOUCH_MODAL (32) and
            // FLAG_NOT_FOCUSABLE (8) to the configured flags, so the window takes no key focus and
            // touches outside it pass to the windows behind.
            int n = displayConfig.getFlags() | 0x20000 | 32 | 8;
            // Window type 1003 is TYPE_APPLICATION_PANEL and format -3 is PixelFormat.TRANSLUCENT;
            // width and height come straight from the config.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(displayConfig.getWidth(), displayConfig.getHeight(), 1003, n, -3);
            layoutParams.x = 0;
            // The y offset is measured from the gravity's reference edge, so with top gravity the
            // banner starts below a status-bar height, 48 px when the lookup fails.
            layoutParams.y = OverlayWindow.getStatusBarHeight(context);
            // Takes effect only if FLAG_DIM_BEHIND is among the configured flags.
            layoutParams.dimAmount = 0.3f;
            layoutParams.gravity = displayConfig.getGravity();
            // Zero selects no window animation resource.
            layoutParams.windowAnimations = 0;
            return layoutParams;
        }
        catch (Throwable throwable) {
            String string = OverlayWindow.decode(92, 116, 9357) + throwable.getMessage();
            Logger.w(OverlayWindow.decode(116, 131, 6995), string);
            return null;
        }
    }

    /**
     * Looks up the system service named by the decoded string and casts it to WindowManager; a
     * null context is logged and yields null.
     */
    private WindowManager getWindowManager(Context context) {
        if (context == null) {
            Logger.w(OverlayWindow.decode(131, 146, 7180), OverlayWindow.decode(146, 178, 49));
            return null;
        }
        return (WindowManager)context.getSystemService(OverlayWindow.decode(178, 184, 2184));
    }

    /**
     * Adds the banner view as a window and marks it attached; returns false if there is no view,
     * window manager or layout parameters, or if any step throws.
     */
    public boolean show(Context context, AbstractBanner abstractBanner) {
        String string = OverlayWindow.decode(184, 199, 1143);
        try {
            // Cleared first so an owner from an earlier banner never carries over.
            this.ownerClassName = "";
            DisplayConfig displayConfig = abstractBanner.getPushData();
            View view = abstractBanner.getView();
            if (view == null) {
                Logger.w(string, OverlayWindow.decode(199, 239, 5402));
                return false;
            }
            // Fetched from the caller's context before it is replaced, so an activity context
            // supplies its own window manager.
            this.windowManager = this.getWindowManager(context);
            // The owner is recorded before the window manager and layout checks, so a later false
            // return can leave it set.
            if (context instanceof Activity) {
                this.ownerClassName = context.getClass().getCanonicalName();
                // The application context is used only to build the layout parameters.
                context = context.getApplicationContext();
            }
            if (this.windowManager == null) {
                Logger.w(string, OverlayWindow.decode(239, 275, 3854));
                return false;
            }
            WindowManager.LayoutParams layoutParams = this.createLayoutParams(context, displayConfig);
            if (layoutParams == null) {
                Logger.w(string, OverlayWindow.decode(275, 321, 272));
                return false;
            }
            // If addView throws, banner.show is not called and attached stays false.
            this.windowManager.addView(view, layoutParams);
            abstractBanner.show();
            this.attached = true;
            return true;
        }
        catch (Throwable throwable) {
            Logger.w(string, OverlayWindow.decode(321, 347, 8499) + throwable.getMessage());
            return false;
        }
    }

    /**
     * Reports true only when the view is on screen by View.isShown and this window still counts it
     * as attached.
     */
    public boolean isViewShowing(AbstractBanner abstractBanner) {
        if (abstractBanner == null || abstractBanner.getView() == null) {
            return false;
        }
        boolean shown = abstractBanner.getView().isShown();
        String string = OverlayWindow.decode(347, 377, 7153) + shown + OverlayWindow.decode(377, 392, 2180) + this.attached;
        Logger.d(OverlayWindow.decode(392, 407, 9354), string);
        if (shown && this.attached) {
            return true;
        }
        return false;
    }

    /**
     * TextUtils.equals also treats two nulls as equal, so a null owner matches a null argument.
     */
    public boolean isShowingFor(String string) {
        String string2 = OverlayWindow.decode(407, 447, 886) + this.ownerClassName + OverlayWindow.decode(447, 466, 2164) + string;
        Logger.d(OverlayWindow.decode(466, 481, 8143), string2);
        return TextUtils.equals(string, this.ownerClassName);
    }

    /**
     * Removes the banner window if it is currently showing, then calls the banner's onResume and
     * clears the owner.
     */
    public void dismiss(Context context, AbstractBanner abstractBanner) {
        String string = OverlayWindow.decode(481, 496, 5606);
        try {
            if (abstractBanner == null || context == null) {
                Logger.w(string, OverlayWindow.decode(556, 588, 1682) + abstractBanner);
                return;
            }
            View view = abstractBanner.getView();
            if (view != null) {
                // A view that is attached but not reported as shown is left in place, and attached
                // stays true.
                if (this.windowManager != null && this.isViewShowing(abstractBanner)) {
                    this.windowManager.removeViewImmediate(view);
                    this.attached = false;
                    Logger.d(string, OverlayWindow.decode(496, 556, 7833));
                }
                // Runs whenever the banner has a view, whether or not it was removed above.
                abstractBanner.onResume();
            }
            // Cleared even when nothing was removed, but not on the early return for a null banner
            // or context.
            this.ownerClassName = "";
        }
        catch (Throwable throwable) {
            Logger.w(string, OverlayWindow.decode(588, 617, 8247) + throwable.getMessage());
        }
    }

    /**
     * Checks only that a view exists, not whether it is attached or visible.
     */
    public boolean hasView(AbstractBanner abstractBanner) {
        return abstractBanner != null && abstractBanner.getView() != null;
    }
}
