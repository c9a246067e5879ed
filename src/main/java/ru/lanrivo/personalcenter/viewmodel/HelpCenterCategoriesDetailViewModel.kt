/*
 * Loads one category's help records a page at a time and pushes each page to observers through
 * records. loadRecords sends the current page and pageSize to the repository and advances page
 * only after a successful reply. Nothing in this class resets page, so starting over means setting
 * it back to 1.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailEntity
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailRecord

import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.ResultCallback2

class HelpCenterCategoriesDetailViewModel(application: Application) :
    BaseViewModel<PersonalCenterRepository>(application) {

    val records = MutableEvent<List<HelpCenterCategoriesDetailRecord>>()

    /**
     * Next page to request. It starts at 1 and grows by one for each successful load.
     */
    var page = 1
    val pageSize = 10

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    fun loadRecords(withLoading: Boolean, categoryId: String) {
        model.getHelpCenterCategoryDetail(withLoading, categoryId, page, pageSize, object : ResultCallback2<HelpCenterCategoriesDetailEntity, Any> {
            override fun onFailure(code: Int, message: String?, data: Any?) {

            }

            override fun onSuccess(entity: HelpCenterCategoriesDetailEntity?, message: String?) {
                // Incremented before publishing, so after the first success page is 2 and the next
                // call asks for page 2 at pageSize 10. A null entity still advances the page and
                // publishes null.
                page++
                records.publish(entity?.getRecords())
            }

            override fun onError(message: String?) {
            }
        })
    }
}
