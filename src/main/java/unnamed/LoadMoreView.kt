package unnamed

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The load-more footer of a list (BRVAH's BaseLoadMoreView): its root view, and in it the views
 * shown while loading, after a page came, at the end of the data and after a failure.
 */
abstract class LoadMoreView {
    abstract fun getRootView(parent: ViewGroup): View

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadComplete(holder: BaseViewHolder): View

    abstract fun getLoadEnd(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View
}
