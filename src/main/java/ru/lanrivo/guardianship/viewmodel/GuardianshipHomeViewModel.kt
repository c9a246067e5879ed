package ru.lanrivo.guardianship.viewmodel

import android.app.Application
import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.HoverBallBsBean
import ru.lanrivo.common.entity.guardianship.DefaultUserEntity
import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.DateUtils2
import unnamed.GuardianshipViewModel
import unnamed.MutableEvent
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ProgressColors
import unnamed.ResultCallback2
import unnamed.TimeFormatter
import unnamed.ValueTime
import java.util.Date

/**
 * The guardianship home: the relative the user chose to show (the default followed user), that
 * relative's latest glucose (progress ring and floating ball), the glucose curve or the finger-blood
 * chart, today's life events, and the relative's glucose alarm, all from the server.
 */
class GuardianshipHomeViewModel(application: Application) : BaseViewModel<GuardianshipViewModel>(application) {

    /** The latest reading on the progress ring: its value and the colours of its level. */
    class GlucoseProgress(val value: Float, val colors: IntArray)

    /** What the full-screen chart opens with. */
    class FullScreenBean {
        var layoutType = 0
        var isShow = false
        var isIsFullChart = false
        var currentTimeRange = 0
        var listBloodGlucoseEntity: List<BloodGlucoseEntity>? = null
    }

    private val floatingWindowVisible = MutableLiveData<Boolean>()
    private val hoverBallData = MutableLiveData<HoverBallBsBean>()
    private val showSetDefaultUser = MutableLiveData<Boolean>()
    private val progressData = MutableLiveData<GlucoseProgress>()
    private val trendChartData = MutableLiveData<List<List<BloodGlucoseEntity>>>()
    private val glucoseRecords = MutableLiveData<List<LifeEventEntity.RecordsDTO>>()
    private val lifeEvents = MutableLiveData<MutableList<LifeEventEntity.RecordsDTO>>()
    private val alarmEvent = MutableLiveData<ValueTime>()
    private val dismissAlarm = MutableLiveData<Boolean>()
    private val clearChart = MutableLiveData<Boolean>()
    private val chartTypeState = MutableLiveData(false)
    private val curveModeState = MutableLiveData(true)

    private val glucoseUnit = ObservableString(if (AppState.isMmolUnit()) "mmol/L" else "mg/dL")
    private val alarmUserName = ObservableString("")
    /** The relative's latest reading as text, shown on the progress card. */
    val latestGlucose = ObservableString("--")
    /** When the latest reading was taken (HH:mm), and its level's colour and text size, on the progress card. */
    val timeText = ObservableString("--")
    val textColor = ObservableBoolean2(Color.BLACK)
    val textSize = ObservableBoolean2((36 * application.resources.displayMetrics.scaledDensity).toInt())
    /** The rest the original card binding reads; nothing in the sources sets them, so they keep their defaults. */
    val loading = MutableEvent<Boolean>()
    val switchOn = ObservableBoolean2<Boolean>()
    val syncEnabled = ObservableBoolean2<Boolean>()
    val alertShown = ObservableBoolean2<Boolean>()
    val warningShown = ObservableBoolean2<Boolean>()
    val visibleFlag = ObservableBoolean2<Boolean>()
    val enabled = ObservableBoolean2<Boolean>()
    val targetArea = ObservableBoolean2<String>()
    val description = ObservableString<String>()
    val statusText = ObservableString<String>()
    val note = ObservableString<String>()
    val progressValue = ObservableString<Int>()
    val count = ObservableString<Int>()
    private val beforeBreakfastAverage = ObservableString("--")
    private val afterBreakfastAverage = ObservableString("--")
    private val beforeLunchAverage = ObservableString("--")
    private val chartEntities = ObservableString<List<BloodGlucoseEntity>>()
    private val fullScreenBean = FullScreenBean()

    private var defaultUser: DefaultUserEntity? = null
    private var target: MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO.TargetDTO? = null
    private var readings: List<BloodGlucoseEntity> = emptyList()
    private var dayEvents: List<LifeEventEntity.RecordsDTO> = emptyList()
    private var startTime = System.currentTimeMillis()
    private var hourScale = 24
    private var currentTimeRange = 0
    private var chartDisplayType = 0

    override fun createModel() = GuardianshipViewModel(this)

    fun floatingWindowVisible() = floatingWindowVisible
    fun hoverBallData() = hoverBallData
    fun showSetDefaultUser() = showSetDefaultUser
    fun progressData() = progressData
    fun trendChartData() = trendChartData
    fun glucoseRecords() = glucoseRecords
    fun lifeEvents() = lifeEvents
    fun alarmEvent() = alarmEvent
    fun dismissAlarm() = dismissAlarm
    fun clearChart() = clearChart
    fun chartTypeState() = chartTypeState
    fun curveModeState() = curveModeState
    fun glucoseUnit() = glucoseUnit
    fun alarmUserName() = alarmUserName
    fun beforeBreakfastAverage() = beforeBreakfastAverage
    fun afterBreakfastAverage() = afterBreakfastAverage
    fun beforeLunchAverage() = beforeLunchAverage
    fun chartEntities() = chartEntities
    fun fullScreenBean(): FullScreenBean? = fullScreenBean

    /** The relative's target range (null before the glucose came, or when none is set). */
    fun selectedRange() = target
    fun startTime() = startTime
    /** The span of the curve in hours. */
    fun endTime() = hourScale
    fun currentTimeRange() = currentTimeRange
    fun chartDisplayType() = chartDisplayType

    /** Each time the home shows: the floating ball as set, and the relative's data anew. */
    override fun onResume() {
        floatingWindowVisible.value = AppState.isFloatingWindowOn()
        loadData(false)
    }

    /** Loads the shown relative, then their glucose, today's events and their alarm. */
    fun loadData(isShowLoading: Boolean) {
        startTime = System.currentTimeMillis()
        model.getDefaultUser(isShowLoading, object : ResultCallback2<DefaultUserEntity, Any> {
            override fun onSuccess(user: DefaultUserEntity?, msg: String?) {
                defaultUser = user
                if (user?.followId == null) {
                    showSetDefaultUser.postValue(true)
                    return
                }
                val info = user.followedUserInfo
                alarmUserName.set(info?.nickName ?: info?.userName ?: "")
                loadGlucose(user.followId, user.followedUserId)
                loadLifeEvents(user.followedUserId)
            }

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }

    /** The relative's glucose, then (against its latest reading) their alarm. */
    private fun loadGlucose(followId: String, userId: String) {
        model.getDeviceAndGlucoseByUser(false, followId, object : ResultCallback2<GuardianshipDeviceAndGlucoseEntity, Any> {
            override fun onSuccess(entity: GuardianshipDeviceAndGlucoseEntity?, msg: String?) {
                if (entity == null) {
                    clearChart.postValue(true)
                    return
                }
                target = entity.target
                readings = toReadings(entity)
                val latest = entity.latestGlucoseValue?.toFloatOrNull()
                if (latest != null) {
                    latestGlucose.set(entity.latestGlucoseValue)
                    timeText.set(TimeFormatter.formatMillis(entity.latestGlucoseTime, "HH:mm"))
                    textColor.set(levelColors(latest)[0])
                    progressData.postValue(GlucoseProgress(latest, levelColors(latest)))
                    hoverBallData.postValue(
                        HoverBallBsBean(
                            TimeFormatter.formatMillis(entity.latestGlucoseTime, "HH:mm"),
                            entity.latestGlucoseValue,
                            entity.bloodGlucoseTrend,
                            true
                        )
                    )
                }
                if (chartTypeState.value != true) refreshTrendData()
                loadAlarm(userId)
            }

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }

    private fun loadLifeEvents(userId: String) {
        val today = Date()
        model.getLifeEventRecords(
            false, userId, DateUtils2.startOfDay(today).time, DateUtils2.endOfDay(today).time,
            object : ResultCallback2<List<LifeEventEntity.RecordsDTO>, Any> {
                override fun onSuccess(records: List<LifeEventEntity.RecordsDTO>?, msg: String?) {
                    dayEvents = records.orEmpty()
                    lifeEvents.postValue(dayEvents.toMutableList())
                    if (chartTypeState.value == true) refreshTrendData()
                }

                override fun onFailure(code: Int, msg: String?, extra: Any?) {}

                override fun onError(msg: String?) {}
            })
    }

    /** Shows the alarm when the relative's latest reading is past an enabled scene's limits. */
    private fun loadAlarm(userId: String) {
        model.getAlarmDetail(userId, object : ResultCallback2<RelativesAlarmDetailResponseEntity, Any> {
            override fun onSuccess(detail: RelativesAlarmDetailResponseEntity?, msg: String?) {
                val latest = readings.lastOrNull()
                if (latest == null) {
                    dismissAlarm.postValue(true)
                    return
                }
                val value = latest.glucoseValue
                val scene = alarmScene(detail, value)
                if (scene == null) {
                    dismissAlarm.postValue(true)
                    return
                }
                alarmEvent.postValue(
                    ValueTime(value.toString(), latest.processedTimeMill, glucoseUnit.get() ?: "", isAbove(value, scene.dataWarnUpper))
                )
            }

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }

    /** Red below the target, the gradient within it, orange above it. */
    private fun levelColors(value: Float): IntArray {
        val lower = target?.lower_1?.toFloatOrNull() ?: AppState.getTargetLower()
        val upper = target?.upper_1?.toFloatOrNull() ?: AppState.getTargetUpper()
        return when {
            value < lower -> intArrayOf(Color.RED, Color.RED)
            value > upper -> intArrayOf(Color.rgb(255, 122, 0), Color.rgb(255, 122, 0))
            else -> ProgressColors.GRADIENT
        }
    }

    /** The chart switched between the glucose curve and the finger-blood chart. */
    fun onChartTypeChanged() {
        chartDisplayType = if (chartTypeState.value == true) 1 else 0
        clearChart.postValue(true)
    }

    /** The finger-blood chart over a range: 0 the whole day, else the last hours. */
    fun selectDateRange(range: Int) {
        currentTimeRange = range
    }

    /** The glucose curve over the last days. */
    fun selectRecentDays(days: Int) {
        hourScale = days * 24
        startTime = System.currentTimeMillis()
    }

    /** Posts the data of the chart shown: the relative's readings (two spans), or today's finger-blood records. */
    fun refreshTrendData() {
        if (chartTypeState.value == true) {
            glucoseRecords.postValue(dayEvents.filter { it.actionData?.eventDetail?.toFloatOrNull() != null })
        } else {
            // The span's readings and, to compare, the span before it.
            val span = hourScale * 3600_000L
            val from = startTime - span
            trendChartData.postValue(listOf(
                readings.filter { it.processedTimeMill in from..startTime },
                readings.filter { it.processedTimeMill in (from - span) until from }
            ))
        }
    }

    /** The clicks of the original bindings' buttons (back, logo and title; the card's action): what they open is in no source. */
    fun onViewClick(view: View) {}

    fun onClick(view: View) = onViewClick(view)

    fun reportEvent(key: String, value: String) {
        AnalyticsTracker.logEvent(arrayOf(key), arrayOf(value))
    }
}

/** A relative's readings as their sensor uploaded them, oldest first. */
internal fun toReadings(entity: GuardianshipDeviceAndGlucoseEntity): List<BloodGlucoseEntity> =
    entity.glucoseInfos.orEmpty().mapNotNull { info ->
        info.v?.toFloatOrNull()?.let { value ->
            BloodGlucoseEntity().apply {
                this.userId = entity.userId
                bleName = entity.deviceId
                processedTimeMill = info.t
                glucoseValue = value
            }
        }
    }.sortedBy { it.processedTimeMill }

/** The first enabled alarm scene whose limits the value is past, if any. */
internal fun alarmScene(detail: RelativesAlarmDetailResponseEntity?, value: Float) =
    detail?.alarmSceneVOList.orEmpty().firstOrNull { scene ->
        scene.isEnable && (isAbove(value, scene.dataWarnUpper) || isBelow(value, scene.dataWarnLower))
    }

internal fun isAbove(value: Float, limit: String?) = limit?.toFloatOrNull()?.let { value > it } ?: false

internal fun isBelow(value: Float, limit: String?) = limit?.toFloatOrNull()?.let { value < it } ?: false
