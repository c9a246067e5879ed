package unnamed

import android.util.SparseArray

private val DUPLICATE_MESSAGE_HEAD = shortArrayOf(
    9093, 9130, 9188, 9101, 9136, 9121, 9129, 9088, 9121, 9128, 9121, 9123, 9125, 9136, 9121, 9188,
    9133, 9143, 9188, 9125, 9128, 9142, 9121, 9125, 9120, 9149, 9188, 9142, 9121, 9123, 9133, 9143,
    9136, 9121, 9142, 9121, 9120, 9188, 9122, 9131, 9142, 9188, 9136, 9132, 9121, 9188, 9138, 9133,
    9121, 9139, 9104, 9149, 9140, 9121, 9188, 9209, 9188
)

private val DUPLICATE_MESSAGE_TAIL = shortArrayOf(
    1515, 1509, 1412, 1449, 1463, 1440, 1444, 1441, 1468, 1509, 1463, 1440, 1442, 1452, 1462, 1457,
    1440, 1463, 1440, 1441, 1509, 1420, 1457, 1440, 1448, 1409, 1440, 1449, 1440, 1442, 1444, 1457,
    1440, 1509, 1452, 1462, 1509
)

private fun decode(encoded: ShortArray, key: Int): String =
    String(CharArray(encoded.size) { (encoded[it].toInt() xor key).toChar() })

/**
 * Maps view types to binders. SparseArray keeps keys in ascending order, so index order is key
 * order.
 */
class DelegateManager<T> {

    private val delegates: SparseArray<ItemBinder2<T>> = SparseArray()

    /**
     * Add an ViewDelegate delegate for a specified item view Type.
     * The view item type is actually an integer value.
     *
     * @param itemType the type of item that is handled by delegate
     * @param delegate the delegate of this item view
     */
    fun addDelegate(itemType: Int, delegate: ItemBinder2<T>) = apply {
        // Each type may be registered once; a duplicate throws IllegalArgumentException naming the
        // type and the existing delegate.
        require(delegates[itemType] == null) {
            decode(DUPLICATE_MESSAGE_HEAD, 9156) + itemType +
                    decode(DUPLICATE_MESSAGE_TAIL, 1477) + delegates[itemType]
        }
        delegates.put(itemType, delegate)
    }

    /**
     * Add an ItemViewDelegate without a viewType. This will use a viewType equal to the index
     * of the delegate being added instead of the layoutId of a delegate.
     *
     * @param delegate the delegate of this item view
     */
    fun appendDelegate(delegate: ItemBinder2<T>) = apply {
        // The key is the current count, so after types 0 and 5 are added the next append goes to
        // key 2. put replaces any delegate already at that key without a check.
        delegates.put(delegates.size(), delegate)
    }

    fun bindViewHolder(
        holder: SimpleViewHolder,
        item: T,
        position: Int,
        payloads: List<Any?>? = null
    ) {
        // The first delegate in descending key order that accepts the item binds it, and the loop
        // stops there. If none accepts it, nothing is bound. Null or empty payloads mean a full
        // bind.
        val viewDelegateCount = delegates.size()
        for (i in viewDelegateCount - 1 downTo 0) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForItem(item, position)) {
                if (payloads.isNullOrEmpty()) {
                    delegate.bind(holder, item, position)
                } else {
                    delegate.bindWithPayloads(
                        holder,
                        item,
                        position,
                        payloads
                    )
                }
                return
            }
        }
    }

    fun getItemLayoutId(viewType: Int): Int {
        return getDelegate(viewType).itemCount
    }

    fun getDelegate(viewType: Int): ItemBinder2<T> {
        // An unregistered view type throws NullPointerException.
        return delegates[viewType]!!
    }

    fun getViewDelegateCount(): Int {
        return delegates.size()
    }

    fun indexOfDelegate(delegate: ItemBinder2<T>): Int {
        return delegates.indexOfValue(delegate)
    }

    fun resolveItemViewType(item: T,position: Int): Int {
        val delegates = delegates
        // Scans from the highest key down, so when several delegates accept an item the highest
        // type wins. Returns 0 when none matches.
        for (i in delegates.size() - 1 downTo 0) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForItem(item,position)) {
                return delegates.keyAt(i)
            }
        }
        return 0
    }

    /**
     * Removes a delegate according to viewType
     *
     * @param viewType The viewType of the delegate which will be removed
     * @return Current ViewDelegates
     */
    fun removeDelegateByType(viewType: Int) = apply {
        val index = delegates.indexOfKey(viewType)
        if (index >= 0) {
            delegates.removeAt(index)
        }
    }

    /**
     * Removes the given delegate
     *
     * @param delegate The delegate which will be removed
     * @return Current ViewDelegates
     */
    fun removeDelegate(delegate: ItemBinder2<T>) = apply {
        // indexOfValue compares by identity, and only the first matching entry is removed.
        val index = delegates.indexOfValue(delegate)
        if (index >= 0) {
            delegates.removeAt(index)
        }
    }
}
