package ru.lanrivo.fingerblood.viewmodel

import android.app.Application
import android.graphics.Color
import android.view.View
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener
import java.util.Date
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.BgmDeviceEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.fingerblood.R
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BloodSugarUtils
import unnamed.DateUtils2
import unnamed.DefaultColors
import unnamed.GlucoseColorRange
import unnamed.GlucoseStats2
import unnamed.HealthDataRepository
import unnamed.MutableEvent
import unnamed.NullEmptyUtils
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ResponseCallback
import unnamed.ResultCallback2
import unnamed.Router
import unnamed.StringChecker
import unnamed.TimeFormatter
import unnamed.UserSettingsStore
import unnamed.UrlConfig

/**
 * 指血页 ViewModel
 */
class FingerBloodViewModel(application: Application) : BaseViewModel<HealthDataRepository>(application) {

    /**
     * 是否已绑定第三方血糖设备
     */
    var hasThirdPartyDevice = false

    var enabled: kotlin.Boolean = false

    /** 当前显示时间范围，默认0（0=今天,7=近7天,14=近14天,30=近30天） */
    var dayRange: kotlin.Int = 0

    /** 血糖记录总数文字 */
    var countText = ObservableString(decode(11, 14, 6278))

    /** 血糖场景 */
    var sceneText = ObservableString(decode(11, 14, 6278))

    /** 血糖测量时间 */
    var timeText = ObservableString(decode(11, 14, 6278))

    /** 绑定/同步按钮文字 */
    var syncButtonText = ObservableString(decode(11, 14, 6278))

    var placeholderText = ObservableString(decode(11, 14, 6278))

    /**
     * 血糖数值文字
     */
    var valueText = ObservableBoolean2(decode(11, 14, 6278))

    /**
     * 血糖数值颜色
     */
    var valueColor = ObservableBoolean2<Int>()

    /**
     * 血糖单位
     */
    var dateText = ObservableString("")

    var hintText = ObservableString(decode(11, 14, 6278))

    var subtitleText = ObservableString(decode(11, 14, 6278))

    var descText = ObservableString(decode(11, 14, 6278))

    /**
     * 是否有未读消息提醒
     */
    var alertVisible = ObservableBoolean2(false)

    /** 当天的生活事件记录 */
    var records = MutableEvent<List<LifeEventEntity.RecordsDTO>>()

    /** 血糖颜色区间 */
    var chartColors = MutableEvent<IntArray>()

    /** 血糖数值（超出范围时为 25） */
    var bloodValue = MutableEvent<Float>()

    /** 所选时间范围内的生活事件记录 */
    var eventRecords = MutableEvent<List<LifeEventEntity.RecordsDTO>>()

    /**
     * 分享点击事件
     */
    var shareState = MutableEvent<Int>()

    var rightEnabled = ObservableBoolean2(false)

    /** 无忧权益是否开通（状态为 1） */
    var worryFeeActive = ObservableBoolean2(false)

    /** 权益量是否充足（>=40） */
    var rightsSufficient = ObservableBoolean2(false)

    /** 权益次数文字 */
    var rightCountText = ObservableString("")

    /**
     * 最近连接设备的 SN
     */
    var deviceSn = ObservableString(decode(11, 14, 6278))

    /**
     * 客服未读消息监听器
     */
    private lateinit var unreadCountListener: UnreadCountChangeListener

    override fun createRepository(): HealthDataRepository {
        return HealthDataRepository(this)
    }

    /**
     * 账号变化时显示提醒
     */
    fun observeAccountChange() {
        repository.fetchDeviceSummary(object : ResultCallback2<String?, Any?> {
            override fun onSuccess(sn: String?, accountId: String?) {
                // An empty sn changes neither the alert nor the stored account.
                if (NullEmptyUtils.isNotEmpty(sn)) {
                    val lastAccount = AppState.getLastAccount()
                    // The alert shows on the first sn ever stored as well as on any change; the
                    // new sn is stored either way.
                    if (NullEmptyUtils.isEmpty7(lastAccount)) {
                        alertVisible.set(true)
                    } else if (lastAccount != sn) {
                        alertVisible.set(true)
                    }
                    AppState.setLastAccount(sn)
                }
            }

            override fun onError(message: String?) {
            }

            override fun onFailure(errorCode: Int, message: String?, extra: Any?) {
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // 注册消息监听
        unreadCountListener = UnreadCountChangeListener { count -> if (count > 0) alertVisible.set(true) }
        registerUnreadListener(true)
        observeAccountChange()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销消息监听
        if (::unreadCountListener.isInitialized) {
            registerUnreadListener(false)
        }
    }

    /**
     * Each resume reruns every query, so the shown data follows changes made on other pages.
     */
    override fun onResume() {
        super.onResume()
        loadCgmUnreadCount()
        loadRecentLifeEvents()
        loadThirdPartyDevices()
        loadActionRecords()
        loadLifeEvents()
        reportPageView()
    }

    /**
     * 查询 CGM 消息，有未读时显示提醒
     */
    fun loadCgmUnreadCount() {
        repository.fetchCgmMsgInfo(0, object : ResultCallback2<CgmMsgInfoEntity?, Any?> {
            override fun onSuccess(entity: CgmMsgInfoEntity?, errorMessage: String) {
                if (entity != null) {
                    // Both counts are Long. For example total 5 and readed 3 gives 2 unread; any
                    // non-zero result, negative included, shows the alert.
                    val unreadCount = entity.total - entity.readed
                    if (unreadCount != 0L) {
                        alertVisible.set(true)
                    }
                }
            }

            override fun onError(errorMessage: String) {
            }

            override fun onFailure(errorCode: Int, message: String, extra: Any?) {
            }
        })
    }

    /**
     * 血糖设备信息查询
     */
    fun loadThirdPartyDevices() {
        repository.queryThirdPartyDevices { deviceList: MutableList<ThirdPartyDeviceEntity>? ->
            hasThirdPartyDevice = !(deviceList == null || deviceList.isEmpty())
            val notBoundOrEmpty = deviceList == null || deviceList.isEmpty()
            val emptyValue = decode(20, 23, 922)
            // With no device, only deviceSn, the button text and worryFeeActive are reset;
            // rightsSufficient and rightCountText keep whatever the last successful query set.
            if (notBoundOrEmpty) {
                this.deviceSn.set(emptyValue)
                syncButtonText.set(getApp().getString(R.string.common_bind_device))
                worryFeeActive.set(false)
            } else {
                // compareValues puts null connectTime values first, so a device without one is
                // picked as latest only when no device has a time.
                if (deviceList!!.size > 1) {
                    // 按连接时间升序排列
                    deviceList.sortWith(Comparator { first, second -> compareValues(first.connectTime, second.connectTime) })
                }
                // 升序排列后最后一个为最新设备
                val latestDevice = deviceList[deviceList.size - 1]
                val snNo = latestDevice.snNo
                this.deviceSn.set(snNo ?: emptyValue)
                syncButtonText.set(getApp().getString(R.string.common_right_now_sync))
                loadWorryFeeBenefits(latestDevice)
            }
        }
    }

    /**
     * 查询无忧权益信息
     */
    fun loadWorryFeeBenefits(latestDevice: ThirdPartyDeviceEntity?) {
        repository.fetchWorryFeeBenefits(AppState.getCurrentUserId(), object : ResultCallback2<WorryFeeBenefitsEntity?, Any?> {
            override fun onSuccess(entity: WorryFeeBenefitsEntity?, errorMessage: String?) {
                if (entity != null) {
                    val status = entity.status
                    // Only status 1 counts as active. A null entity leaves the previous
                    // worryFeeActive value unchanged.
                    worryFeeActive.set(status != null && status == 1)
                    if (status != null && status == 1) {
                        val deviceId: CharSequence? = latestDevice?.deviceId
                        // The rights query runs only when the benefit is active and the latest
                        // device has a non-empty id.
                        if (!(deviceId == null || deviceId.length == 0)) {
                            loadBgmDevice(latestDevice?.deviceId)
                        }
                    }
                }
            }

            override fun onError(errorMessage: String?) {
            }

            override fun onFailure(errorCode: Int, message: String?, extra: Any?) {
            }
        })
    }

    /**
     * 查询设备权益量
     */
    private fun loadBgmDevice(deviceId: String?) {
        repository.fetchBgmDevices(false, 1, 1, deviceId, object : ResultCallback2<List<BgmDeviceEntity>?, Any?> {
            private val encoded = shortArrayOf(2263, 2252, 2248)

            override fun onSuccess(bgmDeviceList: List<BgmDeviceEntity>?, errorMessage: String?) {
                if (!(bgmDeviceList == null || bgmDeviceList.isEmpty())) {
                    val device = bgmDeviceList[0]
                    val rightCount = device.rightCount

                    // The threshold is inclusive: 40 is sufficient, 39 is not.
                    rightsSufficient.set(rightCount >= 40)
                    rightCountText.set(rightCount.toString() + decode(encoded, 0, 3, 2296))

                    val type: CharSequence? = device.type
                    // This runs after loadWorryFeeBenefits has set worryFeeActive true, so a blank
                    // device type turns it back off.
                    if (type == null || type.length == 0) {
                        worryFeeActive.set(false)
                    }
                }
            }

            override fun onError(errorMessage: String?) {
            }

            override fun onFailure(errorCode: Int, message: String?, extra: Any?) {
            }
        })
    }

    /**
     * 查询最新血糖数据
     */
    fun loadActionRecords() {
        repository.queryActionRecordsByType(callback = ResponseCallback<MutableList<ActionRecordEntity>?> { entityList ->
            val unitString = UserSettingsStore.getInstance().getUnit(AppState.getCurrentUserId())
            dateText.set(unitString)

            val emptyFlag = entityList == null || entityList.isEmpty()
            var colorValue = Color.BLACK

            // An empty or null list resets every reading field to the placeholder and bloodValue
            // to 0.
            if (emptyFlag) {
                val placeholder = decode(29, 32, 12048)
                valueText.set(placeholder)
                valueColor.set(Color.BLACK)
                bloodValue.set(0f)
                sceneText.set(placeholder)
                timeText.set(placeholder)
            } else {
                // sortWith reorders the repository's list in place. compareValues puts null
                // startTime values first, so the last element is the newest record that has a
                // time.
                if (entityList!!.size > 1) {
                    // 按开始时间升序排列
                    entityList.sortWith(Comparator { first, second -> compareValues(first.startTime, second.startTime) })
                }
                // 升序排列后最后一条为最新记录
                val latestRecord = entityList[entityList.size - 1]
                val bgmValue = latestRecord.eventDetail

                // toFloat throws on text it cannot parse, so it runs only after these checks. When
                // they fail, the view fields keep their previous values and only dateText has
                // changed.
                if (!NullEmptyUtils.isEmpty7(bgmValue) && StringChecker.isNumeric(bgmValue)) {
                    val bgmValueFloat = latestRecord.eventDetail.toFloat()
                    sceneText.set(BloodSugarUtils.getSceneName(getApp(), latestRecord.sceneType))
                    timeText.set(TimeFormatter.format(latestRecord.startTime, decode(80, 91, 927)))

                    // 超出 2.2~25 范围时使用默认颜色并以 25 显示
                    val colorRange = GlucoseColorRange.rangeFor(AppState.getCurrentUnit())
                    // The range 2.2..25 is inclusive at both ends. Any value outside it, above or
                    // below, goes to bloodValue as 25 and uses DefaultColors. valueText below
                    // still shows the unclamped value.
                    val inRange = !(bgmValueFloat > 25f) && !(bgmValueFloat < 2.2f)
                    val extrapColors: kotlin.IntArray
                    if (inRange) {
                        extrapColors = colorRange.colorsFor(bgmValueFloat)
                    } else {
                        extrapColors = DefaultColors.COLORS
                        colorValue = DefaultColors.COLORS[0]
                    }
                    val extrapValue = if (inRange) bgmValueFloat else 25f
                    chartColors.set(extrapColors)
                    bloodValue.set(extrapValue)

                    valueText.set(GlucoseStats2.toDisplayUnit(bgmValueFloat).toString())
                    // colorValue stays Color.BLACK for in-range values; only out-of-range values
                    // take DefaultColors.COLORS[0].
                    valueColor.set(colorValue)
                }
            }
        })
    }

    /**
     * 查询所选时间范围内的生活事件
     */
    fun loadLifeEvents() {
        val endTime = DateUtils2.endOfDay(Date()).time
        val startTime: Long
        if (dayRange == 0) {
            startTime = DateUtils2.startOfDay(Date()).time
        } else {
            // dayRange * 24 * 60 * 60 stays an Int (30 days gives 2,592,000), and the 1000L makes
            // the product Long. For 7 the window is 604,800,000 ms back from the end of today.
            startTime = endTime - (dayRange * 24 * 60 * 60 * 1000L)
        }

        // The server query always covers 90 days, 7,776,000,000 ms, which is beyond Int range, so
        // the leading 1000L keeps the arithmetic in Long. The client filter below can only narrow
        // this window, so any dayRange over 90 still returns at most 90 days.
        repository.fetchLifeEvents(
            AppState.getCurrentUserId(), 1, 9999, (endTime - 1000L * 60 * 60 * 24 * 90), endTime, 6,
            object : ResultCallback2<LifeEventEntity?, Any?> {
                override fun onSuccess(entity: LifeEventEntity?, successMessage: String?) {
                    if (entity != null) {
                        // entity.total counts the whole fetched window, not the filtered records
                        // passed to eventRecords.
                        countText.set(getApp().getString(R.string.common_bs_index, entity.total))

                        // 在客户端按时间范围过滤
                        val filteredRecords = ArrayList<LifeEventEntity.RecordsDTO>()
                        val addList = entity.records
                        if (addList != null && !addList.isEmpty()) {
                            val localUnionList = ArrayList<LifeEventEntity.RecordsDTO>()
                            for (i in addList.indices) {
                                val currentElement = addList[i]
                                // Both bounds are inclusive, so a record starting exactly at
                                // startTime or endTime is kept.
                                if (currentElement.actionStartTime >= startTime && currentElement.actionStartTime <= endTime) {
                                    localUnionList.add(currentElement)
                                }
                            }
                            if (!localUnionList.isEmpty()) {
                                filteredRecords.addAll(localUnionList)
                            }
                        }
                        // An empty list is still published when nothing falls in range, so
                        // observers always receive a result. A null entity publishes nothing.
                        eventRecords.set(filteredRecords)
                    }
                }

                override fun onError(errorMessage: String?) {
                }

                override fun onFailure(errorCode: Int, message: String?, extra: Any?) {
                }
            })
    }

    /**
     * 查询当天生活事件
     */
    fun loadRecentLifeEvents() {
        val startTime = DateUtils2.startOfDay(Date()).time
        val endTime = DateUtils2.endOfDay(Date()).time
        // Start and end are passed as decimal strings of epoch milliseconds. The range is already
        // today, so no client filter follows.
        repository.fetchLifeEventList(AppState.getCurrentUserId(), 1, 1000, (startTime.toString() + ""), (endTime.toString() + ""), object : ResultCallback2<LifeEventEntity?, Any?> {
            override fun onSuccess(entity: LifeEventEntity?, errorMessage: String) {
                if (entity != null) {
                    // entity.records is published as is, null included.
                    records.set(entity.records)
                }
            }

            override fun onError(errorMessage: String) {
            }

            override fun onFailure(errorCode: Int, message: String, extra: Any?) {
            }
        })
    }

    /**
     * 处理用户点击事件
     */
    fun onViewClick(view: View) {
        val shareCategory = decode(579, 582, 5751)
        val dateCategory = decode(695, 701, 4198)
        val routeParamKey = decode(770, 773, 6258)
        val webRoute = decode(773, 782, 3904)
        when (view.id) {
            R.id.iv_bs_share -> {
                shareState.set(1)
                reportEvent(shareCategory, decode(582, 586, 3018))
            }

            R.id.iv_bs_warning -> {
                alertVisible.set(false)
                Router.getInstance().build(decode(586, 605, 2603)).navigation()
                reportEvent(shareCategory, decode(605, 609, 3577))
            }

            R.id.tv_bind_or_sync -> {
                val bindCategory = decode(609, 615, 10970)
                // hasThirdPartyDevice is set by loadThirdPartyDevices, so the route chosen here
                // follows the latest finished device query.
                if (hasThirdPartyDevice) {
                    Router.getInstance().build(decode(615, 639, 11099)).withBoolean(decode(639, 649, 11639), true).navigation()
                    reportEvent(bindCategory, decode(649, 653, 1208))
                } else {
                    Router.getInstance().build(decode(653, 680, 6697)).navigation()
                    reportEvent(bindCategory, decode(680, 684, 1785))
                    AnalyticsTracker.setUserId(decode(684, 695, 6701))
                }
            }

            R.id.iv_extend -> {
            }

            R.id.rb_today -> {
                // dayRange must be set before loadLifeEvents, which reads it to compute the window
                // start.
                dayRange = 0
                loadLifeEvents()
                reportEvent(dateCategory, decode(701, 703, 6486))
            }

            R.id.rb_last_seven_days -> {
                dayRange = 7
                loadLifeEvents()
                reportEvent(dateCategory, decode(703, 707, 5773))
            }

            R.id.rb_last_fourteen_days -> {
                dayRange = 14
                loadLifeEvents()
                reportEvent(dateCategory, decode(707, 712, 2880))
            }

            R.id.rb_last_thirty_days -> {
                dayRange = 30
                loadLifeEvents()
                reportEvent(dateCategory, decode(712, 717, 682))
            }

            R.id.tv_more -> {
                Router.getInstance().build(decode(717, 749, 6831)).navigation()
                reportEvent(decode(749, 755, 4040), decode(755, 759, 2958))
                AnalyticsTracker.setAppKey(decode(759, 770, 1761))
            }

            R.id.tv_view_finger_blood -> {
                Router.getInstance().build(webRoute).withString(routeParamKey, decode(782, 974, 2728)).navigation()
                reportEvent(dateCategory, decode(974, 978, 7392))
            }

            R.id.ll_bs_device -> {
                Router.getInstance().build(decode(978, 1004, 786)).navigation()
                reportEvent(shareCategory, decode(1004, 1008, 1535))
            }

            R.id.tv_bs_data_value -> {
                Router.getInstance().build(decode(1008, 1029, 6757)).navigation()
            }

            R.id.tv_get_rights -> {
                Router.getInstance().build(webRoute)
                    .withString(routeParamKey, UrlConfig.getWebBaseUrl() + decode(1029, 1062, 7689) + AppState.getCurrentUserId()).navigation()
                reportEvent(decode(1062, 1067, 4116), decode(1067, 1071, 10280))
            }
            else -> {
            }
        }
    }

    /**
     * 注册/注销客服未读消息监听
     */
    fun registerUnreadListener(isAdd: Boolean) {
        // The same listener instance is used for adding and removing, so removal matches the
        // registration made in onCreate.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, isAdd)
    }

    /**
     * 页面浏览上报
     */
    fun reportPageView() {
        // Keys and values are matched by position, so both arrays must keep the same length, three
        // here, and the same order.
        AnalyticsTracker.logEvent(
            32,
            arrayOf(decode(509, 521, 4618), decode(521, 533, 7369), decode(533, 548, 7213)),
            arrayOf(AppState.getUserAccount(), decode(564, 569, 4502), decode(569, 570, 7587))
        )
    }

    /**
     * 点击事件上报
     */
    fun reportEvent(eventName: String, actionType: String) {
        val emptyValue = decode(307, 308, 2603)
        // 特定事件按权益状态上报不同的值
        val isBindRealClick = eventName.isNotEmpty() && eventName == decode(308, 314, 436)

        var actionTypeValue = emptyValue

        if (isBindRealClick) {
            // A null from rightEnabled counts as false.
            actionTypeValue = if (rightEnabled.get() == true) {
                decode(314, 320, 1790)
            } else {
                decode(320, 326, 11368)
            }
        }

        AnalyticsTracker.logEvent(
            35,
            arrayOf(
                decode(326, 338, 4063), decode(338, 350, 2114), decode(350, 365, 1412),
                decode(365, 387, 6795), decode(387, 411, 2055), decode(411, 425, 1754)
            ),
            arrayOf(AppState.getUserAccount(), decode(441, 446, 1936), emptyValue, eventName, actionTypeValue, actionType)
        )
    }

    companion object {
        private val ENCODED = shortArrayOf(5089, 5104, 5104, 5100, 5097, 5091, 5089, 5108, 5097, 5103, 5102, 6315, 6312, 6315,
            2901, 2889, 2888, 2898, 2821, 2833, 951, 948, 951, 6257, 6253, 6252, 6262, 6177, 6197, 12093, 12094, 12093,
            2808, 2805, 2791, 2784, 2770, 2813, 2810, 2803, 2801, 2790, 2774, 2808, 2811, 2811, 2800, 2756, 2785, 2810,
            2807, 2812, 2746, 2801, 2786, 2801, 2810, 2784, 2768, 2801, 2784, 2805, 2813, 2808, 6858, 6856, 6873, 6892,
            6877, 6877, 6849, 6852, 6862, 6860, 6873, 6852, 6850, 6851, 6789, 6788, 978, 978, 946, 1019, 1019, 959, 983,
            983, 933, 1010, 1010, 5400, 5402, 5383, 5391, 5402, 5389, 5403, 5403, 5419, 5383, 5380, 5383, 5402, 5446,
            5391, 5389, 5404, 5423, 5402, 5385, 5388, 5377, 5389, 5382, 5404, 5419, 5383, 5380, 5383, 5402, 5403, 5440,
            5386, 5403, 5438, 5385, 5380, 5405, 5389, 5441, 12278, 12261, 12247, 12262, 12244, 12263, 12278, 12247,
            12274, 12227, 12276, 12281, 12256, 12272, 12224, 12261, 12261, 12272, 12263, 12199, 12246, 12282, 12281,
            12282, 12263, 12262, 2233, 2213, 2212, 2238, 2281, 2301, 10444, 10371, 10389, 10372, 10461, 10447, 10446,
            1141, 1082, 1068, 1085, 1124, 1142, 1143, 6730, 6661, 6675, 6658, 6747, 6729, 6728, 160, 239, 249, 232, 177,
            163, 162, 7301, 7370, 7388, 7373, 7316, 7302, 7303, 3376, 3455, 3433, 3448, 3361, 3379, 3378, 1626, 1557,
            1539, 1554, 1611, 1625, 1624, 2653, 2578, 2564, 2581, 2636, 2654, 2655, 4762, 4821, 4803, 4818, 4747, 4761,
            4760, 3422, 3345, 3335, 3350, 3407, 3421, 3420, 12074, 12133, 12147, 12130, 12091, 12073, 12072, 7293, 7218,
            7204, 7221, 7276, 7294, 7295, 1801, 1810, 1806, 1817, 1821, 1816, 1855, 1811, 1801, 1810, 1800, 1855, 1812,
            1821, 1810, 1819, 1817, 1840, 1813, 1807, 1800, 1817, 1810, 1817, 1806, 7074, 7149, 7163, 7146, 7091, 7073,
            7072, 6605, 6622, 6597, 6600, 6623, 6594, 6596, 6597, 6630, 6596, 6607, 6622, 6599, 6606, 6629, 6602, 6598,
            6606, 4221, 4202, 4203, 4203, 4208, 4209, 4177, 4222, 4210, 4218, 2566, -30220, 32098, 26438, 32523, 27541,
            22243, 21590, 26367, 24588, 30785, 23038, 21201, 32448, 19561, 19098, 21207, 32027, -18043, 4030, 4015,
            4015, 3986, 4016, 4027, 4026, 4019, 3968, 4009, 4030, 4013, 2098, 2083, 2085, 2087, 2060, 2083, 2095, 2087,
            2077, 2100, 2083, 2096, 1524, 1509, 1507, 1505, 1479, 1516, 1509, 1514, 1514, 1505, 1512, 1499, 1522, 1509,
            1526, 6893, 6910, 6885, 6888, 6911, 6882, 6884, 6885, 6854, 6884, 6895, 6910, 6887, 6894, 6853, 6890, 6886,
            6894, 6868, 6909, 6890, 6905, 2145, 2162, 2153, 2148, 2163, 2158, 2152, 2153, 2122, 2152, 2147, 2162, 2155,
            2146, 2132, 2163, 2150, 2163, 2162, 2164, 2136, 2161, 2150, 2165, 1720, 1711, 1710, 1710, 1717, 1716, 1684,
            1723, 1719, 1727, 1669, 1708, 1723, 1704, 10962, 10960, 10945, 10996, 10949, 10949, 11000, 10970, 10961,
            10960, 11003, 10964, 10968, 10960, 10909, 10908, 25751, -28720, 28993, 27355, -24603, 3250, 3325, 3307,
            3322, 3235, 3249, 3248, 3722, 3781, 3795, 3778, 3739, 3721, 3720, 7421, 7346, 7332, 7349, 7404, 7422, 7423,
            1287, 1352, 1374, 1359, 1302, 1284, 1285, 544, 623, 633, 616, 561, 547, 546, 2379, 2308, 2322, 2307, 2394,
            2376, 2377, 4440, 4375, 4353, 4368, 4425, 4443, 4442, 2550, 2489, 2479, 2494, 2535, 2549, 2548, 7343, 7392,
            7414, 7399, 7358, 7340, 7341, 4715, 4730, 4730, 4679, 4709, 4718, 4719, 4710, 4693, 4732, 4715, 4728, 7353,
            7336, 7342, 7340, 7303, 7336, 7332, 7340, 7318, 7359, 7336, 7355, 7261, 7244, 7242, 7240, 7278, 7237, 7244,
            7235, 7235, 7240, 7233, 7282, 7259, 7244, 7263, 912, 914, 899, 950, 903, 903, 954, 920, 915, 914, 953, 918,
            922, 914, 991, 990, 29329, -26154, 26439, 31965, -30237, 7566, 4224, 4226, 4233, 4232, 4225, 3208, 3223,
            3227, 3209, -29183, -31073, 32376, -24907, 23860, 22988, 17761, 2564, 2633, 2648, 2630, 2564, 2630, 2638,
            2648, 2648, 2634, 2636, 2638, 2564, 2632, 2638, 2629, 2655, 2638, 2649, 24689, 28054, 17364, 21050, 18909,
            -23910, 22636, 19163, 16635, 32141, 11124, 11065, 11048, 11062, 11124, 11069, 11058, 11061, 11068, 11070,
            11049, 11124, 11065, 11063, 11060, 11060, 11071, 11124, 11049, 11070, 11064, 11060, 11049, 11071, 11550,
            11524, 11574, 11522, 11523, 11544, 11556, 11534, 11545, 11540, 20660, 28637, 25032, 26582, 6662, 6733, 6732,
            6751, 6720, 6730, 6732, 6662, 6731, 6725, 6726, 6726, 6733, 6662, 6734, 6725, 6748, 6730, 6726, 6746, 6732,
            6662, 6724, 6732, 6749, 6732, 6747, 30760, 23907, -29369, 24574, 31018, -28051, 27900, 30566, -32168, 25852,
            16823, -28269, 17194, 19272, 18894, -26586, 27824, 30356, 28377, 31303, 18225, 22428, 31923, 29069, -26276,
            5818, 29544, 27712, -31599, 2929, 2932, 28325, 26026, -29317, 665, 666, 26447, 6784, 6879, 6858, 6877, 6876,
            6848, 6849, 6862, 6851, 6784, 6860, 6858, 6849, 6875, 6858, 6877, 6784, 6851, 6854, 6857, 6858, 6784, 6858,
            6873, 6858, 6849, 6875, 6876, 6784, 6849, 6858, 6872, 28059, 23721, -31624, 20637, 26089, 22687, 27755,
            31877, 28026, 21140, 26086, -29023, 28720, 27562, -24940, 25778, 21888, -29359, 22964, 22404, 21762, 6151,
            6144, 6174, 3951, 3895, 3877, 3874, 3951, 3885, 3873, 3881, 3886, 2752, 2780, 2780, 2776, 2779, 2706, 2695,
            2695, 2757, 2776, 2694, 2783, 2765, 2753, 2768, 2753, 2758, 2694, 2777, 2777, 2694, 2763, 2759, 2757, 2695,
            2779, 2711, 2807, 2807, 2762, 2753, 2770, 2709, 2789, 2770, 2755, 2783, 2790, 2812, 2785, 2713, 2789, 2754,
            2793, 2715, 2789, 2767, 2709, 2709, 2702, 2757, 2753, 2764, 2709, 2714, 2714, 2716, 2719, 2717, 2712, 2718,
            2714, 2715, 2717, 2702, 2753, 2764, 2768, 2709, 2713, 2702, 2779, 2758, 2709, 2718, 2705, 2716, 2718, 2704,
            2763, 2714, 2763, 2765, 2764, 2761, 2763, 2704, 2718, 2718, 2762, 2762, 2762, 2762, 2718, 2714, 2718, 2718,
            2705, 2764, 2713, 2716, 2719, 2712, 2765, 2705, 2712, 2702, 2763, 2752, 2755, 2779, 2757, 2709, 2763, 2712,
            2766, 2704, 2712, 2716, 2762, 2763, 2766, 2719, 2704, 2766, 2704, 2764, 2761, 2761, 2713, 2719, 2713, 2712,
            2762, 2713, 2717, 2719, 2718, 2764, 2705, 2764, 2717, 2715, 2762, 2765, 2718, 2718, 2719, 2715, 2766, 2765,
            2713, 2762, 2764, 2719, 2705, 2763, 2765, 2705, 2715, 2704, 2704, 2761, 2705, 2705, 2715, 2704, 2715, 2761,
            2764, 2705, 2718, 2764, 2761, 2765, 2766, 2764, 2712, 2766, 2762, 2717, 2763, 2705, 2715, 2704, 2704, 2762,
            2718, 2765, 2699, 2778, 2764, 26155, 20371, 21094, -27389, 829, 886, 887, 868, 891, 881, 887, 829, 880, 894,
            893, 893, 886, 845, 865, 871, 885, 883, 864, 845, 886, 887, 868, 891, 881, 887, -29249, 31017, -29119,
            23800, 6730, 6660, 6665, 6665, 6730, 6659, 6668, 6667, 6658, 6656, 6679, 6730, 6663, 6665, 6666, 6666, 6657,
            6730, 6665, 6666, 6658, 7787, 7790, 7780, 7766, 7784, 7801, 7801, 7718, 7805, 7803, 7784, 7783, 7802, 7781,
            7784, 7805, 7776, 7782, 7783, 7802, 7719, 7777, 7805, 7780, 7781, 7734, 7804, 7802, 7788, 7803, 7744, 7789,
            7732, 29459, -26540, 25250, 28693, 30747, 21219, 31579, -20306, 31742)

        /** 解码混淆存储的字符串常量 */
        private fun decode(start: Int, end: Int, key: Int): String = decode(ENCODED, start, end, key)

        /**
         * Builds end minus start chars, each being data[start + i] xor key, so end is exclusive.
         * For example start 11 and end 14 reads indices 11, 12 and 13 and yields 3 chars. Equal
         * bounds give an empty string, and end below start makes CharArray throw.
         */
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // A negative short sign-extends in toInt, but toChar keeps only the low 16 bits,
                // so such entries still map to chars at or above 0x8000.
                chars[index] = (data[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
