package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The pictures of a record (their addresses), one cell each. */
public class PicAdapter extends BaseAdapter2<String, BaseViewHolder> {
    public PicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        holder.itemView.setContentDescription(url);
    }
}
