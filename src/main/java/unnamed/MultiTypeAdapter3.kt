/*
 * Renders a list of mixed item objects by mapping each item's exact runtime class to a view type
 * and each view type to an ItemProvider. registerType must be called for every class the list
 * holds before items are laid out, because the lookups throw for unknown classes or view types.
 * Holder creation, binding, payload binding, attach, detach and failed-recycle events are routed
 * to the provider found from the holder's view type. Click and long-click listeners are installed
 * once per holder and read the position when clicked. DiffUtil comparisons go through
 * ItemDiffCallback to a per-class callback when one was registered.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MultiTypeAdapter3 @JvmOverloads constructor(list: List<Any>? = null) : BaseQuickAdapter<Any, BaseViewHolder>(0,  list) {
    /**
     * Optional DiffUtil callbacks keyed by exact runtime class; a class absent here uses
     * ItemDiffCallback's fallbacks.
     */
    private val diffCallbacks: HashMap<Class<*>, DiffUtil.ItemCallback<Any>> = HashMap()
    /**
     * Maps exact runtime class to view type; a subclass of a registered class does not match,
     * because lookup is by Class equality.
     */
    private val itemTypeIds: HashMap<Class<*>, Int> = HashMap()
    /**
     * Maps view type to provider; its keys are the values stored in itemTypeIds.
     */
    private val itemBinders: SparseArray<ItemProvider<Any, BaseViewHolder>> = SparseArray()

    init {
        // ItemDiffCallback reads diffCallbacks at comparison time, so callbacks registered after
        // construction still take effect.
        L1(ItemDiffCallback())
    }

    /**
     * Looks up the view type registered for clazz, throwing IllegalStateException with clazz's
     * toString in the message when the class was never registered.
     */
    fun getItemViewTypeForClass(clazz: Class<*>): Int {
        val itemType = itemTypeIds[clazz] ?: throw IllegalStateException(decode(196, 220, 3865) + clazz.toString() + decode(220, 230, 10390))
        return itemType
    }

    /**
     * Throws IllegalStateException with the view type in the message when no provider is
     * registered; used where a provider must exist, such as holder creation and binding.
     */
    open fun getBinder(viewType: Int): ItemProvider<Any, BaseViewHolder> {
        val x: ItemProvider<Any, BaseViewHolder>? = this.itemBinders.get(viewType)
        if (x == null) {
            throw java.lang.IllegalStateException(decode(230, 255, 4579) + viewType + decode(255, 311, 5689))
        }
        return x
    }

    /**
     * Nullable lookup used by the attach, detach and recycle hooks, so holders whose view type has
     * no provider are skipped instead of throwing.
     */
    open fun findBinder(viewType: Int): ItemProvider<Any, BaseViewHolder>? {
        return this.itemBinders.get(viewType)
    }

    override fun M(holder: BaseViewHolder): Boolean {
        // Returns the provider's answer, or false when the view type has no provider.
        return this.findBinder(holder.itemViewType)?.onFailedToRecycleView(holder) ?: false
    }

    override fun O(holder: BaseViewHolder) {
        // super runs before the provider hook, and the same order is kept in N.
        super.O(holder)
        this.findBinder(holder.itemViewType)?.onViewDetachedFromWindow(holder)
    }

    override fun G0(position: Int): Int {
        // The view type comes from the class of E0()'s element at position; a null element fails
        // with NullPointerException through !!, and an unregistered class throws in
        // getItemViewTypeForClass.
        return getItemViewTypeForClass(E0()[position]?.javaClass!!)
    }

    override fun r0(holder: BaseViewHolder, viewType: Int) {
        // Listeners are attached once here, after super, rather than on every bind; they resolve
        // the position when clicked, so a reused holder reports its current item.
        super.r0(holder, viewType)
        bindItemListeners(holder)
        bindItemChildListeners(holder, viewType)
    }

    override fun s1(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binder = getBinder(viewType)
        // The context is set before onCreateViewHolder so the provider can use it while creating
        // the holder.
        binder.setContext(this.D0())
        return binder.onCreateViewHolder(parent, viewType)
    }

    override fun u0(holder: BaseViewHolder, item: Any) {
        // Dispatches by the holder's view type, which G0 derived from the item's class, so convert
        // receives an item of the class its provider was registered for.
        getBinder(holder.itemViewType).convert(holder, item)
    }

    override fun v0(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        // Same dispatch as u0, passing the payload list on to the provider.
        getBinder(holder.itemViewType).convertPayloads(holder, item, payloads)
    }

    override fun N(holder: BaseViewHolder) {
        super.N(holder)
        this.findBinder(holder.itemViewType)?.onViewAttachedToWindow(holder)
    }

    /**
     * Register multi type
     * @param baseItemBinder item binder
     */
    inline fun <reified T : Any> registerAnyType(baseItemBinder: ItemProvider<T, *>, callback: DiffUtil.ItemCallback<T>? = null): MultiTypeAdapter3 {
        // T::class.java is the erased class, so different type arguments of T do not get separate
        // view types.
        return registerType(T::class.java, baseItemBinder, callback)
    }

    /**
     * Register multi type to [clazz]
     * @param clazz class to be register
     * @param baseItemBinder item binder
     */
    @JvmOverloads
    fun <T> registerType(clazz: Class<out T>, baseItemBinder: ItemProvider<T, *>, callback: DiffUtil.ItemCallback<T>? = null): MultiTypeAdapter3 {
        // New classes get view types counting up from 1: the first registered class gets 1 and the
        // second gets 2.
        val itemViewType = this.itemTypeIds.size + 1
        itemTypeIds[clazz] = itemViewType
        // The unchecked cast lets providers of any item type share one SparseArray; G0 routes to a
        // provider only items of the class it was registered under.
        itemBinders.append(itemViewType, baseItemBinder as ItemProvider<Any, BaseViewHolder>)
        // The provider is handed this adapter at registration, before any of its holders are
        // created.
        baseItemBinder.setAdapter(this)
        if (callback != null) {
            // Only non-null callbacks are stored, so classes registered without one use
            // ItemDiffCallback's fallbacks.
            this.diffCallbacks[clazz] = callback as DiffUtil.ItemCallback<Any>
        }
        // Returns this so registrations can be chained.
        return this
    }

    open fun bindItemChildListeners(holder: BaseViewHolder, viewType: Int) {
        // Click listeners for the ids from the provider's getHeaders() are installed only when
        // c1() returns null.
        if (c1() == null) {
            val binder = getBinder(viewType)
            for (childClickViewId in binder.getHeaders()) {
                val childView = holder.itemView.findViewById<View>(childClickViewId)
                // Ids not present in this item's layout are skipped.
                if (childView != null) {
                    if (!childView.isClickable) {
                        childView.isClickable = true
                    }
                    childView.setOnClickListener { v ->
                        val bindingAdapterPosition = holder.adapterPosition
                        // The position is read at click time; NO_POSITION means the holder has no
                        // adapter position right now, so the click is dropped.
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                            return@setOnClickListener
                        }
                        // Subtracting R0() turns the holder position into an index in E0():
                        // position 3 with R0() equal to 1 gives index 2.
                        val adapterPosition = bindingAdapterPosition - this.R0()
                        // Clicks on these child views go to the provider's onItemClick.
                        binder.onItemClick(holder, v, this.E0()[adapterPosition], adapterPosition)
                    }
                }
            }
        }
        // Long-click listeners for the ids from the provider's getFooters() are installed only
        // when d1() returns null.
        if (d1() == null) {
            val binder = getBinder(viewType)
            for (childClickViewId in binder.getFooters()) {
                val childView = holder.itemView.findViewById<View>(childClickViewId)
                if (childView != null) {
                    if (!childView.isLongClickable) {
                        childView.isLongClickable = true
                    }
                    childView.setOnLongClickListener { v ->
                        val bindingAdapterPosition = holder.adapterPosition
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                            // Returning false reports the long click as not consumed.
                            return@setOnLongClickListener false
                        }
                        val adapterPosition = bindingAdapterPosition - this.R0()
                        // The provider's onItemLongClick result becomes the listener's return
                        // value.
                        binder.onItemLongClick(holder, v, this.E0()[adapterPosition], adapterPosition)
                    }
                }
            }
        }
    }

    open fun bindItemListeners(holder: BaseViewHolder) {
        // The whole item view gets a click listener only when e1() returns null, and a long-click
        // listener only when f1() returns null.
        if (e1() == null) {
            holder.itemView.setOnClickListener { v ->
                val bindingAdapterPosition = holder.adapterPosition
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val adapterPosition = bindingAdapterPosition - this.R0()
                val itemViewType = holder.itemViewType
                // The provider is looked up at click time from the holder's view type, and
                // whole-item clicks go to its onItemChildClick.
                getBinder(itemViewType).onItemChildClick(holder, v, this.E0()[adapterPosition], adapterPosition)
            }
        }
        if (f1() == null) {
            holder.itemView.setOnLongClickListener { v ->
                val bindingAdapterPosition = holder.adapterPosition
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnLongClickListener false
                }
                val adapterPosition = bindingAdapterPosition - this.R0()
                val itemViewType = holder.itemViewType
                // Whole-item long clicks go to onItemChildLongClick, whose result tells whether
                // the event was consumed.
                getBinder(itemViewType).onItemChildLongClick(holder, v, this.E0()[adapterPosition], adapterPosition)
            }
        }
    }

    /**
     * Routes each DiffUtil check to the callback registered for the items' class, but only when
     * both items have that exact class.
     */
    inner class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // When the classes differ, or no callback is registered for the class, areContentsTheSame
            // returns true, areItemsTheSame falls back to equals and getChangePayload returns null.
            if (oldItem.javaClass == newItem.javaClass) {
                this@MultiTypeAdapter3.diffCallbacks[oldItem.javaClass]?.let {
                    return it.areContentsTheSame(oldItem, newItem)
                }
            }
            return true
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem.javaClass == newItem.javaClass) {
                this@MultiTypeAdapter3.diffCallbacks[oldItem.javaClass]?.let {
                    return it.areItemsTheSame(oldItem, newItem)
                }
            }
            // Without a class-specific callback, identity falls back to equals, so two equal items
            // of an unregistered class count as the same item.
            return oldItem!!.equals(newItem)
        }

        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            if (oldItem.javaClass == newItem.javaClass) {
                this@MultiTypeAdapter3.diffCallbacks[oldItem.javaClass]?.let {
                    return it.getChangePayload(oldItem, newItem)
                }
            }
            // A null payload gives DiffUtil no partial-change data, so a changed item is rebound
            // in full.
            return null
        }
    }

    private companion object {
        /**
         * Masked message text, read only through decode; each message is a slice with its own key.
         */
        private val encodedStrings = shortArrayOf(6811, 6808, 6794, 6812, 6832, 6797, 6812, 6804, 6843, 6800, 6807, 6813, 6812, 6795,
                2699, 5548, 5514, 5519, 5530, 5517, 5599, 5532, 5534, 5523, 5523, 5516, 5599, 5512, 5526, 5515, 5527, 5599,
                5531, 5530, 5529, 5534, 5514, 5523, 5515, 5599, 5534, 5517, 5528, 5514, 5522, 5530, 5521, 5515, 5516, 5599,
                5521, 5520, 5515, 5599, 5516, 5514, 5519, 5519, 5520, 5517, 5515, 5530, 5531, 5599, 5526, 5521, 5599, 5515,
                5527, 5526, 5516, 5599, 5515, 5534, 5517, 5528, 5530, 5515, 5587, 5599, 5529, 5514, 5521, 5532, 5515, 5526,
                5520, 5521, 5573, 5599, 5534, 5531, 5531, 5558, 5515, 5530, 5522, 5565, 5526, 5521, 5531, 5530, 5517, 5024,
                4998, 4995, 5014, 4993, 5075, 5008, 5010, 5023, 5023, 4992, 5075, 4996, 5018, 4999, 5019, 5075, 5015, 5014,
                5013, 5010, 4998, 5023, 4999, 5075, 5010, 4993, 5012, 4998, 5022, 5014, 5021, 4999, 4992, 5075, 5021, 5020,
                4999, 5075, 4992, 4998, 4995, 4995, 5020, 4993, 4999, 5014, 5015, 5075, 5018, 5021, 5075, 4999, 5019, 5018,
                4992, 5075, 4999, 5010, 4993, 5012, 5014, 4999, 5087, 5075, 5013, 4998, 5021, 5008, 4999, 5018, 5020, 5021,
                5065, 5075, 5010, 5015, 5015, 5050, 4999, 5014, 5022, 5041, 5018, 5021, 5015, 5014, 4993, 4507, 4500, 4505,
                4482, 4482, 3967, 3952, 3959, 3965, 3919, 3952, 3964, 3950, 3917, 3936, 3945, 3964, 3875, 3897, 3919, 3952,
                3964, 3950, 3917, 3936, 3945, 3964, 3875, 3897, 10422, 10456, 10489, 10466, 10422, 10448, 10495, 10488,
                10482, 10423, 4484, 4486, 4503, 4522, 4503, 4486, 4494, 4513, 4490, 4493, 4487, 4486, 4497, 4569, 4547,
                4501, 4490, 4486, 4500, 4535, 4506, 4499, 4486, 4547, 4548, 5662, 5657, 5719, 5718, 5657, 5706, 5708, 5722,
                5713, 5657, 5755, 5712, 5719, 5725, 5724, 5707, 5657, 5727, 5718, 5708, 5719, 5725, -5835, 5705, 5717, 5724,
                5720, 5706, 5724, 5657, 5708, 5706, 5724, 5657, 5720, 5725, 5725, 5744, 5709, 5724, 5716, 5755, 5712, 5719,
                5725, 5724, 5707, 5649, 5648, 5657, 5727, 5712, 5707, 5706, 5709, 5656, 5221, 5218, 5217, 5225, 5224, 5247,
                10941, 10938, 10937, 10929, 10928, 10919, 11359, 11328, 11340, 11358, 11361, 11334, 11333, 11341, 11340,
                11355, 11284, 11269, 11286, 11265, 11274, 11280, 6804, 6807, 6789, 6803, 6847, 6786, 6803, 6811, 6836, 6815,
                6808, 6802, 6803, 6788, 305, 6737, 6742, 6741, 6749, 6748, 6731, 1519, 1522, 1507, 1515, 10952, 10959,
                10956, 10948, 10949, 10962, 1380, 1401, 1384, 1376, 7412, 7397, 7421, 7400, 7403, 7397, 7392, 7415, 2572,
                2571, 2568, 2560, 2561, 2582, 7430, 7433, 7428, 7455, 7455, 11867, 11864, 11850, 11868, 11888, 11853, 11868,
                11860, 11899, 11856, 11863, 11869, 11868, 11851, 11604, 11595, 11591, 11605, 11626, 11597, 11598, 11590,
                11591, 11600, 1754, 1733, 1737, 1755, 1764, 1731, 1728, 1736, 1737, 1758)

        /** Decodes the XOR-masked characters in [start, end) of [encodedStrings] with [key]. */
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end - start, so decode(196, 220, key) yields 24 characters.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each Short is widened to Int and XORed with key, and Int.toChar keeps the low 16
                // bits.
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
