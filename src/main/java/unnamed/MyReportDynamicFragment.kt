/*
 * Shows a paged list of reports. init wires up the refresh layout, the adapter and its empty view,
 * then asks the view model for page 1. Each response delivered through the report LiveData is
 * appended to reports and advances pageNum. Because the refresh callback requests the current
 * pageNum, each trigger fetches the page after the last one loaded instead of reloading from the
 * start. Tapping a row's view-report child routes to a screen that receives the record's URL and
 * name, and onResume logs an analytics event.
 */
package unnamed

import android.view.LayoutInflater
import unnamed.RefreshLayout as bl7
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ru.lanrivo.common.entity.personalcenter.EcoReportListRecord
import ru.lanrivo.common.entity.personalcenter.EcoReportListResponseBean
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.MyReportDynamicViewModel

class MyReportDynamicFragment :
    BaseMvvmFragment<MyReportDynamicFragmentBinding, MyReportDynamicViewModel>() {
    lateinit var adapter: ReportAdapter
    /**
     * reports is the same list object passed to ReportAdapter, so appending to it changes the data
     * the adapter was built with.
     */
    val reports: MutableList<EcoReportListRecord> = ArrayList()
    /**
     * pageNum starts at 1 and rises by one for every delivered response, including an empty or
     * null one.
     */
    var pageNum = 1
    val pageSize = 20
    override fun getLayoutId(): Int {
        return R.layout.personalcenter_fragment_my_report_dynamic_report
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        binding.refreshLayout.o0(false)
        binding.refreshLayout.P { refreshLayout: bl7 -> this.onRefresh(refreshLayout) }
        val inflater = LayoutInflater.from(requireActivity())
        val emptyView = inflater.inflate(R.layout.common_no_data_view, null, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = ReportAdapter(R.layout.personalcenter_item_my_report, reports)
        binding.recyclerView.adapter = adapter
        adapter.Q1(emptyView)
        adapter.d0(R.id.tv_view_report)
        adapter.setOnItemChildClickListener { adapter: mu<*, *>, view, position ->
            this.onItemChildClick(
                adapter,
                view,
                position
            )
        }
        // If the base class calls observeLiveData after init, a value posted in the meantime is
        // still delivered. LiveData hands its latest value to an observer when that observer
        // becomes active.
        viewModel.loadReport(pageNum, pageSize)
    }

    override fun observeLiveData() {
        viewModel.report.observe(this){response: EcoReportListResponseBean ->
                this.onReportsLoaded(response)
        }
    }

    private fun onRefresh(refreshLayout: bl7) {
        viewModel.loadReport(pageNum, pageSize)
    }

    private fun onItemChildClick(adapter: mu<*, *>, view: View, position: Int) {
        // W0(position) is cast to EcoReportListRecord for each field. An item of any other type
        // would throw ClassCastException.
        val url = (this.adapter.W0(position) as EcoReportListRecord).reportUrl
        val reportName = (this.adapter.W0(position) as EcoReportListRecord).reportName
        // The route path and the three extra keys come from the slices 75 to 103, 103 to 112, 112
        // to 122 and 122 to 132 of encoded. The int extra is fixed at 0.
        Router.getInstance().build(decode(75,103,8987))
            .withString(decode(103,112,489), url)
            .withString(decode(112,122,7279), reportName)
            .withInt(decode(122,132,4599), 0)
            .navigation()
    }


    /**
     * With pageSize 20, a response of 20 records calls X() and appends them. A response of 7
     * records also appends them but calls k0(). A null or empty list calls k0() and appends
     * nothing.
     */
    private fun onReportsLoaded(response: EcoReportListResponseBean) {
        pageNum++
        if (response.records == null || response.records!!.isEmpty()) {
            binding.refreshLayout.k0()
        } else {
            if (response.records!!.size < pageSize) {
                binding.refreshLayout.k0()
            } else {
                binding.refreshLayout.X()
            }
            reports.addAll(response.records!!)
            adapter.x()
        }
    }

    override fun onResume() {
        super.onResume()
        // Event id 88 is sent with two arrays of three entries each. The first holds strings
        // decoded from slices 177 to 189, 189 to 205 and 205 to 220. The second holds the user
        // name, the region and a string decoded from slice 236 to 240.
        AnalyticsTracker.logEvent(
            88,
            arrayOf(
                decode(177,189,-24729),
                decode(189,205,-31757),
                decode(205,220,-30042)
            ),
            arrayOf(
                AppState.getUserName(),
                AnalyticsTracker.getRegion(),
                decode(236,240,-27036),
            )
        )
    }

    /**
     * Entries and keys in the later slices are negative. toChar keeps only the low 16 bits of the
     * XOR result, so each entry still yields one Char.
     */
    private val encoded= shortArrayOf(1005, 1009, 1008, 1002, 957, 937, 6494, 6467, 1814, 1802, 1803, 1809, 1862, 1874, 5176,
        5221, 5226, 5227, 5226, 5245, 5225, 5227, 5233, 5239, 5156, 5236, 5221, 5238, 5221, 5225, 5217, 5232, 5217,
        5238, 5156, 5172, 5178, 4487, 4570, 4565, 4564, 4565, 4546, 4566, 4564, 4558, 4552, 4507, 4555, 4570, 4553,
        4570, 4566, 4574, 4559, 4574, 4553, 4507, 4490, 4485, 528, 516, 559, 536, 525, 530, 527, 521, 572, 537, 540,
        525, 521, 536, 527, 9012, 9067, 9086, 9065, 9064, 9076, 9077, 9082, 9079, 9012, 9080, 9086, 9077, 9071,
        9086, 9065, 9012, 9069, 9074, 9086, 9068, 9012, 9065, 9086, 9067, 9076, 9065, 9071, 411, 396, 409, 390, 411,
        413, 444, 411, 389, 7197, 7178, 7199, 7168, 7197, 7195, 7201, 7182, 7170, 7178, 4485, 4498, 4487, 4504,
        4485, 4483, 4515, 4494, 4487, 4498, 2046, 2018, 2019, 2041, 1966, 1978, 4881, 4869, 4910, 4889, 4876, 4883,
        4878, 4872, 4925, 4888, 4893, 4876, 4872, 4889, 4878, 30347, 30367, 30388, 30339, 30358, 30345, 30356,
        30354, 30375, 30338, 30343, 30358, 30354, 30339, 30356, 17191, 17199, 17202, 17206, 17211, 17172, 17195,
        17191, 17205, -24826, -24809, -24809, -24790, -24824, -24829, -24830, -24821, -24776, -24815, -24826,
        -24811, -31850, -31843, -31865, -31871, -31854, -31843, -31856, -31850, -31811, -31854, -31842, -31850,
        -31828, -31867, -31854, -31871, -29994, -30009, -30015, -30013, -29979, -30002, -30009, -30008, -30008,
        -30013, -30006, -29959, -30000, -30009, -29996, -26082, -26084, -26099, -26056, -26103, -26103, -26060,
        -26090, -26083, -26084, -26057, -26088, -26092, -26084, -26031, -26032, -15156, -2459, -2879, -15826)

    /**
     * end is exclusive, so decode(103,112,489) returns nine characters, each encoded[i] xor 489.
     */
    private fun decode(start: Int, end: Int, key: Int): String {
        // Create a CharArray to hold the decoded characters
        val decodedChars = CharArray(end - start)

        // Decode each character
        for (i in 0 until end - start) {
            decodedChars[i] = (encoded[start + i].toInt() xor key).toChar()
        }

        // Convert CharArray to String and return it
        return String(decodedChars)
    }
}
