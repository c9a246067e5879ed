// Stand-in for BRVAH's BaseQuickAdapter under its own name: the adapter mu (its obfuscated name),
// with child-view clicks (mu's addChildClickViewIds / setOnItemChildClickListener) and an empty view
// shown while there are no items.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends mu<T, VH> {
    private static final int EMPTY_VIEW = 0x10000555;
    private View emptyView;
    private int emptyLayoutResId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** addChildClickViewIds under its obfuscated name. */
    public void d0(int... viewIds) {
        addChildClickViewIds(viewIds);
    }

    /** addChildClickViewIds under the name some callers use. */
    public void addChildClickIds(int... viewIds) {
        addChildClickViewIds(viewIds);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** Shows this layout, inflated in the list, while there are no items. */
    public void setEmptyView(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /** Shows these items instead of the ones before. */
    public void setItems(List<T> items) {
        getData().clear();
        if (items != null) getData().addAll(items);
        notifyDataSetChanged();
    }

    /** getItem under the name some callers use. */
    public T getItemAt(int position) {
        return getItem(position);
    }

    private boolean showsEmptyView() {
        return (emptyView != null || emptyLayoutResId != 0) && getData().isEmpty();
    }

    @Override
    public boolean k1() {
        return showsEmptyView() || super.k1();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyView == null) emptyView = android.view.LayoutInflater.from(parent.getContext()).inflate(emptyLayoutResId, parent, false);
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            return (VH) new BaseViewHolder(emptyView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (showsEmptyView()) return;
        super.onBindViewHolder(holder, position);
    }
}
