/*
 * Holds click, text and background state: onClick forwards each clicked view's id to
 * clickedViewId, and backgroundRes starts at the light drawable while the lambda given to r feeds
 * each new text to updateBackground, which picks a drawable by length. enabled starts true and
 * nothing in this class changes it; createModel wraps this instance in a ViewModelBinding.
 */
package ru.lanrivo.launcher.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.launcher.R
import unnamed.MediatorLiveData
import unnamed.ObservableBoolean2
import unnamed.Observer3
import unnamed.ViewModelBinding

class BindSensorGuide5ViewModel(
    application: Application
) : BaseViewModel<ViewModelBinding>(application) {

    val clickedViewId: MutableLiveData<Int> = MutableLiveData()

    val enabled: ObservableBoolean2<Boolean> =
        ObservableBoolean2(
            true
        )

    val text: ObservableBoolean2<String> =
        ObservableBoolean2(
            ""
        )

    /**
     * The light drawable passed first matches the empty starting text, which updateBackground
     * would also map to light.
     */
    val backgroundRes: MediatorLiveData<Int> =
        MediatorLiveData<Int>().also { mediator ->

            mediator.q(
                R.drawable.bg_radius12_light_color_solid
            )

            // updateBackground sits in the companion and reads no fields, so the mediator is
            // handed to it explicitly.
            mediator.r(
                text,
                Observer3 { newValue ->

                    updateBackground(
                        background = mediator,
                        text = newValue
                    )
                }
            )
        }

    override fun createModel(
    ): ViewModelBinding {

        return ViewModelBinding(
            this
        )
    }

    fun onClick(
        view: View
    ) {

        clickedViewId.setValue(
            view.id
        )
    }

    private companion object {

        // Switches to the primary background once the text has at least 14 characters.
        fun updateBackground(
            background: MediatorLiveData<Int>,
            text: String
        ) {

            val length: Int =
                text.length

            // Example: 13 characters give light and 14 give primary; length counts UTF-16 units,
            // so some single symbols count as two.
            val newBackground: Int =
                if (length < 14) {
                    R.drawable.bg_radius12_light_color_solid
                } else {
                    R.drawable.bg_radius12_primary_color_solid
                }

            background.q(
                newBackground
            )
        }
    }
}
