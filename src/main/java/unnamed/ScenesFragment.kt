/*
 * Shows a finger-blood analysis screen: a two-column grid of per-scene statistics, a list of
 * life-event records with an optional footer, and a line chart of one selected day's glucose
 * readings. init builds the chart and both adapters. The view-model LiveData observers then write
 * into the shared scenesList, the life-event adapter and the chart. onResume and pull-to-refresh
 * both start the two view-model loads that feed those observers. Scene clicks pass the selected
 * index back to the view model, and an exposure tracker logs analytics when the three included
 * sections become visible inside the scrolling container.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat as ContextColors
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import java.util.Calendar
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.utils.ExposureTracker
import ru.lanrivo.dailytrendchart.R
import ru.lanrivo.dailytrendchart.entity.FingerBloodScenesEntity
import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel
import unnamed.LifeEventAdapter2 as LifeEventsAdapter

class ScenesFragment :
    BaseMvvmFragment<FragmentFingerBloodAnalysisBinding, FingerBloodAnalysisViewModel>() {

    /**
     * The same list instance is handed to scenesAdapter, so the observers update entities in place
     * and then only need notifyDataSetChanged. Its entries are created once from a string array in
     * initViews, and their order fixes which scene each index 0..7 receives.
     */
    var scenesList = ArrayList<FingerBloodScenesEntity>()
    lateinit var scenesAdapter: FingerBloodSceneAdapter
    /**
     * Passed to the life-event adapter as its starting data; later updates replace the content
     * through setList rather than by mutating this list.
     */
    val lifeEvents = ArrayList<LifeEventEntity.RecordsDTO>()
    lateinit var lifeEventsAdapter: LifeEventsAdapter
    /**
     * Inflated in initViews and added or removed by the lifeEventRecords observer, so initViews
     * has to run before that observer fires, or this lateinit throws.
     */
    lateinit var footerView: View
    /**
     * Reassigned from the binding every time initChart runs, which includes every glucose-history
     * emission.
     */
    lateinit var chart: LineChart
    lateinit var exposureTracker: ExposureTracker

    override fun getLayoutId(): Int = R.layout.dailytrendchart_fragment_finger_blood_analysis
    /**
     * Tells the base class which data-binding variable receives the view model.
     */
    override fun getVariableId(): Int = BR3.viewModel
    /**
     * initChart runs before initViews, and both run before the refresh listener or the exposure
     * tracker is set up, so chart and adapters exist by the time any callback uses them.
     */
    override fun init() {
        super.init()
        initChart()
        initViews()
        binding.smart.setOnRefreshListener {
            viewModel.loadAnalysisData()
            viewModel.loadRecordData()
            // finishRefresh is called right after both loads are started, not from their
            // observers, so closing the refresh indicator does not wait for the data to arrive.
            binding.smart.finishRefresh(2000)
        }
        setupExposureTracking()
    }

    override fun onResume() {
        super.onResume()
        // Reloads analysis and record data on every resume, so returning to the screen shows fresh
        // figures without a manual pull.
        viewModel.loadAnalysisData()
        viewModel.loadRecordData()
        // Logs event 32 with parallel key and value arrays of three items each; the first value is
        // the current tracking id.
        Analytics.logEvent(
            32,
            arrayOf(
                decode(STRINGS, 505, 517, -16405),
                decode(STRINGS, 517, 529, -16752),
                decode(STRINGS, 529, 544, -32386)
            ),
            arrayOf(
                AppState.getTrackingId(),
                decode(STRINGS, 560, 565, -25816),
                decode(STRINGS, 565, 570, -29802)
            )
        )
    }

    override fun observeLiveData() {
        // Maps one analysis bean onto the eight scene entities by position. A null bean blanks the
        // shown average and compliance rate but leaves each entity's previous upper and lower
        // bounds in place.
        viewModel.scenesAnalysis().observe(this) { bean ->
            if (bean == null) {
                scenesList.forEach { entity ->
                    val placeholder = decode(STRINGS, 62, 65, 8179)
                    entity.bsAverageValue = placeholder
                    entity.complianceRate = placeholder
                }
            } else {
                // Index order must match the order of the scene-name array loaded in initViews.
                // Entities past index 7 fall through the when and keep whatever values they had.
                scenesList.forEachIndexed { index, entity ->
                    when (index) {
                        0 -> {   //凌晨
                            entity.bsAverageValue = bean.atNightAgv
                            entity.complianceRate = bean.atNightCR
                            entity.upper = bean.atNightUpper
                            entity.lower = bean.atNightLower
                        }

                        1 -> {   // 空腹
                            entity.bsAverageValue = bean.fastingAgv
                            entity.complianceRate = bean.fastingCR
                            entity.upper = bean.fastingUpper
                            entity.lower = bean.fastingLower
                        }

                        2 -> {   // 早餐后
                            entity.bsAverageValue = bean.afterBreakfastAgv
                            entity.complianceRate = bean.afterBreakfastCR
                            entity.upper = bean.afterBreakfastUpper
                            entity.lower = bean.afterBreakfastLower
                        }

                        3 -> {   // 午餐前
                            entity.bsAverageValue = bean.beforeLunchAgv
                            entity.complianceRate = bean.beforeLunchCR
                            entity.upper = bean.beforeLunchUpper
                            entity.lower = bean.beforeLunchLower
                        }

                        4 -> {   // 午餐后
                            entity.bsAverageValue = bean.afterLunchAgv
                            entity.complianceRate = bean.afterLunchCR
                            entity.upper = bean.afterLunchUpper
                            entity.lower = bean.afterLunchLower
                        }

                        5 -> {   // 晚餐前
                            entity.bsAverageValue = bean.beforeDinnerAgv
                            entity.complianceRate = bean.beforeDinnerCR
                            entity.upper = bean.beforeDinnerUpper
                            entity.lower = bean.beforeDinnerLower
                        }

                        6 -> {   // 晚餐后
                            entity.bsAverageValue = bean.afterDinnerAgv
                            entity.complianceRate = bean.afterDinnerCR
                            entity.upper = bean.afterDinnerUpper
                            entity.lower = bean.afterDinnerLower
                        }

                        7 -> {   // 睡前
                            entity.bsAverageValue = bean.bedtimeAgv
                            entity.complianceRate = bean.bedtimeCR
                            entity.upper = bean.bedtimeUpper
                            entity.lower = bean.bedtimeLower
                        }
                    }
                }
            }
            // Runs for both the null and the non-null branch, so blanked values are redrawn as
            // well.
            scenesAdapter.notifyDataSetChanged()
        }

        viewModel.lifeEventRecords().observe(this) { list ->
            var lifeEventsNullOrEmpty = true
            if (list != null && list.isNotEmpty())
                lifeEventsNullOrEmpty = false
            if (lifeEventsNullOrEmpty) {
                // The hasFooterLayout checks keep the footer from being added twice across
                // repeated emissions.
                if (lifeEventsAdapter.hasFooterLayout()) {
                    lifeEventsAdapter.removeAllFooterView()
                }
            } else if (!lifeEventsAdapter.hasFooterLayout()) {
                lifeEventsAdapter.addFooterView(footerView)
            }
            // Called on every branch; when there are no records, the empty view set up in
            // initViews is what the adapter has to show.
            lifeEventsAdapter.setList(list)
        }

        viewModel.glucoseHistory().observe(this) { bloodGlucoseHistroy ->
            initChart()
            if (bloodGlucoseHistroy.isNullOrEmpty()) {
                chart.clear()
            } else {
                // The selected date is formatted into a date string here and reused below as the
                // day prefix for every point's timestamp, which places all readings on the
                // selected day.
                val currentDate = viewModel.selectedDate().get()!!.toLong()
                    .formatTime(decode(STRINGS, 151, 161, 6625))
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = viewModel.selectedDate().get()!!.toLong()
                // With the default lenient Calendar, hour 24 rolls over to 00:00 of the following
                // day, so any time on the selected day gives the next midnight as the end of the
                // window.
                calendar.set(Calendar.HOUR_OF_DAY, 24)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                // endTime and each entry's x value go through the same toMinutes conversion, so
                // axis bounds and points share one scale.
                val endTime = BloodGlucoseChartUtil.toMinutes(calendar.timeInMillis)
                // The window starts 24 hours before the end, and the x-axis is clamped to
                // [startTime, endTime] so the chart always spans exactly that day.
                val startTime = BloodGlucoseChartUtil.subtractHourMinutes(endTime, 24)
                chart.xAxis.setAxisMaximum(endTime.toFloat())
                chart.xAxis.setAxisMinimum(startTime.toFloat())
                // Collects range curves first and point series after them, so the curves come
                // before the points in the data passed to the chart.
                val dataSets = ArrayList<Any?>()

                // 开关开启时叠加三条区间曲线
                if (viewModel.isRangeCurveEnabled()) {
                    val highEntries = ArrayList<Entry>()
                    val inEntries = ArrayList<Entry>()
                    val lowEntries = ArrayList<Entry>()
                    // Loops over the indices of highValues and reads inRangeValues and lowValues
                    // at the same index, so those two lists need at least as many items as
                    // highValues.
                    for (i in viewModel.highValues().indices) {
                        val value = viewModel.highValues()[i]
                        val highValue = viewModel.highValues()[i]
                        val inValue = viewModel.inRangeValues()[i]
                        val lowValue = viewModel.lowValues()[i]
                        // Each index becomes a timestamp label on the selected day via
                        // formatTimeLabel, parsed with the same pattern used for the point
                        // readings below.
                        val timeMillis = formatTimeLabel(currentDate, i)
                            .parseTime(decode(STRINGS, 161, 180, 1340))
                        // One entity is created per index and shared by the three entries built in
                        // this iteration.
                        val entity = BloodGlucoseEntity()
                        // A zero value is plotted at y = 0 with no attached data. Any other value
                        // is converted with toDisplayUnit and carries the shared entity, so
                        // entries can be told apart by whether data is null.
                        highEntries.add(
                            Entry(
                                BloodGlucoseChartUtil.toMinutes(timeMillis).toFloat(),
                                if (highValue == 0f) 0f else GlucoseStats2.toDisplayUnit(value),
                                if (highValue == 0f) null else entity
                            )
                        )
                        inEntries.add(
                            Entry(
                                BloodGlucoseChartUtil.toMinutes(timeMillis).toFloat(),
                                if (inValue == 0f) 0f else GlucoseStats2.toDisplayUnit(inValue),
                                if (inValue == 0f) null else entity
                            )
                        )
                        lowEntries.add(
                            Entry(
                                BloodGlucoseChartUtil.toMinutes(timeMillis).toFloat(),
                                if (lowValue == 0f) 0f else GlucoseStats2.toDisplayUnit(lowValue),
                                if (lowValue == 0f) null else entity
                            )
                        )
                    }

                    // The three curves differ only in entries, label, colour and the final style
                    // argument (2, 3, 4). Values are switched off so no numbers are drawn on the
                    // curves.
                    val highDataSet = BloodGlucoseChartUtil.createStyledDataSet(
                        chart, highEntries, decode(STRINGS, 196, 199, 3664),
                        Color.parseColor(decode(STRINGS, 189, 196, 8450)), false, 2
                    )
                    highDataSet.setDrawValues(false)
                    dataSets.add(highDataSet)

                    val inDataSet = BloodGlucoseChartUtil.createStyledDataSet(
                        chart, inEntries, decode(STRINGS, 215, 218, 6675),
                        Color.parseColor(decode(STRINGS, 208, 215, 2248)), false, 3
                    )
                    inDataSet.setDrawValues(false)
                    dataSets.add(inDataSet)

                    val lowDataSet = BloodGlucoseChartUtil.createStyledDataSet(
                        chart, lowEntries, decode(STRINGS, 236, 239, 4452),
                        Color.parseColor(decode(STRINGS, 227, 236, 4047)), false, 4
                    )
                    lowDataSet.setDrawValues(false)
                    dataSets.add(lowDataSet)
                }

                //点血糖实体对应的数据集列表
                bloodGlucoseHistroy.values.forEach { vals ->
                    val bloodGlucoseEntries = ArrayList<Entry>()
                    val bloodGlucoseTrends = ArrayList<Int>()
                    vals.forEach { entity ->
                        val timeMillis = (currentDate + " " + entity.processedTimeMill
                            .formatTime(decode(STRINGS, 248, 256, 6936)))
                            .parseTime(decode(STRINGS, 161, 180, 1340))
                        bloodGlucoseEntries.add(
                            Entry(
                                BloodGlucoseChartUtil.toMinutes(timeMillis).toFloat(),
                                GlucoseStats2.toDisplayUnit(entity.glucoseValue),
                                entity
                            )
                        )
                        // Kept in the same order as bloodGlucoseEntries, so the trend at index n
                        // belongs to the entry at index n when both lists go to
                        // createPointDataSet.
                        bloodGlucoseTrends.add(entity.glucoseTrend)
                    }
                    val bloodGlucoseDataSet = BloodGlucoseChartUtil.createPointDataSet(
                        bloodGlucoseEntries, bloodGlucoseTrends
                    )
                    dataSets.add(bloodGlucoseDataSet)
                }

                // Wraps range curves and point series together, so one setData call replaces
                // everything previously drawn.
                val data = ChartDataWrapper(dataSets)
                chart.setData(data)
                chart.notifyDataSetChanged()
                chart.invalidate()
                // Runs after the data is set, so the left-axis maximum is adjusted against the
                // entries just loaded.
                BloodGlucoseChartUtil.adjustLeftAxisMaximum(chart)
            }
        }

        // A report present gives the view-this-report text in colour 333; otherwise the prompt to
        // record finger blood is shown in colour 666.
        viewModel.hasFingerBloodReport().observe(this) {
            viewModel.tipText().set(
                if (it) getString(R.string.dailytrendchart_have_finger_blood_report_to_be_viewed)
                else getString(R.string.dailytrendchart_please_use_your_finger_blood_to_punch_cards)
            )
            viewModel.tipTextColor().update(
                if (it) ContextColors.getColor(
                    requireActivity(), R.color.color_333
                ) else ContextColors.getColor(requireActivity(), R.color.color_666))
        }
    }

    /**
     * Takes the chart from the fourth included layout and applies basic and axis setup with the
     * flag false. Safe to call again, because it only re-reads the view and re-applies
     * configuration.
     */
    fun initChart() {
        chart = binding.includeChild4.lineChart
        BloodGlucoseChartUtil.setupBasicChart(activity, chart, false)
        BloodGlucoseChartUtil.setupAxes(chart, false)
    }

    fun initViews() {
        binding.includeChild2.secondRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        // Builds one FingerBloodScenesEntity per name in the array. This list order is the index
        // order the scenesAnalysis observer relies on, and initViews adds again to scenesList
        // without clearing it if called twice.
        val array = resources.getStringArray(R.array.common_health_file_scene_sugar_control_target)
        for (name in array) {
            val entity = FingerBloodScenesEntity()
            entity.scenesName = name
            scenesList.add(entity)
        }
        scenesAdapter = FingerBloodSceneAdapter(R.layout.dailytrendchart_item_scenes_analysis, scenesList)
        binding.includeChild2.secondRecyclerView.adapter = scenesAdapter
        // Exactly one entity ends up with isSelect true, the one whose index equals the clicked
        // position, before the view model is told which scene was chosen.
        scenesAdapter.setOnItemClickListener { _, _, position ->
            var index = 0
            for (entity in scenesList) {
                entity.isSelect = index++ == position
            }
            scenesAdapter.notifyDataSetChanged()
            viewModel.selectScene(position)
            // The event value is the clicked scene's name, or a decoded fallback when the adapter
            // has no item at that position.
            viewModel.trackEvent(
                decode(STRINGS, 50, 56, 5084),
                (scenesAdapter.getItemOrNull(position) as FingerBloodScenesEntity?)?.scenesName
                    ?: decode(STRINGS, 49, 50, 2434)
            )
        }

        binding.includeChild2.firstRecyclerView.layoutManager =
            LinearLayoutManager(activity)
        lifeEventsAdapter = LifeEventsAdapter(R.layout.common_item_life_events_new, lifeEvents)
        binding.includeChild2.firstRecyclerView.adapter = lifeEventsAdapter
        // Shown by the adapter while it has no life-event items, with its tip text and colour set
        // once here.
        val emptyView = LayoutInflater.from(activity)
            .inflate(R.layout.common_empty_view, null, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_tip)
            .setText(getString(R.string.dailytrendchart_current_scenes_no_punch_data))
        emptyView.findViewById<TextView>(R.id.tv_empty_tip)
            .setTextColor(ContextColors.getColor(requireActivity(), R.color.color_999))
        lifeEventsAdapter.setEmptyView(emptyView)
        // Built once and reused. The lifeEventRecords observer attaches this same view whenever
        // records exist, and its text refers to the limit of ten items.
        footerView = layoutInflater
            .inflate(R.layout.dailytrendchart_item_finger_blood_log_foot, null, false)
        footerView.findViewById<TextView>(R.id.tv_foot)
            .setTextColor(ContextColors.getColor(requireActivity(), R.color.color_999))
        footerView.findViewById<TextView>(R.id.tv_foot)
            .setText(getString(R.string.dailytrendchart_only_supports_viewing_up_to_ten_pieces_of_data))
    }

    fun setupExposureTracking() {
        // Tracking is tied to the fragment lifecycle and to binding.nested as the scrolling
        // container in which exposure is measured.
        exposureTracker = ExposureTracker(requireContext(), lifecycle, binding.nested).apply {
            onExposed = { view ->
                val location = when (view) {
                    binding.includeChild1.root -> decode(EXPOSURE_STRINGS, 4, 12, 9230)
                    binding.includeChild2.root -> decode(EXPOSURE_STRINGS, 12, 20, 5064)
                    else -> decode(EXPOSURE_STRINGS, 20, 29, 9577)
                }
                com.blankj.utilcode.util.LogUtils.d(decode(EXPOSURE_STRINGS, 29, 33, 1258), location)
                Analytics.logViewEvent(
                    view, 34,
                    arrayOf(
                        decode(EXPOSURE_STRINGS, 33, 45, 92),
                        decode(EXPOSURE_STRINGS, 45, 57, 4475),
                        decode(EXPOSURE_STRINGS, 57, 72, 9427),
                        decode(EXPOSURE_STRINGS, 72, 94, 6931),
                        decode(EXPOSURE_STRINGS, 94, 118, 6613)
                    ),
                    arrayOf(
                        AppState.getTrackingId(),
                        decode(EXPOSURE_STRINGS, 134, 139, 3442),
                        decode(EXPOSURE_STRINGS, 139, 144, 9530),
                        location,
                        decode(EXPOSURE_STRINGS, 144, 145, 5708)
                    )
                )
            }
            // Nothing is logged when a tracked section leaves view.
            onHidden = { }
        }
        // Registers the three included sections: summary, lists and chart.
        exposureTracker.track(binding.includeChild1.root, binding.includeChild2.root, binding.includeChild4.root)
    }

    /**
     * Builds a timestamp string for hour index on the given date. Indices below 10 are joined with
     * a decoded separator, and indices from 10 upward with a single space; both end with the same
     * suffix. For example, index 7 gives date + separator + "7" + suffix, while index 13 gives
     * date + " 13" + suffix.
     */
    fun formatTimeLabel(date: String, index: Int): String {
        val suffix = decode(STRINGS, 718, 724, 5643)
        return if (index < 10) date + decode(STRINGS, 724, 726, 8767) + index + suffix else "$date $index$suffix"
    }

    companion object {
        /**
         * Every decode call reads a half-open slice [start, end) of this table with its own key.
         * Slices sit next to each other and some are read by more than one call, such as (161,
         * 180) for the time pattern.
         */
        private val STRINGS = shortArrayOf(1874, 1870, 1871, 1877, 1794, 1814, 6910, 6883, 4454, 4474, 4475, 4449, 4406, 4386,
            3753, 3756, 3753, 3768, 3772, 3757, 3770, 1578, 1589, 1593, 1579, 7907, 7916, 7915, 7906, 7904, 7927, 7879,
            7913, 7914, 7914, 7905, 7894, 7910, 7904, 7915, 7904, 7926, 7876, 7905, 7908, 7925, 7921, 7904, 7927, 2479,
            17638, 30131, 16858, 29772, 31229, 17547, 7709, 7681, 7680, 7706, 7757, 7769, 8158, 8157, 8158, 5388, 5379,
            5380, 5389, 5391, 5400, 5416, 5382, 5381, 5381, 5390, 5433, 5385, 5391, 5380, 5391, 5401, 5419, 5390, 5387,
            5402, 5406, 5391, 5400, 1175, 1163, 1162, 1168, 1223, 1235, 8318, 8302, 8296, 8291, 8296, 8318, 8285, 8312,
            8291, 8302, 8293, 8265, 8300, 8313, 8300, 8268, 8297, 8300, 8317, 8313, 8296, 8319, 2232, 2216, 2222, 2213,
            2222, 2232, 2203, 2238, 2213, 2216, 2211, 2189, 2212, 2212, 2239, 2205, 2210, 2222, 2236, 6819, 6847, 6846,
            6820, 6899, 6887, 5827, 5830, 5825, 5834, 5868, 5831, 5838, 5853, 5851, 6552, 6552, 6552, 6552, 6604, 6572,
            6572, 6604, 6533, 6533, 1349, 1349, 1349, 1349, 1297, 1393, 1393, 1297, 1368, 1368, 1308, 1396, 1396, 1286,
            1361, 1361, 1286, 1359, 1359, 2745, 2742, 2733, 2732, 2731, 2715, 2750, 2731, 2746, 8481, 8516, 8516, 8513,
            8503, 8502, 8515, 3682, 3685, 3701, 1601, 1607, 1616, 1554, 1557, 1636, 1601, 1620, 1601, 2283, 2296, 2187,
            2300, 2289, 2289, 2301, 6694, 6691, 6710, 6648, 6654, 6633, 6572, 6569, 6621, 6648, 6637, 6648, 4076, 3977,
            3977, 3977, 3977, 4089, 4092, 4095, 3978, 4435, 4433, 4417, 3638, 3632, 3623, 3680, 3682, 3603, 3638, 3619,
            3638, 6992, 6992, 6946, 7029, 7029, 6946, 7019, 7019, 9842, 9847, 9840, 9851, 9818, 9855, 9834, 9855, 9805,
            9851, 9834, 5983, 5955, 5954, 5976, 5903, 5915, 6185, 6196, 7928, 7923, 7924, 7934, 7923, 7924, 7933, 7860,
            7923, 7924, 7929, 7926, 7919, 7934, 7935, 7854, 7860, 7926, 7923, 7924, 7935, 7897, 7922, 7931, 7912, 7918,
            7899, 7933, 7914, 7899, 7918, 7926, 7931, 7913, 7235, 7238, 7233, 7242, 7276, 7239, 7246, 7261, 7259, 6211,
            6228, 6210, 6238, 6212, 6211, 6226, 6228, 6210, 6175, 6230, 6228, 6213, 6242, 6213, 6211, 6232, 6239, 6230,
            6256, 6211, 6211, 6224, 6216, 14359, 6228, 6239, 6228, 6254, 6210, 6212, 6230, 6224, 6211, 6254, 6226, 6238,
            6239, 6213, 6211, 6238, 6237, 6254, 6213, 6224, 6211, 6230, 6228, 6213, 6168, 4001, 4028, 4555, 4548, 4547,
            4554, 4552, 4575, 4591, 4545, 4546, 4546, 4553, 4606, 4558, 4552, 4547, 4552, 4574, 4588, 4553, 4556, 4573,
            4569, 4552, 4575, 9370, 9354, 9356, 9351, 9356, 9370, 9401, 9372, 9351, 9354, 9345, 9389, 9352, 9373, 9352,
            9384, 9357, 9352, 9369, 9373, 9356, 9371, 3900, 3884, 3882, 3873, 3882, 3900, 3871, 3898, 3873, 3884, 3879,
            3850, 3874, 3903, 3899, 3894, 3865, 3878, 3882, 3896, 7269, 7272, 7280, 7270, 7292, 7293, 7232, 7271, 7279,
            7269, 7272, 7293, 7276, 7291, 7207, 7264, 7271, 7279, 7269, 7272, 7293, 7276, 7201, 7259, 15407, 7269, 7270,
            7270, 7277, 7254, 7269, 7270, 7278, 7254, 7279, 7270, 7270, 7293, 7205, 7271, 7292, 7269, 7269, 7205, 7279,
            7272, 7269, 7290, 7276, 7200, 1314, 1330, 1332, 1343, 1332, 1314, 1281, 1316, 1343, 1330, 1337, 1303, 1342,
            1342, 1317, 1287, 1336, 1332, 1318, -16502, -16485, -16485, -16474, -16508, -16497, -16498, -16505, -16460,
            -16483, -16502, -16487, -16672, -16655, -16649, -16651, -16674, -16655, -16643, -16651, -16689, -16666,
            -16655, -16670, -32498, -32481, -32487, -32485, -32451, -32490, -32481, -32496, -32496, -32485, -32494,
            -32479, -32504, -32481, -32500, -30745, -30747, -30732, -30783, -30736, -30736, -30771, -30737, -30748,
            -30747, -30770, -30751, -30739, -30747, -30808, -30807, 4968, -6146, -14034, -840, 861, -5999, 982, -9840,
            -5114, 5091, 1350, 1361, 1349, 1345, 1373, 1350, 1361, 1399, 1371, 1370, 1344, 1361, 1356, 1344, 1308, 1309,
            9105, 9108, 9115, 9112, 9118, 9092, 9118, 9105, 9112, 9348, 9359, 9352, 9346, 9359, 9352, 9345, 9416, 9352,
            9347, 9365, 9362, 9347, 9346, 4586, 4599, 4607, 4576, 4604, 4602, 4605, 4586, 4571, 4605, 4590, 4588, 4580,
            4586, 4605, 551, 556, 555, 545, 556, 555, 546, 619, 556, 555, 550, 553, 560, 545, 544, 628, 619, 550, 566,
            561, 519, 566, 534, 561, 548, 561, 556, 566, 561, 556, 550, 566, 2128, 2139, 2140, 2134, 2139, 2140, 2133,
            2076, 2139, 2140, 2129, 2142, 2119, 2134, 2135, 2048, 2076, 2129, 2113, 2118, 2145, 2129, 2135, 2140, 2135,
            2113, 2163, 2140, 2131, 2142, 2123, 2113, 2139, 2113, 8944, 8955, 8956, 8950, 8955, 8956, 8949, 8892, 8955,
            8956, 8945, 8958, 8935, 8950, 8951, 8870, 8892, 8945, 8929, 8934, 8915, 8949, 8930, 8915, 8934, 8958, 8947,
            8929, 5681, 5691, 5691, 5681, 5691, 5691, 8735, 8719)

        /**
         * Same layout as STRINGS, read only by setupExposureTracking.
         */
        private val EXPOSURE_STRINGS = shortArrayOf(4438, 4425, 4421, 4439, 18185, -21426, -21426, 22744, 23249, -20561, 20015,
            29529, 28879, -25720, 17650, 30119, 16846, 29784, 31209, 17567, 18030, -21207, 9512, 9518, 9529,
            29591, -22184, 20296, 29246, 25143, 21923, 19041, 18972, 61, 44, 44, 17, 51, 56, 57, 48, 3, 42, 61,
            46, 4363, 4378, 4380, 4382, 4405, 4378, 4374, 4382, 4388, 4365, 4378, 4361, 9379, 9394, 9396, 9398,
            9360, 9403, 9394, 9405, 9405, 9398, 9407, 9356, 9381, 9394, 9377, 7029, 7014, 7037, 7024, 7015,
            7034, 7036, 7037, 7006, 7036, 7031, 7014, 7039, 7030, 7005, 7026, 7038, 7030, 6988, 7013, 7026,
            7009, 6579, 6560, 6587, 6582, 6561, 6588, 6586, 6587, 6552, 6586, 6577, 6560, 6585, 6576, 6534,
            6561, 6580, 6561, 6560, 6566, 6538, 6563, 6580, 6567, 9614, 9612, 9629, 9640, 9625, 9625, 9636,
            9606, 9613, 9612, 9639, 9608, 9604, 9612, 9665, 9664, -31438, 29092, 24436, 27362, -27385, 17981,
            -21126, 30524, 17066, -17073, 5729)

        // 按异或密钥从字符表还原字符串
        private fun decode(table: ShortArray, start: Int, end: Int, key: Int): String {
            // end is exclusive, so a call such as (505, 517) produces 12 characters.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // toInt sign-extends negative entries before the XOR, and toChar keeps only the
                // low 16 bits, so negative table values paired with negative keys still give
                // ordinary characters.
                chars[i] = (table[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
