package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Get and set pairs for a background tint list and tint mode.
 */
public interface BackgroundTintView {
    @dz5
    ColorStateList getSupportBackgroundTintList();

    @dz5
    PorterDuff.Mode getSupportBackgroundTintMode();

    void setSupportBackgroundTintList(@dz5 ColorStateList list);

    void setSupportBackgroundTintMode(@dz5 PorterDuff.Mode mode);
}
