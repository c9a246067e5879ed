/*
 * Shows a selectable list of medication tracking records for one diet time. The chosen records are
 * either handed back to the caller or have their ids submitted for an existing punch. The router
 * injects punchId and dietTime in init. onResume asks the view model to load records, and the
 * observed trackingItems feed onRecordsLoaded, which carries earlier selections over before
 * refreshing the adapter. Menu taps arrive through selectedTabId into onMenuAction, and analytics
 * events are sent as parallel key and value arrays whose strings decrypt rebuilds.
 */
package ru.lanrivo.bsmonitoring.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Date
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.entity.MedicationTrackingBean
import ru.lanrivo.bsmonitoring.viewmodel.MedicationTrackingViewModel
import ru.lanrivo.common.base.BaseActivity
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR
import unnamed.BsmonitoringActivityMedicationTrackingBinding
import unnamed.MedicationTrackingAdapter
import unnamed.Router

@Route(path = "/bsm/Medication/tracking")
class MedicationTrackingActivity : BaseActivity<BsmonitoringActivityMedicationTrackingBinding, MedicationTrackingViewModel>() {

    @Autowired(name = "diet_punch_id")
    @JvmField
    var punchId: String? = null


    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_medication_tracking
    }

    private val medicationRecords: MutableList<MedicationTrackingBean> = mutableListOf()
    private lateinit var adapter: MedicationTrackingAdapter

    /**
     * Starts as the time the activity object is created, and keeps that value when the diet_time
     * extra is absent.
     */
    @Autowired(name = "diet_time")
    @JvmField
    var dietTime: Long = System.currentTimeMillis()


    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun observeViewModel() {
        viewModel.selectedTabId.observe(this) { onMenuAction(it) }
        viewModel.trackingItems.observe(this) { onRecordsLoaded(it) }
    }

    override fun init() {
        super.init()

        // Populates punchId and dietTime from the intent, so the click handlers set up below read
        // the injected punchId.
        Router.getInstance().inject(this)
        binding.titleBar.setOnTitleBarClickListener { _, tabId, _ ->
            if (tabId == 2) {
                reportEvent(decrypt(6, 8, 3271))
                finish()
            }
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = MedicationTrackingAdapter(R.layout.bsmonitoring_item_medication_tracking_record, medicationRecords)
        binding.recyclerView.setAdapter(adapter)
        val inflate = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false)
        adapter.setEmptyView(inflate)
        // A tap flips the bean's isSelect flag in place, which the save branch of onMenuAction
        // later reads. It then calls y for that position and logs the tap.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as MedicationTrackingBean
            item.isSelect = !item.isSelect
            adapter.y(position)
            reportEvent(decrypt(83, 87, 5687))
        }
        // Page-open event with code 13: two keys paired index by index with the session id and the
        // current source.
        AnalyticsTracker.logEventWithMap(13, AnalyticsTracker.pageEventNames,
                arrayOf(decrypt(237, 249, 28660), decrypt(249, 265, 28741)),
                arrayOf(AppState.getSessionId(), AnalyticsTracker.currentSource()))
    }

    /**
     * Logs event code 14 with four key/value pairs. The last value is one of two fixed strings,
     * chosen by whether punchId is null or empty.
     */
    private fun reportEvent(eventName: String) {
        AnalyticsTracker.logEventWithMap(14,
                AnalyticsTracker.pageEventNames,
                arrayOf(decrypt(281, 293, 7664), decrypt(293, 309, 11816), decrypt(309, 323, 4145), decrypt(323, 338, 1766)),
                arrayOf(AppState.getSessionId(), AnalyticsTracker.currentSource(), eventName, if (punchId.isNullOrEmpty()) decrypt(354, 356, 11978) else decrypt(356, 358, 4425)))
    }

    private fun onMenuAction(menuId: Int?) {
        when (menuId) {
            R.id.tv_add_medication_record -> {
                Router.getInstance().build(decrypt(93, 119, 11162))
                    .withString(decrypt(119, 132, 4269), punchId)
                    .navigation()
                reportEvent(decrypt(132, 138, 2372))
            }
            R.id.tv_save -> {
                // The save tap is logged before the checks, so it is recorded even when nothing
                // gets saved.
                reportEvent(decrypt(138, 140, 10302))
                if (medicationRecords.isEmpty()) return
                val newList: MutableList<MedicationTrackingBean> = mutableListOf<MedicationTrackingBean>().apply {
                    medicationRecords.forEach {
                        if (it.isSelect) this.add(it)
                    }
                }
                // With records present but none selected, nothing happens and the screen stays
                // open.
                if (newList.isEmpty()) return

                // Unlike reportEvent, only null counts here, so an empty punchId takes the submit
                // path.
                if (punchId == null) {
                    val intent = Intent().apply {
                        // The selected beans go back to the caller as one Serializable extra with
                        // RESULT_OK.
                        putExtra(decrypt(140, 150, 1814), newList as java.io.Serializable)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val newList: MutableList<String> = mutableListOf<String>().apply {
                        medicationRecords.forEach {
                            // A selected bean whose record is null throws here through !!.
                            if (it.isSelect) this.add(it.record!!.id)
                        }
                    }
                    // Sends only the selected record ids, and the screen stays open on this path.
                    viewModel.submitMedication(punchId!!, newList)
                }
            }
        }
    }

    /**
     * Marks a newly loaded bean as selected when a currently held bean with the same record id is
     * selected, so selections survive the reload done on each resume. Ids are compared through ?.,
     * so two beans that both lack a record also match. For example, if a bean with id x is
     * selected and the new list holds x and y, only x comes back selected.
     */
    private fun onRecordsLoaded(records: List<MedicationTrackingBean>) {
        records.forEach {
            if (medicationRecords.isNotEmpty()) {
                var isContains = false
                for (selectMedication in medicationRecords) {
                    if (selectMedication.isSelect && selectMedication.record?.id == it.record?.id) {
                        isContains = true
                        break
                    }
                }
                if (isContains) {
                    it.isSelect = true
                }
            }
        }
        adapter.setList(records)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example after returning from the add-record screen, using a
        // Date built from dietTime.
        viewModel.loadTrackingData(Date(dietTime))
    }

    companion object {
        private val encodedChars: ShortArray = shortArrayOf(10408, 10420, 10421, 10415, 10488, 10476, -31981, 23065, 12043, 12055, 12054, 12044, 12123, 12111, 974, 915, 924, 925, 924, 907, 927, 925, 903, 897, 978, 898, 915, 896, 915, 927, 919, 902, 919, 896, 978, 962, 972, 2082, 2175, 2160, 2161, 2160, 2151, 2163, 2161, 2155, 2157, 2110, 2158, 2175, 2156, 2175, 2163, 2171, 2154, 2171, 2156, 2110, 2095, 2080, 10722, 10730, 10731, 10726, 10732, 10734, 10747, 10726, 10720, 10721, 10715, 10749, 10734, 10732, 10724, 10726, 10721, 10728, 10702, 10731, 10734, 10751, 10747, -27304, 25694, 17750, 25712, 4343, 4331, 4330, 4336, 4263, 4275, 11189, 11256, 11241, 11255, 11189, 11259, 11262, 11262, 11189, 11255, 11263, 11262, 11251, 11257, 11259, 11246, 11251, 11253, 11252, 11189, 11240, 11263, 11257, 11253, 11240, 11262, 4297, 4292, 4296, 4313, 4338, 4317, 4312, 4291, 4302, 4293, 4338, 4292, 4297, 27892, 20954, -30165, 31533, -32012, 22033, 26595, 29542, 1915, 1907, 1906, 1919, 1909, 1911, 1890, 1919, 1913, 1912, 5500, 5498, 5481, 5483, 5475, 5473, 5478, 5487, 5450, 5485, 5481, 5478, 5414, 5498, 5485, 5483, 5479, 5498, 5484, 5417, 5417, 5414, 5473, 5484, 6791, 6811, 6810, 6784, 6871, 6851, 3792, 3789, 1662, 1654, 1655, 1658, 1648, 1650, 1639, 1658, 1660, 1661, 1607, 1633, 1650, 1648, 1656, 1658, 1661, 1652, 1618, 1655, 1650, 1635, 1639, 27174, 27182, 27183, 27170, 27176, 27178, 27199, 27170, 27172, 27173, 27167, 27193, 27178, 27176, 27168, 27170, 27173, 27180, 27146, 27183, 27178, 27195, 27199, 27857, 27865, 27844, 27840, 27853, 27874, 27869, 27857, 27843, 28565, 28548, 28548, 28601, 28571, 28560, 28561, 28568, 28587, 28546, 28565, 28550, 28704, 28715, 28721, 28727, 28708, 28715, 28710, 28704, 28683, 28708, 28712, 28704, 28698, 28723, 28708, 28727, 27279, 27277, 27292, 27305, 27288, 27288, 27301, 27271, 27276, 27277, 27302, 27273, 27269, 27277, 27328, 27329, 7569, 7552, 7552, 7613, 7583, 7572, 7573, 7580, 7599, 7558, 7569, 7554, 11853, 11846, 11868, 11866, 11849, 11846, 11851, 11853, 11878, 11849, 11845, 11853, 11895, 11870, 11849, 11866, 4179, 4164, 4165, 4165, 4190, 4191, 4223, 4176, 4188, 4180, 4206, 4167, 4176, 4163, 1686, 1683, 1672, 1669, 1678, 1717, 1682, 1671, 1682, 1683, 1685, 1721, 1680, 1671, 1684, 10437, 10439, 10454, 10467, 10450, 10450, 10479, 10445, 10438, 10439, 10476, 10435, 10447, 10439, 10378, 10379, 19322, 30292, 24231, 29808, 9354, 9346, 9347, 9358, 9348, 9350, 9363, 9358, 9352, 9353, 3168, 3181, 3169, 3184, 3163, 3188, 3185, 3178, 3175, 3180, 3163, 3181, 3168, 8538, 8535, 8539, 8522, 8545, 8522, 8535, 8531, 8539)
        private val trackingKey: String = decrypt(358, 368, 9447)
        private val trackingValue: String = decrypt(368, 381, 3076)
        private val trackingTag: String = decrypt(381, 390, 8510)

        /**
         * Uses the same scheme as the injector: it takes the chars from startIndex up to endIndex
         * and XORs each with key. Strings are decoded afresh on every call, and decrypt(6, 8, ...)
         * yields a two-char string.
         */
        private fun decrypt(startIndex: Int, endIndex: Int, key: Int): String {
            val decodedChars = CharArray(endIndex - startIndex)
            for (i in 0 until endIndex - startIndex) {
                decodedChars[i] = (encodedChars[startIndex + i].toInt() xor key).toChar()
            }
            return String(decodedChars)
        }
    }
}
