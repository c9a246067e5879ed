/*
 * Data binding adapters that attach and refresh item-backed adapters on an AdapterView or a
 * ViewPager from layout attributes. When no explicit adapter is bound, each setter reuses the
 * view's current one, or creates one if the view has none. It then pushes every bound attribute
 * into that adapter, and calls setAdapter only when the instance changes, so repeated binding
 * passes update items in place. A binding conversion lets a callback stand in for an ItemBinding,
 * and unwrapAdapter removes wrapper list adapters so the reuse check sees the adapter underneath.
 */
package unnamed;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.WrapperListAdapter;

import androidx.annotation.LayoutRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * {@code android.widget.Adapter} bindings.
 */
public class AdapterBindings {

    /**
     * requireAll = false lets any subset of these attributes trigger the method; unset ones arrive
     * as null, or 0 for the layout int.
     */
    @BindingAdapter(
            requireAll = false,
            value = {"itemBinding", "itemTypeCount", "items", "adapter", "itemDropDownLayout", "itemIds", "itemIsEnabled"}
    )
    public static <T> void setAdapterItems(
            AdapterView adapterView,
            ItemBinding<? super T> itemBinding,
            Integer itemTypeCount,
            List items,
            ItemAdapter<T> adapter,
            @LayoutRes int itemDropDownLayout,
            ItemAdapter.ItemIdFunction<? super T> itemIds,
            ItemAdapter.ItemEnabledFunction<? super T> itemIsEnabled
    ) {
        // Without an item binding no item views can be built, so the adapter is removed and
        // nothing else is applied.
        if (itemBinding == null) {
            adapterView.setAdapter(null);
            return;
        }
        // The view may hold a WrapperListAdapter around the ItemAdapter; without unwrapping, the
        // identity check below would never match and a new adapter would be set on every pass.
        ItemAdapter<T> oldAdapter = (ItemAdapter<T>) unwrapAdapter(adapterView.getAdapter());
        if (adapter == null) {
            if (oldAdapter == null) {
                // The type count defaults to 1 and is only given at construction, so a later
                // itemTypeCount change does not reach a reused adapter.
                adapter = new ItemAdapter<>(itemTypeCount != null ? itemTypeCount : 1);
            } else {
                adapter = oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setDropDownLayout(itemDropDownLayout);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setItemIsEnabled(itemIsEnabled);
        // Reassigning the same adapter is skipped; new data has already been pushed into it
        // through the setters above.
        if (oldAdapter != adapter) {
            adapterView.setAdapter(adapter);
        }
    }

    @BindingAdapter(
            requireAll = false,
            value = {"itemBinding", "items", "adapter", "pageTitles"}
    )
    public static <T> void setPagerItems(
            ViewPager view,
            ItemBinding<? super T> itemBinding,
            List items,
            ItemPagerAdapter<T> adapter,
            ItemPagerAdapter.PageTitleFunction<T> pageTitles
    ) {
        if (itemBinding == null) {
            view.setAdapter(null);
            return;
        }
        // ViewPager adapters are not unwrapped, so the current adapter is cast directly.
        ItemPagerAdapter<T> oldAdapter = (ItemPagerAdapter) view.getAdapter();
        if (adapter == null) {
            if (oldAdapter == null) {
                adapter = new ItemPagerAdapter<>();
            } else {
                adapter = oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setPageTitles(pageTitles);
        if (oldAdapter != adapter) {
            view.setAdapter(adapter);
        }
    }

    /**
     * Lets a layout pass an ItemBindCallback where an ItemBinding attribute is expected, wrapping
     * it with ItemBinding.of.
     */
    @BindingConversion
    public static <T> ItemBinding<T> toItemsObservable(ItemBindCallback<T> itemBinding) {
        return ItemBinding.of(itemBinding);
    }

    /**
     * Recursive, so nested wrappers are peeled down to the innermost adapter; a null or
     * non-wrapper adapter is returned unchanged.
     */
    public static Adapter unwrapAdapter(Adapter adapter) {
        return (adapter instanceof WrapperListAdapter) ?
                unwrapAdapter(((WrapperListAdapter) adapter).getWrappedAdapter()) :
                adapter;
    }
}
