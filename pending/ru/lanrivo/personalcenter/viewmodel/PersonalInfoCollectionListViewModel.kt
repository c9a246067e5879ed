package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View

import com.blankj.utilcode.util.b

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.personalcenter.PersonalCenterResources

import unnamed.AppState
import unnamed.PersonalCenterRepository
import unnamed.Popup

class PersonalInfoCollectionListViewModel(application: Application) :
    BaseViewModel<PersonalCenterRepository>(application) {

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    /**
     * Only tv_revoke opens the confirmation; cancelling it only closes the popup.
     */
    fun onRevokeClick(view: View) {
        val context = view.context
        if (view.id == PersonalCenterResources.IdRes.tv_revoke) {
            val cancelConfirmPop = CommonCancelConfirmPop.CancelConfirmBuilder(context)
                .setShowCloseIcon(true)
                .setTitle(context.getString(PersonalCenterResources.StringRes.common_revoke_personal_information))
                .setContent(context.getString(PersonalCenterResources.StringRes.common_revoke_confirmation_message))
                .setCancelText(context.getString(PersonalCenterResources.StringRes.common_cancel))
                .setConfirmText(context.getString(PersonalCenterResources.StringRes.common_confirm))
                .setCancelBgRes(PersonalCenterResources.ColorResources.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(PersonalCenterResources.ColorResources.bg_radius12_primary_color_solid)
                .setCancelTextColor(PersonalCenterResources.Color2.color_00D5B8)
                .setConfirmTextColor(PersonalCenterResources.Color2.white)
                .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                    override fun confirm() {
                        showLoading("")
                        // The revoked flag and cleared login state take effect at once on confirm.
                        // Only b.b0 waits for the delay.
                        AppState.setPersonalInfoRevoked(true)
                        AppState.clearLoginState(context, false)
                        // This is posted on a plain main-thread Handler that nothing removes, so
                        // it runs 1500 ms later even if the screen has closed by then. The loading
                        // dialog stays up for that wait.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismissLoading()
                            b.b0(true)
                        }, 1500L)
                    }
                })
                .build()
            Popup.Builder(context)
                .setPopup(cancelConfirmPop)
                .show()
        }
    }
}
