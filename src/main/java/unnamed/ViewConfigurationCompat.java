/*
 * Returns ViewConfiguration values across Android API levels. Each method uses the platform call
 * when SDK_INT is high enough and a fallback otherwise. On API 25 only, a method is found by
 * reflection at class load and invoked later. Below 26, the scroll factors come from
 * getPagingTouchSlopCompat, which uses that method when it is present and otherwise resolves a
 * theme dimension. Below 28, the menu shortcut flag is read from a boolean resource found by
 * decoded name, type and package.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class ViewConfigurationCompat {

    private static short[] encoded = {5695, 5693, 5676, 5643, 5691, 5689, 5684, 5693, 5692, 5643, 5691, 5674, 5687, 5684,
            5684, 5662, 5689, 5691, 5676, 5687, 5674, 9745, 9757, 9756, 9748, 9755, 9749, 9773, 9729, 9754, 9757, 9733,
            9791, 9751, 9756, 9735, 9761, 9754, 9757, 9728, 9734, 9745, 9735, 9734, 9729, 9765, 9754, 9751, 9756, 9785,
            9751, 9739, 9744, 9757, 9747, 9728, 9750, 9762, 9728, 9751, 9729, 9751, 9756, 9734, 3869, 3856, 3856, 3859,
            4765, 4754, 4760, 4750, 4755, 4757, 4760, 6762, 6741, 6745, 6731, 6783, 6739, 6738, 6746, 6741, 6747, 6783,
            6739, 6737, 6732, 6749, 6728};
    /**
     * Decoded once at class load from entries 75 to 90.
     */
    public static String label = decrypt(75, 91, 6716);
    /**
     * Non-null only on API 25, and only when the static block finds the declared no-argument
     * method.
     */
    public static Method pagingTouchSlopMethod;

    // XOR-decodes the entries from offset up to (not including) length with the given key.
    private static String decrypt(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }


    static {
        // Any lookup failure is swallowed, leaving the field null so callers take the theme
        // fallback.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                pagingTouchSlopMethod = ViewConfiguration.class.getDeclaredMethod(decrypt(0, 21, 5720));
            } catch (Exception e) {
            }
        }

    }

    public static float getPagingTouchSlopCompat(ViewConfiguration configuration, Context context) {
        // The >= 25 test also passes on later versions, but the method is non-null only when it
        // was found on 25. The result is unboxed as an Integer and widened to float. Any failure
        // to invoke falls through to the theme lookup.
        if (Build.VERSION.SDK_INT >= 25 && pagingTouchSlopMethod != null) {
            try {
                int slop = (int) (Integer) pagingTouchSlopMethod.invoke(configuration, new Object[0]);
                return (float) slop;
            } catch (Exception e) {
            }
        }

        // The dimension is converted to pixels with the display metrics; the result is 0 when the
        // theme does not resolve the attribute.
        TypedValue typedValue = new TypedValue();
        // 16842829 is android.R.attr.listPreferredItemHeight
        return context.getTheme().resolveAttribute(16842829, typedValue, true) ? typedValue.getDimension(context.getResources().getDisplayMetrics()) : 0.0F;
    }


    public static float getHorizontalScrollFactor(@NonNull ViewConfiguration configuration, @NonNull Context context) {
        // API 26 and later use the platform's scaled factor; earlier versions use
        // getPagingTouchSlopCompat, as getVerticalScrollFactor does.
        return Build.VERSION.SDK_INT >= 26 ? ViewConfigurationCompat.ViewConfigurationApi26.getScaledHorizontalScrollFactor(configuration) : getPagingTouchSlopCompat(configuration, context);
    }


    public static int getScaledHoverSlop(@NonNull ViewConfiguration configuration) {
        // Below API 28 the hover slop is half the touch slop by integer division, so a touch slop
        // of 15 gives 7.
        return Build.VERSION.SDK_INT >= 28 ? ViewConfigurationCompat.ViewConfigurationApi28.getScaledHoverSlop(configuration) : configuration.getScaledTouchSlop() / 2;
    }

    @Deprecated
    public static int getScaledPagingTouchSlop(ViewConfiguration configuration) {
        return configuration.getScaledPagingTouchSlop();
    }


    public static float getVerticalScrollFactor(@NonNull ViewConfiguration configuration, @NonNull Context context) {
        return Build.VERSION.SDK_INT >= 26 ? ViewConfigurationCompat.ViewConfigurationApi26.getScaledVerticalScrollFactor(configuration) : getPagingTouchSlopCompat(configuration, context);
    }

    @Deprecated
    public static boolean hasPermanentMenuKey(ViewConfiguration configuration) {
        return configuration.hasPermanentMenuKey();
    }


    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(@NonNull ViewConfiguration configuration, @NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return ViewConfigurationCompat.ViewConfigurationApi28.shouldShowMenuShortcutsWhenKeyboardPresent(configuration);
        } else {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when nothing matches. That returns false without calling
            // getBoolean, which would throw for an unknown id.
            int identifier = resources.getIdentifier(decrypt(21, 64, 9842), decrypt(64, 68, 3967), decrypt(68, 75, 4860));
            return identifier != 0 && resources.getBoolean(identifier);
        }
    }

    /**
     * Keeps the API-26 calls in a nested class that is used only after an SDK_INT >= 26 check;
     * ViewConfigurationApi28 does the same for 28.
     */
    @RequiresApiLevel(26)
    public static class ViewConfigurationApi26 {
        @DoNotInline
        public static float getScaledHorizontalScrollFactor(ViewConfiguration configuration) {
            return configuration.getScaledHorizontalScrollFactor();
        }

        @DoNotInline
        public static float getScaledVerticalScrollFactor(ViewConfiguration configuration) {
            return configuration.getScaledVerticalScrollFactor();
        }
    }

    @RequiresApiLevel(28)
    public static class ViewConfigurationApi28 {
        @DoNotInline
        public static int getScaledHoverSlop(ViewConfiguration configuration) {
            return configuration.getScaledHoverSlop();
        }

        @DoNotInline
        public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration configuration) {
            return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
    }
}
