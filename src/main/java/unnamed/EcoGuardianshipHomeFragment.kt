/*
 * Shows a monitored relative's data for the route "/guardianship/eco/home": the avatar, a
 * blood-glucose line chart and alarm popups, each driven by a LiveData of
 * EcoGuardianshipHomeViewModel. init sets up the views and listeners, and observeLiveData then
 * redraws the fragment when the view model publishes values. Chart data goes through renderChart,
 * then a posted fillChart, into BloodGlucoseChartUtil. The settings icon opens either an operation
 * menu or a route, depending on viewModel.emergency. Route and argument strings are rebuilt at
 * runtime by XOR-decoding slices of the companion's short arrays.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.view.popup.FriendDetailDeleteFriendPop
import ru.lanrivo.common.view.popup.FriendDetailSettingRemarkPop
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.pop.RelativesBsAlarmPop
import ru.lanrivo.guardianship.pop.RelativesOperatePop
import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel

/**
 * Eco 监护首页
 */
@Route(path = "/guardianship/eco/home")
class EcoGuardianshipHomeFragment : BaseMvvmFragment<EcoHomeFragmentBinding, EcoGuardianshipHomeViewModel>() {

    /**
     * Assigned in initViews; renderChart and fillChart read it, so chart rendering must not happen
     * before initViews, or the lateinit access throws.
     */
    lateinit var lineChart: LineChart
    /**
     * Created once in initViews and reused for every alarm; showAlarmPop either refreshes it in
     * place or shows it first.
     */
    lateinit var alarmPop: RelativesBsAlarmPop

    override fun getLayoutId(): Int {
        return R.layout.guardianship_fragment_eco_home
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Order matters: initViews assigns the lateinit fields before bindListeners wires the views
     * that use them.
     */
    override fun init() {
        super.init()
        BleManager.getInstance().init()
        initViews()
        bindListeners()
    }

    /**
     * Each observer uses the fragment itself as lifecycle owner, so the callbacks stop when the
     * fragment's lifecycle ends.
     */
    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.headPortrait.observe(this, Observer {
            // An empty or null portrait falls back to the bundled default image; otherwise Glide
            // loads it with the shared default options.
            if (NullEmptyUtils.isEmpty(it))
                binding!!.avatarView.setImageResource(R.drawable.personalcenter_head_default)
            else
                Glide.with(requireActivity()).load(it).apply(
                    ImageBinder.defaultOptions()
                ).into(
                    binding!!.avatarView
                )
        })

        viewModel.valueTimePerDay.observe(this, Observer {
            renderChart(it)
        })

        // Each emitted ValueTime shows or refreshes the single alarm popup.
        viewModel.popData.observe(this, Observer {
            showAlarmPop(it)
        })
    }

    fun initViews() {

        // 设置加载图标的循环动画
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            binding!!.includeBody.loading_icon,
            decode(ENCODED_STRINGS, 131, 139, 9694),
            0f, 360f
        )
        // The float property runs from 0 to 360 over 1000 ms at a constant rate and repeats
        // without end.
        animator.setDuration(1000)
        animator.setInterpolator(LinearInterpolator())
        animator.setRepeatCount(ValueAnimator.INFINITE)
        animator.start()

        // 设置折线图
        lineChart = binding!!.includeHeader.chartView
        // Basic setup and axes are configured once here; the per-data Y-axis renderer and range
        // are set later in renderChart and fillChart.
        BloodGlucoseChartUtil.setupBasicChart(requireActivity(), lineChart, true)
        BloodGlucoseChartUtil.setupAxes(lineChart, false)

        // 初始化Pop
        alarmPop = RelativesBsAlarmPop(requireActivity())
    }

    fun bindListeners() {

        binding!!.settingsIcon.setOnClickListener {
            showOperateMenu()
        }
        // Pull-to-refresh is switched off here; if it runs, it reloads with loadEnergyLog(false)
        // and ends the refresh animation after 1500 ms, whatever the load result.
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setOnRefreshListener {
            viewModel.loadEnergyLog(false)
            binding!!.refreshLayout.finishRefresh(1500)
        }

    }

    /**
     * 渲染图表
     */
    private fun renderChart(valueTimePerDay: Map<Int, List<BloodGlucoseEntity>>?) {
        // 初始化Y轴渲染器
        BloodGlucoseChartUtil.setCustomYAxisRenderer(
            lineChart,
            AppState.rangeStart(viewModel.thresholdEnergyRead),
            AppState.rangeEnd(viewModel.thresholdEnergyRead)
        )

        // isMax is read now, so a change to energyRead1 after this call does not affect the posted
        // fill.
        val isMax = TimeFormatter.isDefaultTime(viewModel.energyRead1)

        // 在图表 post 后填充数据
        lineChart.post {
            // Posting queues the fill on the chart's UI thread, so it runs after the renderer
            // setup above and after the current work on that thread.
            fillChart(valueTimePerDay, isMax)
        }

    }

    /**
     * Only map keys 0 and 1 are used. {0: a} passes (a, null); {0: a, 1: b} passes (a, b). An
     * empty map takes the else branch and passes (null, null), and a map with three entries still
     * passes only keys 0 and 1.
     */
    private fun fillChart(
        valueTimePerDay: Map<Int, List<BloodGlucoseEntity>>?,
        isMax: Boolean
    ) {
        lineChart.q()
        // A null map leaves the chart as it is after lineChart.q() and skips the Y-axis
        // adjustment.
        if (valueTimePerDay != null) {
            if (valueTimePerDay.size == 1)
                BloodGlucoseChartUtil.setupComparisonChart(
                    lineChart,
                    isMax,
                    viewModel.energyRead1,
                    viewModel.energyRead2,
                    valueTimePerDay[0],
                    null
                )
            else
                BloodGlucoseChartUtil.setupComparisonChart(
                    lineChart,
                    isMax,
                    viewModel.energyRead1,
                    viewModel.energyRead2,
                    valueTimePerDay[0],
                    valueTimePerDay[1]
                )

            // 调整Y轴范围
            BloodGlucoseChartUtil.adjustYAxisRange(lineChart, false)
        }

    }


    /**
     * 显示操作菜单；emergency 为 1 时改为跳转页面
     */
    fun showOperateMenu() {
        // When emergency is 1 the menu is skipped and the code after this block navigates with
        // currentFriendId instead.
        if (viewModel.emergency != 1) {
            val pop = RelativesOperatePop(requireActivity())
            pop.setListener(object : RelativesOperatePop.OperateListener {
                override fun onOperate(operate: Int) {
                    // Operation codes: 0 edits the remark, 1 toggles the plan state, 2 navigates
                    // with friendUserId, and 3 asks to confirm deletion. Any other value does
                    // nothing.
                    when (operate) {
                        0 -> {
                            // This inner pop shadows the menu's pop; it is prefilled with the
                            // friend's current remark and sends the edited text to setRemark.
                            val pop = FriendDetailSettingRemarkPop(requireActivity())
                            pop.setRemark((viewModel.currentFriend.value))
                            pop.setListener { remark ->
                                viewModel.setRemark(remark)
                            }
                            PopupBuilder.Builder(context).asCustom(pop).show()
                        }

                        1 -> {
                            viewModel.togglePlanEcoState(requireActivity())
                        }
                        2 -> {
                            RouterHelper.getInstance()
                                .build(decode(OPERATE_STRINGS, 12, 63, 5250))
                                .withString(decode(OPERATE_STRINGS, 63, 71, 9944), viewModel.friendUserId)
                                .navigation()
                        }
                        3 -> { // 删除
                            val dialog = FriendDetailDeleteFriendPop(requireActivity())
                            // deleteGuardian runs only from the confirmation dialog's delete
                            // callback, not when the menu item is tapped.
                            dialog.setDeleteListener {
                                viewModel.deleteGuardian()
                            }
                            PopupBuilder.Builder(context).asCustom(dialog).show()
                        }
                    }

                }
            })
            PopupBuilder.Builder(context).asCustom(pop).show()
            return
        }

        RouterHelper.getInstance()
            .build(decode(ENCODED_STRINGS, 77, 110, 4802))
            .withString(decode(ENCODED_STRINGS, 110, 114, 2312), viewModel.currentFriendId)
            .navigation()
    }

    /**
     * The alarm text takes the friend's current name, or an empty string when that is null, and
     * the time, value, unit and high flag from ValueTime.
     */
    private fun showAlarmPop(valueTime: ValueTime) {

        // When P() is true the popup is updated directly. Otherwise it is shown first, and
        // showAlarm runs in onShow, after the popup view is displayed.
        if (alarmPop!!.P()) {
            alarmPop.showAlarm(
                viewModel.currentFriend.value ?: "", valueTime.timeValue, valueTime.valueText,
                valueTime.unitName, valueTime.isHighFlag
            )
        } else {
            PopupBuilder.Builder(requireActivity())
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        alarmPop.showAlarm(
                            viewModel.currentFriend.value ?: "", valueTime.timeValue, valueTime.valueText,
                            valueTime.unitName, valueTime.isHighFlag
                        )
                    }
                })
                .asCustom(alarmPop)
                .show()
        }

    }

    companion object {
        // 字符串以异或编码形式存储
        private val ENCODED_STRINGS = shortArrayOf(
            2025, 2037, 2036, 2030, 1977, 1965, 4241, 4237, 4236, 4246, 4289, 4309, 8645, 8676,
            8641, 8646, 8653, 8683, 8640, 8649, 8666, 8668, 2789, 2809, 2808, 2786, 2741, 2721, 5848, 5881, 5852, 5851,
            5840, 5878, 5853, 5844, 5831, 5825, 4898, 4926, 4927, 4901, 4978, 4966, 8573, 8554, 8547, 8558, 8571, 8550,
            8569, 8554, 8572, 8525, 8572, 8526, 8547, 8558, 8573, 8546, 8543, 8544, 8575, 182, 170, 171, 177, 230, 242,
            7204, 7224, 7225, 7203, 7284, 7264, 8203, 8214, 4845, 4786, 4775, 4784, 4785, 4781, 4780, 4771, 4782, 4845,
            4769, 4775, 4780, 4790, 4775, 4784, 4845, 4768, 4785, 4845, 4786, 4771, 4784, 4771, 4783, 4845, 4785, 4775,
            4790, 4790, 4779, 4780, 4773, 2429, 2406, 2401, 2428, 9304, 9295, 9307, 9311, 9283, 9304, 9295, 9323, 9289,
            9310, 9283, 9308, 9283, 9310, 9299, 9218, 9219, 9644, 9649, 9642, 9663, 9642, 9655, 9649, 9648, 602, 593,
            598, 604, 593, 598, 607, 534, 593, 598, 603, 596, 589, 604, 605, 635, 592, 601, 586, 588, 534, 596, 593,
            598, 605, 635, 592, 601, 586, 588, 1911, 1878, 1907, 1908, 1919, 1881, 1906, 1915, 1896, 1902, 9956, 9971,
            9959, 9955, 9983, 9956, 9971, 9943, 9973, 9954, 9983, 9952, 9983, 9954, 9967, 9918, 9919
        )

        private val OPERATE_STRINGS = shortArrayOf(
            2889, 2901, 2900, 2894, 2841, 2829, 8812, 8816, 8817, 8811, 8764, 8744,
            5293, 5362, 5351, 5360, 5361, 5357, 5356, 5347, 5358, 5293, 5345, 5351, 5356, 5366, 5351, 5360,
            5293, 5316, 5360, 5355, 5351, 5356, 5350, 5361, 5293, 5328, 5351, 5358, 5347, 5366, 5355, 5364,
            5351, 5361, 5293, 5312, 5361, 5293, 5315, 5358, 5347, 5360, 5359, 5293, 5329, 5351, 5366, 5366,
            5355, 5356, 5349, 9918, 9911, 9908, 9908, 9911, 9903, 9873, 9916, 1441, 1462, 1442, 1446, 1466,
            1441, 1462, 1426, 1456, 1447, 1466, 1445, 1466, 1447, 1450, 1531, 1530
        )

        /**
         * Builds a string of end - start characters: each short in data[start, end) is XORed with
         * key and converted to a Char. end is exclusive, and the calls pass adjacent slices, e.g.
         * 77–110 then 110–114.
         */
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // The XOR of a 16-bit short with an int key is narrowed by toChar to its low 16
                // bits, so each element yields exactly one UTF-16 char.
                chars[index] = (data[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
