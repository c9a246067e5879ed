/*
 * Shows one selected day's blood glucose readings as a line chart, with that day's life-event
 * records in a list below. From this screen the user can step to the day before or after, pick a
 * date in a calendar popup, or open related screens through router routes. The view model holds
 * the selected range (rangeStart/rangeEnd) and the dateMap of days that have data. Every day
 * change writes a new range into it and then asks it to reload glucose and records, and the
 * LiveData results come back through observeLiveData to redraw the chart and list. Route paths,
 * extra keys and analytics names are kept as XOR-encoded slices of two short tables, and the
 * companion's decrypt rebuilds them on each use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.Router as ARouter
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.charts.LineChart

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.utils.ExposureTracker
import ru.lanrivo.common.view.popup.BsCalendarPop
import ru.lanrivo.fingerblood.R
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel

@Route(path = "/finger/blood/daily/bs")
class FingerBloodDailyBsFragment : BaseMvvmFragment<FingerBloodDailyBsBinding5, FingerBloodDailyBsViewModel>(),
    View.OnClickListener,
    BsCalendarPop.CalendarListener {
    /**
     * This same list instance is handed to the adapter in setupRecyclerView, so the field and the
     * adapter start out sharing one backing list.
     */
    var lifeEvents: MutableList<LifeEventEntity.RecordsDTO> = mutableListOf()
    lateinit var adapter: LifeEventAdapter2
    /**
     * Cleared and refilled in place on every glucose emission rather than replaced, so the
     * instance passed to the extended chart screen always holds the latest day's readings.
     */
    var bloodGlucoseList: ArrayList<BloodGlucoseEntity> = ArrayList()
    /**
     * Assigned in setupExposureTracking. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _mExposureTracker: ExposureTracker
    /**
     * Assigned in setupChart, which runs both from init and again on every glucose emission.
     */
    lateinit var chart: LineChart
    override fun getLayoutId(): Int {
        return R.layout.fingerblood_fragment_daily_bs
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }


    /**
     * Order matters. The range is initialised before anything reads rangeStart. The chart and
     * adapter are created before any LiveData callback in observeLiveData touches these lateinit
     * fields, and click listeners are attached after the views they route to are set up.
     */
    override fun init() {
        super.init()
        ViewStyleHelper.applyStyle(binding.divider)
        viewModel.initRange()
        setupChart()
        setupRefresh()
        setupRecyclerView()
        setupClickListeners()
        setupExposureTracking()
    }

    /**
     * The tracker watches three views inside the nested scroll view, tied to the fragment
     * lifecycle. Exposure of one logs a view event, and hiding does nothing.
     */
    fun setupExposureTracking() {
        _mExposureTracker = ExposureTracker(requireContext(), lifecycle, binding.nestedScrollView)
        // The item name is picked by identity (===) against the tracked views. The else branch
        // therefore covers the third tracked view, includeLayout0.root. The two arrays are
        // parallel key and value lists of five entries each, and the picked name fills the fourth
        // value slot. The third and fifth values decode the same one-character slice.
        _mExposureTracker.onExposed = { v ->
            var itemName: String
            if (v === binding.includeLayout1.clRoot) {
                itemName = decrypt(4, 10, 6637, exposureEncodedChars)
            } else if (v === binding.includeLayout2.rootLayout) {
                itemName = decrypt(10, 16, 7866, exposureEncodedChars)
            } else {
                itemName = decrypt(16, 22, 7531, exposureEncodedChars)
            }
            Analytics.logViewEvent(
                v,
                34,
                arrayOf(
                    decrypt(22, 34, 1450, exposureEncodedChars),
                    decrypt(34, 46, 7519, exposureEncodedChars),
                    decrypt(46, 61, 4152, exposureEncodedChars),
                    decrypt(61, 83, 936, exposureEncodedChars),
                    decrypt(83, 107, 2802, exposureEncodedChars)
                ),
                arrayOf(
                    decrypt(107, 111, 7348, exposureEncodedChars),
                    decrypt(111, 116, 4491, exposureEncodedChars),
                    decrypt(116, 117, 589, exposureEncodedChars),
                    itemName,
                    decrypt(116, 117, 589, exposureEncodedChars)
                )
            )
        }
        _mExposureTracker.onHidden = { }
        // Only these three views report exposure. Any other view in the scroll content is ignored.
        _mExposureTracker.track(
            binding.includeLayout1.clRoot, binding.includeLayout2.rootLayout,
            binding.includeLayout0.root
        )
    }

    /**
     * Reads the current target upper and lower bounds from AppState on each call. Because this
     * runs again on every glucose update, a changed target shows up on the next redraw.
     */
    fun setupChart() {
        chart = binding.includeLayout2.lineChart
        BloodGlucoseChartUtil.setupBasicChart(activity, chart, true)
        BloodGlucoseChartUtil.setupAxes(chart, false)
        BloodGlucoseChartUtil.setCustomYAxisRenderer(
            chart,
            AppState.getTargetUpper(),
            AppState.getTargetLower()
        )
    }

    /**
     * Every listener points at this fragment, so all taps end up in onClick, which tells the views
     * apart by id.
     */
    fun setupClickListeners() {
        binding.linearLayout.setOnClickListener(this)
        binding.valueText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.includeLayout2.imageView.setOnClickListener(this)
        (binding.includeLayout0 as DailyBsLayout0Binding).tvMore.setOnClickListener(this)
        binding.includeLayout3.tvViewNow.setOnClickListener(this)
    }

    fun setupRecyclerView() {
        (binding.includeLayout0 as DailyBsLayout0Binding).rvLifeEvents.setLayoutManager(LinearLayoutManager(requireActivity()))
        // Built over the lifeEvents field. Later record updates go through the adapter in
        // observeLiveData, not through this field.
        adapter = LifeEventAdapter2(
            R.layout.common_item_life_events_new,
            lifeEvents
        )
        (binding.includeLayout0 as DailyBsLayout0Binding).rvLifeEvents.setAdapter(adapter)
        // Every tap sets the same tracking token first. FOOD records then open one fixed route
        // with the entity attached. Every other type opens the route that ActionTypeLabels gives
        // for that type, adding the type as an int extra. Both branches use the same extra key for
        // the entity.
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.W0(position) as LifeEventEntity.RecordsDTO
            val recordType: Int = entity.getType()
            Analytics.setTrackingToken(decrypt(38, 49, 2393))
            if (recordType == ActionRecordEnum.FOOD.getType()) {
                Analytics.setPlatform(decrypt(61, 76, 5912))
                ARouter.getInstance().build(decrypt(76, 94, 3335))
                    .withSerializable(decrypt(49, 61, 2239), entity)
                    .navigation()
            } else {
                ARouter.getInstance().build(ActionTypeLabels.labelFor(recordType))
                    .withInt(decrypt(94, 104, 5168), recordType)
                    .withSerializable(decrypt(49, 61, 2239), entity)
                    .navigation()
            }
        }
        // Inflated with a null parent and attachToRoot false, so the view is free to be handed to
        // the adapter. It carries a grey "no punch data today" tip.
        val mEmptyView: View = LayoutInflater.from(activity)
            .inflate(R.layout.common_empty_view, null, false)
        val mTipTv = mEmptyView.findViewById<TextView>(R.id.tv_empty_tip)
        mTipTv.setText(getString(R.string.common_no_today_punch_data))
        mTipTv.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_999))
        adapter.Q1(mEmptyView)
    }

    /**
     * A pull reloads both recent records and the current day's records, the same pair that
     * onResume loads.
     */
    fun setupRefresh() {
        binding.refreshLayout.g0 {
            viewModel.loadRecentRecords()
            viewModel.loadRecords()
            binding.refreshLayout.i0(1500)
        }
    }

    /**
     * Views whose id matches no branch, including a null view, fall through and do nothing. Each
     * handled branch also reports an analytics event through the view model after acting.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ll_date) {
            // rangeStart is formatted and split on a decoded separator. The first three parts must
            // parse as integers for year, month and day, or toInt throws NumberFormatException,
            // and fewer than three parts throws an index error.
            val datas: Array<String> = TimeFormatter.formatMillis(
                viewModel.rangeStart,
                decrypt(234, 244, -29440)
            )
                .split(decrypt(251, 252, -25269)).toTypedArray()
            val year: Int = datas[0].toInt()
            val month: Int = datas[1].toInt()
            val day: Int = datas[2].toInt()

            val cp: BsCalendarPop = BsCalendarPop(
                requireActivity()
            )

            // The popup gets the dateMap of days with data, opens on the current day, and reports
            // the pick back to onDateSelected through this listener.
            cp.setData(viewModel.dateMap)
            cp.setCalendar(cp.createCalendar(year, month, day))
            cp.setCalendarListener(this)
            PopupBuilder.Builder(

                context
            ).o0(PopupAnimationType.l)
                .V(true)
                .r(cp)
                .W()
            // The date, previous-day and next-day taps share the same first event argument and
            // differ only in the second.
            viewModel.reportEvent(decrypt(231, 234, -16523), decrypt(252, 254, -32543))
        } else if (id == R.id.tv_day_before) {
            switchDay(true)
            viewModel.reportEvent(decrypt(231, 234, -16523), decrypt(254, 257, -27623))
        } else if (id == R.id.tv_day_next) {
            switchDay(false)
            viewModel.reportEvent(decrypt(231, 234, -16523), decrypt(257, 260, -26652))
        } else if (id == R.id.iv_extend) {
            // Opens the extended chart with a fixed -1 int, a true flag, the current range bounds,
            // and the bloodGlucoseList instance as a serializable extra.
            ARouter.getInstance().build(decrypt(260, 277, -25304)).withInt(
                decrypt(277, 281, -30510),
                -1
            ).withBoolean(decrypt(281, 298, -27720), true).withLong(
                decrypt(298, 307, -29153),
                viewModel.rangeStart
            ).withLong(decrypt(307, 314, -26244), viewModel.rangeEnd).withSerializable(
                decrypt(314, 324, -27290),
                this.bloodGlucoseList
            ).navigation()
            viewModel.reportEvent(decrypt(324, 332, -25612), decrypt(332, 336, -17764))
        } else if (id == R.id.tv_more) {
            ARouter.getInstance().build(decrypt(336, 368, -26768)).navigation()
            viewModel.reportEvent(decrypt(368, 374, -31653), decrypt(374, 378, -17838))
        } else if (id == R.id.tv_view_now) {
            ARouter.getInstance().build(decrypt(378, 387, -27445)).withString(
                decrypt(387, 390, -17647),
                decrypt(390, 582, -26802)
            ).navigation()
            viewModel.reportEvent(decrypt(582, 585, -25228), decrypt(585, 589, -26674))
        }
    }

    /**
     * Steps one day back (preDay true) or forward. The neighbouring day is looked up in dateMap
     * under the same formatted key the popup data uses. If that day has no entry, the user sees a
     * toast and the range stays unchanged.
     */
    fun switchDay(preDay: Boolean) {
        val cd: CalendarDate?
        if (preDay) {
            cd = viewModel.dateMap[TimeFormatter.formatMillis(
                (viewModel.rangeStart - TimeUnit.DAYS.toMillis(1)),
                decrypt(154, 162, 1270)
            )]
        } else {
            // Example: a rangeStart of 0 ms looks up the key for 86,400,000 ms when moving
            // forward, or for -86,400,000 ms when moving back.
            cd = viewModel.dateMap[TimeFormatter.formatMillis(
                (viewModel.rangeStart + TimeUnit.DAYS.toMillis(1)),
                decrypt(154, 162, 1270)
            )]
        }
        if (cd == null) {
            ToastUtils.showShort(requireActivity().getString(R.string.common_current_day_not_data))
            return
        }
        // rangeStart moves by exactly one day's millis. rangeEnd is then rebuilt from the new
        // start, so it always closes the same day rather than being shifted separately.
        if (preDay) {
            viewModel.rangeStart = viewModel.rangeStart - TimeUnit.DAYS.toMillis(1)
        } else {
            viewModel.rangeStart = viewModel.rangeStart + TimeUnit.DAYS.toMillis(1)
        }
        viewModel.rangeEnd = DateUtils2.endOfDay(Date(viewModel.rangeStart)).getTime()
        // The calendar is built from the updated rangeStart, so applyCalendar sees the new day.
        // Glucose and records are reloaded only after the range is final.
        val c: Calendar = Calendar.getInstance()
        c.setTimeInMillis(viewModel.rangeStart)
        viewModel.applyCalendar(c)
        viewModel.refreshGlucose()
        viewModel.loadRecords()
    }

    /**
     * Called by the calendar popup. Month and day are zero-padded to two digits before being
     * stored: month 7 becomes "07", while day 15 stays "15". The range is then reset to the start
     * and end of the picked day, independent of the previous range.
     */
    override fun onDateSelected(year: Int, month: Int, day: Int, millis: Long) {
        viewModel.year.d("" + year)
        var m: String = "" + month
        if (month < 10) {
            m = "0" + month
        }
        var d: String = "" + day
        if (day < 10) {
            d = "0" + day
        }
        viewModel.month.d(m)
        viewModel.day.d(d)
        viewModel.weekday.d(TimeFormatter.weekdayOf(millis))
        // Built from millis rather than from year, month and day, so the range follows the popup's
        // timestamp even though the shown fields come from the separate ints.
        viewModel.rangeStart = DateUtils2.startOfDay(Date(millis)).getTime()
        viewModel.rangeEnd = DateUtils2.endOfDay(Date(millis)).getTime()
        viewModel.refreshGlucose()
        viewModel.loadRecords()
    }

    /**
     * Each glucose emission rebuilds the chart from scratch with setupChart, draws the list across
     * the current range, and only then adjusts the left axis maximum, so the adjustment sees the
     * new data.
     */
    override fun observeLiveData() {
        viewModel.glucoseLiveData.j(this) { list ->
            bloodGlucoseList.clear()
            bloodGlucoseList.addAll(list)
            setupChart()
            BloodGlucoseChartUtil.setupTodayRangeChart(
                chart,
                viewModel.rangeStart,
                viewModel.rangeEnd,
                list
            )
            BloodGlucoseChartUtil.adjustLeftAxisMaximum(chart)
        }
        viewModel.recordsLiveData.j(this) { value ->
            adapter.e2(value)
        }
    }

    /**
     * Logs a page event with three parallel keys and values. The first value is the current user
     * id, and the other two are fixed decoded strings.
     */
    fun trackPageView() {
        Analytics.logEvent(
            32,
            arrayOf(
                decrypt(170, 182, 7806),
                decrypt(182, 194, 9213),
                decrypt(194, 209, 6635)
            ),
            arrayOf(
                AppState.getUserId(), decrypt(225, 230, 5601),
                decrypt(230, 231, 8435)
            )
        )
    }

    /**
     * Reloads on every resume, so records changed on screens opened from here show up when the
     * user comes back. The page view is logged each time as well.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadRecentRecords()
        viewModel.loadRecords()
        trackPageView()
    }

    companion object {
        // Strings are stored XOR-encoded; each one is a slice of a table decoded with its own key
        private fun decrypt(start: Int, end: Int, key: Int, chars: ShortArray = encodedChars): String {
            // Reads chars from start inclusive to end exclusive, so decrypt(116, 117, 589) yields
            // one character. Slices may overlap or be reused, and an end beyond the table throws
            // ArrayIndexOutOfBoundsException.
            val sb = StringBuilder(end - start)
            for (i in start until end) {
                // The short is widened to Int with its sign and XORed with the key, and toChar
                // keeps only the low 16 bits. Negative table entries paired with negative keys
                // therefore still give ordinary characters.
                sb.append((chars[i].toInt() xor key).toChar())
            }
            return sb.toString()
        }

        /**
         * Default table for decrypt. Every call that passes no table, including the route,
         * extra-key and event slices in onClick and switchDay, reads from here.
         */
        private val encodedChars: ShortArray =
            shortArrayOf(7860, 7848, 7849, 7859, 7908, 7920, 8523, 8526, 8523, 8538, 8542, 8527, 8536, 8707,
                8732, 8720, 8706, 3448, 3427, 3432, 3437, 3445, 3420, 3449, 3426, 3439, 3428, 3400, 3437, 3448, 3437, 3405,
                3432, 3437, 3452, 3448, 3433, 3454, 25238, 27836, -32487, 30095, -28372, 27402, 23096, -32023, 22028, 22588,
                23226, 2255, 2250, 2257, 2268, 2263, 2272, 2267, 2266, 2251, 2270, 2262, 2259, 29727, -24744, 32057, 18455,
                31959, 29437, -24744, 27598, -28819, 30027, 17529, -25432, 18509, 18045, 17659, 3368, 3429, 3444, 3434,
                3368, 3427, 3438, 3426, 3443, 3368, 3430, 3433, 3430, 3435, 3454, 3444, 3438, 3444, 5201, 5203, 5188, 5209,
                5215, 5214, 5220, 5193, 5184, 5205, 6888, 6900, 6901, 6895, 6840, 6828, 3798, 3787, 1518, 1522, 1523, 1513,
                1470, 1450, 8783, 8778, 8781, 8774, 8800, 8779, 8770, 8785, 8791, 7175, 7195, 7194, 7168, 7255, 7235, 1689,
                1666, 1673, 1676, 1684, 1725, 1688, 1667, 1678, 1669, 1705, 1676, 1689, 1676, 1708, 1673, 1676, 1693, 1689,
                1672, 1695, 1167, 1167, 1167, 1167, 1211, 1211, 1170, 1170, 3407, 3405, 3392, 3401, 3394, 3400, 3405, 3422,
                7711, 7694, 7694, 7731, 7697, 7706, 7707, 7698, 7713, 7688, 7711, 7692, 9101, 9116, 9114, 9112, 9139, 9116,
                9104, 9112, 9122, 9099, 9116, 9103, 6555, 6538, 6540, 6542, 6568, 6531, 6538, 6533, 6533, 6542, 6535, 6580,
                6557, 6538, 6553, 6034, 6032, 6017, 6068, 6021, 6021, 6072, 6042, 6033, 6032, 6075, 6036, 6040, 6032, 6109,
                6108, 32302, 28676, -25183, 26935, -29292, 8414, 9987, 12189, -10374, -29319, -29319, -29319, -29319,
                -29395, -29363, -29363, -29395, -29340, -29340, -30047, -30044, -30031, -30048, -30058, -30031, -30025,
                -25242, -6908, -6146, -14764, -9703, -13008, -15382, -9756, -12595, -25337, -25270, -25253, -25275, -25337,
                -25269, -25280, -25271, -25254, -25252, -25337, -25267, -25264, -25252, -25267, -25274, -25268, -30534,
                -30531, -30553, -30560, -27695, -27701, -27650, -27695, -27690, -27681, -27683, -27702, -27654, -27692,
                -27689, -27689, -27684, -27659, -27689, -27684, -27683, -29076, -29077, -29058, -29075, -29077, -29102,
                -29066, -29069, -29069, -26343, -26350, -26344, -26319, -26347, -26352, -26352, -27388, -27371, -27358,
                -27385, -27374, -27385, -27350, -27377, -27371, -27374, -4037, -495, 5044, -6366, -762, -6837, -3627,
                -13149, -5132, -6445, -8286, -7237, -26785, -26880, -26859, -26878, -26877, -26849, -26850, -26863, -26852,
                -26785, -26861, -26859, -26850, -26876, -26859, -26878, -26785, -26852, -26855, -26858, -26859, -26785,
                -26859, -26874, -26859, -26850, -26876, -26877, -26785, -26850, -26859, -26873, -6648, -10438, 4075, -9458,
                -4486, -11508, -8777, -12967, -9050, -7352, -27420, -27460, -27474, -27479, -27420, -27482, -27478, -27486,
                -27483, -17564, -17565, -17539, -26842, -26822, -26822, -26818, -26819, -26764, -26783, -26783, -26845,
                -26818, -26784, -26823, -26837, -26841, -26826, -26841, -26848, -26784, -26817, -26817, -26784, -26835,
                -26847, -26845, -26783, -26819, -26767, -26863, -26863, -26836, -26841, -26828, -26765, -26877, -26828,
                -26843, -26823, -26880, -26854, -26873, -26753, -26877, -26844, -26865, -26755, -26877, -26839, -26765,
                -26765, -26776, -26845, -26841, -26838, -26765, -26756, -26756, -26758, -26759, -26757, -26754, -26760,
                -26756, -26755, -26757, -26776, -26841, -26838, -26826, -26765, -26753, -26776, -26819, -26848, -26765,
                -26760, -26761, -26758, -26760, -26762, -26835, -26756, -26835, -26837, -26838, -26833, -26835, -26762,
                -26760, -26760, -26836, -26836, -26836, -26836, -26760, -26756, -26760, -26760, -26761, -26838, -26753,
                -26758, -26759, -26754, -26837, -26761, -26754, -26776, -26835, -26842, -26843, -26819, -26845, -26765,
                -26835, -26754, -26840, -26762, -26754, -26758, -26836, -26835, -26840, -26759, -26762, -26840, -26762,
                -26838, -26833, -26833, -26753, -26759, -26753, -26754, -26836, -26753, -26757, -26759, -26760, -26838,
                -26761, -26838, -26757, -26755, -26836, -26837, -26760, -26760, -26759, -26755, -26840, -26837, -26753,
                -26836, -26838, -26759, -26761, -26835, -26837, -26761, -26755, -26762, -26762, -26833, -26761, -26761,
                -26755, -26762, -26755, -26833, -26838, -26761, -26760, -26838, -26833, -26837, -26840, -26838, -26754,
                -26840, -26836, -26757, -26835, -26761, -26755, -26762, -26762, -26836, -26760, -26837, -26771, -26820,
                -26838, -15605, -14018, -2693, -4859, -15171, -4053, -7995, 5447, 5456, 5444, 5440, 5468, 5447, 5456, 5494,
                5466, 5467, 5441, 5456, 5453, 5441, 5405, 5404, 6564, 6561, 6574, 6573, 6571, 6577, 6571, 6564, 6573, 8962,
                8969, 8974, 8964, 8969, 8974, 8967, 9038, 8974, 8965, 8979, 8980, 8965, 8964, 960, 989, 981, 970, 982, 976,
                983, 960, 1009, 983, 964, 966, 974, 960, 983, 4349, 4342, 4337, 4347, 4342, 4337, 4344, 4273, 4342, 4337,
                4348, 4339, 4330, 4347, 4346, 4270, 4273, 4348, 4332, 4331, 4315, 4350, 4342, 4339, 4326, 4317, 4332, 4304,
                4329, 4346, 4333, 4329, 4342, 4346, 4328, 2101, 2110, 2105, 2099, 2110, 2105, 2096, 2169, 2110, 2105, 2100,
                2107, 2082, 2099, 2098, 2149, 2169, 2100, 2084, 2083, 2067, 2102, 2110, 2107, 2094, 2068, 2082, 2085, 2081,
                2098, 6790, 6797, 6794, 6784, 6797, 6794, 6787, 6858, 6797, 6794, 6791, 6792, 6801, 6784, 6785, 6871, 6858,
                6791, 6807, 6800, 6836, 6801, 6794, 6791, 6796, 6838, 6785, 6791, 6795, 6806, 6784, 5026, 5033, 5038, 5028,
                5033, 5038, 5031, 5102, 5033, 5038, 5027, 5036, 5045, 5028, 5029, 5106, 5102, 5036, 5033, 5038, 5029, 4995,
                5032, 5025, 5042, 5044, 12, 9, 14, 5, 35, 8, 1, 18, 20, 7705, 7682, 7689, 7692, 7700, 7741, 7704, 7683,
                7694, 7685, 7721, 7692, 7705, 7692, 7724, 7689, 7692, 7709, 7705, 7688, 7711, 5124, 5132, 5137, 5141, 5144,
                5175, 5128, 5124, 5142)

        /**
         * Separate table used only by the exposure callback in setupExposureTracking. Its slice
         * indices are counted from zero in this table, not in encodedChars.
         */
        private val exposureEncodedChars: ShortArray =
            shortArrayOf(2775, 2760, 2756, 2774, 29218, 31752, -28243, 25915, 28783, -28635, 30069,
                31583, -26886, 25196, 30792, 24581, 30372, 30862, 32568, 19978, -26917, 16958, 1483, 1498, 1498,
                1511, 1477, 1486, 1487, 1478, 1525, 1500, 1483, 1496, 7471, 7486, 7480, 7482, 7441, 7486, 7474,
                7482, 7424, 7465, 7486, 7469, 4168, 4185, 4191, 4189, 4219, 4176, 4185, 4182, 4182, 4189, 4180,
                4199, 4174, 4185, 4170, 974, 989, 966, 971, 988, 961, 967, 966, 997, 967, 972, 989, 964, 973, 998,
                969, 965, 973, 1015, 990, 969, 986, 2708, 2695, 2716, 2705, 2694, 2715, 2717, 2716, 2751, 2717,
                2710, 2695, 2718, 2711, 2721, 2694, 2707, 2694, 2695, 2689, 2733, 2692, 2707, 2688, 32691, -27404,
                30357, 17339, 31300, 29806, -26165, 27997, -30210, 608)
    }
}
