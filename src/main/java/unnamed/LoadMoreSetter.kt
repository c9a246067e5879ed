package unnamed

/**
 * What takes the listener of loading more (LoadMoreHelper).
 */
interface LoadMoreSetter {
    fun setOnLoadMoreListener(loadMoreListener: OnLoadMoreListener2?)
}
