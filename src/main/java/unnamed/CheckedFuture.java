package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link ListenableFuture} whose get methods can throw the checked exception type {@code X}.
 */
@Deprecated
@CanIgnoreReturnValue
@Beta
@GwtCompatible
public interface CheckedFuture<V, X extends Exception>
        extends ListenableFuture<V> {
    /**
     * Blocks for the result and reports failure as the checked type X.
     */
    V checkedGet() throws X;

    /**
     * Throws TimeoutException if no result arrives within the given timeout.
     */
    V checkedGet(long timeout, TimeUnit unit) throws TimeoutException, X;
}
