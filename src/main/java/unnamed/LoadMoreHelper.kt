/*
 * Tracks the load-more footer state for a BaseQuickAdapter and decides when to ask a registered
 * OnLoadMoreListener2 for the next page. Registering a listener turns loading on. As items bind,
 * tryLoadMore checks position, status and the canLoad gate, then calls loadMore, which sets
 * LOADING and calls onLoadMore. The caller reports the outcome through setLoadComplete or
 * setLoadFailed, and each call passes totalCount to an adapter method. bindRetryClick and
 * restartLoadMore move the state back into loading, and recheckLoadMore may hold canLoad false
 * until a delayed layout check passes.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreHelper(private val adapter: BaseQuickAdapter<*, *>) :
        LoadMoreSetter {

    /**
     * Whether load more enabled
     */
    var isLoadMoreEnabled: Boolean = false
        set(value) {
            // isCanLoadMore is read before and after the field changes, so the adapter is called
            // only on a real transition: true to false calls G, and false to true resets the
            // status to IDLE and calls A, both with totalCount.
            val preEnable = isCanLoadMore
            field = value
            val nowEnable = isCanLoadMore
            if (preEnable) {
                if (!nowEnable) {
                    adapter.G(totalCount)
                }
            } else {
                if (nowEnable) {
                    loadMoreStatus = LoadMoreStatus.IDLE
                    adapter.A(totalCount)
                }
            }
        }

    /**
     * Whether the load more can be performed
     */
    var isLoadEnabled: Boolean = true

    /**
     * Whether the layout manager check is skipped
     */
    var isIgnoreLayoutCheck: Boolean = true

    /**
     * Whether current loading failed
     */
    var isLoadFailed: Boolean = false
        private set

    /**
     * Whether a click on the load more item starts loading again in the FAILED state
     */
    var isAllowMore: Boolean = false
    var loadMoreView: LoadMoreView = Injector.delegate
        set(value) {
            field = value
        }

    var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.IDLE
        private set

    var preloadCount = 1
        set(value) {
            // Values of 1 or less are ignored and the previous value is kept, so after setting 3
            // and then 0 the count stays 3.
            field = if (value > 1) value else field
        }

    /**
     * Gives -1 when adapter.k1() is true, otherwise the sum of R0(), the size of E0() and M0().
     */
    val totalCount: Int
        get() = if (adapter.k1()) {
            -1
        } else adapter.R0() + adapter.E0().size + adapter.M0()

    val isLoading: Boolean get() = loadMoreStatus == LoadMoreStatus.LOADING

    private var loadMoreListener: OnLoadMoreListener2? = null
    private var canLoad: Boolean = true

    val isCanLoadMore: Boolean
        get() =
            if (loadMoreListener != null && isLoadMoreEnabled) {
                // Only a FAILED status together with isLoadFailed blocks here;
                // setLoadFailed(false) leaves isLoadFailed false, so loading stays possible after
                // that kind of failure.
                if (loadMoreStatus == LoadMoreStatus.FAILED && isLoadFailed) {
                    false
                } else !adapter.E0().isEmpty()
            } else false

    // region 加载更多
    /**
     * 检测是否需要加载更多
     *
     * @param llm LayoutManager
     * @return 是否需要
     */
    private fun checkLinearLayout(llm: LinearLayoutManager): Boolean {
        // Returns true unless y2() + 1 equals adapter.r() and t2() is 0 at the same time.
        return llm.y2() + 1 != adapter.r() ||
                llm.t2() != 0
    }

    private fun findMaxValue(numberArray: IntArray?): Int {
        var max = -1
        // A null or empty array gives -1, which the staggered check turns into -1 + 1 = 0.
        if (numberArray == null || numberArray.isEmpty()) return max
        for (number in numberArray) {
            if (number > max) {
                max = number
            }
        }
        return max
    }

    override fun setOnLoadMoreListener(loadMoreListener: OnLoadMoreListener2?) {
        this.loadMoreListener = loadMoreListener
        // The assignment goes through the isLoadMoreEnabled setter, so the adapter is notified if
        // loading becomes possible; with a null listener isCanLoadMore stays false and nothing is
        // notified.
        isLoadMoreEnabled = true
    }

    @JvmOverloads
    fun setLoadFailed(loadFailed: Boolean = false) {
        // With true, the helper sets isLoadFailed and FAILED and calls G, and isCanLoadMore is
        // false afterwards. With the default false, it sets FAILED but keeps loading possible and
        // calls y instead.
        if (!isCanLoadMore) {
            return
        }
        this.isLoadFailed = loadFailed
        loadMoreStatus = LoadMoreStatus.FAILED
        if (loadFailed) {
            adapter.G(totalCount)
        } else {
            adapter.y(totalCount)
        }
    }

    fun startLoading() {
        // Repeated calls while loading are ignored, so onLoadMore is not sent twice for one page.
        if (loadMoreStatus == LoadMoreStatus.LOADING) {
            return
        }

        loadMoreStatus = LoadMoreStatus.LOADING
        adapter.y(totalCount)

        loadMore()
    }

    fun setLoadComplete() {
        if (!isCanLoadMore) {
            return
        }
        loadMoreStatus = LoadMoreStatus.COMPLETE
        adapter.y(totalCount)
    }

    fun enableLoadMore() {
        if (loadMoreListener != null) {
            isLoadMoreEnabled = true
            // Runs after the setter, so the status becomes IDLE even if the setter saw no
            // transition.
            loadMoreStatus = LoadMoreStatus.IDLE
        }
    }

    fun restartLoadMore() {
        if (!isCanLoadMore) {
            return
        }
        loadMoreStatus = LoadMoreStatus.IDLE
        adapter.y(totalCount)
        // After the status returns to IDLE, the layout gate is checked again before tryLoadMore
        // may fire.
        recheckLoadMore()
    }

    fun bindRetryClick(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener {
            // A click in COMPLETE or IDLE starts loading, and a click in FAILED does so only when
            // isAllowMore is set. A click while LOADING does nothing.
            when {
                loadMoreStatus === LoadMoreStatus.COMPLETE -> startLoading()
                loadMoreStatus === LoadMoreStatus.IDLE -> startLoading()
                isAllowMore && loadMoreStatus === LoadMoreStatus.FAILED -> startLoading()
            }
        }
    }

    fun tryLoadMore(holderPosition: Int) {
        if (!isLoadEnabled) {
            return
        }
        if (!isCanLoadMore) {
            return
        }
        // Only positions near the end pass this check: with r() = 20 and preloadCount = 1,
        // positions below 19 return here and positions 19 and up continue.
        if (holderPosition < adapter.r() - preloadCount) {
            return
        }
        if (loadMoreStatus != LoadMoreStatus.IDLE) {
            return
        }
        if (loadMoreStatus == LoadMoreStatus.LOADING) {
            return
        }
        // canLoad is cleared by recheckLoadMore and set again only by its delayed layout check.
        if (!canLoad) {
            return
        }
        loadMore()
    }

    fun recheckLoadMore() {
        if (isIgnoreLayoutCheck)
            return

        // canLoad stays false if b1() returns null or the layout manager is neither linear nor
        // staggered. The 50 ms delay runs the check after the pending layout.
        canLoad = false
        adapter.b1()?.run {
            layoutManager?.let {
                when (it) {
                    is LinearLayoutManager -> {
                        postDelayed({ if (checkLinearLayout(it)) canLoad = true }, 50)
                    }
                    is StaggeredGridLayoutManager -> {
                        postDelayed({
                            val positions = IntArray(it.V2())
                            it.G2(positions)
                            // V2() sizes the array and G2 fills it. The largest entry + 1 is
                            // compared with r(), as in the linear check.
                            if (findMaxValue(positions) + 1 != adapter.r()) canLoad = true
                        }, 50)
                    }
                }
            }
        }
    }

    private fun loadMore() {
        loadMoreStatus = LoadMoreStatus.LOADING
        adapter.b1()?.run {
            // When b1() returns an object, onLoadMore is posted to run later, and the status is
            // already LOADING. Only when b1() is null is the listener called at once.
            post { loadMoreListener?.onLoadMore() }
        } ?: loadMoreListener?.onLoadMore()
    }
}
