package unnamed

/** Sorts a list in place by the given order (a stable sort). */
object ListSorter {
    @JvmStatic
    fun <T> sort(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }
}
