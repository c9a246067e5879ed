/*
 * Shows a centered dialog with a title, a message and a confirm label. setText only stores the
 * strings and onCreate copies them into the views, so setText must be called before the popup is
 * created. The close icon and the confirm button both just dismiss.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R
import unnamed.ScreenUtils

class CommonPop(context: Context) : CenterPopupView(context) {

    private var title: String? = null
    private var content: String? = null
    private var confirmText: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.common_popup
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the screen, for example 864 px on a 1080 px screen.
        return (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvTitle.text = title ?: ""
        tvContent.text = content ?: ""
        tvConfirm.text = confirmText ?: ""

        ivClose.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置弹框文字
     * @param text title, content, confirmText
     */
    fun setText(vararg text: String) {
        // Needs at least three arguments, in the order title, content, confirm text. Fewer throws
        // an index error, and any extra arguments are ignored.
        title = text[0]
        content = text[1]
        confirmText = text[2]
    }

}
