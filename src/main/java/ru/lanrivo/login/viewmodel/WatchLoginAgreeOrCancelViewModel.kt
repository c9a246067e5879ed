/*
 * Handles an agree-or-refuse prompt. Each button sends the phone number and the choice to the
 * repository. A success finishes the screen, while a failure or error shows a short toast with the
 * message. The phone observable starts empty and is read at submit time, so callers must set it
 * through getPhone first.
 */
package ru.lanrivo.login.viewmodel

import android.app.Application
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.login.R.id as IdRes
import unnamed.EventTracker
import unnamed.LoginRepository
import androidx.databinding.ObservableField as ObservableString
import unnamed.ResultCallback2

class WatchLoginAgreeOrCancelViewModel(application: Application) : BaseViewModel<LoginRepository>(application) {
    private val phone = ObservableString("")
    override fun createModel(): LoginRepository {
        return LoginRepository(this)
    }

    fun submitAgreement(agree: Boolean) {
        repository.submitAgreement(
            getPhone().get(), agree,

            object : ResultCallback2<Any?, Any?> {
                override fun onSuccess(data: Any?, message: String?) {
                    // Only a success closes the screen, so failures leave it open for another try.
                    finish()
                }

                override fun onFailure(
                    errorCodeResId: Int,
                    message: String?,
                    data: Any?
                ) {
                    ToastUtils.showShort(message)
                }

                override fun onError(message: String?) {
                    ToastUtils.showShort(message)
                }
            }
        )
    }

    fun getPhone(): ObservableString<String> {
        return phone
    }

    fun onClick(view: View) {
        val id = view.id
        if (id == IdRes.tv_agree) {
            // Agree clears tracked events 319 before submitting, while refuse submits first and
            // then clears events 320.
            EventTracker.getInstance(view.context).clearEvents(319)
            // 我同意
            submitAgreement(true)
        } else if (id == IdRes.tv_cancel) {
            // 拒绝同意
            submitAgreement(false)
            EventTracker.getInstance(view.context).clearEvents(320)
        }
    }

}
