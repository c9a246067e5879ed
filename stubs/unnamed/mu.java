// Stand-in for BRVAH's BaseQuickAdapter under its obfuscated name mu: a RecyclerView adapter over a
// list of items, each shown in the item layout and filled by convert; item clicks go to the
// listener (OnAdapterItemClickListener). x = notifyDataSetChanged, W0 = getItem, e2 = setList,
// Q1 = setEmptyView, u0 = convert, D0 = getContext, E0 = getData, i0 = addData, i2 = setNewInstance, j0 = addFooterView. One
// header view goes above the items and one footer view below them; the empty view shows in place of the
// items while there are none. Clicks on the child views named by addChildClickViewIds go to the
// child-click listener (OnAdapterItemChildClickListener); refreshItem redraws one item. Item rows are
// made by s1 (onCreateDefViewHolder) for the type G0 (getDefItemViewType) gives, then r0 (onItemViewHolderCreated)
// runs; u0/v0 fill them (v0 with payloads); N/O/M are the attach, detach and failed-recycle hooks;
// L1 = setDiffCallback; c1..f1 = the item-child-click, child-long-click, click and long-click
// listeners; R0/M0 = header/footer count, k1 = hasEmptyView, b1 = the list showing the adapter, A = notifyItemInserted.
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class mu<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private Context context;
    private OnAdapterItemClickListener onItemClickListener;
    private OnAdapterItemChildClickListener onItemChildClickListener;
    private final java.util.Set<Integer> childClickViewIds = new java.util.LinkedHashSet<>();
    private View headerView;
    private View emptyView;
    private View footerView;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_EMPTY = 0x10000555;
    private RecyclerView recyclerView;
    private androidx.recyclerview.widget.DiffUtil.ItemCallback<T> diffCallback;

    public mu(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public mu(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills a row; adapters write it as convert or under its obfuscated name u0. */
    public void convert(VH holder, T item) {
        u0(holder, item);
    }

    public void u0(VH holder, T item) {
    }

    /** convert with the payloads of a partial change; nothing by default. */
    public void v0(VH holder, T item, List<Object> payloads) {
    }

    /** getDefItemViewType: the type of the item at a data position; one type by default. */
    public int G0(int position) {
        return 0;
    }

    /** onCreateDefViewHolder: a holder on the adapter's item layout. */
    @SuppressWarnings("unchecked")
    public VH s1(ViewGroup parent, int viewType) {
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** onItemViewHolderCreated: called once for each item holder after it is made. */
    public void r0(VH holder, int viewType) {
    }

    /** onViewAttachedToWindow under its obfuscated name. */
    public void N(VH holder) {
    }

    /** onViewDetachedFromWindow under its obfuscated name. */
    public void O(VH holder) {
    }

    /** onFailedToRecycleView under its obfuscated name. */
    public boolean M(VH holder) {
        return false;
    }

    /** setDiffCallback: how items of a new list are matched with the shown ones. */
    public void L1(androidx.recyclerview.widget.DiffUtil.ItemCallback<T> callback) {
        diffCallback = callback;
    }

    /** getOnItemChildClickListener. */
    public OnAdapterItemChildClickListener c1() {
        return onItemChildClickListener;
    }

    /** getOnItemChildLongClickListener: this adapter takes no long-click listeners, so none. */
    public Object d1() {
        return null;
    }

    /** getOnItemClickListener. */
    public OnAdapterItemClickListener e1() {
        return onItemClickListener;
    }

    /** getOnItemLongClickListener: this adapter takes no long-click listeners, so none. */
    public Object f1() {
        return null;
    }

    /** getHeaderLayoutCount. */
    public int R0() {
        return headerCount();
    }

    /** getFooterLayoutCount. */
    public int M0() {
        return footerView == null ? 0 : 1;
    }

    /** hasEmptyView: the empty view shows in place of the items. */
    public boolean k1() {
        return emptyView != null && data.isEmpty();
    }

    /** The list showing this adapter, null before one does. */
    public RecyclerView b1() {
        return recyclerView;
    }

    /** notifyItemInserted under its obfuscated name. */
    public void A(int position) {
        notifyItemInserted(position);
    }

    /** getContext under its obfuscated name. */
    public Context D0() {
        return getContext();
    }

    /** getContext under its other obfuscated name. */
    public Context g1() {
        return getContext();
    }

    /** getData under its obfuscated name. */
    public List<T> E0() {
        return getData();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T W0(int position) {
        return getItem(position);
    }

    /** The item at position, null when there is none. */
    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** The item's index in the data, -1 when it is not there. */
    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Replaces the items in the adapter's own list (as BRVAH does), so a list the caller handed in follows. */
    public void setList(List<T> list) {
        if (list == data) {
            notifyDataSetChanged();
            return;
        }
        try {
            data.clear();
            if (list != null) data.addAll(list);
            notifyDataSetChanged();
        } catch (UnsupportedOperationException fixedSize) {
            setNewData(list == null ? null : new ArrayList<>(list));
        }
    }

    public void addData(java.util.Collection<? extends T> more) {
        data.addAll(more);
        notifyDataSetChanged();
    }

    /** addData under its obfuscated name. */
    public void i0(java.util.Collection<? extends T> more) {
        addData(more);
    }

    public void e2(List<T> list) {
        setList(list);
    }

    public void Q1(View empty) {
        setEmptyView(empty);
    }

    /** setNewInstance: the adapter shows (and keeps) the given list itself. */
    public void i2(List<T> list) {
        setNewData(list);
    }

    /** addFooterView under its obfuscated name. */
    public void j0(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        j0(footer);
    }

    public boolean hasFooterLayout() {
        return footerView != null;
    }

    public void removeAllFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View empty) {
        emptyView = empty;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return data.isEmpty() && emptyView != null ? TYPE_EMPTY : G0(position - headerCount());
    }

    private static boolean isFixedViewType(int viewType) {
        return viewType == TYPE_HEADER || viewType == TYPE_EMPTY || viewType == TYPE_FOOTER;
    }

    public void x() {
        notifyDataSetChanged();
    }

    /** notifyItemRemoved under its obfuscated name (the item is already gone from the list). */
    /** notifyItemRangeRemoved under its obfuscated name. */
    public void F(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /** notifyItemRangeInserted under its obfuscated name. */
    public void C(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /** notifyItemChanged of a row under another obfuscated name. */
    public void A1(int position) {
        notifyItemChanged(position);
    }

    public void G(int position) {
        notifyItemRemoved(position + headerCount());
    }

    /** notifyItemChanged under its obfuscated name. */
    public void y(int position) {
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnAdapterItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemChildClickListener(OnAdapterItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Redraws the item at position (a data position, the header not counted). */
    public void refreshItem(int position) {
        notifyItemChanged(position + headerCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (isFixedViewType(viewType)) {
            View fixed = viewType == TYPE_HEADER ? headerView : viewType == TYPE_FOOTER ? footerView : emptyView;
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) new BaseViewHolder(fixed);
        }
        VH holder = s1(parent, viewType);
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headerCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (onItemChildClickListener != null && position >= 0) {
                        onItemChildClickListener.a(this, v, position);
                    }
                });
            }
        }
        r0(holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isFixedViewType(getItemViewType(position))) {
            convert(holder, data.get(position - headerCount()));
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (!isFixedViewType(getItemViewType(position))) {
            v0(holder, data.get(position - headerCount()), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        N(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        O(holder);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return M(holder);
    }

    @Override
    public int getItemCount() {
        int items = data.isEmpty() && emptyView != null ? 1 : data.size();
        return headerCount() + items + (footerView == null ? 0 : 1);
    }
}
