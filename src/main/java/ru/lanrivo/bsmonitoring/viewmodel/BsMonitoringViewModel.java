/*
 * Drives a real-time glucose monitoring screen. Sensor and Bluetooth callbacks arrive through
 * DeviceEventListener and ResultListener, and each is turned into observable texts, visibility
 * flags and one-shot events that the view binds to; database and server loads fill the curve, the
 * range statistics, the finger-blood card, the life events and the warning badge. onCreate
 * registers with BleManager, the unread listener and three RxBus streams, onResume clears paused
 * and calls refreshAllData, and onStop sets paused. While paused, most sensor callbacks still
 * update the floating ball but leave the main panels alone. setViewState shows one of six panels,
 * and state such as device, sensorInvalid, lastEntity, maxGlucose, minGlucose, glucoseRecords,
 * hoursRange and warningCount is shared between the callbacks and the loaders.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;

import com.blankj.utilcode.util.LogUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.entity.BehaviorEventBean;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.BgmDeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity;
import ru.lanrivo.common.entity.HoverBallBsBean;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusFloatWindowBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusShakeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusUnitChangeBean;

import unnamed.ActionRecordViewModel;
import unnamed.StringChecker;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.DensityUtil;
import unnamed.Callbacks;
import unnamed.ObservableBoolean2;
import unnamed.BleManager;
import unnamed.BluetoothHelper;
import unnamed.UserSettingsStore;
import unnamed.ResultCallback2;
import unnamed.DeviceEventsKt;
import unnamed.DeviceEventListener;
import unnamed.ActionRecordHelper;
import unnamed.TimeFormatter;
import unnamed.RxBusManager;
import unnamed.MutableEvent;
import unnamed.DateUtils2;
import unnamed.GlucoseStats;
import unnamed.NullEmptyUtils;
import unnamed.GlucoseColorRange;
import unnamed.GlucoseStats2;
import unnamed.ResultEventsKt;
import unnamed.BloodSugarUtils;
import unnamed.ObservableString;
import unnamed.TextCallback;
import unnamed.ResultListener;
import unnamed.SensorController;
import unnamed.AppState;
import unnamed.AnalyticsTracker;
import unnamed.GlucoseSyncManager;

//实时数据界面viewModel
public class BsMonitoringViewModel extends BaseViewModel<ActionRecordViewModel> implements DeviceEventListener, ResultListener {

    /**
     * Panel selectors for setViewState, which turns on the one visibility flag matching the value
     * and clears the other five; the values 1 to 6 are distinct, so at most one panel is visible
     * after each call.
     */
    public static final int STATE_SENSOR_MESSAGE = 1;
    public static final int STATE_MANUAL_CONNECT = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_DISCONNECTED = 4;
    public static final int STATE_GLUCOSE = 5;
    public static final int STATE_INIT = 6;

    /**
     * Character table read only through decode: each text is a slice [start, end) of this array,
     * XORed element by element with its own key. Every decode call in the class depends on exact
     * offsets, so inserting or removing an element shifts all later ranges.
     */
    private static short[] STRINGS = {3324, 3327, 3324, 16462, 27489, -32420, 27054, 27863, 24037, 3101, 3100, 3873, 3873,
            3905, 3848, 3848, 3916, 3876, 3876, 3926, 3841, 3841, 3486, 3485, 3486, 5714, 5721, 5702, 5649, 3894, 3879,
            3879, 3866, 3896, 3891, 3890, 3899, 3848, 3873, 3894, 3877, 6095, 6110, 6104, 6106, 6129, 6110, 6098, 6106,
            6112, 6089, 6110, 6093, 1886, 1871, 1865, 1867, 1901, 1862, 1871, 1856, 1856, 1867, 1858, 1905, 1880, 1871,
            1884, 16789, 32765, 27866, 30528, -32130, 7599, 5802, 5801, 5802, 1683, 1681, 1683, 1683, 1676, 1681, 1685,
            1676, 1680, 1684, 1665, 1681, 1681, 1691, 1681, 1681, 1691, 1681, 1681, 6981, 6983, 6981, 6981, 7002, 6983,
            6979, 7002, 6981, 6977, 6999, 6983, 6983, 6989, 6983, 6983, 6989, 6983, 6983, 8723, 8723, 8819, 8762, 8762,
            8830, 8726, 8726, 8804, 8755, 8755, 8592, 8595, 8592, 4826, 4825, 4826, 6770, 6756, 6767, 6770, 6766, 6771,
            6750, 6760, 6767, 6775, 6752, 6765, 6760, 6757, 4090, 4090, 4090, 5550, 5550, 5582, 5511, 5511, 5571, 5547,
            5547, 5593, 5518, 5518, 5859, 5859, 5763, 5834, 5834, 5774, 5862, 5862, 5780, 5827, 5827, 1369, 1370, 1369,
            3139, 3136, 3139, 2472, 2472, 2504, 2433, 2433, 2501, 2477, 2477, 2527, 2440, 2440, 7333, -25966, 28164,
            29728, 27757, 30963, 17797, 22529, 25039, 30147, -24956, 18884, 17131, 20983, 26681, 31797, -26766, 20033,
            -29985, 11660, 11677, 11677, 11680, 11650, 11657, 11656, 11649, 11698, 11675, 11660, 11679, 7846, 7863,
            7857, 7859, 7832, 7863, 7867, 7859, 7817, 7840, 7863, 7844, 4039, 4054, 4048, 4050, 4084, 4063, 4054, 4057,
            4057, 4050, 4059, 4072, 4033, 4054, 4037, 6676, 6663, 6684, 6673, 6662, 6683, 6685, 6684, 6719, 6685, 6678,
            6663, 6686, 6679, 6716, 6675, 6687, 6679, 6701, 6660, 6675, 6656, 1764, 1783, 1772, 1761, 1782, 1771, 1773,
            1772, 1743, 1773, 1766, 1783, 1774, 1767, 1745, 1782, 1763, 1782, 1783, 1777, 1757, 1780, 1763, 1776, 3760,
            3751, 3750, 3750, 3773, 3772, 3740, 3763, 3775, 3767, 3725, 3748, 3763, 3744, 29651, 19899, 24220, 17670,
            -20424, 6835, 20834, 28746, 20031, 7660, -5743, -10226, -8567, 8270, 8270, 8238, 8295, 8295, 8227, 8267,
            8267, 8249, 8302, 8302, -30563, 31755, 26159, 32354, 27388, 22410, 7903, 17123, 31514, 2141, 21604, 28061,
            7916, 7919, 17106, 31531, 6228, 6226, 17513, 32144, 17688, 27431, 23632, 30862, 27193, 25143, 19855, 30499,
            -27684, 32679, 5933, 5998, 5987, 6007, 5996, 5985, 5994, 5933, 5989, 6007, 5995, 5990, 5991, 23369, 25889,
            30214, 28060, -26462, 28782, 25286, -28919, 25458, 20471, 25032, 22207, 20914, 21300, 25299, 28795, -25164,
            29135, 23882, 29557, 17410, 27175, 30863, 31850, 31228, -28384, 17305, 21915, 27635, 30932, 25422, -27024,
            32444, 27668, 26865, 28007, 16677, 28442, 22637, 24416, 24038, -26843, -24645, 26460, 4458, 4391, 4406,
            4392, 4458, 4392, 4384, 4406, 4406, 4388, 4386, 4384, 4458, 4390, 4384, 4395, 4401, 4384, 4407, 26737,
            26006, 19412, 23098, 12056, 12041, 12094, 12059, 12046, 12059, 12086, 12051, 12041, 12046, 2551, 2544, 2538,
            2541, 2176, 2253, 2268, 2242, 2176, 2252, 2247, 2254, 2269, 2267, 2176, 2250, 2263, 2267, 2250, 2241, 2251,
            455, 477, 488, 455, 448, 457, 459, 476, 492, 450, 449, 449, 458, 483, 449, 458, 459, 30878, 30137, 19656,
            28881, -16680, 32089, 31137, 25868, 7102, 7137, 7156, 7139, 7138, 7166, 7167, 7152, 7165, 7102, 7154, 7156,
            7167, 7141, 7156, 7139, 7102, 7165, 7160, 7159, 7156, 7102, 7156, 7143, 7156, 7167, 7141, 7138, 7102, 7167,
            7156, 7142, 20221, 32719, -22754, 29691, 18063, 31737, 32370, 28316, 32611, 16525, 22983, 26543, 29832,
            28434, -26068, 24586, 20792, -30231, 23820, 21308, 20922, 4787, 4770, 4770, 4767, 4797, 4790, 4791, 4798,
            4749, 4772, 4787, 4768, 4481, 4502, 4496, 4508, 4481, 4503, 4519, 4490, 4483, 4502, 4524, 4485, 4498, 4481,
            11045, 11118, 11119, 11132, 11107, 11113, 11119, 11045, 11112, 11110, 11109, 11109, 11118, 11093, 11129,
            11135, 11117, 11115, 11128, 11093, 11118, 11119, 11132, 11107, 11113, 11119, -29435, 31123, -28933, 23618,
            22162, 26874, 31709, 24647, -27271, 28171, -31412, 28511, 24173, 21223, -25325, 23657, 24303, 6268, 6193,
            6176, 6206, 6268, 6197, 6202, 6205, 6196, 6198, 6177, 6268, 6193, 6207, 6204, 6204, 6199, 6268, 6177, 6198,
            6192, 6204, 6177, 6199, 17088, -29388, 32300, -27285, 32632, 20042};

    /**
     * 距离测量的时间
     */
    public ObservableString<String> timeOffsetText = new ObservableString<>(decode(0, 3, 3281));
    /**
     * SR设备信息
     */
    public ObservableBoolean2<String> deviceNameText = new ObservableBoolean2<>(decode(0, 3, 3281));

    /**
     * 蓝牙状态
     */
    public ObservableString<String> bleStatusText = new ObservableString<>("");

    /**
     * 每24小时统计文字
     */
    public ObservableString<String> dailyStatsText = new ObservableString<>(decode(0, 3, 3281));
    /**
     * 默认提示文字
     */
    public ObservableString<String> hourHintText = new ObservableString<>("");

    /**
     * 显示文字：血糖极差数值
     */
    public ObservableString<String> glucoseDiffText = new ObservableString<>(decode(0, 3, 3281));
    /**
     * 显示文字：最大血糖所在日期
     */
    public ObservableString<String> maxTimeText = new ObservableString<>(decode(0, 3, 3281));
    //最大数值
    public ObservableString<String> maxValueText = new ObservableString<>(decode(0, 3, 3281));
    //最小血糖数值所在日期
    public ObservableString<String> minTimeText = new ObservableString<>(decode(0, 3, 3281));
    //最小数值
    public ObservableString<String> minValueText = new ObservableString<>(decode(0, 3, 3281));

    /**
     * 血糖曲线列表数据
     */
    public MutableEvent<List<BloodGlucoseEntity>> glucoseListLive = new MutableEvent<>();
    //近n小时生活事件
    public MutableEvent<List<ActionRecordEntity>> recordsLive = new MutableEvent<>();
    //行为标签
    public ObservableArrayList<BehaviorEventBean> behaviorList = new ObservableArrayList<>();
    /**
     * Unit label, set in onCreate and again in refreshConnectionState after a unit change;
     * onGlucoseResult reads it to pick the GlucoseColorRange for the trend colours.
     */
    public ObservableString<String> unitText = new ObservableString<>("");
    //时钟按钮窗口
    public ObservableString<String> clockTipText = new ObservableString<>(decode(3, 9, 3716));
    //末尾提示
    public ObservableString<String> indexTipText = new ObservableString<>(decode(0, 3, 3281));
    //第一行最新一条血糖数值更新的时间
    public ObservableString<String> updateTimeText = new ObservableString<>(decode(0, 3, 3281));
    //预充总时长
    public ObservableBoolean2<Integer> warmupTotal = new ObservableBoolean2<>();

    //预充进度
    public ObservableBoolean2<Integer> warmupProgress = new ObservableBoolean2<>();

    /**
     * Emitted after every reading that reaches the glucose panel: normal, extremely high,
     * extremely low and temperature alarm.
     */
    public MutableEvent<BloodGlucoseEntity> lastGlucoseEvent = new MutableEvent<>();
    /**
     * Colour array for the trend view. The high, low and temperature handlers also use its first
     * element as the value text colour.
     */
    public MutableEvent<int[]> trendColors = new MutableEvent<>();
    /**
     * 预充状态
     */
    public ObservableBoolean2<String> warmupText = new ObservableBoolean2<>();

    /**
     * 预充分钟数
     */
    public ObservableBoolean2<String> warmupCountText = new ObservableBoolean2<>();

    /**
     * 分钟
     */
    public ObservableBoolean2<String> warmupUnitText = new ObservableBoolean2<>();
    /**
     * 设备蓝牙连接
     */
    public MutableEvent<DeviceEntity> deviceConnectEvent = new MutableEvent<>();

    /**
     * Only onGlucoseResult emits a trend; the extreme and temperature handlers hide the arrows
     * instead.
     */
    public MutableEvent<Integer> trendValue = new MutableEvent<>();

    /**
     * Fired by showConnected between stopping and restarting sensorHelper.
     */
    public MutableEvent<Void> refreshEvent = new MutableEvent<>();

    /**
     * Raw value from onGlucoseValueChanged, emitted as it arrives without unit conversion or a
     * paused check.
     */
    public MutableEvent<Float> glucoseValueLive = new MutableEvent<>();

    /**
     * Raw value from onSecondaryValueChanged, emitted like glucoseValueLive with no conversion or
     * paused check.
     */
    public MutableEvent<Float> glucoseTrendLive = new MutableEvent<>();

    /**
     * 显示血糖值
     */
    public ObservableBoolean2<String> glucoseText = new ObservableBoolean2<>();

    /**
     * 血糖文字大小
     */
    public ObservableBoolean2<Integer> glucoseTextSize = new ObservableBoolean2<>();
    /**
     * ARGB colour int for the value text; onGlucoseResult sets -16777216, which is 0xFF000000,
     * opaque black.
     */
    public ObservableBoolean2<Integer> glucoseTextColor = new ObservableBoolean2<>();
    /**
     * Shown for normal readings, hidden for extremely high, extremely low and temperature alarms.
     */
    public ObservableBoolean2<Boolean> showUpArrow = new ObservableBoolean2<>(true);
    public ObservableBoolean2<Boolean> showDownArrow = new ObservableBoolean2<>(true);

    /**
     * 预警提示
     */
    public ObservableBoolean2<Boolean> warningCountVisible = new ObservableBoolean2<>(false);

    /**
     * Empty when the badge should show without a number, otherwise the count or, above 99, a fixed
     * capped text from showWarningCount.
     */
    public ObservableBoolean2<String> warningCountText = new ObservableBoolean2<>();
    /**
     * Controls the warning tip line; showWarningCount turns it on and resetWarningCount turns it
     * off.
     */
    public ObservableBoolean2<Boolean> warningVisible = new ObservableBoolean2<>(false);
    //预警文字
    public ObservableBoolean2<String> warningTip = new ObservableBoolean2<>();

    /**
     * Title and body for the STATE_SENSOR_MESSAGE panel, written together by showSensorMessage.
     */
    public ObservableBoolean2<String> sensorMessageTitle = new ObservableBoolean2<>();
    public ObservableBoolean2<String> sensorMessageContent = new ObservableBoolean2<>();

    /**
     * Text for the STATE_MANUAL_CONNECT panel, written by showManualConnect.
     */
    public ObservableBoolean2<String> manualConnectText = new ObservableBoolean2<>();

    /**
     * 设备蓝牙连接状态提示
     */
    public ObservableBoolean2<String> bleStatusLabel = new ObservableBoolean2<>(getContext().getString(R.string.bsmonitoring_sensor_disconnect));

    /**
     * 重新连接
     */
    public ObservableBoolean2<Boolean> bleReconnectVisible = new ObservableBoolean2<>(true);

    /**
     * Connecting spinner; unlike the six panel flags below, setViewState does not touch it, so
     * each connection handler sets it itself.
     */
    public ObservableBoolean2<Boolean> bleConnectingVisible = new ObservableBoolean2<>(false);
    /**
     * Flags initVisible through noDataVisible are the six panel flags, written together by
     * setViewState.
     */
    public ObservableBoolean2<Boolean> initVisible = new ObservableBoolean2<>(false);
    public ObservableBoolean2<Boolean> sensorMessageVisible = new ObservableBoolean2<>(false);
    //正常状态下的血糖值
    public ObservableBoolean2<Boolean> glucoseVisible = new ObservableBoolean2<>(false);
    public ObservableBoolean2<Boolean> disconnectedVisible = new ObservableBoolean2<>(false);
    //手动连接
    public ObservableBoolean2<Boolean> manualConnectVisible = new ObservableBoolean2<>(false);
    public ObservableBoolean2<Boolean> noDataVisible = new ObservableBoolean2<>(false);

    /**
     * Backing list for the curve. loadRecentGlucose clears and refills it, onGlucoseRecord appends
     * to it, and the same instance is emitted each time and handed to the detail screen in
     * onViewClick.
     */
    public ArrayList<BloodGlucoseEntity> glucoseRecords = new ArrayList<>();
    /**
     * 曲线显示小时数
     */
    public int hoursRange = 3;
    /** The reading type the watch asked for last (its request code 2). */
    public int validGlucoseType;
    /**
     * Set by the unit-change RxBus handler and consumed (and cleared) by refreshConnectionState on
     * the next resume, which redraws the value in the new unit.
     */
    public boolean unitChanged = false;
    /**
     * Emitted once per consumed unit change so observers can redraw unit-dependent views.
     */
    public MutableEvent<Boolean> unitChangedEvent = new MutableEvent<>();

    /**
     * 页面暂停标识
     */
    public boolean paused = false;

    /**
     * 断开连接提醒
     */
    public MutableEvent<Boolean> disconnectAlertEvent = new MutableEvent<>();

    /**
     * 连接状态
     */
    public ObservableString<Boolean> connectedFlag = new ObservableString<>();
    /**
     * 分享
     */
    public MutableEvent<Integer> shakeEvent = new MutableEvent<>();
    /**
     * 切换传感器
     */
    public MutableEvent<Boolean> changeSensorEvent = new MutableEvent<>();

    /**
     * Yesterday's window, filled only when loadPreviousDayGlucose gets a non-empty result; an
     * empty result leaves the previous contents in place.
     */
    public List<BloodGlucoseEntity> periodGlucoseList = new ArrayList<>();
    /**
     * Refreshed from AppState in every refreshConnectionState call.
     */
    public ObservableBoolean2<Boolean> cgmEnabled = new ObservableBoolean2<>(false);
    /**
     * Read by onViewClick: when true the detail screen gets fingerBloodList and an extra boolean
     * flag, otherwise glucoseRecords.
     */
    public ObservableBoolean2<Boolean> extendEnabled = new ObservableBoolean2<>(false);

    //手指血
    public ObservableString<Boolean> fingerMode = new ObservableString<>(false);
    /**
     * Sensor texts start with the same decoded text as the other statistic fields.
     */
    public ObservableString<String> sensorNameText = new ObservableString<>(decode(0, 3, 3281));
    public ObservableString<String> sensorStatusText = new ObservableString<>(decode(0, 3, 3281));
    public ObservableString<String> sensorDetailText = new ObservableString<>(decode(0, 3, 3281));

    //生活事件 今日
    public MutableEvent<List<LifeEventEntity.RecordsDTO>> lifeEventsToday = new MutableEvent<>();
    //生活事件 最近一段时间
    public MutableEvent<List<LifeEventEntity.RecordsDTO>> lifeEventsRange = new MutableEvent<>();

    //指血数据
    //指血有效 指血数据为空或者存在异常的  不展示
    public ObservableBoolean2<Boolean> fingerBloodAvailable = new ObservableBoolean2<>();
    /**
     * Finger-blood card: the title takes the scene name of the chosen record, or a fixed text when
     * none qualifies.
     */
    public ObservableString<String> fingerBloodTitle = new ObservableString<>(decode(0, 3, 3281));
    /**
     * Holds the converted value, the unit label, a separator and the record time, or is emptied
     * when no records exist.
     */
    public ObservableString<String> fingerBloodValue = new ObservableString<>("");
    /**
     * Switches between the finger-blood hint and the no-finger-blood hint.
     */
    public ObservableString<String> fingerBloodHint = new ObservableString<>();

    /**
     * Passed to the detail screen instead of glucoseRecords when extendEnabled is true.
     */
    public ObservableString<ArrayList<BloodGlucoseEntity>> fingerBloodList = new ObservableString<>();

    //是否绑定第三方传感器设备
    public ObservableBoolean2<Boolean> thirdPartyBound = new ObservableBoolean2<>(false);
    /**
     * True when the float-window RxBus status equals the expected "on" text, false for any other
     * status.
     */
    public MutableEvent<Boolean> floatWindowToggle = new MutableEvent<>();
    /**
     * 控制浮动球看见和隐藏
     */
    public MutableEvent<HoverBallBsBean> hoverBallEvent = new MutableEvent<>();
    /**
     * Time of the last accepted manual-connect click, used for a two-second debounce in
     * onViewClick.
     */
    public long lastClickTime = 0;
    /**
     * 点击的锁定
     */
    public ObservableString<Boolean> manualClickLocked = new ObservableString<>(false);

    /**
     * Read by the original BsMonitoringBinding (bsmonitoring_monitoring, which no built screen
     * opens): the six limit inputs it edits two-way and its loading and panel flags. Nothing in
     * the sources sets them.
     */
    public ObservableString<String> fastingBs = new ObservableString<>();
    public ObservableString<String> beforeMealBs = new ObservableString<>();
    public ObservableString<String> afterMealBs = new ObservableString<>();
    public ObservableString<String> highestBs = new ObservableString<>();
    public ObservableString<String> minimumBs = new ObservableString<>();
    public ObservableString<String> maxBsFluctuation = new ObservableString<>();
    public ObservableBoolean2<Boolean> loadingFlag = new ObservableBoolean2<>(false);
    public ObservableBoolean2<Boolean> visibleFlag = new ObservableBoolean2<>(false);

    /**
     * 传感器状态
     */
    public SensorController sensorHelper; // 传感器状态管理辅助类

    /**
     * Last reading shown by the high, low, normal or temperature handlers; refreshConnectionState
     * redraws it after a unit change.
     */
    public BloodGlucoseEntity lastEntity; // 最后一条血糖实体对象

    /**
     * Set by onSensorCodeScanned; showSensorStatusMessage compares it with a fixed code to choose
     * between the invalid-sensor and manual-connect messages.
     */
    public String sensorCode; // 传感器代码

    /**
     * Next index for loadValidGlucose; only saveGlucoseList advances it, by 5 per stored record.
     */
    public int glucoseIndex; // 血糖索引

    /**
     * True while a loadValidGlucose query is running; cleared in saveGlucoseList whether or not
     * the result has rows.
     */
    public boolean loadingGlucose; // 是否正在加载血糖数据
    /**
     * Set by onIdle after it starts the first batch load; nothing in this class clears it, so
     * later onIdle calls only sync readings.
     */
    public boolean alarmPending;

    /**
     * Current sensor, set by loadDevice. showConnected, showDisconnected, requestConnect and
     * refreshConnectionState all return early while it is null.
     */
    public DeviceEntity device; // 设备状态信息

    /**
     * Created in onCreate before registerUnreadListener(true), which passes this field to the SDK;
     * onDestroy removes the same instance.
     */
    public UnreadCountChangeListener unreadListener; // 未读消息数量变化监听器

    /**
     * Count of today's action records, set by onRecordsLoaded and shown by updateClockTip.
     */
    public int recordCount; // 记录总条数

    /**
     * Kept in display units, because updateMaxGlucose converts before storing, so
     * updateWarningState compares like with like.
     */
    public float maxGlucose; // 最大血糖值
    /**
     * Starts at 0.0, so until updateMinGlucose has run no positive reading in updateWarningState
     * is below it; the first real minimum comes from sortAndUpdateRange.
     */
    public float minGlucose;

    /**
     * Set when the sensor is reported invalid or needs a manual connection. It stops
     * showDisconnected, requestConnect and refreshConnectionState from treating the sensor as
     * merely disconnected.
     */
    public boolean sensorInvalid;

    /**
     * Warning badge count, loaded from AppState in onCreate and written back on each alarm and
     * reset, so it outlives the view model.
     */
    public int warningCount; // 预警次数

    // 解码内置字符串
    private static String decode(int start, int end, int key) {
        // Builds end - start chars. Each short is XORed with the key and cast to char, keeping the
        // low 16 bits, so negative entries yield chars above 0x7FFF.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    public BsMonitoringViewModel(@NonNull Application application) {
        // The base class needs the Application, and getContext() in the field initialisers depends
        // on that context.
        super(application);
    }

    @Override
    public void onCreate() {
        // The hint matches the initial three-hour curve range in hoursRange.
        super.onCreate();
        hourHintText.set(getContext().getString(R.string.bsmonitoring_hour_for_recent, 3));
        // Restores the badge count saved by earlier alarms before showWarningCount runs below.
        warningCount = AppState.getWarningCount();
        unitText.set(UserSettingsStore.getInstance().getUnit(AppState.getUserId()));
        // sensorHelper must exist before any connection callback, because showConnected and
        // refreshConnectionState call start and stop on it.
        sensorHelper = new SensorController(this);
        initBehaviorList();
        // Passes this listener to BleManager; onDestroy makes the matching enqueue call with the
        // same instance.
        BleManager.getInstance().sendCommand(this);
        showWarningCount();

        // Only a positive unread count refreshes the badge; a count of zero leaves it as it is.
        unreadListener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                if (count > 0) {
                    notifyUpdateWarning();
                }
            }

        };
        // Must follow the listener's creation, since registration passes the unreadListener field.
        registerUnreadListener(true);
        // Asks the server for the latest message id and refreshes the badge when it differs from
        // the stored one.
        checkLatestMessage();

        //单位转换监听
        RxBusManager.getInstance().subscribeUnitChange(bean -> onUnitChanged(bean));
        // Each subscription is disposed in onDestroy through the matching dispose call.
        RxBusManager.getInstance().subscribeShake(bean -> onShake(bean));
        RxBusManager.getInstance().subscribeFloatWindow(bean -> onFloatWindowSwitch(bean));
    }


    @Override
    public void onDestroy() {
        // The BleManager release and the disconnect alert happen before super.onDestroy, and the
        // listener and RxBus cleanup after it.
        BleManager.getInstance().enqueue(this);
        GlucoseSyncManager.getInstance().release();
        disconnectAlertEvent.update(true);
        super.onDestroy();
        // Removes the listener added in onCreate; a second view model would need its own listener.
        registerUnreadListener(false);
        RxBusManager.getInstance().disposeUnitChange();
        RxBusManager.getInstance().disposeShake();
        RxBusManager.getInstance().disposeFloatWindow();
    }


    /**
     * 页面重新进入，进行数据刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears paused before refreshAllData so the data loaded here, and callbacks arriving from
        // now on, reach the panels.
        BleManager.getInstance().sendRequest(this);
        paused = false;
        // The same decoded text serves as log tag and message.
        String message = decode(315, 319, -29663);
        LogUtils.dTag(message, new Object[]{message});
        // Reloads everything on each return to the screen, including any deferred unit change.
        refreshAllData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While paused, sensor callbacks still update the floating ball but return before touching
        // the panels.
        paused = true;
    }

    private void onRecordsLoaded(List<ActionRecordEntity> records) {
        // A null or empty list counts as zero records and brings up the first clock tip.
        if (NullEmptyUtils.isEmptyList(records)) {
            recordCount = 0;
        } else {
            recordCount = records.size();
        }
        updateClockTip();
    }

    private void onUnitChanged(RxBusUnitChangeBean bean) throws Exception {
        // Only records the change; the unit text and the value are redrawn on the next
        // refreshConnectionState.
        unitChanged = true;
    }

    private void onShake(RxBusShakeBean bean) throws Exception {
        // A shake opens the same share path as the share button.
        shakeEvent.update(1);
    }

    private void onFloatWindowSwitch(RxBusFloatWindowBean bean) throws Exception {
        String switchStatus = bean.getSwitchStatus();
        // Any status other than the fixed "on" text, including a different case, emits false.
        floatWindowToggle.update(switchStatus.equals(decode(9, 11, 3186)));
    }

    @Override
    public void onAbnormal() {
        // The floating ball shows the same fixed text on both lines, with trend 0 and visible
        // false.
        String text = decode(171, 174, 1396);
        showHoverBall(text, text, 0, false);
        if (paused) return;
        setViewState(STATE_NO_DATA);
    }

    @Override
    public void onWarmup(int elapsedMinutes) {
        // A 60-minute warm-up: elapsed 15 gives 45 remaining and progress 15 of 60. The value is
        // computed before the paused check but only used after it.
        int remainingMinutes = 60 - elapsedMinutes;
        if (paused) return;
        setViewState(STATE_INIT);
        warmupTotal.update(60);
        warmupProgress.update(elapsedMinutes);
        warmupText.update(getContext().getString(R.string.bsmonitoring_sensor_init, String.valueOf(remainingMinutes)));
        warmupCountText.update(String.valueOf(remainingMinutes));
        warmupUnitText.update(getContext().getString(R.string.guardianship_minute));
    }

    @Override
    public void onSensorUpdate(BloodGlucoseEntity newest, BloodGlucoseEntity oldest) {
        // The index hint uses the newest reading, while the time offset uses the oldest when one
        // is given and falls back to the newest.
        showIndexHint(newest);
        updateStatistics(oldest != null ? oldest : newest);
    }

    public void showIndexHint(BloodGlucoseEntity glucoseEntity) {
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        // Without a current device or with an empty characteristic there is no maxIndex, so the
        // hint is left unchanged.
        if (deviceEntity == null || NullEmptyUtils.isEmptyString(deviceEntity.getCharacteristic())) {
            return;
        }
        int maxIndex = AppState.getMaxIndex(deviceEntity.getCharacteristic());
        int index = glucoseEntity.getIndex();
        // The hint changes only for indexes that are multiples of 5, at least 60 and not beyond
        // maxIndex: index 65 with maxIndex 100 updates it, 62 or 55 do not. The shown number is
        // getValidIndex() minus 11.
        if (index % 5 == 0 && index >= 60 && index <= maxIndex) {
            indexTipText.set(getContext().getString(R.string.common_bs_index, glucoseEntity.getValidIndex() - 11));
        }
    }

    /**
     * 更新首页的血糖距离时间对应索引的时间
     */
    public void updateStatistics(BloodGlucoseEntity receivedGlucose) {
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        // Same guard as showIndexHint: without a device characteristic the offset text keeps its
        // previous value.
        if (deviceEntity == null || NullEmptyUtils.isEmptyString(deviceEntity.getCharacteristic())) {
            return;
        }
        int maxIndex = AppState.getMaxIndex(deviceEntity.getCharacteristic());
        timeOffsetText.set(formatTimeOffset(maxIndex, receivedGlucose.getIndex()));
    }

    public final String formatTimeOffset(int maxIndex, int index) {
        // The arithmetic treats the offset as minutes. Offsets from 0 to 60 are shown as minutes
        // with a one-character suffix.
        int offset = maxIndex - index;

        if (offset >= 0 && offset <= 1 * 60) {
            return String.valueOf(offset) + decode(312, 313, 868);
        }

        // Under a day the offset is shown in whole hours, truncated: 150 gives 2. A negative
        // offset also lands here and truncates toward zero, so -90 gives -1.
        int days = offset / (60 * 24);
        if (days == 0) {
            return String.valueOf(offset / 60) + decode(313, 314, 5564);
        } else if ((offset % (60 * 24)) == 0) {
            return days + decode(314, 315, 5910);
        } else {
            return (days + 1) + decode(314, 315, 5910);
        }
    }

    public void onSensorCodeScanned(String code) {
        sensorCode = code;
        // A scanned code marks the sensor invalid, so later reconnect paths stop and
        // refreshConnectionState shows the status message instead.
        sensorInvalid = true;
        String text = decode(74, 77, 5767);
        showHoverBall(text, text, 0, false);
        if (paused) return;
        showSensorStatusMessage();
    }

    @Override
    public void onDeviceEvent(int sensorErrorCode, DeviceEntity deviceEntity) {
        // The connection callbacks from here to onDeviceRemoved hand this view model to the
        // matching helpers in DeviceEventsKt, which run the state changes.
        DeviceEventsKt.onSensorChanged(this, sensorErrorCode, deviceEntity);
    }

    @Override
    public void onScanChanged(boolean connected) {
        // The connected flag is not read: every call shows the disconnected state and raises the
        // disconnect alert.
        showDisconnected();
        disconnectAlertEvent.update(true);
    }

    @Override
    public void onDeviceFound(DeviceEntity device) {
        DeviceEventsKt.onDeviceDisconnected(this, device);
    }

    @Override
    public void onSyncStateChanged() {

    }

    @Override
    public void onDeviceCommand(int recordNumber, Object rawData, DeviceEntity device) {
        DeviceEventsKt.onDeviceEvent(this, recordNumber, rawData, device);
    }

    @Override
    public void onStopped() {
        DeviceEventsKt.onInitialized(this);
    }

    @Override
    public void setConnecting(boolean fileSend) {
        DeviceEventsKt.onDataReset(this, fileSend);
    }

    @Override
    public void onCancelled() {
        // Shows the disconnected panel with the connecting label and spinner; loadDevice also
        // calls this before requesting a connection.
        showConnecting();
    }

    @Override
    public void onRecordProcessed(BloodGlucoseEntity glucoseEntity) {
        // The index hint is updated before sensorHelper processes the record.
        showIndexHint(glucoseEntity);
        sensorHelper.process(glucoseEntity);
    }

    @Override
    public void onExtremelyHigh(BloodGlucoseEntity glucoseEntity) {
        // lastEntity and the update time are set even while paused; only the panel updates are
        // skipped.
        lastEntity = glucoseEntity;
        String timeStyle = TimeFormatter.format(glucoseEntity.getProcessedTimeMill(), decode(11, 22, 3948));
        int trend = glucoseEntity.getGlucoseTrend();
        // The floating ball shows the formatted time and a fixed text instead of a number, and
        // stays visible.
        showHoverBall(timeStyle, decode(22, 25, 3507), trend, true);
        updateTime(glucoseEntity);
        if (paused) return;
        setViewState(STATE_GLUCOSE);
        loadDailyPeriodText();
        showDownArrow.update(false);
        showUpArrow.update(false);
        // Extreme and temperature states use 14dp words instead of the 28dp number of a normal
        // reading, and hide both arrows.
        glucoseTextSize.update(DensityUtil.dpToPx(14.0F));
        glucoseTextColor.update(GlucoseColorRange.HIGH[0]);
        glucoseText.update(getContext().getString(R.string.bsmonitoring_bs_extremely_high));
        trendColors.update(GlucoseColorRange.HIGH);
        lastGlucoseEvent.update(glucoseEntity);
    }

    @Override
    public void onExtremelyLow(BloodGlucoseEntity glucoseEntity) {
        // Same sequence as onExtremelyHigh, with the LOW colour range and the low text.
        lastEntity = glucoseEntity;
        String timeStyle = TimeFormatter.format(glucoseEntity.getProcessedTimeMill(), decode(115, 126, 8798));
        int trend = glucoseEntity.getGlucoseTrend();
        showHoverBall(timeStyle, decode(126, 129, 8637), trend, true);
        updateTime(glucoseEntity);
        if (paused) return;
        setViewState(STATE_GLUCOSE);
        loadDailyPeriodText();
        showDownArrow.update(false);
        showUpArrow.update(false);
        glucoseTextSize.update(DensityUtil.dpToPx(14.0F));
        glucoseTextColor.update(GlucoseColorRange.LOW[0]);
        glucoseText.update(getContext().getString(R.string.bsmonitoring_bs_extremely_low));
        trendColors.update(GlucoseColorRange.LOW);
        lastGlucoseEvent.update(glucoseEntity);
    }

    @Override
    public void onGlucoseResult(BloodGlucoseEntity glucoseEntity) {
        lastEntity = glucoseEntity;
        float glucoseValue = glucoseEntity.getGlucoseValue();
        // The value is converted to the display unit once and used for both the floating ball and
        // the panel.
        String valueText = "" + GlucoseStats2.toDisplayUnit(glucoseValue);
        showHoverBall(TimeFormatter.format(glucoseEntity.getProcessedTimeMill(), decode(319, 330, 8195)), valueText, glucoseEntity.getGlucoseTrend(), true);
        updateTime(glucoseEntity);
        if (paused) return;
        setViewState(STATE_GLUCOSE);
        // Today's summary text is reloaded on each displayed reading, not only when the screen
        // resumes.
        loadDailyPeriodText();
        trendValue.update(glucoseEntity.getGlucoseTrend());
        showDownArrow.update(true);
        showUpArrow.update(true);
        glucoseTextSize.update(DensityUtil.dpToPx(28.0F));
        glucoseTextColor.update(-16777216);
        glucoseText.update(valueText);
        // The colour range is chosen from the unit text, and the array comes from the converted
        // value's position within that range.
        GlucoseColorRange colorScheme = GlucoseColorRange.rangeFor(unitText.get());
        trendColors.update(colorScheme.colorsFor(glucoseValue));
        lastGlucoseEvent.update(glucoseEntity);
    }

    @Override
    public void onRecordCleared(BloodGlucoseEntity glucoseEntity) {
    }

    @Override
    public void onAlarmDismissed(BloodGlucoseEntity glucoseEntity) {
        disconnectAlertEvent.update(true);
    }

    @Override
    public void onSecondaryValueChanged(final BloodGlucoseEntity glucoseEntity) {
        glucoseTrendLive.update(glucoseEntity.getGlucoseValue());
    }

    @Override
    public void onGlucoseValueChanged(final BloodGlucoseEntity glucoseEntity) {
        glucoseValueLive.update(glucoseEntity.getGlucoseValue());
    }

    @Override
    public void onTemperatureAlarm(final BloodGlucoseEntity glucoseEntity) {
        lastEntity = glucoseEntity;
        // The floating ball shows a fixed text with trend 0 and is hidden, while the panel still
        // shows the temperature message.
        String text = decode(174, 177, 3182);
        showHoverBall(text, text, 0, false);
        if (paused) return;
        setViewState(STATE_GLUCOSE);
        glucoseTextColor.update(GlucoseColorRange.TEMPERATURE[0]);
        // Alarm status 3 means too high; any other status shows the too-low text. Unlike the
        // glucose handlers, this one does not update the time or the daily summary.
        if (glucoseEntity.getAlarmStatus() == 3) {
            glucoseText.update(getContext().getString(R.string.bsmonitoring_temperature_is_too_high));
        } else {
            glucoseText.update(getContext().getString(R.string.bsmonitoring_temperature_is_too_low));
        }
        glucoseTextSize.update(DensityUtil.dpToPx(14.0F));
        showUpArrow.update(false);
        showDownArrow.update(false);
        trendColors.update(GlucoseColorRange.TEMPERATURE);
        lastGlucoseEvent.update(glucoseEntity);
    }

    @Override
    public void onIdle(final BloodGlucoseEntity stateResult) {
        // While a batch load runs, or after the first batch has been started, only readings whose
        // index is a multiple of 5 are synced.
        if (loadingGlucose || alarmPending) {
            if (stateResult.getIndex() % 5 == 0) {
                GlucoseSyncManager.getInstance().sync(stateResult);
            }
        } else {
            // Starts a batch from the stored glucoseIndex and then sets alarmPending, so later
            // calls take the sync branch.
            loadValidGlucose(glucoseIndex);
            alarmPending = true;
        }
    }

    /**
     * loadingGlucose is raised before the asynchronous query, so onGlucoseStored does not start a
     * second batch while this one runs. The parameter shadows the field: the field is only
     * advanced in saveGlucoseList. Without a current device entity in DeviceManager nothing is
     * loaded.
     */
    public void loadValidGlucose(int glucoseIndex) {
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        loadingGlucose = true;
        // The result is delivered to saveGlucoseList, which clears loadingGlucose again.
        Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao().getValidBloodGlucose(AppState.getUserId(), deviceEntity.getDeviceName(), glucoseIndex), list -> saveGlucoseList(list));
    }

    /**
     * 保存血糖数据
     */
    private void saveGlucoseList(List<BloodGlucoseEntity> glucoseList) {
        // Each record is synced and the index moves on by 5: three records from index 0 leave
        // glucoseIndex at 15.
        if (NullEmptyUtils.isNotEmptyList(glucoseList)) {
            for (BloodGlucoseEntity item : glucoseList) {
                GlucoseSyncManager.getInstance().sync(item);
                glucoseIndex = glucoseIndex + 5;
            }
        }
        // Cleared even for an empty or null result, so the next onIdle is not blocked.
        loadingGlucose = false;
    }

    @Override
    public void onGlucoseRecord(final BloodGlucoseEntity glucoseEntity) {
        // Nothing is added while paused; onResume reloads the whole window instead.
        if (paused) return;
        // Readings older than the curve window are dropped; with hoursRange 3 the limit is
        // 10,800,000 ms.
        if (System.currentTimeMillis() - glucoseEntity.getProcessedTimeMill() > hoursRange * 60L * 60L * 1000L) {
            return;
        }
        // The range statistics are updated even in finger mode, where the curve itself is skipped.
        updateWarningState(glucoseEntity);
        if (!fingerMode.get()) {
            // An empty list triggers a full reload of the window instead of an append, so the
            // first live reading brings the older points in with it.
            if (NullEmptyUtils.isEmptyList(glucoseRecords)) {
                loadRecentGlucose(hoursRange, false);
            } else {
                glucoseRecords.add(glucoseEntity);
                glucoseListLive.update(glucoseRecords);
            }
        }
    }

    /**
     * 根据传入的统计时间，得到对应的血糖列表
     */
    public void loadRecentGlucose(int hours, boolean loading) {
        // hoursRange changes before the query, so loadRecentActionRecords called afterwards uses
        // the same window.
        hoursRange = hours;
        long now = System.currentTimeMillis();
        // The window ends at the next full hour of epoch time: at 10:20 the end is 11:00 and three
        // hours gives a start of 08:00. Exactly on the hour, the end moves a full hour ahead.
        Date currentHour = new Date(now + 60 * 60 * 1000 - now % (60 * 60 * 1000));
        long end = currentHour.getTime(); //得到截止时间戳
        long start = end - hours * 60 * 60 * 1000L; //减去hours小时得到开始时间戳
        // Finger mode loads life events for the window instead of sensor readings.
        if (fingerMode.get()) {
            //手指血
            hourHintText.set(getContext().getString(R.string.bsmonitoring_finger_blood_punch_curve));
            loadLifeEventsInRange(start, end);
        } else {
            hourHintText.set(getContext().getString(R.string.bsmonitoring_hour_for_recent, hours));
            DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
            // Without a device or device name the method returns after setting the hint, and the
            // curve keeps its old data.
            if (device == null) return;
            String deviceId = device.getDeviceName();
            if (NullEmptyUtils.isEmptyString(deviceId)) return;
            String userId = AppState.getUserId();
            if (loading) {
                // The loading dialog appears only for user-picked ranges; the matching dismiss
                // sits in the callback.
                showLoading(getContext().getString(R.string.common_loading));
            }
            Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao().getPeriodBloodGlucose(userId, deviceId, start, end), new ResponseCallback<List<BloodGlucoseEntity>>() {
                @Override
                public void response(@Nullable List<BloodGlucoseEntity> result) {
                    if (loading) {
                        dismissLoading();
                    }
                    // The same list instance is refilled and emitted even when the result is null
                    // or empty, so the curve is cleared too.
                    glucoseRecords.clear();
                    if (result != null) {
                        glucoseRecords.addAll(result);
                    }
                    glucoseListLive.update(glucoseRecords);
                    if (NullEmptyUtils.isEmptyList(result)) {
                        clearDisplayTexts();
                    } else {
                        // Range statistics come only from the entries that clampAndFilterEntities
                        // keeps; if none remain, the statistic texts are reset.
                        List<BloodGlucoseEntity> dailylist = GlucoseStats.clampAndFilterEntities(result);
                        if (NullEmptyUtils.isEmptyList(dailylist)) {
                            clearDisplayTexts();
                        } else {
                            sortAndUpdateRange(dailylist);
                        }
                    }

                }
            });

        }
    }

    public final void showSensorMessage(String title, String content) {
        // Switches to the message panel before filling it.
        setViewState(STATE_SENSOR_MESSAGE);
        sensorMessageTitle.update(title);
        sensorMessageContent.update(content);
    }

    public final void showManualConnect(String text) {
        setViewState(STATE_MANUAL_CONNECT);
        manualConnectText.update(text);
    }

    public final void showNoWarning() {
        // Shows the badge with no number, which is the state notifyUpdateWarning uses when the
        // count is zero.
        warningCountVisible.update(true);
        warningCountText.update("");
    }

    public final void clearDisplayTexts() {
        // Only the texts are reset; maxGlucose and minGlucose keep their values for later
        // comparisons in updateWarningState.
        String text = decode(129, 132, 4855);
        glucoseDiffText.set(text);
        maxValueText.set(text);
        maxTimeText.set(text);
        minValueText.set(text);
        minTimeText.set(text);
    }

    public final void showSensorStatusMessage() {
        // Without a scanned code nothing changes. A code equal to the fixed invalid code shows the
        // invalid-sensor message; any other code asks for a manual connection.
        if (NullEmptyUtils.isNotEmpty(sensorCode)) {
            if (sensorCode.equals(decode(132, 146, 6657))) {
                showSensorMessage(getContext().getString(R.string.bsmonitoring_sensor_invalid), getContext().getString(R.string.bsmonitoring_connect_new_sensor));
            } else {
                showManualConnect(getContext().getString(R.string.bsmonitoring_manual_connect_sensor));
            }
        }
    }

    public final void showConnected() {
        // Needs a loaded device. sensorHelper is stopped, the refresh event fires, and then the
        // helper starts again.
        if (device == null) return;
        sensorHelper.stop();
        refreshEvent.call();
        deviceNameText.update(device.getDeviceName());
        bleStatusText.set(getContext().getString(R.string.common_ble_connected));
        sensorHelper.start();
        connectedFlag.set(false);
    }

    public final void showConnecting() {
        // Does not check device or sensorInvalid, unlike showDisconnected.
        bleStatusText.set(getContext().getString(R.string.common_ble_unconnected));
        setViewState(STATE_DISCONNECTED);
        bleStatusLabel.update(getContext().getString(R.string.common_ble_connecting));
        bleReconnectVisible.update(false);
        bleConnectingVisible.update(false);
        bleConnectingVisible.update(true);
    }

    public final void showDisconnected() {
        // The spinner and loading dialog are dismissed before the guards, so they close even when
        // no device is loaded.
        bleConnectingVisible.update(false);
        dismissLoading();
        if (null == device) return;
        // For an invalid sensor the message panel stays in place rather than being replaced by the
        // disconnected panel.
        if (sensorInvalid) return;
        bleStatusText.set(getContext().getString(R.string.common_ble_unconnected));
        setViewState(STATE_DISCONNECTED);
        bleStatusLabel.update(getContext().getString(R.string.bsmonitoring_sensor_not_connect_please_check));
        bleReconnectVisible.update(true);
    }

    public final void setViewState(int state) {
        // A value outside 1 to 6 hides all six panels.
        sensorMessageVisible.update(state == STATE_SENSOR_MESSAGE);
        manualConnectVisible.update(state == STATE_MANUAL_CONNECT);
        noDataVisible.update(state == STATE_NO_DATA);
        disconnectedVisible.update(state == STATE_DISCONNECTED);
        glucoseVisible.update(state == STATE_GLUCOSE);
        initVisible.update(state == STATE_INIT);
    }

    public void resetWarningCount() {
        // Clears the count in memory and in AppState, so onCreate restores zero.
        warningCount = 0;
        AppState.setWarningCount(0);
        String startTimeString = decode(77, 96, 1697);
        String endTimeString = decode(96, 115, 7031);
        // Two fixed clock texts are parsed into a daily time window. An empty badge is shown only
        // when now falls in [start, end) and reminders are enabled.
        long start = TimeFormatter.parseToMillis(startTimeString);
        long end = TimeFormatter.parseToMillis(endTimeString);
        long now = System.currentTimeMillis();
        if (start <= now && now < end && AppState.isWarningReminderEnabled()) {
            warningCountVisible.update(true);
            warningCountText.update("");
        } else {
            warningCountVisible.update(false);
        }

        // The tip line is always hidden after a reset.
        warningVisible.update(false);
    }

    public void updateWarningState(final BloodGlucoseEntity glucoseEntity) {
        // The reading is converted to display units before comparing, because maxGlucose and
        // minGlucose are kept in display units.
        float currentGlucose = GlucoseStats2.toDisplayUnit(glucoseEntity.getGlucoseValue());
        if (currentGlucose > maxGlucose) {
            updateMaxGlucose(glucoseEntity);
        }
        if (currentGlucose < minGlucose) {
            updateMinGlucose(glucoseEntity);
        }
        // The difference is recomputed on every reading, even when neither bound moved.
        updateDiffText();
    }

    public final void updateDiffText() {
        // Both operands go through String.valueOf, so 12.3f becomes exactly 12.3 and 4.4f becomes
        // exactly 4.4. The difference is 7.9, which HALF_UP at one decimal keeps as 7.9.
        BigDecimal difference = new BigDecimal(String.valueOf(maxGlucose)).subtract(new BigDecimal(String.valueOf(minGlucose)));
        difference = difference.setScale(1, 4);
        difference = difference.abs();
        glucoseDiffText.set(difference.toString());
    }


    public final void updateTime(final BloodGlucoseEntity lastGlucose) {
        // The update time uses its own decoded date pattern.
        updateTimeText.set(getContext().getString(R.string.bsmonitoring_bs_update_time, TimeFormatter.format(lastGlucose.getProcessedTimeMill(), decode(177, 188, 2533))));
    }

    /**
     * 血糖预警
     */
    @Override
    public void onRecordReceived(final BloodGlucoseEntity alarmStat) {
        // A record with more than one unreceived reading still counts towards the badge but sends
        // no warning notification.
        boolean isAboveThreshold = alarmStat.getNumOfUnreceived() > 1;
        float glucoseValue = alarmStat.getGlucoseValue();
        // Pre-increment: the stored count already includes this alarm before showWarningCount
        // reads it.
        AppState.setWarningCount(++warningCount);
        showWarningCount();
        if (!isAboveThreshold) {
            GlucoseSyncManager.getInstance().notifyWarning(glucoseValue);
        }
    }

    /**
     * 更新高血糖值
     */
    public final void updateMaxGlucose(final BloodGlucoseEntity highEntity) {
        float maxVal = highEntity.getGlucoseValue();
        // Raw values are capped at 25.0 before conversion: 27.3 is shown as 25.0 in the current
        // unit.
        if (maxVal > 25.0f) {
            maxVal = (25.0f);
        }
        maxGlucose = GlucoseStats2.toDisplayUnit(maxVal);
        maxValueText.set(maxGlucose + "");
        maxTimeText.set(TimeFormatter.format(highEntity.getProcessedTimeMill(), decode(149, 160, 5603)));
    }

    /**
     * 更新低血糖值
     */
    public final void updateMinGlucose(final BloodGlucoseEntity lowEntity) {
        float minVal = lowEntity.getGlucoseValue();
        // Raw values are floored at 2.2 before conversion: 1.8 is shown as 2.2 in the current
        // unit.
        if (minVal < 2.2f) {
            minVal = (2.2f);
        }
        minGlucose = GlucoseStats2.toDisplayUnit(minVal);
        minValueText.set(minGlucose + "");
        minTimeText.set(TimeFormatter.format(lowEntity.getProcessedTimeMill(), decode(160, 171, 5806)));
    }

    @Override
    public void onSyncProgress(int total, int current, String progress, BloodGlucoseEntity glucoseEntity) {
        // Reuses the warm-up panel for sync progress, with the progress text from the caller and a
        // one-character unit.
        if (paused) return;
        setViewState(STATE_INIT);
        warmupText.update(getContext().getString(R.string.bsmonitoring_in_data_synchronization_one_moment_please));
        warmupTotal.update((total));
        warmupProgress.update((current));
        warmupCountText.update(progress);
        warmupUnitText.update(decode(311, 312, 6806));
    }

    @Override
    public void onResult(String errorCode) {
        // The error code is handled in ResultEventsKt.handleResult.
        ResultEventsKt.handleResult(this, errorCode);
    }

    public final void updateRange(BloodGlucoseEntity large, BloodGlucoseEntity small) {
        // Both bounds must be stored before updateDiffText, which reads the two fields.
        updateMaxGlucose(large);
        updateMinGlucose(small);
        updateDiffText();
    }

    public final void sortAndUpdateRange(List<BloodGlucoseEntity> glucoseList) {
        if (NullEmptyUtils.isNotEmptyList(glucoseList)) {
            // Sorts the caller's list in place, ascending by raw value: values 5.1, 3.9 and 8.2
            // give 3.9 as small and 8.2 as large.
            Collections.sort(glucoseList, (o1, o2) -> compareGlucose(o1, o2));
            BloodGlucoseEntity small = glucoseList.get(0);
            BloodGlucoseEntity large = glucoseList.get(glucoseList.size() - 1);
            updateRange(large, small);
        }
    }

    @Override
    public void onDeviceRemoved(DeviceEntity device) {
        DeviceEventsKt.onDeviceConnected(this, device);

    }

    @Override
    public void onStarted() {
        // Hides the spinner, shows a toast and then runs the connected state.
        bleConnectingVisible.update(false);
        showToast(getContext().getString(R.string.common_ble_connected));
        showConnected();
    }

    public void loadDevice() {
        dataModel.loadDeviceByUserIdAndTime(AppState.getUserId(), new ResponseCallback<DeviceEntity>() {
            @Override
            public void response(@Nullable DeviceEntity deviceEntity) {
                // No stored device shows the prompt to connect a sensor.
                if (deviceEntity == null) {
                    showSensorMessage(getContext().getString(R.string.bsmonitoring_sensor_not_click_connect), getContext().getString(R.string.bsmonitoring_click_connect_sensor));
                } else {
                    device = deviceEntity;
                    deviceNameText.update(deviceEntity.getDeviceName());
                    int deviceStatus = device.getDeviceStatus();
                    // Status 2 means an invalid sensor and status 4 a manual connection; both set
                    // sensorInvalid, which blocks automatic reconnects.
                    if (deviceStatus == 2) {
                        sensorInvalid = true;
                        showSensorMessage(getContext().getString(R.string.bsmonitoring_sensor_invalid), getContext().getString(R.string.bsmonitoring_connect_new_sensor));
                    } else if (deviceStatus == 4) {
                        sensorInvalid = true;
                        showManualConnect(getContext().getString(R.string.bsmonitoring_manual_connect_sensor));
                    } else if (BluetoothHelper.getInstance().isEnabled()) {
                        bleStatusText.set(getContext().getString(R.string.common_ble_unconnected));
                        setViewState(STATE_DISCONNECTED);
                        bleStatusLabel.update(getContext().getString(R.string.bsmonitoring_sensor_reconnect));
                        bleReconnectVisible.update(false);
                        onCancelled();
                        requestConnect(device);
                    } else {
                        setViewState(STATE_DISCONNECTED);
                    }
                }
            }
        });
    }

    public final void requestConnect(DeviceEntity device) {
        if (device == null) return;
        if (sensorInvalid) return;
        // The connect event is emitted only when BleManager reports signal strength 0; any other
        // value leaves the connection alone.
        if (BleManager.getInstance().getSignalStrength() == 0) {
            deviceConnectEvent.update(device);
        }
    }

    /**
     * 设置浮动球
     */
    public void showHoverBall(String topText, String bottomText, int trend, boolean visible) {
        // Every call sends a new bean, so observers get the latest state of the floating ball.
        HoverBallBsBean hoverBallBsBean = new HoverBallBsBean(topText, bottomText, trend, visible);
        hoverBallEvent.update(hoverBallBsBean);
    }

    /**
     * 更新首页数据
     */
    public final void refreshAllData() {
        // Checks the SDK unread count directly, since the listener only fires on changes.
        if (Unicorn.getUnreadCount() > 0) {
            notifyUpdateWarning();
        }
        // The loaders are asynchronous, so their results can arrive in any order.
        loadUnreadMessages();
        loadTodayLifeEvents();
        loadTodayRecords();
        loadThirdPartyDevice();
        // loadRecentGlucose runs before loadRecentActionRecords, and both use the current
        // hoursRange.
        loadRecentGlucose(hoursRange, false);
        loadRecentActionRecords();
        // Applies any pending unit change and sets the panel from the current connection state.
        refreshConnectionState();
        // Analytics event 32, with the account id and two fixed values under three fixed keys.
        AnalyticsTracker.INSTANCE.logEvent(32
                , new String[]{decode(29, 41, 3927), decode(41, 53, 6079), decode(53, 68, 1838)}
                , new String[]{AppState.getAccountId(), decode(68, 73, 6667), decode(73, 74, 7554)});
    }

    public void loadDailyPeriodText() {
        // Today's window runs from start to end of day as DateUtils2 defines it; the summary text
        // arrives through the callback.
        Date startDate = DateUtils2.startOfDay(new Date());
        long start = startDate.getTime();
        Date endDate = DateUtils2.endOfDay(new Date());
        long end = endDate.getTime();
        GlucoseStats.loadGlucoseSummary(start, end, new TextCallback() {
            @Override
            public void onResult(String text) {
                dailyStatsText.set(text);
            }
        });
    }

    /**
     * 刷新推送的预警信息
     */
    public final void checkLatestMessage() {
        dataModel.getLatestMessageId(new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String unicornLatestMessageId, String data) {
                // An empty server id changes nothing. A missing or different local id refreshes
                // the badge, and the server id is then stored.
                if (NullEmptyUtils.isNotEmpty(unicornLatestMessageId)) {
                    String localLatestMessageId = AppState.getLatestMessageId();
                    if (NullEmptyUtils.isEmptyString(localLatestMessageId)) {
                        notifyUpdateWarning();
                    } else {
                        if (!localLatestMessageId.equals(unicornLatestMessageId)) {
                            notifyUpdateWarning();
                        }
                    }
                    AppState.setLatestMessageId(unicornLatestMessageId);
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {

            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * 更新预警提示
     */
    public final void notifyUpdateWarning() {
        // A zero count still shows the badge, without a number.
        if (warningCount == 0) {
            showNoWarning();
        } else {
            showWarningCount();
        }
    }

    public final void loadUnreadMessages() {
        dataModel.loadCgmMsgInfo(0, new ResultCallback2<CgmMsgInfoEntity, Object>() {
            @Override
            public void onSuccess(CgmMsgInfoEntity data, String dataArg) {
                if (data != null) {
                    // Any non-zero difference between total and read messages refreshes the badge;
                    // failures are ignored.
                    long unRead = data.getTotal() - data.getReaded();
                    if (unRead != 0) {
                        notifyUpdateWarning();
                    }
                }
            }
            @Override
            public void onFailure(int i, String s, Object o) {

            }

            @Override
            public void onError(String e) {

            }
        });
    }


    /**
     * 第一步，更新饮食、运动、用药等信息
     */
    public void loadTodayRecords() {
        Date startDate = DateUtils2.startOfDay(new Date());
        long start = startDate.getTime();
        Date endDate = DateUtils2.endOfDay(new Date());
        long end = endDate.getTime();
        String userId = AppState.getUserId();
        // The first request counts today's records for the clock tip; the second, below, fills the
        // finger-blood card.
        dataModel.loadActionRecordsByRange(userId, start, end, list -> onRecordsLoaded(list));
        //第二步更新手指血
        dataModel.loadRecordsByType(userId, ActionRecordEnum.FINGER_BLOOD.getType(), new ResponseCallback<List<ActionRecordEntity>>() {
            // This anonymous callback has its own table and decode, which shadow the outer ones,
            // so the offsets inside it refer to this table only.
            private static short[] STRINGS = {4224, 4227, 4224, 3415, 5913, 5913, 6009, 5936, 5936, 6004, 5916, 5916,
                    5998, 5945, 5945};

            // 解码内置字符串
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (STRINGS[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void response(@Nullable List<ActionRecordEntity> result) {
                // Each case sets the same empty title, read from this class's own table.
                boolean empty = NullEmptyUtils.isEmptyList(result);
                String emptyTitle = decode(0, 3, 4269);
                if (empty) {
                    fingerBloodAvailable.update(false);
                    fingerBloodValue.set("");
                    fingerBloodTitle.set(emptyTitle);
                    fingerBloodHint.set(getContext().getString(R.string.bsmonitoring_finger_blood_none));
                } else {
                    // Sorts ascending by start time; the loop below keeps the last numeric match,
                    // which is the most recent one.
                    Collections.sort(result, new Comparator<ActionRecordEntity>() {
                        @Override
                        public int compare(ActionRecordEntity o1, ActionRecordEntity o2) {
                            if (o1.getStartTime() > o2.getStartTime()) {
                                return 1;
                            }
                            if (o1.getStartTime() == o2.getStartTime()) {
                                return 0;
                            }
                            return -1;
                        }
                    });

                    ActionRecordEntity closet = null;
                    // Records with empty or non-numeric details are skipped: at 08:00 "5.6", 12:00
                    // text and 18:00 "7.1", the 18:00 record wins; if the 18:00 detail were text,
                    // the 08:00 record would.
                    for (int i = 0; i < result.size(); i++) {
                        ActionRecordEntity recordEntity = result.get(i);
                        String eventDetail = recordEntity.getEventDetail();
                        if (NullEmptyUtils.isNotEmpty(eventDetail) && StringChecker.isNumber(eventDetail)) {
                            closet = recordEntity;
                        }
                    }

                    if (null != closet) {
                        fingerBloodAvailable.update(true);
                        fingerBloodTitle.set(BloodSugarUtils.INSTANCE.getSceneName(getContext(), closet.getSceneType()));
                        // The numeric check above allows parseFloat to run here; the value is then
                        // converted to display units.
                        float glucose = GlucoseStats2.toDisplayUnit(Float.parseFloat(closet.getEventDetail()));
                        String unitLabel = UserSettingsStore.getInstance().getUnit(userId);
                        long startTime = closet.getStartTime();
                        // Value, unit label, a one-character separator and the start time in this
                        // class's own date pattern.
                        fingerBloodValue.set(glucose + unitLabel + decode(3, 4, 3421) + TimeFormatter.format(startTime, decode(4, 15, 5972)));
                        fingerBloodHint.set(getContext().getString(R.string.bsmonitoring_finger_blood));
                    } else {
                        fingerBloodAvailable.update(false);
                        fingerBloodTitle.set(emptyTitle);
                        fingerBloodHint.set(getContext().getString(R.string.bsmonitoring_finger_blood_none));
                    }
                }
            }
        });

    }


    public final void showWarningCount() {
        // A zero count changes nothing here, so the badge keeps whatever state it had.
        if (warningCount != 0) {
            warningCountVisible.update(true);
            if (warningCount > 99) {
                // Counts above 99 show a fixed capped text, while the tip line still states the
                // full count.
                warningCountText.update(decode(146, 149, 4052));
            } else {
                warningCountText.update(warningCount + "");
            }
            warningVisible.update(true);
            warningTip.update(getContext().getString(R.string.bsmonitoring_number_of_warning, warningCount));
        }
    }

    public void initBehaviorList() {
        // Appends seven labelled entries at positions 0 to 6; it relies on being called once, from
        // onCreate, since a second call would add seven more.
        for (int i = 0; i < 7; i++) {
            BehaviorEventBean behaviorEvent = new BehaviorEventBean();
            behaviorEvent.setPosition(i);
            if (i == 0) {
                behaviorEvent.setBehavior(getContext().getString(R.string.common_diet));
            } else if (i == 1) {
                behaviorEvent.setBehavior(getContext().getString(R.string.bsmonitoring_motion));
            } else if (i == 2) {
                behaviorEvent.setBehavior(getContext().getString(R.string.bsmonitoring_medication));
            } else if (i == 3) {
                behaviorEvent.setBehavior(getContext().getString(R.string.bsmonitoring_insulin));
            } else if (i == 4) {
                behaviorEvent.setBehavior(getContext().getString(R.string.common_finger_blood));
            } else if (i == 5) {
                behaviorEvent.setBehavior(getContext().getString(R.string.common_sleep));
            } else if (i == 6) {
                behaviorEvent.setBehavior(getContext().getString(R.string.common_body_status));
            }
            behaviorList.add(behaviorEvent);
        }
    }

    public final void registerUnreadListener(boolean isRegister) {
        // true adds the listener and false removes it, always the same unreadListener instance.
        Unicorn.addUnreadCountChangeListener(unreadListener, isRegister);
    }

    public final void loadThirdPartyDevice() {
        dataModel.loadThirdPartyDevice(new ResponseCallback<ThirdPartyDeviceEntity>() {
            @Override
            public void response(@Nullable ThirdPartyDeviceEntity deviceEntity) {
                // No third-party device means not bound. Otherwise the result depends on the
                // worry-fee status and the BGM type check.
                if (deviceEntity == null) {
                    thirdPartyBound.update(false);
                } else {
                    loadWorryFeeStatus(deviceEntity);
                }
            }
        });
    }

    public final void updateClockTip() {
        // Zero records shows the first tip; otherwise the second tip shows the count.
        if (recordCount == 0) {
            clockTipText.set(getContext().getString(R.string.bsmonitoring_clock_tip1));
        } else {
            clockTipText.set(getContext().getString(R.string.bsmonitoring_clock_tip2, recordCount));
        }
    }

    public void uploadRecord(ActionRecordEntity record, boolean isDelete) {
        uploadActionRecord(record, isDelete);
    }

    /**
     * 比较两个血糖实体值的大小关系
     *
     * @param o1 第一个血糖实体对象，用于比较
     * @param o2 第二个血糖实体对象，用于比较
     * @return 返回比较结果：
     *         - 如果o1的血糖值大于o2，返回1
     *         - 如果o1的血糖值等于o2，返回0
     *         - 如果o1的血糖值小于o2，返回-1
     */
    public static int compareGlucose(BloodGlucoseEntity o1, BloodGlucoseEntity o2) {
        // 计算两个血糖实体的值差，并判断大小关系
        if (o1.getGlucoseValue() - o2.getGlucoseValue() > 0) {
            return 1;
        }
        if (o1.getGlucoseValue() - o2.getGlucoseValue() < 0) {
            return -1;
        }
        return 0;
    }


    @Override
    public ActionRecordViewModel createModel() {
        // Provides the ActionRecordViewModel that this class's loaders call through dataModel.
        return new ActionRecordViewModel(this);
    }


    public final void uploadActionRecord(ActionRecordEntity localRecord, boolean isUpdate) {
        // Only the event type, detail and consumption are copied into the upload payload.
        ActionData uploadData = new ActionData();
        uploadData.setEventType(localRecord.getEventType());
        uploadData.setEventDetail(localRecord.getEventDetail());
        uploadData.setEventConsume(localRecord.getEventConsume());
        dataModel.uploadActionRecord(localRecord, uploadData, null, isUpdate, new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int i, String s, Object o) {

            }

            @Override
            public void onSuccess(String actionId, String data) {
                // On success the record is marked as uploaded, given the server action id and
                // saved locally; failures leave it unchanged.
                localRecord.setUploadService(1);
                localRecord.setActionId(actionId);
                ActionRecordRepository.getInstance().insertOrUpdate(localRecord);
            }

            @Override
            public void onError(String e) {

            }

        });
    }

    public void loadRecentActionRecords() {
        long now = System.currentTimeMillis();
        // Same hour-aligned window as loadRecentGlucose, so the events line up with the curve
        // after a range change.
        Date currentDate = new Date(now + 60 * 60 * 1000 - now % (60 * 60 * 1000));
        long endMs = currentDate.getTime();
        long startMs = endMs - ((long) hoursRange * 60 * 60 * 1000);
        // Page 1 with up to 1000 events, with the bounds sent as millisecond strings.
        dataModel.loadLifeEventByKey(AppState.getUserId(), 1, 1000, String.valueOf(startMs), String.valueOf(endMs), new ResultCallback2<LifeEventEntity, Object>() {
            @Override
            public void onSuccess(LifeEventEntity data, String dataArg) {
                if (data != null) {
                    List<LifeEventEntity.RecordsDTO> records = data.getRecords();
                    // Server records are converted to ActionRecordEntity before emitting; a null
                    // response changes nothing.
                    recordsLive.update(ActionRecordHelper.convertRecords(records));
                }
            }

            @Override
            public void onFailure(int i, String s, Object o) {

            }
            @Override
            public void onError(String e) {

            }
        });
    }

    public final void refreshConnectionState() {
        if (unitChanged) {
            unitChanged = false;
            unitText.set(UserSettingsStore.getInstance().getUnit(AppState.getUserId()));
            BloodGlucoseEntity entity = lastEntity;
            // Only a normal reading (alarm status 1) with a non-zero value is redrawn; extreme and
            // temperature texts stay as they are.
            if (entity != null && entity.getAlarmStatus() == 1 && lastEntity.getGlucoseValue() != 0.0F) {
                float glucoseValue = lastEntity.getGlucoseValue();
                if (UserSettingsStore.getInstance().isUnitMmol(AppState.getUserId())) {
                    glucoseText.update("" + glucoseValue);
                } else {
                    // For the other unit, the value is multiplied by 18.016, formatted with a
                    // fixed pattern and parsed back: 5.5 becomes 99.088 before formatting.
                    // Locale.US keeps a dot decimal separator so parseFloat accepts it.
                    glucoseText.update("" + Float.parseFloat(String.format(Locale.US, decode(25, 29, 5751), new Object[]{glucoseValue * 18.016F})));
                }
            }
            unitChangedEvent.update(true);
        }
        cgmEnabled.update(AppState.isCgmEnabled(AppState.getUserId()));
        boolean connected = BleManager.getInstance().isConnected();
        // The checks run in order: no device, then invalid sensor, then live connection state.
        if (device == null) {
            showSensorMessage(getContext().getString(R.string.bsmonitoring_sensor_not_click_connect), getContext().getString(R.string.bsmonitoring_click_connect_sensor));
            return;
        }
        if (sensorInvalid) {
            showSensorStatusMessage();
            return;
        }
        if (connected) {
            dismissLoading();
            sensorHelper.start();
        } else if (BleManager.getInstance().getSignalStrength() != 4 && BleManager.getInstance().getSignalStrength() != 2) {
            if (BleManager.getInstance().getSignalStrength() == 0) {
                requestConnect(device);
            } else {
                showDisconnected();
                disconnectAlertEvent.update(true);
                BleManager.getInstance().disconnect();
            }
        }
    }

    public final void loadTodayLifeEvents() {
        long start = DateUtils2.startOfDay(new Date()).getTime();
        long end = DateUtils2.endOfDay(new Date()).getTime();
        // Today's life events, page 1 with up to 1000; a null response leaves the last list in
        // place.
        dataModel.loadLifeEventByKey(AppState.getUserId(), 1, 1000, String.valueOf(start), String.valueOf(end), new ResultCallback2<LifeEventEntity, Object>() {

            @Override
            public void onSuccess(LifeEventEntity data, String dataArg) {
                if (data != null) {
                    lifeEventsToday.update(data.getRecords());
                }
            }
            @Override
            public void onFailure(int i, String s, Object o) {

            }

            @Override
            public void onError(String e) {

            }
        });
    }

    public void loadPreviousDayGlucose(ResponseCallback<List<BloodGlucoseEntity>> callback) {
        DeviceEntity deviceEntity = device;
        // Without a device or device name the callback is never invoked.
        if (deviceEntity != null && deviceEntity.getDeviceName() != null) {
            long now = System.currentTimeMillis();
            // The window is loadRecentGlucose's shifted back 24 hours: at 10:20 with a three-hour
            // range it runs from yesterday 08:00 to 11:00.
            long end = now + 3600000L - now % 3600000L - 86400000L;
            long start = end - hoursRange * 60 * 60 * 1000L;
            Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao().getPeriodBloodGlucose(AppState.getUserId(), device.getDeviceName(), start, end), new ResponseCallback<List<BloodGlucoseEntity>>() {
                @Override
                public void response(@Nullable List<BloodGlucoseEntity> result) {
                    // An empty result gives the caller null and keeps the previous
                    // periodGlucoseList.
                    if (NullEmptyUtils.isEmptyList(result)) {
                        callback.response(null);
                    } else {
                        periodGlucoseList.clear();
                        periodGlucoseList.addAll(result);
                        callback.response(result);
                    }
                }
            });
        }
    }

    public final void loadWorryFeeStatus(ThirdPartyDeviceEntity deviceEntity) {
        dataModel.loadWorryFeeBenefits(new ResultCallback2<WorryFeeBenefitsEntity, Object>() {

            @Override
            public void onSuccess(WorryFeeBenefitsEntity data, String dataArg) {
                if (data != null) {
                    int status = data.getStatus();
                    // Status 1 marks the device as bound and then checks the BGM binding; any
                    // other status marks it unbound. A null response changes nothing.
                    thirdPartyBound.update(status == 1);
                    if (status == 1) {
                        if (NullEmptyUtils.isNotEmpty(deviceEntity.getDeviceId())) {
                            checkBgmBinding(deviceEntity.getDeviceId());
                        }
                    }
                }
            }
            @Override
            public void onFailure(int i, String s, Object o) {

            }

            @Override
            public void onError(String e) {

            }
        });
    }


    public final void checkBgmBinding(String deviceId) {
        dataModel.loadBgmDevices(1, 1, deviceId, new ResultCallback2<List<BgmDeviceEntity>, Object>() {

            @Override
            public void onSuccess(List<BgmDeviceEntity> data, String dataArg) {
                // Only the first BGM device is checked, and an empty type clears the bound flag;
                // otherwise the flag stays true.
                if (NullEmptyUtils.isNotEmptyList(data)) {
                    BgmDeviceEntity bgmDeviceEntity = data.get(0);
                    if (NullEmptyUtils.isEmptyString(bgmDeviceEntity.getType())) {
                        thirdPartyBound.update(false);
                    }
                }
            }
            @Override
            public void onFailure(int i, String s, Object o) {

            }
            @Override
            public void onError(String e) {

            }
        });
    }

    public void onViewClick(final View view) {
        int id = view.getId();
        // Each range button reloads the curve with its hours (3, 6, 12 or 24) and a loading
        // dialog, then the life events for that new hoursRange, then logs the choice.
        if (id == R.id.rb_six) {
            loadRecentGlucose(3, true);
            loadRecentActionRecords();
            logEvent(decode(330, 336, 221), decode(336, 339, 7916));
        } else if (id == R.id.rb_twelve) {
            loadRecentGlucose(6, true);
            loadRecentActionRecords();
            logEvent(decode(330, 336, 221), decode(339, 342, 2155));
        } else if (id == R.id.rb_twenty_four) {
            loadRecentGlucose(12, true);
            loadRecentActionRecords();
            logEvent(decode(330, 336, 221), decode(342, 346, 7901));
        } else if (id == R.id.rb_forty_eight) {
            loadRecentGlucose(24, true);
            loadRecentActionRecords();
            logEvent(decode(330, 336, 221), decode(346, 350, 6246));
        } else if (id == R.id.tv_manual_connect) {
            long clickTime = System.currentTimeMillis();
            // Clicks less than 2000 ms apart are dropped: clicks at t and t+1500 give one connect
            // request.
            if (clickTime - lastClickTime < 2000) {
                return;
            }
            lastClickTime = clickTime;
            manualClickLocked.set(false);

            requestConnect(device);
            logEvent(decode(350, 356, 2616), decode(356, 360, 7170));
        } else if (id == R.id.tv_click_con_new_sr) {
            Router.getInstance().build(decode(360, 373, 5890))
                    .navigation();
            // Opening the new-sensor screen also starts a fixed analytics session id.
            AnalyticsTracker.INSTANCE.setSessionId(decode(373, 387, 215));
            logEvent(decode(350, 356, 2616), decode(387, 394, 4714));
        } else if (id == R.id.tv_click_change_sensor) {
            changeSensorEvent.update(true);
            logEvent(decode(350, 356, 2616), decode(394, 400, 6814));
            AnalyticsTracker.INSTANCE.setSessionId(decode(400, 414, 3589));
        } else if (id == R.id.iv_bs_warning) {
            // 点击时，清零预警次数并更新预警
            resetWarningCount();
            Router.getInstance().build(decode(417, 436, 4421))
                    .navigation();
            logEvent(decode(414, 417, 3923), decode(436, 440, 1529));
        } else if (id == R.id.iv_extend) {
            // 跳转到血糖详情界面
            if (extendEnabled.get()) {
                Router.getInstance().build(decode(454, 471, 2223))
                        .withInt(decode(450, 454, 2463), hoursRange)
                        .withBoolean(decode(471, 488, 430), true)
                        .withSerializable(decode(440, 450, 12154), fingerBloodList.get())
                        .navigation();
            } else {
                Router.getInstance().build(decode(454, 471, 2223))
                        .withInt(decode(450, 454, 2463), hoursRange)
                        .withSerializable(decode(440, 450, 12154), glucoseRecords)
                        .navigation();
            }
            logEvent(decode(330, 336, 221), decode(488, 492, 10742));
        } else if (id == R.id.iv_bs_share) {
            // Same path as a device shake.
            shakeEvent.update(1);
            logEvent(decode(414, 417, 3923), decode(492, 496, 11175));
        } else if (id == R.id.tv_more) {
            Router.getInstance().build(decode(496, 528, 7057))
                    .navigation();
            String category = decode(528, 534, 11438);
            String action = decode(534, 538, 6551);
            logEvent(category, action);
            // The page name is stored first because the analytics call below reads it back from
            // AppState.
            AppState.setPageName(decode(538, 549, 601));
            AnalyticsTracker.INSTANCE.logEventWithMap(47, AppState.getPageName(),
                    new String[]{decode(549, 561, 4818), decode(561, 575, 4595)},
                    new String[]{AppState.getAccountId(), action});
        } else if (id == R.id.ll_bs_device) {
            Router.getInstance().build(decode(575, 601, 11018))
                    .navigation();
            logEvent(decode(414, 417, 3923), decode(601, 605, 1349));
        } else if (id == R.id.iv_fingerBloodAdd) {
            AppState.setPageName(decode(605, 618, 3340));
            Router.getInstance().build(decode(618, 642, 6227))
                    .navigation();
            logEvent(decode(350, 356, 2616), decode(642, 648, 7467));
        }
    }

    public void logEvent(String category, String action) {
        // The mode value is set only for one fixed category, picking between two texts by finger
        // mode; any other or empty category uses the fallback.
        boolean hasCategory = NullEmptyUtils.isNotEmpty(category);
        String fallback = decode(188, 189, 7304);
        // 指定分类时按指血模式区分取值
        String modeValue = hasCategory && category.equals(decode(189, 195, 4818))
                ? fingerMode.get() ? decode(195, 201, 5828) : decode(201, 207, 7986)
                : fallback;
        // Analytics event 35 with six keys: account id, a fixed value, the fallback, the category,
        // the mode value and the action.
        AnalyticsTracker.INSTANCE.logEvent(35,
                new String[]{decode(207, 219, 11757)
                        , decode(219, 231, 7894)
                        , decode(231, 246, 4023)
                        , decode(246, 268, 6770)
                        , decode(268, 292, 1666)
                        , decode(292, 306, 3794)},
                new String[]{AppState.getAccountId(), decode(306, 311, 10317), fallback
                        , category, modeValue, action});
    }

    public final void loadLifeEventsInRange(long start, long end) {
        String userId = AppState.getUserId();
        // Finger-mode events for the curve window, page 1 with up to 9999 records of type 6; a
        // null response changes nothing.
        dataModel.loadLifeEventRange(userId, 1, 9999, start, end, 6,
                new ResultCallback2<LifeEventEntity, Object>() {
                    @Override
                    public void onSuccess(LifeEventEntity data, String dataArg) {
                        if (data != null) {
                            lifeEventsRange.update(data.getRecords());
                        }
                    }
                    @Override
                    public void onFailure(int i, String s, Object o) {

                    }

                    @Override
                    public void onError(String e) {

                    }

                });
    }
}
