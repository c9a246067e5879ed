package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * View measures the progress ring (CircleProgress) uses: a text's height, dp in pixels, the format
 * of a value with some decimals, and a size from a measure spec. (The transition library's class of
 * this name, pending/unnamed/ViewUtils.java, has other members.)
 */
public class ViewUtils {
    /** The height of one line of the paint's text (descent less ascent). */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The String.format pattern of a value with the given number of decimals, e.g. 1 gives %.1f. */
    public static String buildPrecisionFormat(int precision) {
        return "%." + Math.max(precision, 0) + "f";
    }

    /** The size the spec allows: exactly its size, at most its size, or the default when unspecified. */
    public static int resolveSize(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) return size;
        if (mode == View.MeasureSpec.AT_MOST) return Math.min(defaultSize, size);
        return defaultSize;
    }
}
