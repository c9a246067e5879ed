/*
 * Shows a finger-stick blood glucose screen with a circular gauge for the current value, a line
 * chart of readings and a clickable list of life events. init wires the views and subscribes to
 * shake gestures; a shake, like a change to the view model's shareState, opens a share popup built
 * from snapshots of the header and body. observeLiveData pushes view-model LiveData into the
 * views, and its eventRecords observer turns numeric records into chart entries, saves them,
 * averages them into three texts by scene-type group and then redraws the chart. Exposure tracking
 * logs an analytics event whenever a tracked area shows in the scroll view. Text keys and routes
 * come from short tables decoded at runtime.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.LineChart
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import androidx.recyclerview.widget.LinearLayoutManager
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.utils.ExposureTracker
import ru.lanrivo.common.view.CircleProgress
import ru.lanrivo.common.view.popup.FingerMonitoringSharePop
import ru.lanrivo.fingerblood.R
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel

@Route(path = "/finger/blood/fb")
class FingerBloodFragment : BaseMvvmFragment<FingerBloodFragmentBinding, FingerBloodViewModel>() {

    /**
     * Assigned in init before the shake subscription is made, so the shake callback only runs
     * after this field is set.
     */
    private lateinit var sharePop: FingerMonitoringSharePop
    private lateinit var progressCircle: CircleProgress
    private lateinit var lineChart: LineChart

    /**
     * Handed to the adapter as its starting data; later updates replace the list through setList
     * in the records observer.
     */
    private var lifeEvents: MutableList<LifeEventEntity.RecordsDTO> = mutableListOf()
    private lateinit var lifeEventAdapter: LifeEventAdapter2

    // 数据曝光埋点工具
    private lateinit var exposureTracker: ExposureTracker

    override fun getLayoutId(): Int = R.layout.fingerblood_fragment

    override fun getVariableId(): Int = BR.fbViewModel

    /**
     * The observers in observeLiveData use progressCircle, lineChart and lifeEventAdapter, which
     * are lateinit fields set by the three init calls below.
     */
    override fun init() {
        binding.imageRight.ExpandViewTouch()
        BleManager.getInstance().release()

        initProgress()
        initChart()
        initList()

        sharePop = FingerMonitoringSharePop(requireActivity())
        // 摇一摇
        RxBusManager.getInstance().subscribeShake {
            showSharePop()
        }

        setupExposureTracking()
    }

    override fun observeLiveData() {
        viewModel.chartColors.observe(this) {
            progressCircle.setGradientColors(it)
        }
        viewModel.bloodValue.observe(this) {
            progressCircle.setValue(it)
        }
        // The records list replaces the adapter's whole data set each time, and the empty view
        // from initList shows when the list is empty.
        viewModel.records.observe(this) {
            lifeEventAdapter.setList(it)
        }

        viewModel.shareState.observe(this) {
            showSharePop()
        }

        // Recomputes everything from the full record list on each emission: chart entries, the
        // three averages and the chart itself.
        viewModel.eventRecords.observe(this) {
            // 血糖数值折线图
            val bloodGlucoseList = mutableListOf<BloodGlucoseEntity>()
            // The three sum/count pairs hold running totals for the scene-type groups averaged
            // after the loop.
            var startWeight = 0f
            var endWeight = 0f
            var smallWeight = 0f
            var startWeightNo = 0
            var endWeightNo = 0
            var smallWeightNo = 0

            val uiConfig1 = AppState.getHealthFile()
            if (!it.isNullOrEmpty()) {
                for (eventRecordsDTO: LifeEventEntity.RecordsDTO in it) {

                    val originStatus = eventRecordsDTO.sceneType
                    val sceneData = eventRecordsDTO.actionData.eventDetail?.toString()?.ifEmpty { null }
                    // A record is skipped when its detail is missing, empty or not numeric, or
                    // when it has no scene type; skipped records are neither charted nor averaged.
                    if (sceneData == null || !StringChecker.isNumeric(sceneData) || originStatus == null) {
                        continue
                    }

                    val json: String = sceneData
                    val convertedBloodSugarValue = json.toFloat()
                    val bloodSugarValue: Float = convertedBloodSugarValue.toFloat()

                    // 组出血糖chart数据
                    val bloodGlucoseEntity = BloodGlucoseEntity()
                    bloodGlucoseEntity.bleName = decode(ENCODED, 219, 224, 7433)

                    bloodGlucoseEntity.processedTimeMill = eventRecordsDTO.actionStartTime
                    // Every entry built here gets the same alarmStatus of 1, whatever its value.
                    bloodGlucoseEntity.alarmStatus = 1
                    bloodGlucoseEntity.glucoseValue = bloodSugarValue
                    bloodGlucoseEntity.currentWarning = originStatus
                    // The entry's color comes from the health-file config, the scene type and the
                    // reading together.
                    bloodGlucoseEntity.temperatureWarning =
                        BloodSugarUtils.getSceneColor(uiConfig1, originStatus, bloodSugarValue)
                    bloodGlucoseList.add(bloodGlucoseEntity)

                    // Scene type 1 goes to the start group, 3 and 5 to the small group, and 2, 4
                    // and 6 to the end group; any other type is still charted but left out of
                    // every average.
                    if (originStatus == 1) {
                        startWeight += bloodSugarValue
                        startWeightNo++
                    }
                    if (originStatus == 3 || originStatus == 5) {
                        smallWeight += bloodSugarValue
                        smallWeightNo++
                    }
                    if (originStatus == 2 || originStatus == 4 || originStatus == 6) {
                        endWeight += bloodSugarValue
                        endWeightNo++
                    }
                }

                // Entries are saved only when at least one valid record was found, so an empty or
                // fully filtered list writes nothing.
                if (bloodGlucoseList.isNotEmpty()) {
                    BloodGlucoseRepository.saveAll(bloodGlucoseList)
                }
            }

            // A group with no readings shows this text in place of an average, which also avoids
            // the 0/0 division that would give NaN.
            val emptyValueText = decode(ENCODED, 224, 227, 2092)

            // Each text is the group mean converted for display; for example, scene-type-1
            // readings of 5.0 and 7.0 give 12.0 / 2 = 6.0, which is passed to toDisplayUnit.
            viewModel.hintText.set(
                (if (startWeightNo == 0) emptyValueText else GlucoseStats2.toDisplayUnit(startWeight / startWeightNo).toString())
            )
            viewModel.subtitleText.set((if (smallWeightNo == 0) emptyValueText else GlucoseStats2.toDisplayUnit(smallWeight / smallWeightNo).toString()))
            viewModel.descText.set((if (endWeightNo == 0) emptyValueText else GlucoseStats2.toDisplayUnit(endWeight / endWeightNo).toString()))


            // 血糖的曲线表
            lineChart.q()
            // With no valid entries the observer stops here, after the three texts have already
            // been set to the empty-value text.
            if (bloodGlucoseList.isEmpty()) {
                return@observe
            }
            // initChart reassigns lineChart and reapplies the basic setup, axes and target-range
            // renderer before the new data is filled in.
            initChart()
            // A dayRange of 0 calls the fill with true and a span of 24; any other value calls it
            // with false and passes dayRange as the span.
            if (viewModel.dayRange == 0) {
                BloodGlucoseChartUtil.fillDayOrHourChart(lineChart, true, false, 24, bloodGlucoseList)
            } else {
                BloodGlucoseChartUtil.fillDayOrHourChart(
                    lineChart, false, false, viewModel.dayRange, bloodGlucoseList
                )
            }
            // Runs after the fill so the axis adjustment works on the data just added.
            BloodGlucoseChartUtil.adjustLeftAxisMaximum(lineChart)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the shake subscription opened in init, so shakes no longer trigger showSharePop
        // once the fragment is destroyed.
        RxBusManager.getInstance().disposeShake()
    }

    /**
     * 设置数据曝光埋点
     */
    fun setupExposureTracking() {
        // The tracker watches the scroll view inside the fragment lifecycle and calls onExposed
        // for each tracked view when it becomes visible.
        exposureTracker = ExposureTracker(
            requireContext(),
            lifecycle,
            binding.scrollView
        ).apply {
            // Each exposure sends five keys paired by position with five values: two fixed values,
            // the default value, the area the view belongs to, and the switch state.
            onExposed = { view ->
                // 数据曝光时触发，埋点逻辑
                val isChartArea = view == binding.bodyBinding.rootLayout
                val defaultValue = decode(EXPOSURE_ENCODED, 4, 5, 2455)
                val switchStateValue = if (isChartArea) {
                    // Only the chart area reports the switch state, picked by rightEnabled, which
                    // the tracking switch in initChart sets; the header and footer report the
                    // default value.
                    if (viewModel.rightEnabled.get() == true) decode(EXPOSURE_ENCODED, 5, 11, 9365) else decode(EXPOSURE_ENCODED, 11, 17, 8091)
                } else {
                    defaultValue
                }
                val areaValue = if (view === binding.headerBinding.rootLayout) {
                    decode(EXPOSURE_ENCODED, 17, 23, 1881)
                } else if (view === binding.bodyBinding.rootLayout) {
                    decode(EXPOSURE_ENCODED, 23, 29, 4387)
                } else {
                    decode(EXPOSURE_ENCODED, 29, 35, 1144)
                }
                AnalyticsTracker.logViewEvent(
                    view, 34,
                    arrayOf(
                        decode(EXPOSURE_ENCODED, 35, 47, 9297),
                        decode(EXPOSURE_ENCODED, 47, 59, 2848),
                        decode(EXPOSURE_ENCODED, 59, 74, 7705),
                        decode(EXPOSURE_ENCODED, 74, 96, 8444),
                        decode(EXPOSURE_ENCODED, 96, 120, 4987)
                    ),
                    arrayOf(
                        decode(EXPOSURE_ENCODED, 120, 124, 2889),
                        decode(EXPOSURE_ENCODED, 124, 129, 9560),
                        defaultValue,
                        areaValue,
                        switchStateValue
                    )
                )
            }
            // Nothing is logged when a tracked view scrolls out of sight.
            onHidden = { }
        }

        // 需要曝光埋点的区域
        val trackedViews = arrayOf<View>(
            binding.headerBinding.rootLayout,
            binding.bodyBinding.rootLayout,
            binding.footerBinding.footerLayout
        )
        exposureTracker.track(*trackedViews)
    }

    fun initProgress() {
        progressCircle = binding.headerBinding.progressCircle
        progressCircle.setGradientColors(FingerBloodColors.GRADIENT_COLORS)
        progressCircle.setBgArcColor(FingerBloodColors.BG_ARC_COLOR)
        // The gauge starts at 0 on a scale up to 25 until the bloodValue observer supplies a
        // reading.
        progressCircle.setValue(0f)
        progressCircle.setMaxValue(25f)
    }

    fun initChart() {
        lineChart = binding.bodyBinding.lineChart
        BloodGlucoseChartUtil.setupBasicChart(activity, lineChart, true)
        BloodGlucoseChartUtil.setupAxes(lineChart, false)

        // The chart's target band is read from AppState each time initChart runs, so a redraw
        // picks up the current upper and lower limits.
        BloodGlucoseChartUtil.setCustomYAxisRenderer(
            lineChart, AppState.getTargetUpper(), AppState.getTargetLower()
        )

        // Toggling the switch updates rightEnabled, which later exposure events report, and sends
        // a report event through the view model. initChart runs again on every chart redraw, so
        // this listener is set again each time.
        binding.bodyBinding.trackingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.rightEnabled.set(isChecked)
            viewModel.reportEvent(decode(ENCODED, 12, 18, 4696), decode(ENCODED, 18, 22, 6481))
        }

    }


    fun initList() {
        // The list must have a layout manager and adapter before setList in the records observer
        // can show anything.
        binding.footerBinding.lifeEventList.layoutManager =
            LinearLayoutManager(activity)
        lifeEventAdapter =
            LifeEventAdapter2(R.layout.common_item_life_events_new, this.lifeEvents)

        binding.footerBinding.lifeEventList.adapter = lifeEventAdapter
        // Every click sets the tracking token first; food records also set the platform and open a
        // fixed route, and other types open the route from ActionTypeLabels.labelFor with the type
        // passed as an int extra. Both routes carry the clicked record as a serializable extra
        // under the same key.
        lifeEventAdapter.setOnItemClickListener { _, view, position ->
            val recordsDTO = lifeEventAdapter.getItem(position) as LifeEventEntity.RecordsDTO
            val type = recordsDTO.type
            val trackingKey = decode(ENCODED, 60, 71, 1716)
            AnalyticsTracker.setTrackingToken(trackingKey)
            val recordKey = decode(ENCODED, 71, 83, 5641)
            if (type == ActionRecordEnum.FOOD.type) {
                AnalyticsTracker.setPlatform(trackingKey)
                Router.getInstance().build(decode(ENCODED, 83, 101, 7594))
                    .withSerializable(recordKey, recordsDTO).navigation()
            } else {
                Router.getInstance()
                    .build(ActionTypeLabels.labelFor(type))
                    .withInt(decode(ENCODED, 101, 111, 5621), type)
                    .withSerializable(recordKey, recordsDTO)
                    .navigation()
            }
        }
        
        // The empty view shows a no-data message in gray when the adapter has no items.
        val emptyView = LayoutInflater.from(activity)
            .inflate(R.layout.common_empty_view, null, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_tip)
            .text = getString(R.string.common_no_today_punch_data)
        emptyView.findViewById<TextView>(R.id.tv_empty_tip)
            .setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_999))
        lifeEventAdapter.setEmptyView(emptyView)
    }

    /**
     * Appends the target-range label to the header hint text, coloring the part from the first
     * match of the decoded marker to the end of the string.
     */
    fun setupTargetAreaText() {
        val targetText = requireActivity().getString(R.string.common_glucose_target_area_time)
        val targetTextSpannable = SpannableString(targetText)
        // indexOf gives the first occurrence, so any earlier text keeps its default color.
        val targetTextIndexStart =
            targetText.indexOf(decode(ENCODED, 543, 546, 3110))
        val targetTextIndexEnd = targetText.length
        targetTextSpannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(requireActivity(), R.color.color_999)),
            targetTextIndexStart,
            targetTextIndexEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.headerBinding.hintText.append(targetTextSpannable)
    }

    /**
     * The header and body are captured as bitmaps on each call, so the popup always shares the
     * screen as it is at that moment.
     */
    fun showSharePop() {
        val img2 = BitmapUtils.viewToBitmap(binding.headerBinding.rootLayout)
        val img3 = BitmapUtils.viewToBitmap(binding.bodyBinding.rootLayout)
        sharePop.setBitmaps(img2, img3)
        XPopup.Builder(activity)
            .setPopupCallback(object : SimpleCallback() {
                // The images are refreshed once the popup is showing, after setBitmaps has already
                // handed over the new snapshots.
                override fun onShow(popupView: BasePopupView?) {
                    super.onShow(popupView)
                    sharePop.refreshImages()
                }
            })
            .asCustom(sharePop)
            .show()
    }

    /**
     * Both tables are read only through decode, and each call site passes its own index range and
     * key.
     */
    companion object {
        // 运行时解码的字符串表
        private val ENCODED = shortArrayOf(
            7200, 7228, 7229, 7207, 7280, 7268, 10046, 10018, 10019, 10041, 10094, 10106, -26088,
            28302, 29866, 27879, 30841, 17679, 19449, 31056, 32675, 26606, 5379, 5407, 5406, 5380, 5459, 5447, 9864,
            9869, 9864, 9881, 9885, 9868, 9883, 6663, 6680, 6676, 6662, 3568, 3563, 3552, 3557, 3581, 3540, 3569, 3562,
            3559, 3564, 3520, 3557, 3568, 3557, 3525, 3552, 3557, 3572, 3568, 3553, 3574, 26035, -28940, 28773, 27647,
            -24895, 25831, 21973, -29436, 23009, 22481, 21847, 5753, 5756, 5735, 5738, 5729, 5718, 5741, 5740, 5757,
            5736, 5728, 5733, 7557, 7624, 7641, 7623, 7557, 7630, 7619, 7631, 7646, 7557, 7627, 7620, 7627, 7622, 7635,
            7641, 7619, 7641, 5524, 5526, 5505, 5532, 5530, 5531, 5537, 5516, 5509, 5520, 4577, 4605, 4604, 4582, 4529,
            4517, 2081, 2098, 2048, 2097, 2054, 2083, 2102, 2083, 1314, 1342, 1343, 1317, 1394, 1382, 7998, 7981, 7967,
            7982, 7961, 7996, 7977, 7996, 2913, 2940, 1055, 1027, 1026, 1048, 1103, 1115, 3736, 3715, 3720, 3725, 3733,
            3772, 3737, 3714, 3727, 3716, 3752, 3725, 3736, 3725, 3757, 3720, 3725, 3740, 3736, 3721, 3742, 6881, 6909,
            6908, 6886, 6833, 6821, 1138, 1134, 1135, 1141, 1058, 1078, 6803, 6788, 6786, 6798, 6803, 6789, 6863, 6784,
            6786, 6805, 6792, 6798, 6799, 6821, 6784, 6805, 6784, 1320, 1322, 1341, 1312, 1318, 1319, 1293, 1320, 1341,
            1320, 1383, 1324, 1343, 1324, 1319, 1341, 1293, 1324, 1341, 1320, 1312, 1317, 7482, 7485, 7472, 7503, 7481,
            2049, 2050, 2049, 9423, 9418, 9421, 9414, 9440, 9419, 9410, 9425, 9431, 6413, 6426, 6414, 6410, 6422, 6413,
            6426, 6460, 6416, 6417, 6411, 6426, 6407, 6411, 6487, 6486, 3899, 3902, 3889, 3890, 3892, 3886, 3892, 3899,
            3890, 2068, 2079, 2072, 2066, 2079, 2072, 2065, 2136, 2072, 2067, 2053, 2050, 2067, 2066, 9403, 9382, 9390,
            9393, 9389, 9387, 9388, 9403, 9354, 9388, 9407, 9405, 9397, 9403, 9388, 1785, 1778, 1781, 1791, 1778, 1781,
            1788, 1717, 1784, 1779, 1778, 1783, 1791, 1706, 1717, 1783, 1783, 1752, 1779, 1778, 1783, 1791, 1706, 838,
            845, 842, 832, 845, 842, 835, 778, 839, 844, 845, 840, 832, 791, 778, 839, 855, 848, 870, 855, 871, 849,
            854, 850, 833, 3448, 3443, 3444, 3454, 3443, 3444, 3453, 3380, 3449, 3442, 3443, 3446, 3454, 3374, 3380,
            3449, 3433, 3438, 3402, 3439, 3444, 3449, 3442, 3400, 3455, 3449, 3445, 3432, 3454, 3495, 3500, 3499, 3489,
            3500, 3499, 3490, 3563, 3494, 3501, 3500, 3497, 3489, 3572, 3563, 3494, 3509, 3463, 3510, 8082, 8065, 8115,
            8066, 8117, 8080, 8069, 8080, 6085, 6094, 6089, 6083, 6094, 6089, 6080, 6025, 6084, 6095, 6094, 6091, 6083,
            6036, 6025, 6091, 6094, 6089, 6082, 6116, 6095, 6086, 6101, 6099, 3360, 3365, 3362, 3369, 3343, 3364, 3373,
            3390, 3384, 7684, 7695, 7688, 7682, 7695, 7688, 7681, 7752, 7685, 7694, 7695, 7690, 7682, 7762, 7752, 7700,
            7711, 7716, 7683, 7694, 7687, 7696, 7695, 7689, 7700, 7715, 7696, 7683, 7688, 7698, 7732, 7683, 7685, 7689,
            7700, 7682, 1644, 1655, 1660, 1657, 1633, 1608, 1645, 1654, 1659, 1648, 1628, 1657, 1644, 1657, 1625, 1660,
            1657, 1640, 1644, 1661, 1642, 6789, 6797, 6800, 6804, 6809, 6838, 6793, 6789, 6807, 3623, 3632, 3620, 3616,
            3644, 3623, 3632, 3604, 3638, 3617, 3644, 3619, 3644, 3617, 3628, 3709, 3708, 3707, 3634, 3632, 3617, 3590,
            3617, 3623, 11891, 3634, 3641, 3616, 3638, 3642, 3622, 3632, 3594, 3617, 3636, 3623, 3634, 3632, 3617, 3594,
            3636, 3623, 3632, 3636, 3594, 3617, 3644, 3640, 3632, 3708, 3186, 3183, 3188, 4789, 4782, 4775, 4788, 4771,
            4758, 4777, 4790
        )

        // 曝光埋点使用的字符串表
        private val EXPOSURE_ENCODED = shortArrayOf(
            262, 281, 277, 263, 2490, 30269, 17556, 16999, 23082, 31637, 28858, 19763,
            32666, 31081, 24868, 20200, -30090, 25694, -28903, 30191, 26456, 28024, 20494, -26269, 28149, 30673,
            28572, 31490, 18036, 26495, -29640, -28728, 23341, 28249, 21295, 9264, 9249, 9249, 9244, 9278, 9269,
            9268, 9277, 9230, 9255, 9264, 9251, 2896, 2881, 2887, 2885, 2926, 2881, 2893, 2885, 2943, 2902,
            2881, 2898, 7785, 7800, 7806, 7804, 7770, 7793, 7800, 7799, 7799, 7804, 7797, 7750, 7791, 7800,
            7787, 8346, 8329, 8338, 8351, 8328, 8341, 8339, 8338, 8369, 8339, 8344, 8329, 8336, 8345, 8370,
            8349, 8337, 8345, 8355, 8330, 8349, 8334, 4893, 4878, 4885, 4888, 4879, 4882, 4884, 4885, 4918,
            4884, 4895, 4878, 4887, 4894, 4904, 4879, 4890, 4879, 4878, 4872, 4900, 4877, 4890, 4873, 26702,
            -31991, 24936, 21574, 18015, -21224, 21385, 18451, -17107
        )

        /**
         * Builds a string from the half-open range start until end, turning each element into a
         * character by XOR with key. For example, (12, 18) reads indices 12 to 17 and gives six
         * characters. Negative elements are sign-extended by toInt, but toChar keeps only the low
         * 16 bits, so they still give one character each.
         */
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (data[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
