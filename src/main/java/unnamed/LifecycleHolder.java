/*
 * Narrows the inherited getLifecycle result to a LifecycleRegistry.
 */
package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public interface LifecycleHolder extends LifecycleOwner {

    @NonNull
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
