/*
 * Binds a medication-record screen to an ActionRecordViewModel built from this view model, and
 * adds no state or methods of its own.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import unnamed.ActionRecordViewModel

class AddMedicationRecordViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    override fun createModel(): ActionRecordViewModel = ActionRecordViewModel(this)
}
