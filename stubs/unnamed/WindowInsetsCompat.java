/*
 * Stand-in for androidx.core.view.WindowInsetsCompat under the name WindowInsetsCompat: wraps the
 * platform WindowInsets that a view receives.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        if (insets == null) {
            throw new NullPointerException("insets");
        }
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
