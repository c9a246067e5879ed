package unnamed

/** A new list holding the given items, for an adapter that keeps and changes its own list. */
fun <T> copyToMutableList(items: Collection<T>): ArrayList<T> = ArrayList(items)
