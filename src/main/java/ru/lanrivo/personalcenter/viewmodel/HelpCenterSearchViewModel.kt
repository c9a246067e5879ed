/*
 * Runs a keyword search over frequently asked questions and publishes the matching list through
 * results. Each call goes straight to the repository with the loading flag set to true, and both
 * the failure and the error path show the message as a short toast. Nothing in this class cancels
 * earlier calls, so overlapping searches publish in the order their replies arrive.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application

import com.blankj.utilcode.util.ToastUtils

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity

import unnamed.MutableEvent
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.ResultCallback2

class HelpCenterSearchViewModel(application: Application) :
    BaseViewModel<PersonalCenterRepository>(application) {

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    val results = MutableEvent<List<FrequentlyAskedQuestionsEntity>>()
    val keyword = ObservableString<String>("")
    val loading = ObservableBoolean2(false)

    /**
     * text is passed through unchanged and is not read from keyword.
     */
    fun search(text: String) {
        model.getFaqByKeyword(true, text, object : ResultCallback2<List<FrequentlyAskedQuestionsEntity>, Any> {
            override fun onSuccess(list: List<FrequentlyAskedQuestionsEntity>?, message: String?) {
                // A null list is published as it is.
                results.publish(list)
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                ToastUtils.showShort(message)
            }

            override fun onError(message: String?) {
                ToastUtils.showShort(message)
            }
        })
    }
}
