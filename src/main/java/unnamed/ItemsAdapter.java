package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts (the RecyclerView side of ItemAdapter):
 * each item goes into the layout its ItemBinding names, and that layout is the row's view type.
 */
public class ItemsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemBinding<? super T> itemBinding;
    public List<T> items = Collections.emptyList();
    public IdProvider<? super T> itemIds;
    public HolderFactory viewHolderFactory;

    public void setItemBinding(ItemBinding<? super T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : Collections.emptyList();
        notifyDataSetChanged();
    }

    public void setItemIds(IdProvider<? super T> itemIds) {
        this.itemIds = itemIds;
    }

    public void setViewHolderFactory(HolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        itemBinding.onItemBind(position, items.get(position));
        return itemBinding.layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return viewHolderFactory != null ? viewHolderFactory.createViewHolder(binding) : new Holder(binding.getRoot());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        itemBinding.onItemBind(position, items.get(position));
        ((ItemBinding<T>) itemBinding).bind(binding, items.get(position));
        binding.executePendingBindings();
    }

    public interface IdProvider<T> {
        long getItemId(int position, T item);
    }

    /** Makes the row holder for a row's binding. */
    public interface HolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
