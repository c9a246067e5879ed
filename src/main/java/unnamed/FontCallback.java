package unnamed;

import android.graphics.Typeface;

/**
 * Told when a text style's font is ready (material's TextAppearanceFontCallback): fontResolved is
 * true when the typeface was already at hand, so nothing needs measuring again.
 */
public abstract class FontCallback {
    public abstract void onFontLoaded(Typeface typeface, boolean fontResolved);

    public abstract void onFontFailed(int reason);
}
