/*
 * Holds a step number, starting at 1, in an ObservableField that data binding can observe; nothing
 * in this class changes it, and createModel wraps this instance in a ViewModelBinding.
 */
package ru.lanrivo.launcher.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import androidx.databinding.ObservableField
import unnamed.ViewModelBinding

class BindSensorGuideViewModel(
    application: Application
) : BaseViewModel<ViewModelBinding>(application) {

    val step: ObservableField<Int> =
        ObservableField(
            1
        )

    override fun createModel(
    ): ViewModelBinding {

        return ViewModelBinding(
            this
        )
    }
}
