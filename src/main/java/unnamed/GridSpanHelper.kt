/*
 * Helps RecyclerView grids size their items. setSpanSizeLookup keeps a GridLayoutManager's current
 * lookup and installs an adapter that forwards each position to a caller function. That function
 * also receives the manager and the old lookup. applyFullSpan marks a staggered grid item as
 * spanning every column. Other layout managers and other params are left unchanged.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object GridSpanHelper {
    public fun setSpanSizeLookup(
        recyclerView: RecyclerView,
        spanSizeFn: (GridLayoutManager, GridLayoutManager.SpanSizeLookup, Int) -> Int
    ) {
        val layoutManager = recyclerView.layoutManager

        if (layoutManager is GridLayoutManager) {
            // The previous lookup is kept so spanSizeFn can defer to it, for example by returning
            // defaultLookup.getSpanSize(position) for ordinary rows.
            val defaultLookup = layoutManager.spanSizeLookup
            val spanSizeLookup = SpanSizeLookupAdapter(spanSizeFn, layoutManager, defaultLookup)
            layoutManager.spanSizeLookup = spanSizeLookup
            layoutManager.spanCount = layoutManager.spanCount
        }
    }

    public fun applyFullSpan(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        // Only items laid out by a StaggeredGridLayoutManager carry these params, so items in
        // other layouts are skipped.
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    private class SpanSizeLookupAdapter(
        private val spanSizeFn: (GridLayoutManager, GridLayoutManager.SpanSizeLookup, Int) -> Int,
        private val layoutManager: GridLayoutManager,
        private val defaultLookup: GridLayoutManager.SpanSizeLookup
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return spanSizeFn(layoutManager, defaultLookup, position)
        }
    }
}
