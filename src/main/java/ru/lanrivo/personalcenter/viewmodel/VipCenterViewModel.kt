/*
 * Publishes every clicked view's id as a one-shot event, leaving the observer to act on it.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2 as PersonalCenterViewModel

class VipCenterViewModel(application: Application) : BaseViewModel<PersonalCenterViewModel>(application) {
    val clickedId = MutableEvent<Int>()



    override fun createModel(): PersonalCenterViewModel {
        return PersonalCenterViewModel(this)
    }

    fun onViewClicked(view: View) {
        clickedId.setValue(view.id)
    }
}
