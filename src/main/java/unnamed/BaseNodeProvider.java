package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BRVAH's node provider: shows one type of node of a node adapter ({@link BaseNodeAdapter}).
 * getItemViewType is the view type, getLayoutId the row layout; convert fills a row, or fills it with
 * the payloads of a partial change; onClick takes a click on a row; getAdapter is the adapter the
 * provider was added to.
 */
public abstract class BaseNodeProvider {
    BaseNodeAdapter adapter;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, TreeNode2 data);

    public void convert(BaseViewHolder helper, TreeNode2 data, List<?> payloads) {
    }

    public void onClick(BaseViewHolder helper, View view, TreeNode2 data, int position) {
    }

    public BaseNodeAdapter getAdapter() {
        return adapter;
    }
}
