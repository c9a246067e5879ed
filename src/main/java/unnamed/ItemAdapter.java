package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List adapter for an AdapterView whose rows are data-binding layouts: each item goes into the
 * layout its ItemBinding names.
 */
public class ItemAdapter<T> extends BaseAdapter {
    public final int itemTypeCount;
    public final List<Integer> layouts = new ArrayList<>();
    public ItemBinding<? super T> itemBinding;
    public int dropDownLayout;
    public List<T> items = Collections.emptyList();
    public ItemIdFunction<? super T> itemIds;
    public ItemEnabledFunction<? super T> itemIsEnabled;

    public ItemAdapter(int itemTypeCount) {
        this.itemTypeCount = itemTypeCount;
    }

    public void setItemBinding(ItemBinding<? super T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setDropDownLayout(int layoutRes) {
        this.dropDownLayout = layoutRes;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : Collections.emptyList();
        notifyDataSetChanged();
    }

    public void setItemIds(ItemIdFunction<? super T> itemIds) {
        this.itemIds = itemIds;
    }

    public void setItemIsEnabled(ItemEnabledFunction<? super T> itemIsEnabled) {
        this.itemIsEnabled = itemIsEnabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return itemIds != null;
    }

    @Override
    public boolean isEnabled(int position) {
        return itemIsEnabled == null || itemIsEnabled.isEnabled(position, items.get(position));
    }

    @Override
    public int getViewTypeCount() {
        return itemTypeCount;
    }

    /** Each layout met so far is one view type, in the order met. */
    @Override
    public int getItemViewType(int position) {
        itemBinding.onItemBind(position, items.get(position));
        int index = layouts.indexOf(itemBinding.layoutRes);
        if (index < 0) {
            layouts.add(itemBinding.layoutRes);
            index = layouts.size() - 1;
        }
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        itemBinding.onItemBind(position, items.get(position));
        return bindRow(itemBinding.layoutRes, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (dropDownLayout == 0) {
            return super.getDropDownView(position, convertView, parent);
        }
        itemBinding.onItemBind(position, items.get(position));
        return bindRow(dropDownLayout, position, convertView, parent);
    }

    private View bindRow(int layoutRes, int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding = convertView != null ? DataBindingUtil.getBinding(convertView) : null;
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        }
        ((ItemBinding<T>) itemBinding).bind(binding, items.get(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public interface ItemIdFunction<T> {
        long getItemId(int position, T item);
    }

    public interface ItemEnabledFunction<T> {
        boolean isEnabled(int position, T item);
    }
}
