package unnamed;

import androidx.annotation.WorkerThread;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.DiffUtil;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An implementation of List which notifies a listener when mutations happen.
 */
public class DiffObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * Supplies identity and content equality for diffing. It is called for every old/new pair
     * DiffUtil compares.
     */
    public final DiffCallback<T> callback;

    public final boolean detectMoves;

    /**
     * Guards replacing list in setList and setListWithDiff and copying it in calculateDiff.
     */
    public final Object lock = new Object();

    public List<T> list = Collections.emptyList();

    public final ListChangeRegistry listeners =
            new ListChangeRegistry();

    /**
     * Relays DiffUtil updates to the registered listeners, always with this list as the sender.
     */
    public final ListUpdateForwarder listChangeForwarder = new ListUpdateForwarder();

    public class ListUpdateForwarder implements ListUpdateCallback {
        /**
         * DiffUtil reports moves one item at a time, hence the fixed count of 1.
         */
        @Override public void onMoved(int fromPosition, int toPosition) {
            listeners.notifyMoved(DiffObservableList.this, fromPosition, toPosition, 1);
        }

        @Override public void onChanged(int position, int count, Object payload) {
            listeners.t(DiffObservableList.this, position, count);
        }

        @Override public void onRemoved(int position, int count) {
            // Inserts and removes bump AbstractList's modCount so live iterators fail fast. Moves
            // and content changes do not.
            modCount ++;
            listeners.w(DiffObservableList.this, position, count);
        }

        @Override public void onInserted(int position, int count) {
            modCount ++;
            listeners.u(DiffObservableList.this, position, count);
        }
    }

    /**
     * Constructs an empty DiffObservableList.
     *
     * @param callback diff callback for populating diff calculations.
     */
    public DiffObservableList(DiffCallback<T> callback) {
        // Move detection is on by default.
        this(callback, true);
    }

    /**
     * Constructs an empty DiffObservableList.
     *
     * @param callback diff callback for populating diff calculations.
     * @param detectMoves boolean flag to instruct the algorithm to detect moves.
     */
    public DiffObservableList(DiffCallback<T> callback, boolean detectMoves) {
        this.callback = callback;
        this.detectMoves = detectMoves;
    }

    @Override
    public void addOnListChangedCallback(ObservableList.OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners.a(listener);
    }

    @Override
    public void removeOnListChangedCallback(ObservableList.OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners.m(listener);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    /**
     * Diff the current backing list against a new list and dispatch the updates.
     * See {@link DiffUtil#calculateDiff(DiffUtil.Callback, boolean)} for more details
     * about diff calculations.
     *
     * @param newItems The list of items to compare against to calculate the diff result.
     * @return The diff results.
     */
    public DiffUtil.DiffResult calculateDiff(final List<T> newItems) {
        // The copy is taken under the lock so the possibly slow diff runs on a snapshot without
        // holding it.
        final List<T> currentList = new ArrayList<>();
        synchronized (lock) {
            currentList.addAll(list);
        }

        return computeDiff(currentList, newItems);
    }

    public final DiffUtil.DiffResult computeDiff(final List<T> currentList, final List<T> newItems) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int e() {
                return currentList.size();
            }

            @Override
            public int d() {
                // A null newItems counts as empty. With a size of 0 the item callbacks below never
                // index into it.
                return newItems != null ? newItems.size() : 0;
            }

            @Override
            public boolean b(int oldPos, int newPos) {
                final T oldItem = currentList.get(oldPos);
                final T newItem = newItems.get(newPos);

                return callback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean a(int oldPos, int newPos) {
                final T oldItem = currentList.get(oldPos);
                final T newItem = newItems.get(newPos);

                return callback.areItemsTheSame(oldItem, newItem);
            }
        }, detectMoves);
    }

    /**
     * Commit a new list of data to the DiffObservableList.
     * This calculates a diff against the old list, and fires the appropriate changes.
     *
     * @param newItems The new list items.
     */
    @WorkerThread
    public void setList(List<T> newItems) {
        // The diff must be taken against the old list before the swap, and dispatched after it, so
        // listeners that read back see the new contents.
        DiffUtil.DiffResult diffCalculation;
        synchronized (lock) {
            diffCalculation = computeDiff(list, newItems);
            list = newItems;
        }
        diffCalculation.dispatchUpdatesTo(listChangeForwarder);
    }

    /**
     * Directly set the backing list, and notify with a diff result.
     *
     * @param newItems The new list items.
     * @param newDiffResult The diff result between the old and new lists.
     */
    @WorkerThread
    public void setListWithDiff(List<T> newItems, DiffUtil.DiffResult newDiffResult) {
        // newDiffResult must describe the change from the list held right now to newItems, for
        // example one from calculateDiff. Otherwise the dispatched positions will not match the
        // list.
        synchronized (lock) {
            list = newItems;
        }
        newDiffResult.dispatchUpdatesTo(listChangeForwarder);
    }

    /**
     * A callback to calculate the difference between the current list and a new list.
     * @param <T> the item type
     */
    public interface DiffCallback<T> {
        boolean areContentsTheSame(T oldItem, T newItem);

        boolean areItemsTheSame(T oldItem, T newItem);
    }
}
