/*
 * Holds one eagerly created shared instance; the class has no fields or methods of its own.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class InstanceHolder {
    @NonNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
