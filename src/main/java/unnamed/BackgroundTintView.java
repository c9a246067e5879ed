/*
 * Declares getters and setters for a support background tint list and tint mode, each of which may
 * be null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import androidx.annotation.Nullable;

public interface BackgroundTintView {
    @Nullable
    ColorStateList getSupportBackgroundTintList();

    @Nullable
    PorterDuff.Mode getSupportBackgroundTintMode();

    void setSupportBackgroundTintList(@Nullable ColorStateList list);

    void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode mode);
}
