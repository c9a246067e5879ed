// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library), under the name
// the app's code uses (BaseAdapter2): a RecyclerView adapter over a list that inflates one item
// layout per row, lets the subclass bind it (convert, obfuscated u0), and reports item and item
// child clicks; an empty view shows in place of the rows while there are none. Obfuscated members:
// W0 = getItem, e2 = setList, d0 = addChildClickViewIds, Q1 = setEmptyView, E0 = getData, i0 = addData,
// x = notifyDataSetChanged, y = notifyItemChanged.
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BaseAdapter2<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(BaseAdapter2<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseAdapter2<?, ?> adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private View emptyView;
    private static final int TYPE_EMPTY = -0x5e;

    public BaseAdapter2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    public BaseAdapter2(int layoutResId) {
        this(layoutResId, null);
    }

    public List<T> getData() {
        return data;
    }

    /** Shows the given list (the adapter then holds it). */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
            data = copy;
        }
        notifyDataSetChanged();
    }

    public void e2(Collection<? extends T> list) {
        setList(list);
    }

    public List<T> E0() {
        return getData();
    }

    /** Adds rows after the ones shown. */
    public void i0(Collection<? extends T> list) {
        if (data == null) data = new ArrayList<>();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void x() {
        notifyDataSetChanged();
    }

    public void y(int position) {
        notifyItemChanged(position);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T W0(int position) {
        return getItem(position);
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    public void setEmptyView(View empty) {
        emptyView = empty;
        notifyDataSetChanged();
    }

    public void Q1(View empty) {
        setEmptyView(empty);
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : getDefItemViewType(position);
    }

    /** The view type of a row; a multi-type adapter answers from its item. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    public void d0(int... viewIds) {
        addChildClickViewIds(viewIds);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** The layout of the row at position; a section adapter picks its header layout here. */
    protected int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) recyclerView = (RecyclerView) parent;
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            @SuppressWarnings("unchecked")
            VH empty = (VH) new BaseViewHolder(emptyView);
            return empty;
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    /** The holder of a row of the given type, from its layout. */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createDefViewHolder(parent, layoutFor(viewType));
    }

    protected VH createDefViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        @SuppressWarnings("unchecked")
        VH holder = (VH) new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (showsEmpty()) return;
        T item = getItem(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, position));
        }
        if (onItemChildClickListener != null) {
            for (int id : childClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child != null) child.setOnClickListener(v -> onItemChildClickListener.onItemChildClick(this, v, position));
            }
        }
        convert(holder, item);
    }

    protected void convert(VH holder, T item) {
        u0(holder, item);
    }

    /** convert under its obfuscated name. */
    protected void u0(VH holder, T item) {
    }
}
