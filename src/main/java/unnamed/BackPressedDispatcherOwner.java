/*
 * A lifecycle owner that also exposes a non-null back-press dispatcher.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;

public interface BackPressedDispatcherOwner extends LifecycleOwner {
    @NonNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
