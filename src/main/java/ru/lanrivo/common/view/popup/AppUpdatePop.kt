/*
 * Centered update dialog. Before it is shown, setAppUpdateEntity and setCallBack must supply its
 * data and its result handler. onCreate fills the title and content from the entity. It hides the
 * cancel button for forced updates. Both buttons close the dialog and report the user's choice
 * through the callback as true or false.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity
import unnamed.ScreenUtils

class AppUpdatePop(context: Context) : CenterPopupView(context) {

    /**
     * Read only in onCreate, so it must be set before the popup is created. If it is still null,
     * the title gets an empty version and the content is blank.
     */
    private var entity: AppUpdateEntity? = null
    /**
     * Starts as a no-op, so dialog clicks are harmless if setCallBack is never called.
     */
    private var callback: (Boolean) -> Unit = DefaultCallback

    fun setAppUpdateEntity(entity: AppUpdateEntity) {
        this.entity = entity
    }

    fun setCallBack(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun getImplLayoutId(): Int = R.layout.common_view_appupdate

    /**
     * Caps the dialog at 70% of the screen height, for example 1400 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getScreenHeight() * 0.7).toInt()

    override fun onCreate() {
        super.onCreate()

        val tvUpdateTitle = findViewById<TextView>(R.id.tv_update_title)
        val tvUpdateContent = findViewById<TextView>(R.id.tv_update_content)
        tvUpdateTitle.text = context.getString(R.string.common_have_new_version, entity?.versionName ?: "")
        tvUpdateContent.text = entity?.content ?: ""

        val btnUpdateSure = findViewById<TextView>(R.id.btn_update_sure)
        val btnUpdateCancel = findViewById<ImageView>(R.id.btn_update_cancel)
        // The cancel button shows only when isForce is false or the entity is null.
        btnUpdateCancel.visibility = if (true == entity?.isForce) View.GONE else View.VISIBLE

        btnUpdateSure.setOnClickListener {
            dismiss()
            callback(true)
        }
        btnUpdateCancel.setOnClickListener {
            dismiss()
            callback(false)
        }

    }

}
