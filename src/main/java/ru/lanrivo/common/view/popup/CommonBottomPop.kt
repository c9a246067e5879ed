/*
 * Shows a bottom sheet that lists the given strings under an optional title and reports the tapped
 * entry. onCreate binds the title and fills a vertical RecyclerView through OptionAdapter, with a
 * divider between rows. A tap dismisses the sheet, then passes the position and text to
 * onSelectListener.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import ru.lanrivo.common.R
import unnamed.TagSelectListener
import unnamed.ColorUtils

class CommonBottomPop(
    context: Context,
    var title: String = "",
    val list: List<String>,
    private val onSelectListener: TagSelectListener
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.common_pop_bottom

    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        // An empty title hides the header with GONE, so it takes up no space.
        tvTitle.visibility = if (title.isNotEmpty()) VISIBLE else GONE

        val rvList = findViewById<RecyclerView>(R.id.ry_content)
        rvList.layoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // If the drawable lookup returns null, the divider keeps its default drawable.
        ColorUtils.getDrawable(context, R.drawable.common_bottom_divide)?.let {
            divider.setDrawable(it)
        }
        rvList.addItemDecoration(divider)
        val adapter = OptionAdapter(list)
        rvList.adapter = adapter
        // The sheet is dismissed before the listener runs. The position is the index into list,
        // and the text is read from the adapter at that index.
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            onSelectListener.onSelect(position, adapter.getItem(position))
        }
    }

    class OptionAdapter(list: List<String>): BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.common_item_bottom_pop, list
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_content, item)
        }

    }

}
