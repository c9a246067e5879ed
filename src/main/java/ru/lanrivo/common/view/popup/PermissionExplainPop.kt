/*
 * Displays a full-screen explanation with a caller-supplied title and body. It styles the
 * background container through ViewStyleHelper before filling in the two text views, and it
 * defines no buttons or dismissal logic of its own.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.ViewStyleHelper

class PermissionExplainPop(context: Context, val title:String,val content:String) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return ru.lanrivo.common.R.layout.common_permission_explain_pop
    }

    override fun onCreate() {
        super.onCreate()
        val cst_bg = findViewById<ConstraintLayout>(ru.lanrivo.common.R.id.cst_bg)
        ViewStyleHelper.applyStyle(cst_bg)
        val tv_title = findViewById<TextView>(ru.lanrivo.common.R.id.tv_title)
        tv_title.text = title
        val tv_content = findViewById<TextView>(ru.lanrivo.common.R.id.tv_content)
        tv_content.text = content
    }

}
