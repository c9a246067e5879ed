package unnamed;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * BRVAH's node adapter: shows a tree of nodes as one flat list, each node followed by its children
 * while it is expanded (a {@link BaseExpandNode} that is collapsed hides them). Each row is shown by
 * the provider ({@link BaseNodeProvider}, added with addNodeProvider) of the view type getItemType
 * gives for it; expandOrCollapse expands or collapses the node at a position.
 */
public abstract class BaseNodeAdapter extends mu<TreeNode2, BaseViewHolder> {
    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        super(0);
    }

    /** The provider shows the rows of its view type. */
    public void addNodeProvider(BaseNodeProvider provider) {
        provider.adapter = this;
        providers.put(provider.getItemViewType(), provider);
    }

    /** The view type of the row at position of the flat list. */
    public abstract int getItemType(List<? extends TreeNode2> data, int position);

    @Override
    public int G0(int position) {
        return getItemType(getData(), position);
    }

    @Override
    public BaseViewHolder s1(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(provider(viewType).getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    /** A click on a row goes to its provider, unless the adapter has its own item-click listener. */
    @Override
    public void r0(BaseViewHolder holder, int viewType) {
        if (e1() != null) {
            return;
        }
        BaseNodeProvider provider = provider(viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - R0();
            if (position >= 0) {
                provider.onClick(holder, v, getData().get(position), position);
            }
        });
    }

    @Override
    public void u0(BaseViewHolder holder, TreeNode2 item) {
        provider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    public void v0(BaseViewHolder holder, TreeNode2 item, List<Object> payloads) {
        provider(holder.getItemViewType()).convert(holder, item, payloads);
    }

    /** The nodes are shown flat, each followed by the children it shows. */
    @Override
    public void setList(List<TreeNode2> list) {
        super.setList(list == null ? null : flatten(list));
    }

    @Override
    public void setNewData(List<TreeNode2> data) {
        super.setNewData(data == null ? null : flatten(data));
    }

    /**
     * A collapsed node at position is expanded (its rows put in after it), an
     * expanded one collapsed; other nodes are left. With notify the list is told: with animate the
     * node's row (with payload) and the inserted or removed range, else the whole list.
     */
    public void expandOrCollapse(int position, boolean animate, boolean notify, Object payload) {
        TreeNode2 node = getData().get(position);
        if (!(node instanceof BaseExpandNode)) {
            return;
        }
        BaseExpandNode expandNode = (BaseExpandNode) node;
        List<TreeNode2> rows = expandNode.getChildren() == null ? new ArrayList<>() : flatten(expandNode.getChildren());
        int row = position + R0();
        if (expandNode.isExpanded()) {
            getData().subList(position + 1, position + 1 + rows.size()).clear();
            expandNode.setExpanded(false);
            if (notify && animate) {
                notifyItemChanged(row, payload);
                F(row + 1, rows.size());
            }
        } else {
            expandNode.setExpanded(true);
            getData().addAll(position + 1, rows);
            if (notify && animate) {
                notifyItemChanged(row, payload);
                C(row + 1, rows.size());
            }
        }
        if (notify && !animate) {
            x();
        }
    }

    private BaseNodeProvider provider(int viewType) {
        BaseNodeProvider provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No provider for view type " + viewType);
        }
        return provider;
    }

    private static List<TreeNode2> flatten(List<? extends TreeNode2> nodes) {
        List<TreeNode2> rows = new ArrayList<>();
        for (TreeNode2 node : nodes) {
            rows.add(node);
            List<TreeNode2> children = node.getChildren();
            if (children != null && (!(node instanceof BaseExpandNode) || ((BaseExpandNode) node).isExpanded())) {
                rows.addAll(flatten(children));
            }
        }
        return rows;
    }
}
