package unnamed;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A quick adapter with no item layout of its own: each row's holder comes from q (the subclass
 * builds the row's view for the view type), the rest is the quick adapter's.
 */
public abstract class NoLayoutQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public NoLayoutQuickAdapter() {
        super(0);
    }

    protected abstract VH q(ViewGroup parent, int viewType);

    @Override
    public VH s1(ViewGroup parent, int viewType) {
        return q(parent, viewType);
    }
}
