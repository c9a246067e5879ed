/*
 * Callback for lists of strings that were added or removed; both methods receive a non-null list.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.List;

public interface ListChangeListener2 {
    void onItemsAdded(@NonNull List<String> list);

    void onItemsRemoved(@NonNull List<String> list);
}
