package unnamed

/**
 * Told when a list scrolled to its end (or its load-more footer clicked) should load the next page.
 */
fun interface OnLoadMoreListener2 {
    fun onLoadMore()
}
