/*
 * Fires the up-fetch listener when a list position near the top is reached, provided up-fetching
 * is enabled and no fetch is in progress.
 */
package unnamed

open class UpFetchController(val baseQuickAdapter: BaseQuickAdapter<*, *>) : UpFetchListenerImp {
    var upFetchListener: OnUpFetchListener? = null

    var upFetchEnable = false

    var upFetching = false

    var preLoadNumber = 1

    fun checkUpFetch(position: Int) {
        // For example, with preLoadNumber set to 1, both position 0 and position 1 trigger the
        // listener.
        if (upFetchEnable && !upFetching && position <= preLoadNumber) {
            upFetchListener?.onUpFetch()
        }
    }

    override fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        upFetchListener = listener
    }
}
