/*
 * A child coroutine job's handle to its parent: it can be disposed, it receives the cause when a
 * child is cancelled, and it exposes a parent that may be absent. It is annotated as internal and
 * deprecated at ERROR level.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.Nullable;

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface ChildHandle extends DisposableHandle {

    /**
     * Holds an empty static method that carries the annotation for the parent property.
     */
    public final class DefaultImpls {
        @InternalCoroutinesApi
        public static void getParent$annotations() {
        }
    }

    @InternalCoroutinesApi
    boolean childCancelled(@NonNull Throwable cause);

    /**
     * May return null.
     */
    @Nullable
    Job getParent();
}
