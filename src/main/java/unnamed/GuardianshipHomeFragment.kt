package unnamed

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.LineChart
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.HoverBallBsBean
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.utils.ExposureTracker
import ru.lanrivo.common.view.CircleProgress
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.pop.RelativesBsAlarmPop
import ru.lanrivo.guardianship.pop.SetDefaultUserPop
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel

@Route(path = "/guardianship/home")
class GuardianshipHomeFragment : BaseMvvmFragment<GuardianshipHomeBinding, GuardianshipHomeViewModel>() {

    private var floatingWindow: PickerDialog? = null

    private var floatingWindowView: View? = null
    private var timeText: TextView? = null
    private var valueText: TextView? = null
    private var trendImage: ImageView? = null
    private var unitText: TextView? = null

    private var floatingVisibleObserver: Observer3<Boolean>? = null
    private var hoverBallObserver: Observer3<HoverBallBsBean>? = null

    private lateinit var circleProgress: CircleProgress
    private lateinit var lineChart: LineChart
    private lateinit var lifeEventAdapter: LifeEventAdapter
    private val records = mutableListOf<LifeEventEntity.RecordsDTO>()

    private lateinit var alarmPop: RelativesBsAlarmPop

    private lateinit var exposureTracker: ExposureTracker

    /**
     * 显示浮窗
     */
    private fun showFloatingWindow() {
        if (floatingWindow == null) {
            floatingWindow = PickerDialog(requireActivity().application)
                .setView(floatingWindowView)
                .setSize(DensityUtil.dp2px(72f), DensityUtil.dp2px(72f))
                .setGravity(Gravity.END or Gravity.BOTTOM, 0, 200)
                .setDragListener(DragSnapListener())
                //点击事件监听
                .setOnClickListener(R.id.cst_floating_windows_container) { dialog, view ->
                    if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                        Router.getInstance().build(`$`(0, 12, 2174)).navigation()
                    }
                }
        }
        floatingWindow!!.show()
    }

    /**
     * 设置首页元素的曝光埋点
     */
    private fun setupExposureTracking() {
        exposureTracker = ExposureTracker(
            requireContext(),
            lifecycle,
            binding.nested
        ).apply {
            onExposed = { view ->
                val isSessionTab = view == binding.child2.root
                val placeholder = ExposureStrings.`$`(4, 5, 5106)
                val sessionState = if (isSessionTab) {
                    if (viewModel.chartTypeState().getValue() == true) ExposureStrings.`$`(5, 11, 5691)
                    else ExposureStrings.`$`(11, 17, 2899)
                } else placeholder
                val location = when (view) {
                    binding.child1.root -> ExposureStrings.`$`(17, 25, 4984)
                    binding.child2.root -> ExposureStrings.`$`(25, 31, 4859)
                    else -> ExposureStrings.`$`(31, 37, 8628)
                }
                com.blankj.utilcode.util.LogUtils.d(ExposureStrings.`$`(37, 41, 6943), location)
                AnalyticsTracker.logViewEvent(
                    view,
                    34,
                    arrayOf(
                        ExposureStrings.`$`(41, 53, 6363),
                        ExposureStrings.`$`(53, 65, 4612),
                        ExposureStrings.`$`(65, 80, 5593),
                        ExposureStrings.`$`(80, 102, 8293),
                        ExposureStrings.`$`(102, 126, 9229)
                    ),
                    arrayOf(
                        ExposureStrings.`$`(126, 130, 6693),
                        ExposureStrings.`$`(130, 134, 8096),
                        placeholder,
                        location,
                        sessionState
                    )
                )
            }
            onHidden = { _ -> }
        }
        exposureTracker.track(
            binding.child1.root,
            binding.child2.root,
            binding.child3.root
        )
    }

    /**
     * 根据血糖变化趋势值返回对应的图标资源id
     */
    fun getTrendIcon(glucoseTrend: Int): Int {
        return when (glucoseTrend) {
            -2 -> R.mipmap.arrow_white_down
            -1 -> R.mipmap.arrow_white_diagonally_down
            0 -> R.mipmap.arrow_white_right
            1 -> R.mipmap.arrow_white_diagonally_up
            2 -> R.mipmap.arrow_white_up
            100 -> R.mipmap.icon_finger_blood_big
            else -> 0
        }
    }

    private fun initLifeEventList() {
        val recyclerView = binding.child3.recyclerView
        recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            lifeEventAdapter = LifeEventAdapter(
                R.layout.common_item_life_events_new,
                records
            )
            adapter = lifeEventAdapter
            val emptyView = LayoutInflater.from(activity).inflate(
                R.layout.common_empty_view,
                null,
                false
            )
            val textView = emptyView.findViewById<TextView>(R.id.tv_empty_tip)
            textView.text = getString(R.string.common_no_today_punch_data)
            textView.setTextColor(
                ColorUtils.getColor(requireActivity(), R.color.color_999)
            )
            lifeEventAdapter.setEmptyView(emptyView)
        }

    }

    /**
     * 初始化进度条
     */
    private fun initProgress() {
        circleProgress = binding.child1.cpBs
        circleProgress.apply {
            gradientColors = ProgressColors.GRADIENT
            bgArcColor = ProgressColors.BG_ARC
            value = 0f
            maxValue = 25f
        }
    }

    /**
     * 初始化浮窗信息，构建布局
     */
    private fun initFloatingWindow() {
        floatingWindowView = LayoutInflater.from(activity?.application)
            .inflate(R.layout.common_floating_windows_bs, null, false)
        (floatingWindowView?.findViewById<ConstraintLayout>(R.id.cst_floating_windows_container))
            ?.setBackgroundResource(R.drawable.common_bg_f79797_circle)
        timeText = floatingWindowView?.findViewById(R.id.tv_floating_windows_time)
        valueText = floatingWindowView?.findViewById(R.id.tv_floating_windows_value)
        trendImage = floatingWindowView?.findViewById(R.id.iv_floating_windows_trend)
        unitText = floatingWindowView?.findViewById(R.id.tv_floating_windows_unit)
        if (AppState.isFloatingWindowOn()) {
            showFloatingWindow()
        }
    }

    /**
     * 初始化血糖数据图表
     */
    private fun initChart() {
        lineChart = binding.child2.lineChart
        BloodGlucoseChartUtil.setupBasicChart(requireActivity(), lineChart, true)
        BloodGlucoseChartUtil.setupAxes(lineChart, false)
    }

    override fun observeLiveData() {
        //悬浮窗显示按钮观察
        floatingVisibleObserver = Observer3<Boolean> { force ->
            if (force) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                        // 6.0 及以上版本
                        if (OverlayPermissionHelper.canDrawOverlays(activity)) {
                            showFloatingWindow()
                        }
                    }

                    else -> { // 低版本直接显示
                        showFloatingWindow()
                    }
                }
            } else {
                floatingWindow?.takeIf(PickerDialog::isShowing)?.dismiss()
            }
        }.also { viewModel.floatingWindowVisible().k(it) }

        //悬浮球数据回调后设置悬浮窗数据
        hoverBallObserver = Observer3<HoverBallBsBean> { (value, unit, currentTrend, isShowIcon) ->
            try {
                timeText!!.text = value
                valueText!!.text = unit
                unitText!!.text = viewModel.glucoseUnit().get() as CharSequence?
                if (isShowIcon) {
                    trendImage!!.visibility = View.VISIBLE
                    trendImage!!.setImageResource(getTrendIcon(currentTrend))
                } else {
                    trendImage!!.visibility = View.GONE
                }
                floatingWindow?.takeIf(PickerDialog::isShowing)?.update()
            } catch (e: Exception) {
                EventTracker.getInstance(requireActivity())
                    .reportThrowable(e)
            }
        }.also { viewModel.hoverBallData().k(it) }

        //默认用户弹窗展示
        viewModel.showSetDefaultUser().observe(this) { isShowSetUserPop ->
            if (AppState.needSetDefaultUser()) {
                PopupBuilder.Builder(requireActivity())
                    .asCustom(SetDefaultUserPop(requireActivity()))
                    .show()
            }
        }

        //进度数据
        viewModel.progressData().observe(this) { progress ->
            circleProgress.apply {
                value = progress.value
                gradientColors = progress.colors
            }
        }

        //观察血糖数据变化
        viewModel.trendChartData().observe(this) { bloodData ->
            BloodGlucoseChartUtil.setCustomYAxisRenderer(
                lineChart,
                AppState.rangeStart(viewModel.selectedRange()),
                AppState.rangeEnd(viewModel.selectedRange())
            )
            val isStartTimeDefault = TimeFormatter.isDefaultTime(viewModel.startTime())
            lineChart.post {
                lineChart.q()
                BloodGlucoseChartUtil.setupComparisonChart(
                    lineChart,
                    isStartTimeDefault,
                    viewModel.startTime(),
                    viewModel.endTime(),
                    bloodData[0],
                    if (bloodData.size > 1) bloodData[1] else null
                )
                BloodGlucoseChartUtil.adjustYAxisRange(lineChart, false)
            }
        }

        //更新平均值与图表
        viewModel.glucoseRecords().observe(this) { records ->
            lineChart.q()
            val bgDataList = ArrayList<BloodGlucoseEntity>()
            if (!records.isNullOrEmpty()) {
                var beforeBreakfast = 0F
                var countBk = 0
                var afterBreakfast = 0F
                var countLc = 0F
                var beforeLunch = 0F
                var countReLc = 0F
                records.forEach { item ->
                    val detailMap = item.actionData
                    val sceneType = item.sceneType
                    if (detailMap?.eventDetail != null &&
                        detailMap.eventDetail!!.isNotEmpty() &&
                        StringChecker.isNumber(detailMap.eventDetail) && sceneType != null
                    ) {
                        val value =
                            detailMap.eventDetail.toString().toFloat()//血糖浓度元素
                        val bgEntity = BloodGlucoseEntity()
                        bgEntity.apply {
                            processedTimeMill = item.actionStartTime //取事件开始时间
                            alarmStatus = 1
                            bleName = `$`(74, 79, 4983)
                            currentWarning = sceneType
                            glucoseValue = value
                            temperatureWarning =
                                ColorUtils.getColor(requireActivity(), R.color.color_4489FF)
                            bgDataList.add(this)
                        }

                        if (sceneType == 1) {
                            beforeBreakfast += value//取累加计算平均
                            countBk++
                        }
                        if (sceneType == 3 || sceneType == 5) {
                            afterBreakfast += value
                            countLc++
                        }
                        if (sceneType == 2 || sceneType == 4 || sceneType == 6) {
                            beforeLunch += value
                            countReLc++
                        }
                    }

                }
                val emptyValue = `$`(79, 82, 9254)
                viewModel.beforeBreakfastAverage().set(if (countBk == 0) emptyValue else (beforeBreakfast / countBk).toDnPrecision(1).toString())
                viewModel.afterBreakfastAverage().set(if (countLc == 0F) emptyValue else (afterBreakfast / countLc).toDnPrecision(1).toString())
                viewModel.beforeLunchAverage().set(if (countReLc == 0F) emptyValue else (beforeLunch / countReLc).toDnPrecision(1).toString())
                //图表
                if (bgDataList.isNotEmpty()) {
                    bgDataList.sortBy { it.processedTimeMill }
                    viewModel.chartEntities().set(bgDataList)
                    viewModel.fullScreenBean()?.apply {
                        layoutType = 1
                        isShow = viewModel.chartDisplayType() == 1
                        isIsFullChart = true
                        currentTimeRange = viewModel.currentTimeRange()
                        listBloodGlucoseEntity = bgDataList
                    }
                    if (viewModel.currentTimeRange() == 0) {
                        BloodGlucoseChartUtil.fillDayOrHourChart(
                            lineChart,
                            true,
                            false,
                            24,
                            bgDataList
                        )
                    } else {
                        BloodGlucoseChartUtil.fillDayOrHourChart(
                            lineChart,
                            false,
                            false,
                            viewModel.currentTimeRange(),
                            bgDataList
                        )
                    }
                    BloodGlucoseChartUtil.adjustYAxisRange(lineChart, false)
                }
            }
        }

        //今日打卡
        viewModel.lifeEvents().observe(this) { records ->
            lifeEventAdapter.setList(records)
        }

        //弹窗
        viewModel.alarmEvent().observe(this) { bundle ->
            EventTracker.getInstance(requireActivity()).clearEvents(297)
            if (alarmPop.P()) {
                alarmPop.showAlarm(
                    (viewModel.alarmUserName().get() as String?) ?: "",
                    bundle.timeValue,
                    bundle.valueText,
                    bundle.unitName,
                    bundle.isHighFlag
                )
            } else {
                PopupBuilder.Builder(requireActivity())
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                            alarmPop.showAlarm(
                                (viewModel.alarmUserName().get() as String?) ?: "",
                                bundle.timeValue,
                                bundle.valueText,
                                bundle.unitName,
                                bundle.isHighFlag
                            )
                        }
                    })
                    .asCustom(alarmPop)
                    .show()
            }
        }

        //关闭弹窗
        viewModel.dismissAlarm().observe(this) {
            if (alarmPop.P()) {
                alarmPop.z()
            }
        }

        //清除图表数据
        viewModel.clearChart().observe(this) {
            lineChart.q()
        }
    }

    override fun getLayoutId(): Int = R.layout.guardianship_fragment_home

    override fun getVariableId(): Int = BR.viewModel

    override fun init() {
        ViewStyleHelper.applyStyle(binding.titleText)
        initProgress()
        initChart()
        initFloatingWindow()
        initLifeEventList()
        BleManager.getInstance().init()

        alarmPop = RelativesBsAlarmPop(requireActivity())

        binding.child2.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.chartTypeState().setValue(isChecked)  //记录用户点击的切换图表按钮
            viewModel.onChartTypeChanged()
            viewModel.curveModeState().setValue(!isChecked)

            if (isChecked) {
                viewModel.selectDateRange(0)
            } else {
                viewModel.selectRecentDays(3)
            }

            binding.child2.radioButton.isChecked = true
            val currentFullScreenData = viewModel.fullScreenBean()
            currentFullScreenData?.isIsFullChart = isChecked
            viewModel.refreshTrendData()
            viewModel.reportEvent(`$`(18, 24, 5033), `$`(24, 28, 3037))
        }

        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener {
            viewModel.loadData(false)
            binding.smartRefresh.finishRefresh(1500)
        }
        setupExposureTracking()
    }

    override fun onDestroy() {
        super.onDestroy()
        floatingWindow?.takeIf(PickerDialog::isShowing)?.dismiss()
        if (alarmPop.P()) {
            alarmPop.z()
        }
        floatingVisibleObserver?.let { viewModel.floatingWindowVisible().o(it) }
        hoverBallObserver?.let { viewModel.hoverBallData().o(it) }
    }

    private object ExposureStrings {
        private val `$` = shortArrayOf(
            5306, 5285, 5289, 5307, 5087, 22782, 24880, 30012, -24965, 18747, 16916, 17814,
            31832, 26708, -31981, 23072, -24898, 24010, 16563, -25800, 28590, 25038, 29561, 31065, 17455,
            -25925, 28205, -24720, 16452, 30938, 17836, 17383, 29397, -22012, 32481, 19349, 30435, 32194, 19030,
            21908, 21993, 6330, 6315, 6315, 6294, 6324, 6335, 6334, 6327, 6276, 6317, 6330, 6313, 4724, 4709,
            4707, 4705, 4682, 4709, 4713, 4705, 4699, 4722, 4709, 4726, 5545, 5560, 5566, 5564, 5530, 5553,
            5560, 5559, 5559, 5564, 5557, 5510, 5551, 5560, 5547, 8195, 8208, 8203, 8198, 8209, 8204, 8202,
            8203, 8232, 8202, 8193, 8208, 8201, 8192, 8235, 8196, 8200, 8192, 8250, 8211, 8196, 8215, 9323,
            9336, 9315, 9326, 9337, 9316, 9314, 9315, 9280, 9314, 9321, 9336, 9313, 9320, 9310, 9337, 9324,
            9337, 9336, 9342, 9298, 9339, 9324, 9343, 27892, 30849, 28676, 17706, 26993, 32004, -31178, -30763
        )

        // 解码字符串
        fun `$`(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (`$`[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    companion object {
        private val `$` = shortArrayOf(
            2129, 2066, 2079, 2059, 2064, 2077, 2070, 2129, 2067, 2079, 2071, 2064, 9295, 9299,
            9298, 9288, 9247, 9227, -25623, 28543, 30043, 27926, 31112, 17662, 17688, 31958, 26842, -31843, 9818, 9798,
            9799, 9821, 9738, 9758, 8782, 8787, 2268, 2240, 2241, 2267, 2188, 2200, 3526, 3559, 3522, 3525, 3534, 3560,
            3523, 3530, 3545, 3551, 2596, 2598, 2609, 2604, 2602, 2603, 2561, 2596, 2609, 2596, 2667, 2592, 2611, 2592,
            2603, 2609, 2561, 2592, 2609, 2596, 2604, 2601, 4932, 4931, 4942, 4913, 4935, 9227, 9224, 9227, 1447, 1467,
            1466, 1440, 1527, 1507, 11176, 11187, 11192, 11197, 11173, 11148, 11177, 11186, 11199, 11188, 11160, 11197,
            11176, 11197, 11165, 11192, 11197, 11180, 11176, 11193, 11182, 10758, 10778, 10779, 10753, 10838, 10818,
            11866, 11853, 11844, 11849, 11868, 11841, 11870, 11853, 11867, 11882, 11867, 11881, 11844, 11849, 11866,
            11845, 11896, 11847, 11864, 11684, 11704, 11705, 11683, 11764, 11744, 4610, 4629, 4636, 4625, 4612, 4633,
            4614, 4629, 4611, 4658, 4611, 4657, 4636, 4625, 4610, 4637, 4640, 4639, 4608, 10682, 10662, 10663, 10685,
            10730, 10750, 1122, 1091, 1126, 1121, 1130, 1100, 1127, 1134, 1149, 1147, 1935, 1939, 1938, 1928, 2015,
            1995, 7499, 7528, 7493, 7493, 7494, 7503, 7499, 7492, 10883, 10911, 10910, 10884, 10963, 10951, 11469,
            11473, 11472, 11466, 11421, 11401, 7393, 7414, 7394, 7398, 7418, 7393, 7414, 7378, 7408, 7399, 7418, 7397,
            7418, 7399, 7402, 7355, 7354, 5132, 5136, 5137, 5131, 5212, 5192, 5777, 5762, 5808, 5761, 5814, 5779, 5766,
            5779, 3061, 3049, 3048, 3058, 2981, 2993, 2287, 2254, 2283, 2284, 2279, 2241, 2282, 2275, 2288, 2294, 11517,
            11489, 11488, 11514, 11437, 11449, 3783, 3814, 3779, 3780, 3791, 3817, 3778, 3787, 3800, 3806, 6627, 6644,
            6624, 6628, 6648, 6627, 6644, 6610, 6654, 6655, 6629, 6644, 6633, 6629, 6585, 6584, 5863, 5858, 5869, 5870,
            5864, 5874, 5864, 5863, 5870, 2946, 2953, 2958, 2948, 2953, 2958, 2951, 3022, 2958, 2949, 2963, 2964, 2949,
            2948, 9302, 9291, 9283, 9308, 9280, 9286, 9281, 9302, 9319, 9281, 9298, 9296, 9304, 9302, 9281, 3232, 3243,
            3244, 3238, 3243, 3244, 3237, 3308, 3243, 3244, 3233, 3246, 3255, 3238, 3239, 3315, 3308, 3233, 3249, 3254,
            3200, 3249, 3217, 3254, 3235, 3254, 3255, 3249, 7897, 7890, 7893, 7903, 7890, 7893, 7900, 7829, 7890, 7893,
            7896, 7895, 7886, 7903, 7902, 7817, 7829, 7896, 7880, 7887, 7929, 7880, 7928, 7886, 7881, 7885, 7902, 2327,
            2332, 2331, 2321, 2332, 2331, 2322, 2395, 2332, 2331, 2326, 2329, 2304, 2321, 2320, 2374, 2395, 2326, 2310,
            2305, 2341, 2304, 2331, 2326, 2333, 2343, 2320, 2326, 2330, 2311, 2321, 3584, 3595, 3596, 3590, 3595, 3596,
            3589, 3660, 3595, 3596, 3585, 3598, 3607, 3590, 3591, 3665, 3660, 3600, 3611, 3616, 3591, 3594, 3587, 3604,
            3595, 3597, 3600, 3623, 3604, 3591, 3596, 3606, 3632, 3591, 3585, 3597, 3600, 3590, 6510, 6517, 6526, 6523,
            6499, 6474, 6511, 6516, 6521, 6514, 6494, 6523, 6510, 6523, 6491, 6526, 6523, 6506, 6510, 6527, 6504, 3118,
            3110, 3131, 3135, 3122, 3101, 3106, 3118, 3132, 2259, 2264, 2271, 2261, 2264, 2271, 2262, 2207, 2264, 2271,
            2258, 2269, 2244, 2261, 2260, 2176, 2207, 2258, 2241, 2291, 2242, 5255, 5268, 5286, 5271, 5280, 5253, 5264,
            5253, 6968, 6963, 6964, 6974, 6963, 6964, 6973, 7028, 6963, 6964, 6969, 6966, 6959, 6974, 6975, 7016, 7028,
            6966, 6963, 6964, 6975, 6937, 6962, 6971, 6952, 6958, 5683, 5650, 5687, 5680, 5691, 5661, 5686, 5695, 5676,
            5674, 26133, 26114, 26134, 26130, 26126, 26133, 26114, 26150, 26116, 26131, 26126, 26129, 26126, 26131,
            26142, 26191, 26190, -31375, -31386, -31377, -31390, -31369, -31382, -31371, -31386, -31376, -31423, -31376,
            -31422, -31377, -31390, -31375, -31378, -31405, -31380, -31373
        )

        // 解码字符串
        private fun `$`(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (`$`[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
