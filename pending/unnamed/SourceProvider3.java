/*
 * Declares a single-method supplier of a non-null Single3 stream of T.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourceProvider3<T> {
    @NotNull
    Single3<T> source();
}
