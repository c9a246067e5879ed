/*
 * Shows a bottom sheet with two non-cyclic wheels that pick a lower and an upper bound from one
 * shared list of values. onCreate builds the list and preselects each wheel by matching
 * currentLower and currentUpper against it. Finish dismisses the sheet and passes both selected
 * strings to WheelSelectListener, while Cancel only dismisses.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import java.math.BigDecimal
import ru.lanrivo.common.R
import ru.lanrivo.common.adapter.ListWheelAdapter
import unnamed.GlucoseStats2

class CommonBsUpperAndLowerWheelPop(
    context: Context, var listener: WheelSelectListener,
    var unitIsMol: Boolean, var currentLower: String, var currentUpper: String
): BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_upper_lower
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvFinish = findViewById<TextView>(R.id.tv_finish)
        val wlUpper = findViewById<WheelView>(R.id.wl_upper)
        val wlLower = findViewById<WheelView>(R.id.wl_lower)
        val list = arrayListOf<String>()
        // Values from 2.2 to 25.0 in steps of 0.1, stepped with BigDecimal to avoid float drift
        var f = 2.2f
        while (f <= 25f) {
            list.add(GlucoseStats2.formatGlucose(f, unitIsMol).toString())
            // Example: BigDecimal("2.2") plus BigDecimal("0.1") is exactly 2.3, so the steps land
            // on 25.0, which gives 229 entries.
            f = BigDecimal(f.toString()).add(BigDecimal(0.1f.toString())).toFloat()
        }
        wlUpper.setAdapter(ListWheelAdapter(list))
        wlUpper.setCyclic(false)
        wlUpper.setCurrentItem(indexOf(currentUpper, list))
        wlLower.setAdapter(ListWheelAdapter(list))
        wlLower.setCyclic(false)
        wlLower.setCurrentItem(indexOf(currentLower, list))
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvFinish.setOnClickListener {
            dismiss()
            listener.onSelect(list[wlLower.currentItem], list[wlUpper.currentItem])
        }
    }

    /**
     * Returns the first position whose text equals element exactly, so callers must format values
     * the same way the list does. Null, empty or unmatched input returns 0, which starts the wheel
     * at the first entry.
     */
    private fun indexOf(element: String?, list: List<String>): Int {
        element?.let {
            if (it.isNotEmpty()) list.forEachIndexed { index, s ->
                if (s == it) {
                    return index
                }
            }
        }
        return 0
    }

    interface WheelSelectListener {
        fun onSelect(lower: String, upper: String)
    }

}
