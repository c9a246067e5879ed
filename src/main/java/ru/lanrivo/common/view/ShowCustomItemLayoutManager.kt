/*
 * A vertical LinearLayoutManager that sizes its default item height so that maxItemsOnScreen items
 * fill the RecyclerView's height.
 */
package ru.lanrivo.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ShowCustomItemLayoutManager(context: Context, private val maxItemsOnScreen: Int) :
    LinearLayoutManager(context, VERTICAL, false) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        // Uses integer division on the RecyclerView height, so 900 px with 3 items gives 300 px
        // each. maxItemsOnScreen must be non-zero.
        lp.height = (height / maxItemsOnScreen)
        return lp
    }
}
