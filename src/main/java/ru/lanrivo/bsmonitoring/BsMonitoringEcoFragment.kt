/*
 * Drives a blood-glucose monitoring screen: it sets up a chart and a row of punch-record icons,
 * listens for local broadcasts, system broadcasts and event-bus records, and shows alarm,
 * sensor-reminder and wear-reminder popups. init builds the chart, the permissions manager, the
 * receivers and the wear popup. Then it reads the connected device, if any, into the view model.
 * observeLiveData turns view-model emissions into chart redraws, icon ranges, permission requests
 * and popups. The fields permissionsManager, localReceiver, systemReceiver, alertPop and
 * wearPopWindow are shared between these steps. onDestroy unregisters the receivers and event-bus
 * observer that registerReceivers added, and dismisses the wear popup.
 */
package ru.lanrivo.bsmonitoring

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.Router as ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

import ru.lanrivo.bsmonitoring.pop.BsEcoAlarmPop
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel
import ru.lanrivo.bsmonitoring.viewmodel.InsulinRecordViewModel
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity
import unnamed.LocalEventBus
import ru.lanrivo.common.R as CommonR
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.PunchRecordIconClickPop
import ru.lanrivo.common.view.PunchRecordIconView

import unnamed.BR
import unnamed.BaseMvvmFragment
import unnamed.BleManager
import unnamed.BsMonitoringFragmentEcoBinding
import unnamed.BloodGlucoseChartUtil as ChartUtils
import unnamed.TimeFormatter as DateUtils
import unnamed.DateUtils2
import unnamed.DensityUtil
import unnamed.NullEmptyUtils
import unnamed.AppState
import unnamed.ScreenUtils
import unnamed.ServiceHelper
import unnamed.UserPreferences
import unnamed.ViewStyleHelper

/**
 * The binding and view-model types come from the base class's generic arguments, and the layout id
 * and variable id below tie them to this screen's layout.
 */
@Route(path = "/bsm/Bsm/eco")
class BsMonitoringEcoFragment :
    BaseMvvmFragment<BsMonitoringFragmentEcoBinding, BsMonitoringEcoViewModel>() {

    companion object {
        /**
         * Table read only through the companion decode below. Each call takes a slice by start and
         * end index, for example 396 to 420 or 339 to 347, so every index pair used in this class
         * must stay within the table's size.
         */
        private val ENCODED = shortArrayOf(9356, 9360, 9361, 9355, 9436, 9416, 9337, 9317, 9316, 9342, 9257, 9277, 5035, 5047,
            5046, 5036, 5115, 5103, 460, 385, 412, 7293, 7265, 7264, 7290, 7213, 7225, 7497, 7516, 7499, 7508, 7504,
            7498, 7498, 7504, 7510, 7511, 7498, 7540, 7512, 7511, 7512, 7518, 7516, 7499, 3022, 3026, 3027, 3017, 2974,
            2954, 7818, 7830, 7831, 7821, 7898, 7886, 5166, 5129, 5155, 5152, 5166, 5179, 167, 187, 186, 160, 247, 227,
            6017, 6054, 6028, 6031, 6017, 6036, 2766, 2770, 2771, 2761, 2718, 2698, 6611, 6609, 6592, 6637, 6609, 6599,
            6592, 6609, 6598, 6608, 6613, 6605, 6646, 6599, 6640, 6613, 6592, 6613, 6631, 6595, 6621, 6592, 6615, 6620,
            6626, 6613, 6616, 6593, 6609, 6650, 6609, 6595, 6556, 6593, 6599, 6609, 6598, 6653, 6608, 6557, 3561, 3567,
            3577, 3566, 3541, 3576, 9146, 9130, 9090, 9127, 9149, 9146, 11033, 11013, 11012, 11038, 11081, 11101, 646,
            662, 702, 667, 641, 646, 4508, 4480, 4481, 4507, 4556, 4568, 1197, 1201, 1200, 1194, 1277, 1257, 31501,
            22777, 24832, 22379, 23642, 31220, 140, 144, 145, 139, 220, 200, 11691, 11763, 11745, 11750, 11691, 11753,
            11749, 11757, 11754, 2365, 2362, 2340, 7151, 7155, 7154, 7144, 7103, 7083, 7151, 7140, 7139, 7145, 7140,
            7139, 7146, 7075, 7140, 7139, 7150, 7137, 7160, 7145, 7144, 7118, 7141, 7148, 7167, 7161, 7075, 7165, 7160,
            7139, 7150, 7141, 7135, 7144, 7150, 7138, 7167, 7145, 7108, 7150, 7138, 7139, 7131, 7140, 7144, 7162, 2652,
            2647, 2640, 2650, 2647, 2640, 2649, 2576, 2647, 2640, 2653, 2642, 2635, 2650, 2651, 2685, 2646, 2655, 2636,
            2634, 2576, 2642, 2647, 2640, 2651, 2685, 2646, 2655, 2636, 2634, 3421, 3403, 3392, 3421, 3393, 3420, 3441,
            3403, 3414, 3405, 3403, 3422, 3418, 3399, 3393, 3392, 3441, 3407, 3392, 3402, 3441, 3399, 3392, 3416, 3407,
            3394, 3399, 3402, 3441, 3404, 3420, 3393, 3407, 3402, 3441, 3405, 3407, 3421, 3418, 9634, 9611, 9646, 9634,
            9646, 9640, 9642, 9600, 9661, 9609, 9646, 9638, 9635, 9658, 9661, 9642, 9629, 9642, 9644, 9642, 9638, 9657,
            9642, 9661, 104, 96, 100, 121, 121, 104, 127, 82, 120, 99, 111, 100, 99, 105, 82, 110, 108, 126, 121, 2312,
            2325, 2318, 2331, 2318, 2323, 2325, 2324, 29335, 29312, 29332, 29328, 29324, 29335, 29312, 29348, 29318,
            29329, 29324, 29331, 29324, 29329, 29340, 29389, 29388, 3431, 3431, 3335, 3406, 3406, 3338, 3426, 3426,
            3344, 3399, 3399, 10733, 10746, 10734, 10730, 10742, 10733, 10746, 10718, 10748, 10731, 10742, 10729, 10742,
            10731, 10726, 10679, 10678, 7820, 7825, 7829, 7837, 1443, 1461, 1470, 1443, 1471, 1442, 1423, 1465, 1470,
            1465, 1444, 1423, 1442, 1461, 1469, 1465, 1470, 1460, 1461, 1442, 1423, 1440, 1471, 1440, -23351, -23328,
            -23355, -23351, -23355, -23357, -23359, -23317, -23338, -23326, -23355, -23347, -23352, -23343, -23338,
            -23359, -23306, -23359, -23353, -23359, -23347, -23342, -23359, -23338, 11877, 11886, 11881, 11875, 11886,
            11881, 11872, 11817, 11886, 11881, 11876, 11883, 11890, 11875, 11874, 11844, 11887, 11878, 11893, 11891,
            11817, 11883, 11886, 11881, 11874, 11844, 11887, 11878, 11893, 11891)

        // 解码异或编码的字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters. For example, decode(396, 420, 1488) gives 24
            // characters, each being ENCODED[396 + i] xor 1488. If end is less than start,
            // CharArray throws NegativeArraySizeException. An index past the table throws
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // A negative short widens to a negative Int before the xor. toChar then keeps only
                // the low 16 bits, so negative entries still map to a single character.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun getLayoutId(): Int = R.layout.bsmonitoring_fragment_eco

    /**
     * BR.viewModel is the layout variable that the base class fills with the view model.
     */
    override fun getVariableId(): Int = BR.viewModel

    /**
     * If a connected device is missing or has an empty name, the returns below skip only the
     * sensor status text, sensor number and first-show reminder.
     */
    override fun init() {
        super.init()
        ViewStyleHelper.apply(binding.separator)
        // Must be assigned before the device observer in observeLiveData reads it. As a lateinit
        // property, any earlier access throws UninitializedPropertyAccessException.
        permissionsManager = PermissionsManager(requireActivity())
        startRotateAnimation()
        // localReceiver is assigned here, and onDestroy unregisters it without a check, so this
        // call must run for every created view.
        registerReceivers()
        updateChart()
        setupPunchRecordClick()
        // The wear reminder observer ignores emissions while wearPopWindow is null, so the popup
        // is built here in init.
        createWearReminderPopup()
        // When connected, the device comes from DeviceManager. Otherwise handleDisconnected runs
        // and no device is stored.
        if (BleManager.getInstance().isConnected()) {
            viewModel.setDevice(DeviceManager.getInstance().deviceEntity)
            if (viewModel.getDevice() != null) {
                val deviceName: CharSequence? = viewModel.getDevice()?.getDeviceName()
                if (deviceName != null && !deviceName.isEmpty()) {
                    viewModel.getSensorStatusText()
                        .q(
                            getString(
                                R.string.bsmonitoring_eco_sensor_connectd,
                                viewModel.getDevice()!!
                                    .getDeviceName()
                            )
                        )
                    viewModel.getSensorNumber().q(viewModel.getDevice()?.getSensorNum())
                    // checkSensorInit repeats its own null and empty-name checks, so it stays
                    // guarded if it is called from elsewhere.
                    checkSensorInit()
                } else {
                    return
                }
            } else {
                return
            }
        } else {
            viewModel.handleDisconnected()
        }
    }

    /**
     * Sets the chart's base look, its axes and a Y-axis renderer drawn with the target high and
     * low. This runs at init and on every chart-setting emission. onResume reapplies only the
     * renderer.
     */
    private fun updateChart() {
        val chart = binding.layoutHeader.layoutFooter
        ChartUtils.setupBasicChart(activity, chart, true)
        ChartUtils.setupAxes(chart, false)
        ChartUtils.setCustomYAxisRenderer(
            chart, DateUtils2.getTargetHigh(),
            DateUtils2.getTargetLow()
        )
    }

    private fun setupPunchRecordClick() {
        val imageAvatar = binding.layoutHeader.imageAvatar
        imageAvatar.setOnClickEventListener(object : PunchRecordIconView.OnClickEventListener {
            override fun onClickEvent(recordsDTO: LifeEventEntity.RecordsDTO, offset: PointF) {
                val popup = PunchRecordIconClickPop(requireActivity())
                popup.punchRecord = recordsDTO
                val builder = XPopup.Builder(context)
                    .f0(true)
                    .Z(true)
                    .S(false)
                    .atPoint(offset)

                // A tap within 75 dp of the left edge uses the top-left bubble, and one within 75
                // dp of the right edge uses the top-right bubble. Any other tap is centred. At
                // density 3, 75 dp is 225 px, so on a 1080 px screen x = 100 picks left, x = 900
                // picks right (1080 - 900 = 180 < 225), and x = 500 picks centre. The left test
                // comes first, so it wins when both hold.
                if (offset.x < DensityUtil.dp2px(75f)) {
                    popup.containerBg = R.drawable.bubble_top_left
                    builder.m0(DensityUtil.dp2px(-12f))
                }
                else if (ScreenUtils.getScreenWidth() - offset.x < DensityUtil.dp2px(75f)) {
                    popup.containerBg = R.drawable.bubble_top_right
                    builder.m0(DensityUtil.dp2px(-12f))
                }
                else {
                    popup.containerBg = R.drawable.bubble_top_center
                    builder.V(true)
                }
                builder.asCustom(popup).W()
            }
        })
    }

    /**
     * Shows the sensor-initialisation reminder once per device name. Preferences are opened per
     * device name, and the flag defaults to true when absent, so a new device name shows the
     * reminder again.
     */
    private fun checkSensorInit() {
        val deviceName: String = viewModel.getDevice()?.getDeviceName() ?: return
        if (deviceName.isEmpty() || NullEmptyUtils.isEmpty(deviceName)) {
            return
        }
        val preferences = UserPreferences.getInstance(deviceName)
        val firstShowKey = decode(396, 420, 1488)
        val firstShow = preferences.getBoolean(firstShowKey, true)
        if (firstShow) {
            // The flag is written false before the dialog is built, so the reminder is not shown
            // again for this device name even if the dialog is never confirmed.
            UserPreferences.getInstance(deviceName).putBoolean(firstShowKey, false)
            // Confirm dialog with an empty title, cancel and acknowledge labels, and an empty
            // confirm action, so both buttons only close it.
            XPopup.Builder(activity)
                .M(false).N(false)
                .asConfirm(
                    "", getString(R.string.common_sensor_init_reminder),
                    getString(R.string.common_cancel), getString(R.string.common_i_know),
                    {}, null, true
                )
                .W()
        }
    }

    private lateinit var permissionsManager: PermissionsManager

    override fun observeLiveData() {
        super.observeLiveData()
        // A null device is ignored. If permissions are already held, the device is sent to
        // BleManager right away without touching the guard flag.
        viewModel.getDeviceToConnect().j(this) { device: DeviceEntity? ->
            if (null == device) {
                return@j
            }
            if (permissionsManager.hasPermissions()) {
                BleManager.getInstance().sendDevice(device)
            } else {
                // getClickAllowed() acts as a guard here. It is set before the request, so
                // repeated device emissions do not start a second permission request while the
                // flag is true. Each permission callback sets it back to false.
                if (false == viewModel.getClickAllowed().c()) {
                    viewModel.getClickAllowed().d(true)
                    permissionsManager.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
                        override fun onGranted() {
                            BleManager.getInstance().sendDevice(device)
                            viewModel.getClickAllowed().d(false)
                        }

                        // A denial or rationale ends the connecting state and clears the guard.
                        // The device is not sent.
                        override fun onDenied() {
                            viewModel.setConnecting(false)
                            viewModel.getClickAllowed().d(false)
                        }

                        override fun onRationale() {
                            viewModel.setConnecting(false)
                            viewModel.getClickAllowed().d(false)
                        }
                    })
                }
            }
        }

        viewModel.getChartSettingChanged().j(this) { wearState: Boolean ->
            updateChart()
        }

        // High and low alarm emissions share one popup and differ only in the boolean passed to
        // showAlarmPopup.
        viewModel.getHighAlarm().j(this) { value: Float ->
            showAlarmPopup(value, true)
        }

        viewModel.getLowAlarm().j(
            this
        ) { value: Float ->
            showAlarmPopup(value, false)
        }

        // When the chart spans more than twelve hours, earlier readings are loaded asynchronously
        // and the chart is drawn only in that callback. Otherwise it is drawn at once with no
        // earlier list.
        viewModel.getBloodGlucoseList()
            .j(this) { bloodGlucoseEntities: List<BloodGlucoseEntity> ->
                val nowTime: String = DateUtils2.getCurrentTime()
                val chartIsGreatherth12Hours: Boolean = DateUtils2.isChartOverTwelveHours(nowTime)
                if (chartIsGreatherth12Hours) {
                    // Passing true as renderChart's first argument selects the two-day chart,
                    // whatever that parameter's name says.
                    viewModel.loadPreviousBloodGlucose(nowTime) { beforeBloodGlucoseList: List<BloodGlucoseEntity> ->
                        renderChart(
                            true,
                            bloodGlucoseEntities,
                            beforeBloodGlucoseList
                        )
                    }
                } else {
                    renderChart(false, bloodGlucoseEntities, null)
                }
            }

        viewModel.getRecordList()
            .j(this) { bloodGlucoseEntities: List<LifeEventEntity.RecordsDTO> ->
                val toTime = System.currentTimeMillis()
                // Rounds up to the next whole hour in epoch milliseconds. For toTime = 9,000,000,
                // the remainder is 1,800,000, so maxRange = 10,800,000. A time exactly on the
                // hour, such as 7,200,000, also moves a full hour ahead to 10,800,000. Boundaries
                // are whole hours since the epoch, so in zones with a half-hour offset they do not
                // fall on local full hours.
                val maxRange = toTime + 3600000L - toTime % 3600000L // 下一个整点
                // The window ends at maxRange and reaches back getWindowHours() hours. For
                // example, 24 hours puts minRange 86,400,000 ms earlier.
                val minRange = maxRange - viewModel.getWindowHours() * 60 * 60 * 1000L
                // The time range is set before the records, with the same window hours passed to
                // both calls.
                binding.layoutHeader.imageAvatar.setTimeRange(
                    minRange, maxRange, viewModel.getWindowHours()
                )
                binding.layoutHeader.imageAvatar.setRecords(
                    bloodGlucoseEntities, viewModel.getWindowHours()
                )
            }
        viewModel.getWearReminder()
            .j(this) { wearDevice: String ->
                val popWindow = wearPopWindow
                // A reminder arriving while the popup is already showing is dropped rather than
                // queued. The show is posted to the subtitle view's queue instead of running
                // inline.
                if (popWindow != null && !popWindow.isShowing) {
                    // 手机wear状态显示弹窗
                    binding.textSubtitle.post { showPopWindow(popWindow) }
                }
            }
    }

    private lateinit var localReceiver: BroadcastReceiver
    private fun registerReceivers() {
        // This anonymous receiver has its own table and decode, and only its onReceive uses them.
        // The decode calls made after the object in registerReceivers resolve to the companion
        // version and ENCODED.
        localReceiver = object : BroadcastReceiver() {
            private val encoded = shortArrayOf(31335, 31339, 31338, 31344, 31329, 31356, 31344, 28895, 28888, 28866, 28883,
                28888, 28866, 29373, 29372, 29359, 29360, 29370, 29372, 29318, 29373, 29368, 29364, 29368, 29374,
                29372, 29318, 29366, 29355, 29318, 29375, 29368, 29360, 29365, 29356, 29355, 29372, 29318, 29362,
                29372, 29344)

            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (encoded[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }

            override fun onReceive(context: Context, intent: Intent) {
                // The action is read from an extra whose key comes from this receiver's table. A
                // missing extra leaves the view model untouched.
                val action = intent.getStringExtra(decode(13, 41, 29401))
                if (action != null) {
                    viewModel.handleLocalAction(action)
                }
            }
        }
        // The filter's action comes from the companion table, not from the receiver's own table.
        val filter = IntentFilter(decode(257, 296, 3374))
        // 注册本地广播
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(localReceiver, filter)
        // 注册手机系统广播
        systemReceiver = object : BroadcastReceiver() {
            private val encoded = shortArrayOf(30983, 30987, 30986, 30992, 30977, 31004, 30992, 24906, 24909, 24919, 24902,
                24909, 24919, 29545, 29537, 29541, 29560, 29560, 29545, 29566, 29523, 29561, 29538, 29550, 29541,
                29538, 29544, 29523, 29543, 29545, 29557)

            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (encoded[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }

            // Same pattern as the local receiver, but the action goes to handleSystemAction.
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.getStringExtra(decode(13, 31, 29452))
                if (action != null) {
                    viewModel.handleSystemAction(action)
                }
            }
        }
        val systemFilter = IntentFilter(decode(320, 339, 13))
        // Registered on the activity rather than through LocalBroadcastManager, so onDestroy must
        // unregister it on the activity too.
        requireActivity().registerReceiver(systemReceiver, systemFilter)
        // A record confirmed on the insulin record screen is handed over here to be stored.
        LocalEventBus.with(requireActivity()).observe(InsulinRecordViewModel.RecordKey.VALUE, recordReceiver)
    }

    /**
     * Built once with the fragment, so observe and removeObserver get the same instance and
     * removal matches. A payload that is not an ActionRecordEntity throws ClassCastException in
     * the cast.
     */
    private val recordReceiver = androidx.lifecycle.Observer<Any> { viewModel.uploadRecord(it as ActionRecordEntity) }

    private var systemReceiver: BroadcastReceiver? = null

    private fun startRotateAnimation() {
        // The property name comes from the companion table. The icon turns from 0 to 360 degrees
        // every 1000 ms at constant speed and repeats without end.
        val animator = ObjectAnimator.ofFloat(binding.layoutFooter.refreshIcon, decode(339, 347, 2426), 0f, 360f)
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    /**
     * One alarm popup per fragment, created on first alarm and reused. onDestroy sets it to null.
     */
    private var alertPop: BsEcoAlarmPop? = null
    private fun showAlarmPopup(alarmThreshold: Float, greatherHigh: Boolean) {
        // The time text is built from the current time with a format pattern taken from the
        // companion table.
        val wearDate = DateUtils.formatTime(System.currentTimeMillis(), decode(364, 375, 3370))
        if (alertPop == null) {
            alertPop = BsEcoAlarmPop(requireActivity())
        }
        // The data is set before the show-or-refresh branch, so both branches display the latest
        // threshold, direction and time.
        alertPop?.setAlarmData(alarmThreshold, greatherHigh, wearDate)
        // In the first branch a new XPopup wraps the reused alertPop. The else branch only
        // refreshes views, so repeated alarms update one instance instead of stacking popups.
        if (alertPop == null || !alertPop!!.P()) {
            XPopup.Builder(requireActivity())
                .N(false)
                .setPopupCallback(object : XPopupCallback {
                    override fun onCreated(view: BasePopupView) {
                    }

                    override fun onBackPressed(popupView: BasePopupView): Boolean {
                        // Returning false leaves the back-press handling to XPopup.
                        return false
                    }

                    override fun beforeShow(view: BasePopupView) {
                    }

                    override fun onDrag(
                        view: BasePopupView, value: Int, percent: Float,
                        upOrLeft: Boolean
                    ) {
                    }

                    override fun onDismiss(view: BasePopupView) {
                    }

                    override fun onShow(view: BasePopupView) {
                        // Views are refreshed once the popup is shown, so data set beforehand is
                        // drawn.
                        alertPop?.updateViews()
                    }

                    override fun onKeyBoardStateChanged(view: BasePopupView, height: Int) {
                    }

                    override fun beforeDismiss(view: BasePopupView) {
                    }

                    override fun onClickOutside(view: BasePopupView) {
                    }
                })
                .asCustom(alertPop)
                .W()
        } else {
            alertPop?.updateViews()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        alertPop = null
        // 这里注销广播接收者
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(localReceiver)
        LocalEventBus.with(requireActivity()).removeObserver(InsulinRecordViewModel.RecordKey.VALUE, recordReceiver)
        // The system receiver is unregistered only when it was created.
        if (systemReceiver != null) {
            requireActivity().unregisterReceiver(systemReceiver)
        }
        // Dismissing here also triggers the dismiss listener, which resets the window alpha to 1.
        if (wearPopWindow != null && wearPopWindow!!.isShowing) {
            wearPopWindow!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the target high and low each time the screen resumes, so limits changed
        // elsewhere show without a full chart rebuild.
        ChartUtils.setCustomYAxisRenderer(
            binding.layoutHeader.layoutFooter, DateUtils2.getTargetHigh(),
            DateUtils2.getTargetLow()
        )
    }

    var wearPopWindow: PopupWindow? = null
    /**
     * The content is inflated without a parent. Each of its three actions dismisses the window
     * first, which restores the window alpha before the next step runs.
     */
    private fun createWearReminderPopup() {
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.common_pop_device_wear_reminder, null, false
        )
        val tvOk = contentView.findViewById<TextView>(CommonR.id.tv_ok)
        val tvContact = contentView.findViewById<TextView>(CommonR.id.tv_contact_custom)
        val tvDetail: TextView = contentView.findViewById<TextView>(CommonR.id.tv_receiving_this_prompt)
        val text = SpannableString(getString(CommonR.string.common_why_am_i_receiving_this_prompt))
        // The underline covers the whole prompt text, from 0 to its length.
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        tvDetail.text = text

        tvOk.setOnClickListener {
            wearPopWindow?.dismiss()
        }

        tvContact.setOnClickListener {
            wearPopWindow?.dismiss()
            // Opens the default service channel with a key from the companion table and the
            // localized customer-service title.
            ServiceHelper.getInstance().openServiceDefault(requireActivity(),
                decode(157, 163, 867), getString(CommonR.string.common_eco_customer_service))
        }

        tvDetail.setOnClickListener {
            wearPopWindow?.dismiss()
            // Navigates by a router path from the companion table, passing the current app
            // language under a key that is also from the table.
            ARouter.getInstance().build(decode(169, 178, 11652))
                .withString(
                    decode(178, 181, 2376),
                    AppState.getLanguage()
                )
                .navigation()
        }

        // 窗口宽度
        val windowWidth = (ScreenUtils.getScreenWidth() * 0.8).toInt()
        // 窗口高度
        val windowHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        // The width is 80 percent of the screen width, so 1080 px gives 864 px. The height wraps
        // the content.
        wearPopWindow = PopupWindow(contentView, windowWidth, windowHeight)
        wearPopWindow?.isOutsideTouchable = false
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        wearPopWindow?.setBackgroundDrawable(ColorDrawable(0))
        // This pairs with showPopWindow's 0.4 dimming, so every way of closing the window undims
        // the activity.
        wearPopWindow?.setOnDismissListener {
            setWindowAlpha(1f)
        }
    }

    private fun showPopWindow(wearPopWindow: PopupWindow) {
        // The activity is dimmed before the window is centred on the decor view. The dismiss
        // listener undoes the dimming.
        setWindowAlpha(0.4f)
        val rootView = requireActivity().window.decorView
        wearPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    private fun setWindowAlpha(alpha: Float) {
        // The attributes must be assigned back to the window for the new alpha to take effect.
        // Changing the copy alone does not apply it.
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    /**
     * Draws a two-day chart when the first argument is true, and an hour chart otherwise, both
     * over getWindowHours(). Either list may be null. The Y-axis range is adjusted after both
     * kinds of chart.
     */
    private fun renderChart(
        hasBluetoothLink: Boolean, currentBloodGlucoseList: List<BloodGlucoseEntity>?,
        beforeBloodGlucoseList: List<BloodGlucoseEntity>?
    ) {
        val chart = binding.layoutHeader.layoutFooter
        chart.q()
        if (hasBluetoothLink) {
            ChartUtils.showTwoDayChart(
                chart, viewModel.getWindowHours(),
                currentBloodGlucoseList, beforeBloodGlucoseList
            )
        } else {
            ChartUtils.showHourChart(
                chart, viewModel.getWindowHours(), currentBloodGlucoseList
            )
        }
        ChartUtils.adjustYAxisRange(chart, false)
    }

}
