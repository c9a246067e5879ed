/*
 * A callback that receives one value, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ValueCallback2<T> {
    @ValueAnnotation
    void onValue(@Nullable T value);
}
