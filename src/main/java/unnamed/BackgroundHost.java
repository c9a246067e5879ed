/*
 * Declares the operations a background host offers: padding, background drawable, opacity, size,
 * visibility and the backing view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface BackgroundHost {
    void setPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);

    boolean isOpaque();

    Drawable getBackground();

    void setSize(int width, int height);

    boolean isVisible();

    View getView();
}
