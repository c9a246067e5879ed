// Stand-in for androidx.recyclerview.widget.DiffUtil: its ItemCallback, the item and content
// comparison a list differ is configured with, and the diff of two lists (Callback, DiffResult,
// calculateDiff) with the Callback's members under their obfuscated names.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        /** The payload of a changed item; none by default. */
        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    /** The two lists to compare: e old size, d new size, a same item, b same contents. */
    public abstract static class Callback {
        public abstract int e();

        public abstract int d();

        public abstract boolean a(int oldItemPosition, int newItemPosition);

        public abstract boolean b(int oldItemPosition, int newItemPosition);
    }

    /**
     * Compares the lists along their longest run of same items (a table of old by new size). An
     * item that moved shows as removed and inserted; detectMoves is taken and not needed for that.
     */
    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        int oldSize = callback.e();
        int newSize = callback.d();
        int[][] common = new int[oldSize + 1][newSize + 1];
        for (int i = oldSize - 1; i >= 0; i--) {
            for (int j = newSize - 1; j >= 0; j--) {
                common[i][j] = callback.a(i, j) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<int[]> updates = new ArrayList<>();
        int i = 0;
        int j = 0;
        int position = 0;
        while (i < oldSize || j < newSize) {
            if (i < oldSize && j < newSize && callback.a(i, j)) {
                if (!callback.b(i, j)) {
                    updates.add(new int[]{DiffResult.CHANGED, position});
                }
                i++;
                j++;
                position++;
            } else if (j < newSize && (i == oldSize || common[i][j + 1] >= common[i + 1][j])) {
                updates.add(new int[]{DiffResult.INSERTED, position});
                j++;
                position++;
            } else {
                updates.add(new int[]{DiffResult.REMOVED, position});
                i++;
            }
        }
        return new DiffResult(updates);
    }

    /** The steps that turn the old list into the new one, each at its position at that moment. */
    public static class DiffResult {
        static final int INSERTED = 0;
        static final int REMOVED = 1;
        static final int CHANGED = 2;
        private final List<int[]> updates;

        DiffResult(List<int[]> updates) {
            this.updates = updates;
        }

        public void dispatchUpdatesTo(unnamed.ListUpdateCallback updateCallback) {
            for (int[] update : updates) {
                if (update[0] == INSERTED) {
                    updateCallback.onInserted(update[1], 1);
                } else if (update[0] == REMOVED) {
                    updateCallback.onRemoved(update[1], 1);
                } else {
                    updateCallback.onChanged(update[1], 1, null);
                }
            }
        }
    }
}
