package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ru.lanrivo.bsmonitoring.R;

/** Shows the entries ({@link ClickableItem}, type 2) of the tree list; a click on one goes to the listener. */
public class ClickableItemProvider extends BaseNodeProvider {

    /** Told which entry of the list was clicked. */
    public interface OnItemClickListener {
        void onItemClick(ClickableItem item, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int j() {
        return 2;
    }

    @Override
    public int k() {
        return R.layout.bsmonitoring_item_tree_node_second;
    }

    @Override
    public void c(BaseViewHolder helper, TreeNode2 data) {
        helper.setText(R.id.title, ((ClickableItem) data).getTitle());
    }

    @Override
    public void o(BaseViewHolder helper, View view, TreeNode2 data, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((ClickableItem) data, position);
        }
    }
}
