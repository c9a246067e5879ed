// Stand-in for BRVAH's BaseQuickAdapter under its own name: the adapter mu (its obfuscated name).
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends mu<T, VH> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
