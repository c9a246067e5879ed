package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Reads a dimension attribute that may name a theme attribute instead of a value.
 */
public final class DimensionReader {

    private DimensionReader() {
    }

    public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray themed = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int size = themed.getDimensionPixelSize(0, defaultValue);
        themed.recycle();
        return size;
    }
}
