/*
 * Loads one page of food entries through ActionRecordViewModel and posts the result to the foods
 * LiveData for observers.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.actionRecord.FoodEntity

import unnamed.ActionRecordViewModel
import unnamed.ResultCallback2

class CustomFoodViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {

    /**
     * The page sent by loadFoods starts at 1 and is never changed here.
     */
    var page = 1

    /**
     * With 9999 per page, a single request asks for up to 9999 entries.
     */
    val pageSize = 9999

    val foods = MutableLiveData<FoodEntity>()

    override fun createModel(): ActionRecordViewModel {
        return ActionRecordViewModel(this)
    }

    fun loadFoods() {
        model.loadFoodByIndex(false, page, pageSize, object : ResultCallback2<FoodEntity, Any?> {

            override fun onFailure(code: Int, message: String?, data: Any?) {

            }

            override fun onSuccess(data: FoodEntity?, message: String?) {
                // postValue lets this callback run on any thread, and observers receive only the
                // latest value.
                foods.postValue(data)
            }

            // Failures and errors leave foods unchanged.
            override fun onError(errorMessage: String?) {

            }
        })
    }
}
