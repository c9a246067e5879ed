package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

/**
 * Handler run when a cancellable wait is cancelled. It is called as a function with the cause (a
 * Throwable or null); subclasses act on that cause in onCancel.
 */
public abstract class CancellationHandler implements Function1<Object, Object> {

    public abstract void onCancel(@Nullable Throwable cause);
}
