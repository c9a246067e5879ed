/*
 * Exposes one AgreementResponse event and builds its model as a ViewModelBinding over itself;
 * agreement is a var, so the holder itself can be replaced.
 */
package ru.lanrivo.launcher.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.AgreementResponse
import unnamed.MutableEvent
import unnamed.ViewModelBinding

class WelcomeViewModel(application: Application) : BaseViewModel<ViewModelBinding>(application) {
    override fun createModel(): ViewModelBinding {
        return ViewModelBinding(this)
    }
    var agreement = MutableEvent<AgreementResponse>()
}
