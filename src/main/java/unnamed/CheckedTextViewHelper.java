package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public final class CheckedTextViewHelper {

    /**
     * Packed characters for the public text field, read by decode below.
     */
    private static short[] encoded = {4526, 4485, 4488, 4494, 4486, 4488, 4489, 4537, 4488, 4501, 4505, 4539, 4484, 4488, 4506, 4526, 4482, 4480, 4509, 4492, 4505};
    /**
     * Static fields initialise in source order, so encoded must stay declared above this line, or
     * decode reads a null array.
     */
    public static String text = decode(0, 21, 4589);

    /**
     * Each output char is encoded[offset + i] XOR factor, with end exclusive. decode(0, 21, ...)
     * returns 21 chars, and end must not exceed encoded.length.
     */
    private static String decode(int offset,int end,int factor) {
        char[] result = new char[end-offset];
        for (int i=0; i< end-offset;i++) {
            result[i] = (char) (encoded[offset + i] ^ factor);
        }
        return new String(result);
    }

    /**
     * Returns the check mark drawable from a {@link CheckedTextView}.
     */
    @Nullable
    public static Drawable getCheckMarkDrawable(@NonNull CheckedTextView checkedTextView) {
        // Delegates with no SDK check, so callers must run on API 16 or higher.
        return CheckedTextViewApi16.getCheckMarkDrawable(checkedTextView);
    }

    /**
     * Returns the check mark tint list from a {@link CheckedTextView}.
     */
    @Nullable
    public static ColorStateList getCheckMarkTintList(@NonNull CheckedTextView checkedTextView) {
        // Delegates with no SDK check, so this and the other tint accessors need API 21 or higher.
        return CheckedTextViewApi21.getCheckMarkTintList(checkedTextView);
    }

    /**
     * Returns the check mark tint mode from a {@link CheckedTextView}.
     */
    @Nullable
    public static PorterDuff.Mode getCheckMarkTintMode(@NonNull CheckedTextView checkedTextView) {
        return CheckedTextViewApi21.getCheckMarkTintMode(checkedTextView);
    }

    /**
     * Sets the check mark tint list to the {@link CheckedTextView}.
     *
     * @param checkedTextView the CheckedTextView to set check mark tint to.
     * @param tintList the tint list of check mark.
     */
    public static void setCheckMarkTintList(@NonNull CheckedTextView checkedTextView,
                                 @Nullable ColorStateList tintList) {
        CheckedTextViewApi21.setCheckMarkTintList(checkedTextView, tintList);
    }

    /**
     * Sets the check mark tint mode to the {@link CheckedTextView}.
     *
     * @param checkedTextView the CheckedTextView to set check mark tint mode to.
     * @param tintMode the blending mode used to apply the tint to the check mark
     *                 drawable.
     */
    public static void setCheckMarkTintMode(@NonNull CheckedTextView checkedTextView, @Nullable PorterDuff.Mode tintMode) {
        CheckedTextViewApi21.setCheckMarkTintMode(checkedTextView, tintMode);
    }

    /**
     * Holds the calls to the CheckedTextView tint methods, which exist only from API 21.
     */
    @RequiresApi(21)
    public static class CheckedTextViewApi21 {
        @Nullable
        public static ColorStateList getCheckMarkTintList(@NonNull CheckedTextView checkedTextView) {
            return checkedTextView.getCheckMarkTintList();
        }

        @Nullable
        public static PorterDuff.Mode getCheckMarkTintMode(@NonNull CheckedTextView checkedTextView) {
            return checkedTextView.getCheckMarkTintMode();
        }

        public static void setCheckMarkTintList(@NonNull CheckedTextView checkedTextView, @Nullable ColorStateList tintList) {
            checkedTextView.setCheckMarkTintList(tintList);
        }

        public static void setCheckMarkTintMode(@NonNull CheckedTextView checkedTextView, @Nullable PorterDuff.Mode mode) {
            checkedTextView.setCheckMarkTintMode(mode);
        }
    }

    @RequiresApi(16)
    public static class CheckedTextViewApi16 {
        @Nullable
        public static Drawable getCheckMarkDrawable(@NonNull CheckedTextView checkedTextView) {
            return checkedTextView.getCheckMarkDrawable();
        }
    }

    /**
     * Fallback that reads the check mark drawable from a CheckedTextView field by reflection. The
     * lookup result is cached in static fields.
     */
    public static class CheckMarkReflection {

        private static short[] encoded = {1987, 2029, 1990, 1995, 1997, 1989, 2019, 1999, 2012, 1989, 2026, 2012, 1999, 2009, 1999, 1996, 1986, 1995};

        public static Field checkMarkField;
        public static boolean initialized;

        private static String decode(int offset,int end,int factor) {
            char[] result = new char[end-offset];
            for (int i=0; i< end-offset;i++) {
                result[i] = (char) (encoded[offset + i] ^ factor);
            }
            return new String(result);
        }

        @Nullable
        public static Drawable getCheckMarkDrawable(@NonNull CheckedTextView checkedTextView) {
            // The lookup runs only once. initialized is set even when the field is missing, so a
            // failed lookup is never repeated and every later call returns null.
            if (!initialized) {
                try {
                    checkMarkField = CheckedTextView.class.getDeclaredField(decode(0, 18, 1966));
                    checkMarkField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Field not found; handled below by returning null.
                }
                initialized = true;
            }
            // Null here means the field was missing, or an earlier read failed and cleared it.
            if (checkMarkField != null) {
                try {
                    // The cast assumes the field holds a Drawable or null.
                    return (Drawable) checkMarkField.get(checkedTextView);
                } catch (IllegalAccessException e) {
                    // Field can't be accessed. Return null and do not retry.
                    checkMarkField = null;
                }
            }
            return null;
        }
    }
}
