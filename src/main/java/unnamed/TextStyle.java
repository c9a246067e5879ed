package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A text appearance (material's TextAppearance): size, typeface and colour, put on a paint.
 */
public class TextStyle {
    public float textSize;
    public Typeface typeface = Typeface.DEFAULT;
    public ColorStateList textColor;

    /** Puts what changes the text's width (typeface, size) on the paint; the font is at hand. */
    public void applyMeasureState(Context context, TextPaint paint, FontCallback callback) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        callback.onFontLoaded(typeface, true);
    }

    /** The measure state and the colour for the paint's drawable state. */
    public void applyDrawState(Context context, TextPaint paint, FontCallback callback) {
        applyMeasureState(context, paint, callback);
        if (textColor != null) {
            paint.setColor(textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()));
        }
    }
}
