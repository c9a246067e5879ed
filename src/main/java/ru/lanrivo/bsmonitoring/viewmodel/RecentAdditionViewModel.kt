/*
 * Holds a recentFoods event carrying a nullable list of food records and supplies the
 * ActionRecordViewModel request model; it defines no loading methods of its own.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent

/** 近期添加 */
class RecentAdditionViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    // observable: recentFoods
    val recentFoods: MutableEvent<List<FoodEntity.RecordsDTO>?> = MutableEvent()

    override fun createApi(): ActionRecordViewModel = ActionRecordViewModel(this)
}
