/*
 * Shows an attached menu of three color tags and one extra entry, each calling z() and then
 * reporting an index and label to the TagSelectListener given at construction. Green, orange and
 * red report 0, 1 and 2 with their localized names, and the fourth entry reports 3.
 */
package ru.lanrivo.bsmonitoring.pop

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import ru.lanrivo.bsmonitoring.R
import unnamed.TagSelectListener

class FoodTagPop(
    context: Context,
    val bottomType: Int,
    val onSelectListener: TagSelectListener,
) : AttachPopupView(context) {

    private var noTag = false

    override fun getImplLayoutId(): Int {
        return R.layout.bsmonitoring_pop_food_tag
    }

    override fun onCreate() {
        super.onCreate()
        val greenBtn = findViewById<LinearLayout>(R.id.ll_green_tag)
        val orangeBtn = findViewById<LinearLayout>(R.id.ll_orange_tag)
        val redBtn = findViewById<LinearLayout>(R.id.ll_red_tag)
        val deleteTagTv = findViewById<TextView>(R.id.tv_delete_tag)

        greenBtn.setOnClickListener {
            z()
            onSelectListener.onSelect(0, context.getString(R.string.common_green))
        }

        orangeBtn.setOnClickListener {
            z()
            onSelectListener.onSelect(1, context.getString(R.string.common_orange))
        }

        redBtn.setOnClickListener {
            z()
            onSelectListener.onSelect(2, context.getString(R.string.common_red))
        }

        // A bottomType of 1 labels the fourth entry as delete tag, while any other value labels it
        // all tags; the same label is sent along with index 3.
        val tag = if (bottomType == 1) {
            context.getString(R.string.common_delete_tag)
        } else {
            context.getString(R.string.common_all_tags)
        }
        deleteTagTv.text = tag
        deleteTagTv.setOnClickListener {
            z()
            onSelectListener.onSelect(3, tag)
        }

        // noTag is read only here, so setNoTag must be called before onCreate for the delete entry
        // to be hidden.
        if (bottomType == 1 && noTag) {
            deleteTagTv.visibility = View.GONE
        }
    }

    fun setNoTag(noTag: Boolean) {
        this.noTag = noTag
    }
}
