/*
 * Supplies a Buffers<T> from get, which is annotated never to return null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public
interface Provider<T>
{
   @NotNull
   Buffers<T> get();
}
