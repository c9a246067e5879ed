/*
 * Shows a list of two medication record kinds, an insulin record and an oral medication record,
 * taken from string resources. Tapping one builds a route with ActionTypeLabels.labelFor on the
 * matching ActionRecordEnum type, passes the type as an int extra and navigates. When the screen
 * opens, init injects dietPunchId through Router and then logs a page event. Every tap, and the
 * title bar action that closes the screen, logs a click event through trackEvent. Both analytics
 * calls send a flag chosen by whether dietPunchId is non-empty, so the injection must come before
 * them.
 */
package ru.lanrivo.bsmonitoring.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.viewmodel.AddMedicationRecordViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import unnamed.ActionTypeLabels
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR
import unnamed.BsmonitoringActivityAddMedicationRecordBinding
import unnamed.Router
import unnamed.mu

@Route(path = "/bsm/add/medication/record")
internal class AddMedicationRecordActivity :
    BaseActivity<BsmonitoringActivityAddMedicationRecordBinding, AddMedicationRecordViewModel>() {
    @Autowired(name = "diet_punch_id")
    @JvmField
    var dietPunchId: String? = null

    override fun getLayoutId(): Int = R.layout.bsmonitoring_activity_add_medication_record

    override fun getVariableId(): Int = BR.viewModel

    override fun init() {
        super.init()

        // Must run before the page event below and before any click, because both read
        // dietPunchId.
        Router.getInstance().inject(this)

        binding.titleBar
            .setOnTitleBarClickListener { view, position, title ->
                when (position) {
                    // Only title bar position 2 is handled: it logs a click and closes the screen.
                    // Other positions do nothing.
                    2 -> {
                        trackEvent(decode(6, 8, 6058))
                        finish()
                    }
                }
            }

        // The order of this list fixes the click positions: 0 is insulin and 1 is oral medication.
        val records = listOf(
            getString(R.string.bsmonitoring_insulin_record),
            getString(R.string.common_oral_medication_record)
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = MedicationRecordAdapter(R.layout.bsmonitoring_item_add_medication_record, records)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            val key = decode(60, 70, 5914)
            when (position) {
                0 -> {
                    ActionRecordEnum.INSULIN.also {
                        Router.getInstance().build(ActionTypeLabels.labelFor(it.type)).
                        withInt(key, it.type).navigation()
                        trackEvent(decode(75, 80, 1860))
                    }
                }

                1 -> {
                    ActionRecordEnum.MEDICATIONS.also {
                        Router.getInstance().build(ActionTypeLabels.labelFor(it.type)).
                        withInt(key, it.type).navigation()
                        trackEvent(decode(70, 75, 2209))
                    }
                }
            }
        }

        // The key and value arrays pair up by index: the tracking id comes first, then a flag
        // chosen from dietPunchId.
        AnalyticsTracker.logEventWithMap(
            15,
            AnalyticsTracker.pageEventNames,
            arrayOf(
                decode(141, 153, 32561),
                decode(153, 168, 29776)
            ),
            arrayOf(
                AppState.getTrackingId(),
                dietPunchId?.takeIf { it.isNotEmpty() }?.let {
                    // A non-null, non-empty dietPunchId selects this value. A null or empty one
                    // falls through to the value after the elvis operator.
                    decode(186, 188, 24790)
                } ?: decode(184, 186, 30468)
            )
        )
    }

    /**
     * Three keys pair by index with the tracking id, the given action and the dietPunchId flag,
     * which is chosen the same way as in the page event.
     */
    fun trackEvent(action: String) {
        AnalyticsTracker.logEventWithMap(
            16,
            AnalyticsTracker.pageEventNames,
            arrayOf(
                decode(80, 92, 7689),
                decode(92, 106, 10387),
                decode(106, 121, 10282)
            ),
            arrayOf(
                AppState.getTrackingId(),
                action,
                dietPunchId?.takeIf { it.isNotEmpty() }?.let {
                    decode(139, 141, 4698)
                } ?: decode(137, 139, 2580)
            )
        )
    }


    /**
     * Binds each label string to the single text view of the item layout, in list order.
     */
    class MedicationRecordAdapter(layoutId: Int, list: List<String>) :
        mu<String, BaseViewHolder>(layoutId, list) {
        override fun u0(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_medication_record_name, item)
        }
    }

    companion object {
        /**
         * Calls to decode inside this class resolve to this companion's table and function, not to
         * the ones in the UTF-8 file.
         */
        private val encodedChars = shortArrayOf(
            2705, 2701, 2700, 2710, 2753, 2773, -26498, 16756, 7694, 7698, 7699, 7689, 7774, 7754,
            10402, 10495, 10480, 10481, 10480, 10471, 10483, 10481, 10475, 10477, 10430, 10478, 10495, 10476, 10495,
            10483, 10491, 10474, 10491, 10476, 10430, 10414, 10400, 3685, 3640, 3639, 3638, 3639, 3616, 3636, 3638,
            3628, 3626, 3705, 3625, 3640, 3627, 3640, 3636, 3644, 3629, 3644, 3627, 3705, 3688, 3687, 6011, 6009, 5998,
            6003, 6005, 6004, 5966, 5987, 5994, 6015, 23362, 28588, -29746, -31983, 22516, -30796, 23519, 31332, -29452,
            22545, 7784, 7801, 7801, 7748, 7782, 7789, 7788, 7781, 7766, 7807, 7784, 7803, 10481, 10470, 10471, 10471,
            10492, 10493, 10461, 10482, 10494, 10486, 10444, 10469, 10482, 10465, 10330, 10335, 10308, 10313, 10306,
            10361, 10334, 10315, 10334, 10335, 10329, 10357, 10332, 10315, 10328, 12100, 12102, 12119, 12130, 12115,
            12115, 12142, 12108, 12103, 12102, 12141, 12098, 12110, 12102, 12043, 12042, 28580, 21130, 23988, 30563,
            32592, 32577, 32577, 32636, 32606, 32597, 32596, 32605, 32622, 32583, 32592, 32579, 29728, 29733, 29758,
            29747, 29752, 29699, 29732, 29745, 29732, 29733, 29731, 29711, 29734, 29745, 29730, 17531, 17529, 17512,
            17501, 17516, 17516, 17489, 17523, 17528, 17529, 17490, 17533, 17521, 17529, 17460, 17461, 4788, 12186,
            12088, 1519
        )

        // Each stored value is a char XOR-ed with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // start must be no greater than end, and end no greater than the table length, or an
            // exception is thrown.
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
