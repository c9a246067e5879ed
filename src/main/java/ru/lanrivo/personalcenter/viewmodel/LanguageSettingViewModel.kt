/*
 * Switches the app language. The chosen languageId is first sent to the repository, and only a
 * successful reply saves it and changes the app locale. Failure and error both show the message as
 * a short toast and leave the current language as it is.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils

import java.util.Locale

import ru.lanrivo.base.BaseViewModel

import unnamed.AppState
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.ResultCallback2

class LanguageSettingViewModel(application: Application) : BaseViewModel<PersonalCenterRepository>(application) {

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    fun switchLanguage(type: Int, languageId: String) {
        model.changePassword(languageId, object : ResultCallback2<Any, Any> {
            override fun onSuccess(data: Any?, message: String?) {
                applyLanguage(type, languageId)
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                ToastUtils.showShort(message)
            }

            override fun onError(message: String?) {
                ToastUtils.showShort(message)
            }
        })
    }

    /**
     * The id is saved for every type, but only type 0 (simplified Chinese) and type 1 (traditional
     * Chinese) change the locale. Type 2, for example, saves the id and leaves the locale
     * unchanged.
     */
    fun applyLanguage(type: Int, languageId: String) {
        AppState.saveLanguage(languageId)
        when (type) {
            0 -> {
                LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE, true)
            }

            1 -> {
                LanguageUtils.applyLanguage(Locale.TRADITIONAL_CHINESE, true)
            }
        }
    }
}
