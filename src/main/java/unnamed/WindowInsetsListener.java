package unnamed;

import android.view.View;

/**
 * Callback that receives window insets for a {@link View view}.
 */
public interface WindowInsetsListener 
{
    /**
     * @param v The current view.
     * @param insets The new insets.
     * @return The resulting insets.
     */
    @Nullable3
    WindowInsetsCompat onApplyWindowInsets(@NonNull3 View v, @NonNull3 WindowInsetsCompat insets);
}
