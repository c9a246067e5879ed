/*
 * Receives list updates as position ranges: changed with an optional payload, inserted, moved and
 * removed.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ListUpdateCallback {
    void onChanged(int position, int count, @Nullable Object payload);

    void onInserted(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onRemoved(int position, int count);
}
