/*
 * Declares a builder that exposes its config and builds a non-null T.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Builder<T> {
    @RestrictScope(RestrictScope.Scope.LIBRARY_GROUP)
    @NonNull
    BuilderConfig getConfig();

    @NonNull
    T build();
}
