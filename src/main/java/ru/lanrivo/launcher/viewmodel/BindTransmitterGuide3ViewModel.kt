/*
 * Holds click, text and background state: onClick forwards a view id to clickedViewId only when
 * 1500 ms have passed since the last accepted click, and backgroundRes starts at the light
 * drawable while the lambda given to r feeds each new text to updateBackground. createModel wraps
 * this instance in a ViewModelBinding.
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

class BindTransmitterGuide3ViewModel(
    application: Application
) : BaseViewModel<ViewModelBinding>(application) {

    val clickedViewId: MutableLiveData<Int> = MutableLiveData()

    val enabled: ObservableBoolean2<Boolean> =
        ObservableBoolean2(
            true
        )

    /**
     * Unlike enabled, text is constructed without an initial value.
     */
    val text: ObservableBoolean2<String> =
        ObservableBoolean2()

    val backgroundRes: MediatorLiveData<Int> =
        MediatorLiveData<Int>().also { mediator ->

            mediator.q(
                R.drawable.bg_radius12_light_color_solid
            )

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

    /**
     * Starting at 0 lets the first click through, since the current epoch time far exceeds
     * debounceMillis.
     */
    private var lastClickTime: Long = 0

    private val debounceMillis: Int = 1500

    override fun createModel(
    ): ViewModelBinding {

        return ViewModelBinding(
            this
        )
    }

    fun onClick(
        view: View
    ) {

        // This is wall-clock time: if the clock is set back, the difference can go negative and
        // clicks are dropped until it catches up.
        val currentTime: Long =
            System.currentTimeMillis()

        // Ignores clicks that follow the previous accepted one too quickly.
        if (
            (currentTime - lastClickTime) >= debounceMillis
        ) {
            // Only accepted clicks move the window: a click at 10000 is accepted, one at 11000 is
            // dropped (gap 1000), and one at 11500 is accepted (gap 1500 from 10000).
            lastClickTime = currentTime

            clickedViewId.setValue(
                view.id
            )
        }
    }

    private companion object {

        // Switches to the primary background once the text has at least 4 characters.
        fun updateBackground(
            background: MediatorLiveData<Int>,
            text: String
        ) {

            val length: Int =
                text.length

            // Example: "abc" gives light and "abcd" gives primary; length counts UTF-16 units.
            val newBackground: Int =
                if (length < 4) {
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
