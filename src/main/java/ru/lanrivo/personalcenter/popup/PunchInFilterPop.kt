/*
 * Shows a screen-wide partial-shadow popup with a three-column grid of filter names read from a
 * string array, marking the entry at the given position as selected. On a tap, the selection flags
 * are rebuilt so only the tapped entry is selected and the adapter is refreshed. The listener then
 * receives that position, and an analytics event records the user id with the chosen filter name.
 * The selection is kept in selectPosition across taps while the popup lives.
 */
package ru.lanrivo.personalcenter.popup

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.entity.PunchInFilterBean
import unnamed.AnalyticsTracker as Analytics
import unnamed.AppState
import unnamed.PunchInFilterAdapter
import unnamed.ScreenUtils

class PunchInFilterPop(
    context: Context,
    selectPosition: Int,
) : PartShadowPopupView(context) {

    /**
     * Index into the filter array; a value outside it, such as -1, leaves no entry selected at
     * first.
     */
    private var selectPosition = selectPosition
    /**
     * Nullable, so taps made before a listener is set only skip the callback.
     */
    private var onSelectListener: ((position: Int) -> Unit)? = null

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    fun setOnSelectListener(listener: ((position: Int) -> Unit)) {
        this.onSelectListener = listener
    }

    override fun getImplLayoutId(): Int =
        R.layout.personalcenter_pop_punch_in_filter

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val ry = findViewById<RecyclerView>(R.id.ry_punch_in_filter)
        // Three columns, so seven filters lay out as rows of 3, 3 and 1.
        ry.layoutManager = GridLayoutManager(context, 3)
        val filterArr = context.resources
            .getStringArray(R.array.personalcenter_filter_punch_in)
        //数据
        val beans = ArrayList<PunchInFilterBean>()
        // One bean per array entry in array order, so an adapter position equals an array index,
        // which the click handler relies on.
        filterArr.forEachIndexed { index, _ ->
            filterArr[index].let {
                val bean = PunchInFilterBean()
                bean.filterName = it
                // With selectPosition 2, only the third bean starts with isSelect true.
                bean.isSelect = index == selectPosition
                beans.add(bean)
            }
        }
        val adapter =  PunchInFilterAdapter(
            R.layout.personalcenter_item_punch_in_filter,
            beans
        )
        ry.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectPosition = position
            // Clears the old flag and sets the new one, so exactly one bean is selected.
            beans.forEachIndexed { index, punchInFilterBean ->
                punchInFilterBean.isSelect = index == position
            }
            // Called after the flags change in place so the grid can show the new selection.
            adapter.refresh()
            // Runs before the event is logged, passing the same index just stored.
            this.onSelectListener?.invoke(selectPosition)
            z()
            // The two decoded keys pair by order with the user id and the tapped filter's name, so
            // both arrays must keep the same length and order.
            Analytics.logEvent(
                85,
                arrayOf(
                    decode(82, 94, 2531),
                    decode(94, 107, 11479)
                ),
                arrayOf(
                    AppState.getUserId(),
                    beans[position].filterName
                ),

                )
        }
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            2923, 2919, 2918, 2940, 2925, 2928, 2940, 10630, 10650, 10651, 10625, 10710, 10690, 793,
            849, 852, 846, 841, 7103, 7165, 7154, 7159, 7151, 7166, 7145, 7130, 7167, 7162, 7147, 7151, 7166, 7145,
            4234, 4311, 4312, 4313, 4312, 4303, 4315, 4313, 4291, 4293, 4246, 4294, 4311, 4292, 4311, 4315, 4307, 4290,
            4307, 4292, 4246, 4230, 4232, 11678, 11715, 11724, 11725, 11724, 11739, 11727, 11725, 11735, 11729, 11650,
            11730, 11715, 11728, 11715, 11727, 11719, 11734, 11719, 11728, 11650, 11667, 11676, 10370, 10431, 10368,
            10396, 2434, 2451, 2451, 2478, 2444, 2439, 2438, 2447, 2492, 2453, 2434, 2449, 11431, 11426, 11449, 11444,
            11455, 11395, 11438, 11431, 11442, 11400, 11425, 11446, 11429, 3254, 3252, 3237, 3216, 3233, 3233, 3228,
            3262, 3253, 3252, 3231, 3248, 3260, 3252, 3321, 3320, 7379, 7372, 7376, 24834, 24846, 24847, 24853, 24836,
            24857, 24853, 24911, 24851, 24836, 24850, 24846, 24852, 24851, 24834, 24836, 24850, 24911, 24838, 24836,
            24853, 24882, 24853, 24851, 16711, 24832, 24845, 24834, 24836, 24847, 24853, 24836, 24851, 24894, 24839,
            24840, 24845, 24853, 24836, 24851, 24894, 24849, 24852, 24847, 24834, 24841, 24894, 24840, 24847, 24904,
            31548, 31521, 31536, 31544
        )

        // Rebuilds a string stored XOR-encoded in ENCODED between start and end.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The end index is exclusive, so decode(82, 94, ...) builds 12 characters; both
            // indices must lie within ENCODED.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each stored value is XORed with the call's own key to rebuild one character.
                chars[i] = Char(ENCODED[start + i].toInt() xor key)
            }
            return String(chars)
        }
    }
}
