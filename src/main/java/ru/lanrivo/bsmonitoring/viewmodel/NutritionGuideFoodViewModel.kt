/*
 * Supplies only the ActionRecordViewModel request model for the nutrition guide food screen; it
 * adds no state or methods.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import unnamed.ActionRecordViewModel

/** 营养指南(食物) */
class NutritionGuideFoodViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    override fun createApi(): ActionRecordViewModel = ActionRecordViewModel(this)
}
