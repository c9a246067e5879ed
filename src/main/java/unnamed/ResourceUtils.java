package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Values of the current theme's attributes (the picture selector's styling): 0 or the default when the theme has none. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The theme's drawable for attr, else the drawable defaultRes. */
    public static Drawable getDrawable(Context context, int attr, int defaultRes) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            Drawable drawable = a.getDrawable(0);
            return drawable != null ? drawable : ContextCompat.getDrawable(context, defaultRes);
        } finally {
            a.recycle();
        }
    }

    public static int getColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The theme's boolean for attr, false when none. */
    public static boolean getBoolean(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** The theme's dimension for attr in pixels, 0 when none. */
    public static float getDimension(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimension(0, 0f);
        } finally {
            a.recycle();
        }
    }
}
