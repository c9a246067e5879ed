package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A result that comes later and tells listeners when it has come (Guava's ListenableFuture).
 */
public interface PendingFuture<V> extends ListenableFuture<V> {
}
