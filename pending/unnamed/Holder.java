/*
 * Declares a value container that can be read directly or as a nullable Object, and turned into a
 * builder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Holder<V> extends ValueSource<V>, ValueProducer<V> {

    V get();

    @SinceVersion(version = "1.1")
    @Nullable
    Object getOrNull();

    @NonNull
    Holder.Builder<V> toBuilder();

    interface Builder<V> extends ValueSource.Accessor<V>, ValueProducer<V> {}
}
