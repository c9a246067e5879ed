/*
 * Static facade over view operations used during transitions. A static block picks one
 * implementation by the running platform level, and most static methods forward to it. Two
 * Property objects expose transition alpha and clip bounds so that animators can drive them by
 * name. Ghost views and overlay handles do not go through the chosen implementation; a new wrapper
 * is built on each call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewUtils {

    private static short[] encoded = {6570, 6572, 6591, 6576, 6573, 6578, 6591, 6570, 6583, 6577, 6576, 6559, 6578, 6574, 6582, 6591, 11942, 11945, 11948, 11957, 11911, 11946, 11952, 11947, 11937, 11958, 6260, 6219, 6215, 6229, 6263, 6230, 6219, 6222, 6225};
    /**
     * Builds a string from encoded[offset] up to, but not including, encoded[length], XOR-ing each
     * entry with seedKey. The second argument is an end index, so decode(26, 35, k) yields 9
     * characters.
     */
    private static String decode(int offset, int length, int seedKey) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            short encodedCharacter = encoded[offset + i];
            short decodedCharacter = (short) (encodedCharacter ^ seedKey);
            chars[i] = (char) decodedCharacter;
        }
        return new String(chars);
    }
    /**
     * Static initializers run in textual order, so encoded is already filled in when this runs.
     */
    public static String label = decode(26, 35, 6178);
    public static ViewUtilsImpl IMPL;
    static {
        // The checks run from the newest level down. A device at level 30 takes the 29 branch, and
        // one at level 21 falls through to the legacy class.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else if (Build.VERSION.SDK_INT >= 23) {
            IMPL = new ViewUtilsApi23();
        } else if (Build.VERSION.SDK_INT >= 22) {
            IMPL = new ViewUtilsApi22();
        } else {
            IMPL = new ViewUtilsLegacy();
        }
    }
    /**
     * get and set go through the transition-alpha methods below, and so through IMPL, not through
     * View's own alpha setter. The property name comes from entries 0 to 15.
     */
    public static final Property<View, Float> ALPHA = new Property<View, Float>(Float.class,  decode(0, 16, 6622)) {
        @Override
        public Float get(View view) {
            return getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float value) {
            setTransitionAlpha(view, value);
        }
    };
    /**
     * Same pattern for clip bounds, except that it delegates to ViewCompat instead of IMPL. The
     * name comes from entries 16 to 25.
     */
    public static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, decode(16, 26, 11973)) {
        @Override
        public Rect get(View view) {
            return ViewCompat.getClipBounds(view);
        }

        @Override
        public void set(View view, Rect value) {
            ViewCompat.setClipBounds(view, value);
        }
    };

    public static void clearNonTransitionAlpha(@NonNull View view) {
        IMPL.clearNonTransitionAlpha(view);
    }

    /**
     * Returns a new wrapper on every call, so callers that need one instance must keep the
     * reference.
     */
    public static GhostView getGhostView(@NonNull View view) {
        return new GhostViewImpl(view);
    }

    public static float getTransitionAlpha(@NonNull View view) {
        return IMPL.getTransitionAlpha(view);
    }

    public static OverlayHandle getOverlay(@NonNull View view) {
        return new WindowToken(view);
    }

    public static void saveNonTransitionAlpha(@NonNull View view) {
        IMPL.saveNonTransitionAlpha(view);
    }

    public static void setTransitionAlpha(@NonNull View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    /**
     * By its annotation, matrix may be null here, unlike in transformMatrixToLocal.
     */
    public static void transformMatrixToGlobal(@NonNull View view, @Nullable Matrix matrix) {
        IMPL.transformMatrixToGlobal(view, matrix);
    }

    public static void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        IMPL.transformMatrixToLocal(view, matrix);
    }

    public static void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTop(@NonNull View view, int top) {
        IMPL.setTop(view, top);
    }

    public static void setAnimationMatrix(@NonNull View view, @NonNull Matrix matrix) {
        IMPL.setAnimationMatrix(view, matrix);
    }
}
