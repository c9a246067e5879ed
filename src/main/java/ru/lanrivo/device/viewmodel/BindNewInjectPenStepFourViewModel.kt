package ru.lanrivo.device.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import unnamed.BindNewInjectPenStepFourModel
import unnamed.s46

class BindNewInjectPenStepFourViewModel(application: Application) :
    BaseViewModel<BindNewInjectPenStepFourModel>(application) {
    /**
     * Both codes start as empty strings, so an untouched entry reads as empty rather than null.
     */
    val pinCode: s46<String> = s46<String>("")
    val confirmCode: s46<String> = s46("")

    override fun createModel(): BindNewInjectPenStepFourModel {
        return BindNewInjectPenStepFourModel(this)
    }
}
