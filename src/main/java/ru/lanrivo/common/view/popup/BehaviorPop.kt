/*
 * Bottom sheet with three non-cyclic wheels: one for a name from nameList, one for hours "00"–"23"
 * and one for minutes "00"–"59". Each wheel starts at the entry that matches the value passed in,
 * or at the first entry. Finish dismisses the sheet and reports the name as an index and the time
 * as the picked strings. Cancel only dismisses it.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import ru.lanrivo.common.R
import ru.lanrivo.common.adapter.ListWheelAdapter

class BehaviorPop(
    context: Context,
    var listener: OnPickListener,
    var nameList: List<String>,
    var name: String = "",
    var hour: String = "",
    var min: String = ""
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.common_pop_behavior

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvFinish = findViewById<TextView>(R.id.tv_finish)

        val wlOptions = findViewById<WheelView>(R.id.wl_name)
        wlOptions.setCyclic(false)
        wlOptions.adapter = ListWheelAdapter(nameList)
        // The initial name, hour and minute must match list entries exactly. Otherwise indexOf
        // falls back to the first entry.
        wlOptions.currentItem = indexOf(name, nameList)

        val hourList: MutableList<String> = mutableListOf()
        // Numbers below 10 are padded with a zero, so hour 7 becomes "07". Position i therefore
        // holds value i.
        for (i in 0 until 24) {
            if (i < 10) {
                hourList.add(i, "0$i")
            } else {
                hourList.add(i, "$i")
            }
        }
        val wlHour = findViewById<WheelView>(R.id.wl_hour)
        wlHour.setCyclic(false)
        wlHour.adapter = ListWheelAdapter(hourList)
        wlHour.currentItem = indexOf(hour, hourList)


        val minList: MutableList<String> = mutableListOf()
        for (i in 0 until 60) {
            if (i < 10) {
                minList.add(i, "0$i")
            } else {
                minList.add(i, "$i")
            }
        }
        val wlMin = findViewById<WheelView>(R.id.wl_min)
        wlMin.setCyclic(false)
        wlMin.adapter = ListWheelAdapter(minList)
        wlMin.currentItem = indexOf(min, minList)


        tvCancel.setOnClickListener {
            dismiss()
        }

        // The name is reported as its index into nameList, while hour and minute are looked up in
        // the local lists and returned as strings.
        tvFinish.setOnClickListener {
            dismiss()

            listener.onPick(
                wlOptions.currentItem,
                hourList[wlHour.currentItem],
                minList[wlMin.currentItem]
            )
        }
    }

    /**
     * Linear search that returns 0 when the element is null, empty or absent. So hour "07" gives
     * 7, but "7" gives 0.
     */
    private fun indexOf(element: String?, list: List<String>): Int {
        var result = 0
        if (element.isNullOrEmpty()) {
            return result
        }

        for (mElement in list) {
            if (mElement == element) {
                return result
            }
            result++
        }

        return 0
    }

    /**
     * Called once, when Finish is tapped, never on cancel.
     */
    interface OnPickListener {
        fun onPick(nameIndex: Int, hour: String, min: String)
    }
}
