/*
 * A one-argument consumer in the JVM form of a Kotlin suspend function, with the continuation
 * last.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Consumer4<T> {
    @Nullable
    Object accept(T t, @NotNull Continuation<? super Unit> continuation);
}
