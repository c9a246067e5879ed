package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BRVAH's node provider: shows one type of node of a node adapter ({@link BaseNodeAdapter}).
 * j is the view type, k the row layout; c fills a row, d fills it with the payloads of a partial
 * change, o takes a click on a row; e is the adapter the provider was added to.
 */
public abstract class BaseNodeProvider {
    BaseNodeAdapter adapter;

    public abstract int j();

    public abstract int k();

    public abstract void c(BaseViewHolder helper, TreeNode2 data);

    public void d(BaseViewHolder helper, TreeNode2 data, List<?> payloads) {
    }

    public void o(BaseViewHolder helper, View view, TreeNode2 data, int position) {
    }

    public BaseNodeAdapter e() {
        return adapter;
    }
}
