/*
 * Reports clicks: onClick publishes the clicked view's id through clickedViewId, and createModel
 * wraps this instance in a ViewModelBinding.
 */
package ru.lanrivo.launcher.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import ru.lanrivo.base.BaseViewModel
import unnamed.ViewModelBinding

class BindSensorGuide4ViewModel(
    application: Application
) : BaseViewModel<ViewModelBinding>(application) {

    val clickedViewId: MutableLiveData<Int> = MutableLiveData()

    override fun createModel(
    ): ViewModelBinding {

        return ViewModelBinding(
            this
        )
    }

    fun onClick(
        view: View
    ) {

        // setValue must run on the main thread, and clicking the same view twice delivers its id
        // twice.
        clickedViewId.setValue(
            view.id
        )
    }
}
