/*
 * Data-binding adapters for RecyclerView. setItems configures an ItemsAdapter from any subset of
 * its five attributes, with absent ones arriving as null. setLayoutManager installs a layout
 * manager that a factory builds for the view.
 */
package unnamed;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewBindings {

    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    private static short[] encodedStrings = {6072, 6053, 6068, 6076, 6035, 6072, 6079, 6069, 6072, 6079, 6070, 6129, 6076, 6052, 6050, 6053, 6129, 6079, 6078, 6053, 6129, 6067, 6068, 6129, 6079, 6052, 6077, 6077};

    @BindingAdapter(value = {"itemBinding", "items", "adapter", "itemIds", "viewHolder"}, requireAll = false)
    public static <T> void setItems(RecyclerView recyclerView, final ItemBinding<T> itemBinding, List<T> items, ItemsAdapter<T> itemAdapter,
                                    ItemsAdapter.IdProvider<? super T> itemIds, ItemsAdapter.HolderFactory viewHolderFactory) {
        // itemBinding is the one required attribute; without it an IllegalArgumentException is
        // thrown.
        if (itemBinding == null) {
            throw new IllegalArgumentException(decodeString(0, 28, 6097));
        }
        // Any adapter already on the view must be an ItemsAdapter, or this cast throws
        // ClassCastException.
        ItemsAdapter<T> oldAdapter = (ItemsAdapter<T>) recyclerView.getAdapter();
        // When no adapter is given, the one already attached is reused; only a view without an
        // adapter gets a new ItemsAdapter.
        if (itemAdapter == null) {
            if (oldAdapter == null) {
                itemAdapter = new ItemsAdapter<>();
            } else {
                itemAdapter = oldAdapter;
            }
        }
        itemAdapter.setItemBinding(itemBinding);
        itemAdapter.setItems(items);
        itemAdapter.setItemIds(itemIds);
        itemAdapter.setViewHolderFactory(viewHolderFactory);
        // setAdapter runs only when the adapter changed, so rebinding new items to the same
        // adapter leaves it in place on the view.
        if (oldAdapter != itemAdapter) {
            recyclerView.setAdapter(itemAdapter);
        }
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagerProvider.Factory layoutManagerFactory) {
        // The factory receives the view itself.
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }
}
