package unnamed

/**
 * 项目绑定者，支持载荷
 * Item binder, support payload
 */
interface ItemBinder2<T> {
    fun isForItem(item: T, position: Int): Boolean

    val itemCount: Int

    /**
     * Binders that only implement bind redraw the whole item even when payloads ask for a partial
     * update.
     */
    fun bindWithPayloads(holder: SimpleViewHolder, item: T, position: Int, payloads: List<Any?>) {
        // 默认忽略载荷
        // Ignores the payloads by default
        bind(holder, item, position)
    }

    /**
     * 绑定实体数据到 ViewHolder
     * Bind entity data to ViewHolder
     */
    fun bind(holder: SimpleViewHolder, item: T, position: Int)
}
