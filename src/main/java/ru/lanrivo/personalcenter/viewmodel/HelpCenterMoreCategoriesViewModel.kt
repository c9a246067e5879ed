/*
 * Fetches the list of problem categories as soon as the view model is created and hands it to
 * observers through categories. The request starts from onCreate with the loading flag set to
 * true. A failure shows the server message as a short toast and publishes nothing.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application

import com.blankj.utilcode.util.ToastUtils

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity

import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.ResultCallback2

class HelpCenterMoreCategoriesViewModel(application: Application) :
    BaseViewModel<PersonalCenterRepository>(application) {

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    val categories = MutableEvent<List<ProblemCategoryEntity>>()

    fun loadCategories() {
        model.getProblemCategories(true, object :
            ResultCallback2<List<ProblemCategoryEntity>, Any> {
            override fun onSuccess(
                list: List<ProblemCategoryEntity>?,
                message: String?
            ) {
                // The list is nullable and is published as it is, so observers may receive null.
                categories.publish(list)
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                ToastUtils.showShort(message)
            }

            override fun onError(message: String?) {
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // Called after super.onCreate, so the request starts only once the base lifecycle step has
        // run.
        loadCategories()
    }
}
