/*
 * Declares one accessor that returns the implementer's non-null ViewModelStore.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ViewModelStoreOwner {
    @NonNull
    ViewModelStore getViewModelStore();
}
