// Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter, under the name the app's
// code uses: rows whose item is a header get the header layout and bindHeader, the others the item
// layout and bindItem.
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionAdapter<T extends BaseSectionAdapter.SectionEntity, VH extends BaseViewHolder> extends BaseAdapter2<T, VH> {
    /** An item of a sectioned list: a header or an entry under it. */
    public interface SectionEntity {
        boolean isHeader();
    }

    private static final int HEADER = 1;
    private static final int ITEM = 2;
    private final int sectionHeadResId;
    private final int layoutResId;

    public BaseSectionAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty view (an empty list with one set) keeps the base adapter's type.
        int type = super.getItemViewType(position);
        if (type != 0) {
            return type;
        }
        return getItem(position).isHeader() ? HEADER : ITEM;
    }

    @Override
    protected int layoutFor(int viewType) {
        return viewType == HEADER ? sectionHeadResId : layoutResId;
    }

    // Headers are bound here, so adapters that fill their rows in convert (the library's own name)
    // see only entries; bindHeader and bindItem are the names other adapters fill.
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position < getData().size() && getItem(position).isHeader()) {
            bindHeader(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void convert(VH holder, T item) {
        bindItem(holder, item);
    }

    public void bindHeader(VH holder, T item) {
        convertHeader(holder, item);
    }

    public void bindItem(VH holder, T item) {
    }

    /** bindHeader under the library's own name. */
    public void convertHeader(VH holder, T item) {
    }
}
