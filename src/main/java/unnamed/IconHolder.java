/*
 * Declares a getter and a setter for a Drawable icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

@Keep2(Keep2.KeepTarget.GROUP_PREFIX)
public interface IconHolder {
    Drawable getIcon();

    void setIcon(Drawable drawable);
}
