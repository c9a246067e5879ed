/*
 * Bottom sheet built on XPopup's BottomPopupView that inflates the eco setting layout. In onCreate
 * it wires the cancel text to the static onCancelClicked, which calls z() on the popup.
 */
package ru.lanrivo.guardianship.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import ru.lanrivo.guardianship.R

class GuardianshipEcoSettingPop(context: Context) : BottomPopupView(context) {

    companion object {
        /**
         * This is static and takes the popup as an argument, so the click lambda only captures the
         * popup reference taken in onCreate.
         */
        @JvmStatic
        fun onCancelClicked(pop: GuardianshipEcoSettingPop, view: View) {
            pop.z()
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.guardianship_pop_eco_setting
    }

    public override fun onCreate() {
        super.onCreate()
        val pop = this
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { view ->
            onCancelClicked(pop, view)
        }
    }
}
