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
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_item_tree_node_second;
    }

    @Override
    public void convert(BaseViewHolder helper, TreeNode2 data) {
        helper.setText(R.id.title, ((ClickableItem) data).getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, TreeNode2 data, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((ClickableItem) data, position);
        }
    }
}
