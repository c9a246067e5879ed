/*
 * Lays out a RecyclerView list as header views, then the rows of data, then footer views, and
 * hands each data row to an ItemBinder2 delegate held in a DelegateManager. Headers and footers
 * get view types from two fixed ranges, so onCreateViewHolder can find their stored View by a
 * SparseArray lookup. Positions passed to delegates and to click listeners are shifted by
 * headerCount, so they index into data. Adding a header or footer sends no change notification,
 * and a header added later moves every data row down.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用多类型 Adapter（ItemViewDelegate 多代理 + Header/Footer + 点击事件）
 */
open class MultiTypeAdapter2<T> constructor(
    var data: List<T>
) : RecyclerView.Adapter<SimpleViewHolder>() {

    /**
     * The position given to both methods is the index into data, which is the adapter position
     * minus headerCount.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int)
        fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean
    }

    /**
     * Both methods do nothing; the long-click method returns false, so the long press is not
     * consumed.
     */
    open class DefaultItemClickListener : OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return false
        }
    }

    /**
     * Keyed by view type, which is BASE_ITEM_TYPE_HEADER plus the insertion index: the first
     * header gets 100000 and the second 100001.
     */
    private val headerViews = SparseArray<View>()
    /**
     * Keyed the same way from BASE_ITEM_TYPE_FOOTER, so the first footer gets 200000.
     */
    private val footerViews = SparseArray<View>()
    var delegateManager: DelegateManager<T> = DelegateManager()
    var mOnItemClickListener: OnItemClickListener? = null

    val headerCount: Int
        get() = headerViews.size()

    val footerCount: Int
        get() = footerViews.size()

    /**
     * With 2 headers, 1 footer and 5 data items, itemCount is 8 and this is 5.
     */
    val realItemCount: Int
        get() = itemCount - headerCount - footerCount

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    fun addHeaderView(view: View) {
        headerViews.put(BASE_ITEM_TYPE_HEADER + headerViews.size(), view)
    }

    fun addFooterView(view: View) {
        footerViews.put(BASE_ITEM_TYPE_FOOTER + footerViews.size(), view)
    }

    /**
     * Returns this so registrations can be chained.
     */
    fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemBinder2<T>): MultiTypeAdapter2<T> {
        delegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    fun addAutoItemViewDelegate(itemViewDelegate: ItemBinder2<T>): MultiTypeAdapter2<T> {
        delegateManager.appendDelegate(itemViewDelegate)
        return this
    }

    fun onViewHolderCreated(holder: SimpleViewHolder, itemView: View) {}

    fun isClickEnabled(viewType: Int): Boolean {
        return true
    }

    /**
     * Reads the holder's current adapterPosition rather than a bind position and subtracts
     * headerCount before handing the row to the delegates.
     */
    fun convert(holder: SimpleViewHolder, item: T, payloads: List<Any>? = null) {
        val position = holder.adapterPosition
        delegateManager.bindViewHolder(holder, item, position - headerCount, payloads)
    }

    fun isHeaderPosition(position: Int): Boolean {
        return position < headerCount
    }

    /**
     * With 2 headers and 5 rows, positions 7 and above are footers.
     */
    fun isFooterPosition(position: Int): Boolean {
        return position >= headerCount + realItemCount
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Rows whose view type is a header or footer key span the whole grid; all other rows keep
        // the span size from the lookup passed in.
        GridSpanHelper.setSpanSizeLookup(recyclerView) { layoutManager: GridLayoutManager, spanSizeLookup: GridLayoutManager.SpanSizeLookup, position: Int ->
            val viewType = getItemViewType(position)
            if (headerViews[viewType] != null) {
                return@setSpanSizeLookup layoutManager.spanCount
            }
            if (footerViews[viewType] != null) {
                return@setSpanSizeLookup layoutManager.spanCount
            }
            return@setSpanSizeLookup spanSizeLookup.getSpanSize(position)
        }
    }

    /**
     * Gives the same full-span treatment as onViewAttachedToWindow, based on the holder's last
     * layout position.
     */
    override fun onViewRecycled(holder: SimpleViewHolder) {
        super.onViewRecycled(holder)
        val position: Int = holder.getLayoutPosition()
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            GridSpanHelper.applyFullSpan(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: SimpleViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position: Int = holder.getLayoutPosition()
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // A header or footer holder is given full span when it is first shown.
            GridSpanHelper.applyFullSpan(holder)
        }
    }

    fun hasDelegates(): Boolean {
        val delegateCount: Int = delegateManager.getViewDelegateCount()
        return (delegateCount > 0)
    }

    /**
     * headerViews.keyAt(position) works because headers fill positions 0 to headerCount - 1 in key
     * order. For footers, position 7 with 2 headers and 5 rows gives footer index 0, which is type
     * 200000. With no delegates, the framework's default type is used.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position)
        }
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - headerCount - realItemCount)
        }
        if (!hasDelegates()) {
            return super.getItemViewType(position)
        }
        val adapterPosition = position - headerCount
        return delegateManager.resolveItemViewType(data[adapterPosition], adapterPosition)
    }

    /**
     * A header or footer type maps back to its stored View, which is wrapped as it is rather than
     * inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        headerViews[viewType]?.let {
            return SimpleViewHolder.createFromView(it)
        }

        footerViews[viewType]?.let {
            return SimpleViewHolder.createFromView(it)
        }

        // Any other type must belong to a delegate. The holder is built from that delegate's
        // itemCount value, and its listeners are attached once here rather than on every bind.
        val delegate = delegateManager.getDelegate(viewType)
        val layoutId = delegate.itemCount
        val holder = SimpleViewHolder.create(parent.context, parent, layoutId)
        val convertView = holder.convertView
        onViewHolderCreated(holder, convertView)
        setListeners(parent, holder, viewType)
        return holder
    }

    /**
     * The listeners read adapterPosition and mOnItemClickListener when the click happens. A
     * listener set later still takes effect. Without a listener, a click does nothing and a long
     * click returns false.
     */
    fun setListeners(parent: ViewGroup, viewHolder: SimpleViewHolder, viewType: Int) {
        if (!isClickEnabled(viewType)) {
            return
        }
        viewHolder.convertView.setOnClickListener { v ->
            val listener: OnItemClickListener = mOnItemClickListener ?: return@setOnClickListener
            val position: Int = viewHolder.adapterPosition - headerCount
            listener.onItemClick(v, viewHolder, position)
        }
        viewHolder.convertView.setOnLongClickListener { v ->
            val listener: OnItemClickListener = mOnItemClickListener ?: return@setOnLongClickListener false
            val position: Int = viewHolder.adapterPosition - headerCount
            listener.onItemLongClick(v, viewHolder, position)
        }
    }

    /**
     * Header and footer rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        if (isHeaderPosition(position)) {
            return
        }
        if (isFooterPosition(position)) {
            return
        }
        convert(holder, data[position - headerCount])
    }

    /**
     * Maps positions the same way and forwards payloads to the delegates for partial rebinds.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int, payloads: List<Any>) {
        if (isHeaderPosition(position)) {
            return
        }
        if (isFooterPosition(position)) {
            return
        }
        convert(holder, data[position - headerCount], payloads)
    }

    /**
     * data.size is read on every call, so replacing data also needs a notify call to keep the
     * RecyclerView in step.
     */
    override fun getItemCount(): Int {
        return headerCount + footerCount + data.size
    }

    companion object {
        /**
         * Delegate view types inside these ranges would be mistaken for header or footer keys.
         */
        const val BASE_ITEM_TYPE_HEADER: Int = 100000
        const val BASE_ITEM_TYPE_FOOTER: Int = 200000
    }
}
