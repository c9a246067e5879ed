package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
    @Nullable
    WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets);
}
