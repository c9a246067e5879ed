/*
 * Handles the revoke button on the personal information collection screen by asking for
 * confirmation in a popup. On confirm it sets the first-launch flag, logs the user out, and
 * relaunches the app after a short delay. The popup is styled entirely here from string, drawable
 * and color resources.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View

import com.blankj.utilcode.util.AppUtils

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.personalcenter.R

import unnamed.AppState
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.PopupBuilder

class PersonalInfoCollectionListViewModel(application: Application) :
    BaseViewModel<PersonalCenterRepository>(application) {

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    fun onRevokeClick(view: View) {
        val context = view.context
        // Any other view id is ignored, so the same handler can be bound to several views.
        if (view.id == R.id.tv_revoke) {
            // The builder only configures the content view. Nothing appears until PopupBuilder
            // shows it below.
            val cancelConfirmPop = CommonCancelConfirmPop.CancelConfirmBuilder(context)
                .setShowCloseIcon(true)
                .setTitle(context.getString(R.string.common_revoke_personal_information))
                .setContent(context.getString(R.string.common_revoke_confirmation_message))
                .setCancelText(context.getString(R.string.common_cancel))
                .setConfirmText(context.getString(R.string.common_confirm))
                .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                .setCancelTextColor(R.color.color_00D5B8)
                .setConfirmTextColor(R.color.white)
                .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                    override fun confirm() {
                        showLoading("")
                        // The revoked flag and cleared login state take effect at once on confirm.
                        // Only AppUtils.relaunchApp waits for the delay.
                        AppState.setFirstLaunch(true)
                        AppState.logout(context, false)
                        // The Handler is tied to the main looper, so the callback runs on the main
                        // thread 1500 ms later. The loading indicator stays up for that whole
                        // time.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismissLoading()
                            AppUtils.relaunchApp(true)
                        }, 1500L)
                    }
                })
                .build()
            // Wraps the configured view in a popup and shows it at once. No reference to the popup
            // is kept, so nothing here dismisses it.
            PopupBuilder.Builder(context)
                .setCustomView(cancelConfirmPop)
                .show()
        }
    }
}
