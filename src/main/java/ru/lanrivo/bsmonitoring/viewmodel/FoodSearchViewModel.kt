/*
 * Loads food entries one page at a time for a search screen. searchFood sends the current pageNo,
 * a fixed page size of 15 and a tab string to model.loadFoodDetailByType, then emits the returned
 * records on foodList. Failures and errors emit nothing.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent
import unnamed.ObservableString
import unnamed.ResultCallback2

class FoodSearchViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {

    /**
     * This class never changes it, so each search asks for whatever page it currently names. For
     * example, page 2 at size 15 covers items 16 to 30.
     */
    var pageNo: Int = 1

    val pageSize: Int = 15

    val keyword = ObservableString<String>("")

    val foodList = MutableEvent<List<FoodEntity.RecordsDTO>>()

    override fun createModel(): ActionRecordViewModel {
        return ActionRecordViewModel(this)
    }

    fun searchFood(tab: String) {
        model.loadFoodDetailByType(
            true,
            pageNo,
            pageSize,
            tab,
            object : ResultCallback2<FoodEntity, Any> {
                override fun onFailure(i: Int, s: String?, any: Any?) {}

                override fun onSuccess(data: FoodEntity?, s: String?) {
                    // A null entity leads to null being emitted, as does an entity whose records
                    // are null.
                    foodList.emit(data?.records)
                }

                override fun onError(s: String?) {
                }

            })
    }

}
