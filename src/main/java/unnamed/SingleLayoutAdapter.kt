/*
 * Wraps MultiTypeAdapter2 for lists that use one item binder, leaving subclasses to implement
 * bindItem.
 */
package unnamed

/**
 * 具有唯一的layoutId的Adapter
 * 可以通过[layoutId]配置该Adapter
 */
abstract class SingleLayoutAdapter<T>(
    data: List<T>,
    var layoutId: Int
) : MultiTypeAdapter2<T>(data) {

    /**
     * Registers a single delegate that accepts every item, so all positions go to bindItem or
     * bindItemWithPayloads.
     */
    init {
        addAutoItemViewDelegate(object : ItemBinder2<T> {
            override fun isForItem(item: T, position: Int): Boolean {
                return true
            }

            // Returns the current layoutId on each read, so assigning layoutId later is seen by
            // later reads.
            override val itemCount: Int get() {
                return layoutId
            }

            override fun bind(holder: SimpleViewHolder, t: T, position: Int) {
                bindItem(holder, t, position)
            }

            override fun bindWithPayloads(
                holder: SimpleViewHolder,
                t: T,
                position: Int,
                payloads: List<Any?>
            ) {
                bindItemWithPayloads(holder, t, position, payloads)
            }

        })
    }

    abstract fun bindItem(holder: SimpleViewHolder, t: T, position: Int)

    /**
     * By default payloads are ignored and the item is fully rebound; override to apply partial
     * updates.
     */
    open fun bindItemWithPayloads(
        holder: SimpleViewHolder,
        t: T,
        position: Int,
        payloads: List<Any?>
    ) {
        bindItem(holder, t, position)
    }
}
