/*
 * Shows a paged list of finger-blood report entries in a RecyclerView inside a refresh layout, and
 * opens a report screen when an item's view-report child is tapped. init wires the layout, the
 * adapter and the first load through the view model. Each reportList emission goes to
 * onReportsLoaded, which appends to the shared reports list the adapter was built on, and
 * onRefresh empties that list before reloading. Item clicks and resumes log analytics events whose
 * keys and some values come from the companion's XOR table.
 */
package unnamed

import android.view.LayoutInflater
import unnamed.RefreshLayout as bl7
import android.view.View
import unnamed.Router as d_2

import androidx.recyclerview.widget.LinearLayoutManager

import ru.lanrivo.common.entity.BgmReportEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.FingerBloodReportViewModel

class FingerBloodReportFragment :
    BaseMvvmFragment<FingerBloodReportBinding, FingerBloodReportViewModel>() {

    lateinit var adapter: BgmReportAdapter
    var page = 1
    /**
     * 20 is also the threshold onReportsLoaded uses to decide whether a full page came back.
     */
    val pageSize = 20
    /**
     * Passed to the adapter's constructor and afterwards only mutated in place, each change
     * followed by notifyDataSetChanged.
     */
    var reports: MutableList<BgmReportEntity> = mutableListOf()


    override fun observeLiveData() {
        // Every emission goes to onReportsLoaded, which appends rather than replaces.
        viewModel.reportList.j(this,{
            onReportsLoaded(it)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.personalcenter_fragment_my_finger_blood_report
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        binding.refreshLayout.apply {
            o0(false)
            P {
                onRefresh(it)
            }
        }

        val mInflater = LayoutInflater.from(requireActivity())
        val noDataView:View  = mInflater.inflate(R.layout.common_no_data_view, null, false);

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = BgmReportAdapter(R.layout.personalcenter_item_my_report, reports)
        binding.recyclerView.adapter = adapter
        adapter.Q1(noDataView)
        adapter.d0(R.id.tv_view_report)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onReportClick(adapter, view, position)
        }

        // The first load asks for page 1 with size 20; its results arrive through the reportList
        // observer registered in observeLiveData.
        viewModel.loadReports(page, pageSize)
    }

    private fun onRefresh(it: bl7) {
        // Clearing first means the reload's results, appended by onReportsLoaded, take the old
        // entries' place instead of being added after them.
        this.reports.clear()
        adapter.notifyDataSetChanged()
        viewModel.loadReports(page, pageSize)
    }

    private fun onReportClick(adapter: mu<*, *>, view: View, position: Int) {
        // Reads the item by position from the fragment's own adapter field and casts it; any other
        // type at that position would throw ClassCastException.
        val item: BgmReportEntity = this.adapter.W0(position) as BgmReportEntity
        // Builds the navigation extras under decoded keys: the report URL, an empty string, the
        // int 2 and the report end time, then starts navigation.
        d_2.i().c(decode(51, 79, 7962))
            .withString(decode(79, 88, 2927), item.reportUrl)
            .withString(decode(88, 98, 2682), "")
            .withInt(
                decode(98, 108, 2918),
                2
            )
            .withString(
                decode(108, 123, 4021),
                item.reportEndTime
            ).navigation()

        // Stores the clicked item's id, or an empty string when it is null, in the shared tracker,
        // so the onResume event reports it as its second value.
        AnalyticsTracker.channelName = item.id ?: ""
        // Event 89 pairs five decoded keys with five values by position: current time, channel
        // name, a decoded string, the item id and another decoded string.
        AnalyticsTracker.logEvent(
            89,
            arrayOf(decode(123, 135, 9265),
                decode(135, 151, 4791),
                decode(151, 165, 406),
                decode(165, 177, 4062),
                decode(177, 191, 6921)),
            arrayOf(
                AppState.getCurrentTime(),
                AnalyticsTracker.channelName,
                decode(207, 211, 9659),
                item.id ?: "",
                decode(211, 215, 2066)))
    }

    private fun onReportsLoaded(it: List<BgmReportEntity>?) {
        // Null and empty results both take this branch, so nothing is appended and the adapter is
        // not notified.
        if (it.isNullOrEmpty()) {
            binding.refreshLayout.k0()
        } else {
            // A short page is treated as the last one: 12 items with pageSize 20 take this branch,
            // while exactly 20 take the else branch.
            if (it.size < pageSize) {
                //没有更多了
                binding.refreshLayout.k0()
            } else {
                binding.refreshLayout.X()
            }
            this.reports.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Event 88 logs three decoded keys against the current time, the tracker's channel name
        // (the last clicked item's id once a click has happened) and a decoded string.
        AnalyticsTracker.logEvent(
            88,
            arrayOf(decode(284, 296, -17154),
                decode(296, 312, -30686),
                decode(312, 327, -26686)),
            arrayOf(
                AppState.getCurrentTime(),
                AnalyticsTracker.channelName,
                decode(343, 347, -26620)))
    }

    companion object {
        /**
         * One table backs every decode call in this class; each call reads the half-open range
         * [start, end) with its own key, so decode(51, 79, ...) yields 28 characters.
         */
        private val ENCODED = shortArrayOf(701, 673, 672, 698, 749, 761, 7992, 7973, 82, 78, 79, 85, 2, 22, 4265, 4268, 4265, 4280,
            4284, 4269, 4282, 8758, 8745, 8741, 8759, 3665, 3653, 3706, 3669, 3666, 3675, 3673, 3662, 3710, 3664, 3667,
            3667, 3672, 3694, 3673, 3660, 3667, 3662, 3656, 3709, 3672, 3677, 3660, 3656, 3673, 3662, 7989, 8042, 8063,
            8040, 8041, 8053, 8052, 8059, 8054, 7989, 8057, 8063, 8052, 8046, 8063, 8040, 7989, 8044, 8051, 8063, 8045,
            7989, 8040, 8063, 8042, 8053, 8040, 8046, 2845, 2826, 2847, 2816, 2845, 2843, 2874, 2845, 2819, 2568, 2591,
            2570, 2581, 2568, 2574, 2612, 2587, 2583, 2591, 2836, 2819, 2838, 2825, 2836, 2834, 2866, 2847, 2838, 2819,
            4051, 4055, 4071, 4048, 4037, 4058, 4039, 4033, 4080, 4059, 4049, 4065, 4060, 4056, 4048, 9296, 9281, 9281,
            9340, 9310, 9301, 9300, 9309, 9326, 9287, 9296, 9283, 4818, 4825, 4803, 4805, 4822, 4825, 4820, 4818, 4857,
            4822, 4826, 4818, 4840, 4801, 4822, 4805, 484, 499, 486, 505, 484, 482, 450, 495, 486, 499, 457, 480, 503,
            484, 4012, 4027, 4014, 4017, 4012, 4010, 3991, 4026, 3969, 4008, 4031, 4012, 7019, 7036, 7037, 7037, 7014,
            7015, 6983, 7016, 7012, 7020, 6998, 7039, 7016, 7035, 7480, 7482, 7467, 7454, 7471, 7471, 7442, 7472, 7483,
            7482, 7441, 7486, 7474, 7482, 7543, 7542, 18108, -20997, 18206, 29169, 28663, 32537, 27319, 23640, 5735,
            5755, 5754, 5728, 5687, 5667, 2070, 2059, 8671, 8651, 8692, 8667, 8668, 8661, 8663, 8640, 8688, 8670, 8669,
            8669, 8662, 8672, 8663, 8642, 8669, 8640, 8646, 8691, 8662, 8659, 8642, 8646, 8663, 8640, 30407, 30419,
            30444, 30403, 30404, 30413, 30415, 30424, 30440, 30406, 30405, 30405, 30414, 30456, 30415, 30426, 30405,
            30424, 30430, 30443, 30414, 30411, 30426, 30430, 30415, 30424, 16567, 16575, 16546, 16550, 16555, 16516,
            16571, 16567, 16549, -17249, -17266, -17266, -17229, -17263, -17254, -17253, -17262, -17247, -17272, -17249,
            -17268, -30649, -30644, -30634, -30640, -30653, -30644, -30655, -30649, -30612, -30653, -30641, -30649,
            -30595, -30636, -30653, -30640, -26702, -26717, -26715, -26713, -26751, -26710, -26717, -26708, -26708,
            -26713, -26706, -26723, -26700, -26717, -26704, -25649, -25651, -25636, -25623, -25640, -25640, -25627,
            -25657, -25652, -25651, -25626, -25655, -25659, -25651, -25728, -25727, -1277, 4164, -1375, -13234)

        /**
         * Decodes the XOR-encoded entry of the string table between [start] and [end].
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // The XOR result is an Int, and toChar keeps only its low 16 bits, so negative
                // keys and entries are handled the same way as positive ones.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
