package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the drug tree list: each group is a header row followed by its entries; a click on an
 * entry goes to the item listener.
 */
public class MedicineListAdapter extends RecyclerView.Adapter<MedicineListAdapter.Holder> {
    private final List<TreeNode2> rows = new ArrayList<>();
    private ItemListener.Callback itemListener;

    public void setItems(List<? extends TreeNode2> nodes) {
        rows.clear();
        for (TreeNode2 node : nodes) {
            rows.add(node);
            if (node.getChildren() != null) {
                rows.addAll(node.getChildren());
            }
        }
        notifyDataSetChanged();
    }

    public void setItemListener(ItemListener.Callback itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TreeNode2 node = rows.get(position);
        TextView text = (TextView) holder.itemView;
        if (node instanceof TreeLeaf) {
            TreeLeaf leaf = (TreeLeaf) node;
            text.setText(leaf.getPrimaryText() + " " + leaf.getSecondaryText());
            text.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(leaf);
                }
            });
        } else {
            text.setText(((TreeGroup) node).getName());
            text.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
