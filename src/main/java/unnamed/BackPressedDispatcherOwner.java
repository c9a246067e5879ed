package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A LifecycleOwner that also exposes its back-press dispatcher, never null.
 */
public interface BackPressedDispatcherOwner extends LifecycleOwner {
    @NonNull3
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
