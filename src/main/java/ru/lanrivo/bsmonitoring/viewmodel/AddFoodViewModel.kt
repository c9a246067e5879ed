/*
 * Holds the state of a food-adding screen: a one-shot event with the tapped view's id and a save
 * flag that starts false. Any requests go through an ActionRecordViewModel.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent
import unnamed.ObservableBoolean2

class AddFoodViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    override fun createModel(): ActionRecordViewModel = ActionRecordViewModel(this)

    val selectedViewId = MutableEvent<Int>()
    val saveEnabled = ObservableBoolean2(false)


    fun selectView(v: View) {
        selectedViewId.post(v.id)
    }
}
