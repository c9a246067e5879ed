/*
 * Supplies the load-more footer for a list adapter. The root view is inflated from the
 * brvah_quick_view_load_more layout, and each state view (loading, complete, end, fail) is looked
 * up by id in the holder, so all four ids must exist in that layout.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.R

class LoadMoreViewImpl : LoadMoreView() {

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEnd(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    override fun getRootView(parent: ViewGroup): View = parent.inflateLayout(R.layout.brvah_quick_view_load_more)
}
