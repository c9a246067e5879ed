package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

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
    WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets);
}
