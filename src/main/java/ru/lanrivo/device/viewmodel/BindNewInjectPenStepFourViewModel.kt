/*
 * Holds two string LiveData fields, both starting empty, for a PIN and its confirmation, and
 * builds its BindNewInjectPenStepFourModel by passing itself to it.
 */
package ru.lanrivo.device.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import unnamed.BindNewInjectPenStepFourModel
import androidx.lifecycle.MutableLiveData

class BindNewInjectPenStepFourViewModel(application: Application) :
    BaseViewModel<BindNewInjectPenStepFourModel>(application) {
    val pinCode: MutableLiveData<String> = MutableLiveData<String>("")
    val confirmCode: MutableLiveData<String> = MutableLiveData("")

    override fun createModel(): BindNewInjectPenStepFourModel {
        return BindNewInjectPenStepFourModel(this)
    }
}
