/*
 * Lists records page by page, grouped under headers built from each record's start time; tapping a
 * record logs analytics and routes to a screen chosen by the record's type. init wires the adapter
 * over sections and sets two refresh callbacks, which advance or reset the view model's pageNum
 * before calling loadRecords. onResume also resets to page 1 and reloads. Results arrive from
 * recordsLiveData in updateList, which drops earlier data on page 1, accumulates records otherwise
 * and regroups all of them into sections.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity.RecordsDTO
import ru.lanrivo.common.entity.personalcenter.LifeEventsNewSection
import ru.lanrivo.punchrecord.R
import ru.lanrivo.punchrecord.viewmodel.PunchRecordViewModel

@Route(path = "/prd/Prd")
class PunchRecordFragment : BaseMvvmFragment<PunchRecordFragmentBinding, PunchRecordViewModel>() {

    companion object {
        private val encodedStrings = shortArrayOf(6946, 6974, 6975, 6949, 7026, 7014, 8610, 8615, 8610, 8627, 8631, 8614, 8625, 1152, 1183, 1171, 1153, 10, 17, 8, 8, 68, 7, 5, 10, 10, 11, 16, 68, 6, 1, 68, 7, 5, 23, 16, 68, 16, 11, 68, 10, 11, 10, 73, 10, 17, 8, 8, 68, 16, 29, 20, 1, 68, 22, 17, 74, 23, 13, 6, 13, 23, 20, 8, 13, 16, 74, 7, 11, 9, 9, 11, 10, 74, 1, 10, 16, 13, 16, 29, 74, 20, 1, 22, 23, 11, 10, 5, 8, 7, 1, 10, 16, 1, 22, 74, 40, 13, 2, 1, 33, 18, 1, 10, 16, 33, 10, 16, 13, 16, 29, 74, 54, 1, 7, 11, 22, 0, 23, 32, 48, 43, 7472, 7474, 7459, 7446, 7476, 7459, 7486, 7480, 7481, 7431, 7478, 7459, 7487, 7551, 7459, 7470, 7463, 7474, 7550, 28638, 24300, -31171, 21208, -27144, 23784, 24174, 420, 422, 433, 428, 426, 427, 401, 444, 437, 416, 499, 502, 493, 480, 491, 476, 487, 486, 503, 482, 490, 495, -28993, -28914, 30082, 17584, -28343, 19505, 31946, 19960, 31097, -28866, 28162, 24368, -29711, 22426, 30241, 26962, 22624, 32156, 32221, 26798, 22940, 25193, -30418, 25405, 21007, -29945, 19199, 30490, 21529, 26623, 22221, 1291, 1306, 1306, 1319, 1285, 1294, 1295, 1286, 1333, 1308, 1291, 1304, 1672, 1677, 1686, 1691, 1680, 1708, 1665, 1672, 1693, 1703, 1678, 1689, 1674, 2226, 2233, 2211, 2213, 2230, 2233, 2228, 2226, 2201, 2230, 2234, 2226, 2184, 2209, 2230, 2213, 475, 473, 456, 509, 460, 460, 497, 467, 472, 473, 498, 477, 465, 473, 404, 405, 7930, 7910, 7911, 7933, 7850, 7870, 8044, 8049, 7140, 7160, 7161, 7139, 7092, 7072, 210, 207, 4201, 4213, 4212, 4206, 4153, 4141, 9350, 9365, 9350, 9357, 9367, 9360, 6358, 6358, 6358, 6358, 6272, 6370, 6370, 6272, 6347, 6347, 8173, 8187, 8178, 8187, 8189, 8170, 8154, 8191, 8170, 8187)

        /**
         * Each output char is the table entry at start plus i XORed with xorKey. Strings are
         * rebuilt on every call, including on each click and each buildSections pass.
         */
        private fun decodeString(start: Int, end: Int, xorKey: Int): String {
            val cs = CharArray(end - start)
            for (i in 0 until (end - start)) {
                cs[i] = (encodedStrings[start + i].toInt() xor xorKey).toChar()
            }
            return String(cs)
        }
    }

    /**
     * Flat list of header entries interleaved with record entries, cleared and rebuilt as a whole
     * by buildSections.
     */
    val sections = mutableListOf<LifeEventsNewSection>()

    /**
     * All records loaded across pages; regrouping from this list keeps each header from repeating
     * when a day spans two pages.
     */
    val records = mutableListOf<LifeEventEntity.RecordsDTO>()
    var adapter: LifeEventsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.punchrecord_fragment
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        ViewStyleHelper.applyTo(binding!!.topBar)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = LifeEventsAdapter(R.layout.common_head_life_events_new, R.layout.common_item_life_events_new, sections)
        binding!!.recyclerView.adapter = adapter

        adapter!!.setOnItemClickListener { a, v, p ->
            val newSection = this.adapter!!.W0(p) as LifeEventsNewSection
            if (!newSection.isHeader) {
                val desc = newSection.`object` as RecordsDTO
                val key: Int = desc.type
                val dest = ActionTypeLabels.labelFor(key)
                Analytics.tracker.setTrackingToken(decodeString(141, 148, 3469))
                Analytics.tracker.setPlatform(decodeString(141, 148, 3469))
                // The type goes as an int extra and the whole record as a serializable extra, so
                // RecordsDTO must stay Serializable.
                Router.getInstance().build(dest)
                        .withInt(decodeString(148, 158, 453), key)
                        .withSerializable(decodeString(158, 170, 387), desc)
                        .navigation()
                // Maps the type to a tab label for the event. Any type not listed here takes the
                // last branch.
                val tab = if (key == ActionRecordEnum.FOOD.type) {
                    decodeString(170, 174, 6097)
                } else if (key == ActionRecordEnum.SPORTS.type) {
                    decodeString(174, 178, 7833)
                } else if (key == ActionRecordEnum.MEDICATIONS.type) {
                    decodeString(178, 182, 3153)
                } else if (key == ActionRecordEnum.INSULIN.type) {
                    decodeString(182, 187, 2817)
                } else if (key == ActionRecordEnum.SLEEP.type) {
                    decodeString(187, 191, 2813)
                } else if (key == ActionRecordEnum.FINGER_BLOOD.type) {
                    decodeString(191, 195, 366)
                } else {
                    decodeString(195, 201, 1452)
                }
                // Names and values are parallel arrays paired by index, so both must keep the same
                // order and length.
                Analytics.tracker.logEvent(86, arrayOf(decodeString(201, 213, 1386), decodeString(213, 226, 1784), decodeString(226, 242, 2263)), arrayOf(AppState.currentId(), tab, Analytics.tracker.appKey))
            }
        }
        // Loads the next page; updateList then appends to records instead of replacing them.
        binding!!.refreshLayout.P {
            viewModel.pageNum += 1
            viewModel.loadRecords()
        }
        // Restarting at page 1 makes updateList clear earlier results before adding the new ones.
        binding!!.refreshLayout.g0 {
            viewModel.pageNum = 1
            viewModel.loadRecords()
        }
    }

    override fun onResume() {
        super.onResume()
        adapter?.refreshUnitSetting()
        // Every return to the screen restarts from page 1.
        viewModel.pageNum = 1
        binding!!.refreshLayout.s()
        viewModel.loadRecords()
    }

    fun updateList(it: MutableList<LifeEventEntity.RecordsDTO>?) {
        // Page 1 replaces everything, so records and sections from earlier pages are dropped
        // first.
        if (viewModel.pageNum == 1) {
            records.clear()
            sections.clear()
        }
        if (!it.isNullOrEmpty()) {
            records.addAll(it)
            // Sections are added in record order, so a day's records sit together only if they
            // arrive ordered by time. For example, days A, B, C, then B again would put the last B
            // record under C's header.
            buildSections(records)
        }
        adapter?.e2(sections)
        updateEmptyView()
        // For later pages, a null or empty page, or one shorter than pageSize, calls k0, and a
        // full page calls X. For example, with pageSize 20, 12 items leads to k0.
        if (viewModel.pageNum > 1) {
            if (it.isNullOrEmpty()) {
                binding!!.refreshLayout.k0()
            } else {
                if (it.size < viewModel.pageSize) {
                    binding!!.refreshLayout.k0()
                } else {
                    binding!!.refreshLayout.X()
                }
            }
        } else {
            if (binding!!.refreshLayout.e0()) {
                binding!!.refreshLayout.x()
            }
        }
    }

    fun updateEmptyView() {
        // Follows sections rather than records, so it shows whenever no header or item exists.
        binding!!.emptyView.visibility = if (sections.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun observeLiveData() {
        viewModel.recordsLiveData.j(this) {
            updateList(it)
        }
    }

    // Rebuilds the sectioned list, inserting a date header before the first record of each day
    fun buildSections(events: List<RecordsDTO>?): List<RecordsDTO>? {
        // Sections are cleared even for null or empty input, so such a call leaves nothing to
        // show. events is returned unchanged.
        sections.clear()
        if (events.isNullOrEmpty()) return events
        val headerKey = ArrayList<String>()
        events.forEach { recordsDTO ->
            val header = TimeFormatter.format(recordsDTO.actionStartTime, decodeString(286, 296, 6319))
            if (!headerKey.contains(header)) {
                sections.add(LifeEventsNewSection(true, header))
                headerKey.add(header)
            }
            sections.add(LifeEventsNewSection(false, recordsDTO))
        }
        return events
    }
}
