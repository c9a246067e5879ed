/*
 * Receives non-null values; onStart is an optional hook that does nothing unless overridden.
 */
package unnamed;

import androidx.annotation.NonNull;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public abstract class ValueHandler<S> {

    public void onStart() {
    }

    public abstract void onValue(@NonNull S value);
}
