/*
 * Callback pair receiving each element as it is added or removed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ValueObserver<S> {
    void onAdded(@NonNull S elem);

    void onRemoved(@NonNull S elem);
}
