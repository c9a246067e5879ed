/*
 * Shows a centred dialog with an icon, a title, body text and one action button, plus an optional
 * footer line whose highlighted phrase works as a cancel action. onCreate copies the constructor
 * values into the layout's views. Tapping the button or the highlighted phrase dismisses the
 * dialog first and then calls the matching listener.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.common.R

import unnamed.CancelListener
import unnamed.TextLinkUtils

class DeviceActiveStatusPop(
    context: Context,
    val confirmListener: CommonCenterPop.CenterConfirmListener,
    val onCancelListener: CancelListener,
    val icon: Int,
    val title: String,
    val content: String,
    val btnText: String,
    val bottomText: String = ""
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_device_active_status
    }

    override fun onCreate() {
        super.onCreate()
        val statusIcon = findViewById<AppCompatImageView>(R.id.iv_status_icon)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val contentView = findViewById<TextView>(R.id.tv_content)
        val btnView = findViewById<TextView>(R.id.tv_bottom_btn)
        val bottomTextView = findViewById<TextView>(R.id.tv_bottom)
        statusIcon.setImageResource(icon)
        titleView.text = title
        contentView.text = content
        btnView.text = btnText
        bottomTextView.text = bottomText
        // An empty bottomText hides the footer and skips the highlight setup, so in that case
        // onCancelListener is never called from this dialog.
        if (bottomText.isEmpty()) {
            bottomTextView.visibility = View.GONE
        } else {
            bottomTextView.visibility = View.VISIBLE
            // Marks the localized phrase inside bottomText with the given colours and sizes. The
            // trailing lambda is the tap handler for that phrase.
            TextLinkUtils.highlightText(
                bottomTextView,
                bottomText,
                context.getString(R.string.common_do_not_activate_device_yet),
                R.color.color_00AFAA,
                R.color.color_8C8C8C,
                12f, 12f, true, false
            ) {
                dismiss()
                onCancelListener.onCancel()
            }
        }

        btnView.setOnClickListener {
            dismiss()
            confirmListener.confirm()
        }
    }
}
