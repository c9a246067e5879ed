/*
 * Shows a bottom sheet with a four-column grid of punch items, built from parallel title and icon
 * resource arrays. Tapping an item maps its grid position to an ActionRecordEnum. It then sends an
 * analytics event through reportAction, sets a tracking token and navigates through Router,
 * passing the enum's type as an int extra. onCreate assigns the lateinit views before it calls
 * initPunchList, which reads rv. Every fixed string is held as XOR-encoded shorts and turned into
 * text by decodeString only when it is used.
 */
package ru.lanrivo.launcher.pop

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView

import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.actionRecord.PunchBean
import ru.lanrivo.launcher.R

import unnamed.ActionTypeLabels
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.PageRecorder
import unnamed.PunchAdapter
import unnamed.Router
import unnamed.ViewClickHelper

/**
 * 打卡BottomPop
 */
class PunchBottomPop(context: Context) : BottomPopupView(context) {
    companion object {
        /**
         * Text is read from this array only through decodeString; each caller gives its own start,
         * end and key, so every range must stay inside the array's bounds.
         */
        private val encodedStrings = shortArrayOf(6545, 6557, 6556, 6534, 6551, 6538, 6534, 7306, 7318, 7319, 7309, 7386, 7374, 10684,
            10721, 10734, 10735, 10734, 10745, 10733, 10735, 10741, 10739, 10656, 10736, 10721, 10738, 10721, 10733,
            10725, 10740, 10725, 10738, 10656, 10672, 10686, 11874, 11839, 11824, 11825, 11824, 11815, 11827, 11825,
            11819, 11821, 11902, 11822, 11839, 11820, 11839, 11827, 11835, 11818, 11835, 11820, 11902, 11887, 11872,
            -30399, 22984, 25234, 23544, 22910, -25982, 23418, 26271, 17820, 22628, 22565, 28776, -25809, -26095, 18042,
            26561, 23642, -21987, -29427, 20597, -27604, -27235, 10299, 10297, 10286, 10291, 10293, 10292, 10254, 10275,
            10282, 10303, 10294, 10282, 10283, 10289, 10342, 10354, 7559, 7575, 7562, 7556, 7553, 7558, 7556, 7574,
            7569, 7610, 7573, 7568, 7563, 7558, 7565, 7610, 7561, 7564, 7574, 7569, 7610, 7559, 7568, 7575, 7580, 7564,
            7563, 7554, 7610, 7569, 7575, 7556, 7558, 7566, 7552, 7575, 11650, 11667, 11667, 11694, 11660, 11655, 11654,
            11663, 11708, 11669, 11650, 11665, 7008, 7013, 7038, 7027, 7032, 6980, 7017, 7008, 7029, 6991, 7014, 7025,
            7010, 5926, 5933, 5943, 5937, 5922, 5933, 5920, 5926, 5901, 5922, 5934, 5926, 5916, 5941, 5922, 5937, 5051,
            5049, 5032, 5021, 5036, 5036, 5009, 5043, 5048, 5049, 5010, 5053, 5041, 5049, 5108, 5109, -27088, 18105,
            32227, 17545, 17935, 2632, 2655, 2633, 2645, 2639, 2632, 2649, 2655, 2633, 2580, 2653, 2655, 2638, 2665,
            2638, 2632, 2643, 2644, 2653, 2683, 2632, 2632, 2651, 2627, 10780, 2632, 2632, 2651, 2627, 2580, 2649, 2645,
            2647, 2647, 2645, 2644, 2661, 2651, 2649, 2638, 2643, 2645, 2644, 2661, 2638, 2643, 2638, 2646, 2655, 2579,
            5784, 5775, 5785, 5765, 5791, 5784, 5769, 5775, 5785, 5828, 5765, 5768, 5790, 5771, 5763, 5764, 5822, 5779,
            5786, 5775, 5774, 5803, 5784, 5784, 14028, 5771, 5784, 5784, 5771, 5779, 5828, 5769, 5765, 5767, 5767, 5765,
            5764, 5813, 5771, 5769, 5790, 5763, 5765, 5764, 5813, 5763, 5769, 5765, 5764, 5827, 11330, 11335, 11356,
            11345, 11354, 11366, 11355, 11334, 11358, 11351, 11329, 11369, 11355, 11375, 5125, 5134, 5159, 5122, 5145,
            5140, 5151, 21525, 21530, 21533, 21527, 21541, 21530, 21526, 21508, 21553, 21514, 21562, 21527, 21595,
            21537, 21597, 21530, 21527, 21597, 21505, 21514, 21548, 21507, 21510, 21533, 21520, 21531, 21594, 20697,
            20694, 20689, 20699, 20713, 20694, 20698, 20680, 20733, 20678, 20726, 20699, 20631, 20717, 20625, 20694,
            20699, 20625, 20694, 20681, 20704, 20700, 20691, 20688, 20684, 20698, 20630, 29819, 29796, 29777, 29822,
            29821, 29793, 29815)

        /**
         * Takes the half-open range [startIndex, endIndex), XORs each element with key and keeps
         * the low 16 bits as a char. A range of 2 gives a 2-char string, and equal bounds give an
         * empty one. Sign extension of negative shorts by toInt does not change those low 16 bits.
         */
        private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
            val result = CharArray(endIndex - startIndex)
            for (i in 0 until endIndex - startIndex) {
                val x = (encodedStrings[startIndex + i].toInt() xor key)
                result[i] = x.toChar()
            }
            return String(result)
        }

        /**
         * This is decoded once, when the companion object initializes; R() passes it to
         * PageRecorder.
         */
        private val PARAM = decodeString(97, 133, 7653)
    }

    /**
     * Reading either field before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var rv: RecyclerView
    lateinit var ivClose: AppCompatImageView

    /**
     * Positions 0 to 5 are matched explicitly, and any other value falls to PHYSICAL_STATE. The
     * order of R.array.common_action_title must therefore match this mapping.
     */
    private fun onPunchItemClick(position: Int) {
        var actionRecordEnum: ActionRecordEnum
        when (position) {
            0 -> {
                // Only the first item sets the last page name, and it does so before its event is
                // reported.
                val pageName = decodeString(59, 64, 2717)
                AnalyticsTracker.setLastPageName(pageName)
                reportAction(decodeString(79, 81, 3394))
                actionRecordEnum = ActionRecordEnum.FOOD
            }
            1 -> {
                reportAction(decodeString(77, 79, 733))
                actionRecordEnum = ActionRecordEnum.SPORTS
            }
            2 -> {
                reportAction(decodeString(75, 77, 10610))
                actionRecordEnum = ActionRecordEnum.MEDICATIONS
            }
            3 -> {
                reportAction(decodeString(72, 75, 6881))
                actionRecordEnum = ActionRecordEnum.INSULIN
            }
            4 -> {
                reportAction(decodeString(70, 72, 4975))
                actionRecordEnum = ActionRecordEnum.FINGER_BLOOD
            }
            5 -> {
                reportAction(decodeString(68, 70, 12037))
                actionRecordEnum = ActionRecordEnum.SLEEP
            }
            else -> {
                reportAction(decodeString(64, 68, 5161))
                actionRecordEnum = ActionRecordEnum.PHYSICAL_STATE
            }
        }

        // This uses the same range and key as the page name for item 0, so every item sets the
        // same token before navigation starts.
        AnalyticsTracker.setTrackingToken(decodeString(59, 64, 2717))
        // The route comes from ActionTypeLabels for the enum's type, and the same type travels as
        // the int extra.
        Router.getInstance().build(ActionTypeLabels.labelFor(actionRecordEnum.type))
            .withInt(decodeString(81, 91, 10330), actionRecordEnum.type)
            .navigation()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.launcher_pop_punch
    }

    override fun onCreate() {
        super.onCreate()
        // Both views must exist in launcher_pop_punch; they are assigned before initPunchList,
        // which reads rv.
        rv = findViewById(R.id.ry_punch)
        ivClose = findViewById(R.id.iv_close)

        initPunchList()

        // A tap on ivClose calls z() through ViewClickHelper's single-click wrapper.
        ViewClickHelper.setOnSingleClickListener(ivClose) {
            z()
        }
    }

    /**
     * This runs the base implementation first and then records PARAM for this context.
     */
    override fun R() {
        super.R()
        PageRecorder.get(context).record(PARAM)
    }

    /**
     * 初始话打卡项
     */
    fun initPunchList() {
        // The loop walks the titles array and takes the icon at the same index, so both arrays
        // must stay in the same order. An icon entry that is not a resource gives -1.
        val titles = resources.getStringArray(R.array.common_action_title)
        val icons = resources.obtainTypedArray(R.array.common_action_icon)
        val data = ArrayList<PunchBean>()
        for (i in titles.indices) {
            val title = titles[i]
            val icon = icons.getResourceId(i, -1)
            data.add(PunchBean(title, icon))
        }
        // The TypedArray is recycled only after the last getResourceId call; reading it after this
        // point is not allowed.
        icons.recycle()
        // The grid has four columns, so seven titles, for example, would fill one row of 4 and one
        // row of 3.
        rv.layoutManager = GridLayoutManager(context, 4)
        val adapter = PunchAdapter(R.layout.common_item_punch, data)
        rv.adapter = adapter
        // The adapter's position is passed unchanged to onPunchItemClick, so it must equal the
        // index in data.
        adapter.setOnItemClickListener { _, _, position -> onPunchItemClick(position) }
    }

    /**
     * Logs event 68 with three keys paired by index with three values: the tracking id from
     * AppState, the given action and a fixed decoded value.
     */
    fun reportAction(action: String) {
        AnalyticsTracker.logEvent(68,
            arrayOf(
                decodeString(133, 145, 11747), decodeString(145, 158, 6928), decodeString(158, 174, 5955)
            ),
            arrayOf(
                AppState.getTrackingId(), action, decodeString(190, 195, 5612)
            ))
    }
}
