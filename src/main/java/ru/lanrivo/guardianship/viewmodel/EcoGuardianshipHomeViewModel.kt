package ru.lanrivo.guardianship.viewmodel

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.guardianship.DefaultUserEntity
import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import ru.lanrivo.common.entity.guardianship.RelativesFollowInfoEntity
import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType
import ru.lanrivo.guardianship.R
import unnamed.AppState
import unnamed.Disposable3
import unnamed.GuardianshipHomeLoader
import unnamed.GuardianshipViewModel
import unnamed.ObservableString
import unnamed.ResultCallback2
import unnamed.RxBusManager
import unnamed.TimeFormatter
import unnamed.ValueTime

/**
 * The eco guardianship home (/guardianship/eco/home), written from its screen and bindings: the
 * relative the user chose to show, that relative's glucose as their sensor uploaded it (latest
 * reading, its level and time, the curve of the chosen span with the span before it), the
 * relatives' alarm when the latest reading is past an enabled scene's limits, and the operations on
 * the follow (remark, special concern, delete). The follow's info and alarm come through
 * GuardianshipHomeLoader, which posts them on the bus.
 */
class EcoGuardianshipHomeViewModel(application: Application) : BaseViewModel<GuardianshipViewModel>(application) {

    val headPortrait = MutableLiveData<String?>()
    val valueTimePerDay = MutableLiveData<Map<Int, List<BloodGlucoseEntity>>>()
    val popData = MutableLiveData<ValueTime>()
    /** The shown relative's name: the user's remark for them, else their nickname. */
    val currentFriend = MutableLiveData<String>()
    val titleText = MutableLiveData("--")
    val detailText = ObservableString<String>("")
    val actionText = ObservableString<String>("")
    val deviceName = ObservableString<String>("")

    /** The relative's target range (the chart's band). */
    var thresholdEnergyRead: MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO.TargetDTO? = null
    /** End of the chart's span. */
    var energyRead1: Long = System.currentTimeMillis()
    /** Length of the chart's span in hours. */
    var energyRead2: Int = 24
    /** Set by nothing in the sources: the operation menu shows while it is not 1. */
    var emergency = 0
    var friendUserId: String = ""
    var currentFriendId: String = ""

    private val loader = GuardianshipHomeLoader()
    private val busSubscription: Disposable3
    private var readings: List<BloodGlucoseEntity> = emptyList()
    private var nickName = ""
    private var followType = 1

    init {
        busSubscription = RxBusManager.getInstance().rxBus.toObservable(RxBusGuardianshipHomeBean::class.java)
            .subscribe { bean -> onHomeEvent(bean) }
    }

    override fun createModel() = GuardianshipViewModel(this)

    override fun onResume() {
        energyRead1 = System.currentTimeMillis()
        loadEnergyLog(false)
    }

    override fun onCleared() {
        busSubscription.dispose()
        super.onCleared()
    }

    /** Loads the shown relative, then their follow, their glucose and (against it) their alarm. */
    fun loadEnergyLog(isShowLoading: Boolean) {
        model.getDefaultUser(isShowLoading, object : ResultCallback2<DefaultUserEntity, Any> {
            override fun onSuccess(user: DefaultUserEntity?, msg: String?) {
                if (user?.followId == null) {
                    titleText.postValue("--")
                    friendUserId = ""
                    currentFriendId = ""
                    nickName = ""
                    thresholdEnergyRead = null
                    readings = emptyList()
                    headPortrait.postValue(null)
                    currentFriend.postValue("")
                    detailText.set("")
                    actionText.set("")
                    deviceName.set("")
                    postSpan()
                    return
                }
                friendUserId = user.followedUserId
                currentFriendId = user.followId
                nickName = user.followedUserInfo?.nickName ?: user.followedUserInfo?.userName ?: ""
                headPortrait.postValue(user.followedUserInfo?.avatar as? String)
                currentFriend.postValue(nickName)
                loader.loadFollowUserInfo(user.followId)
                loadGlucose(user.followId)
            }

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }

    private fun loadGlucose(followId: String) {
        model.getDeviceAndGlucoseByUser(false, followId, object : ResultCallback2<GuardianshipDeviceAndGlucoseEntity, Any> {
            override fun onSuccess(entity: GuardianshipDeviceAndGlucoseEntity?, msg: String?) {
                if (entity == null) return
                thresholdEnergyRead = entity.target
                readings = toReadings(entity)
                deviceName.set(entity.deviceId ?: "")
                val latest = entity.latestGlucoseValue?.toFloatOrNull()
                if (latest != null) {
                    titleText.postValue(entity.latestGlucoseValue)
                    detailText.set(TimeFormatter.formatMillis(entity.latestGlucoseTime, "HH:mm"))
                    actionText.set(getString(levelText(latest)))
                }
                postSpan()
                loader.loadFollowUserAlarm(friendUserId)
            }

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }

    private fun onHomeEvent(bean: RxBusGuardianshipHomeBean) {
        when (bean.type) {
            RxBusGuardianshipHomeType.GET_FOLLOW_USER_INFO -> {
                val info = bean.followUserInfo as? RelativesFollowInfoEntity ?: return
                followType = info.followType
                val remark = info.otherInfo?.followedRemark
                currentFriend.postValue(if (remark.isNullOrEmpty()) nickName else remark)
            }

            RxBusGuardianshipHomeType.GET_FOLLOW_USER_ALARM_INFO -> {
                val latest = readings.lastOrNull() ?: return
                val value = latest.glucoseValue
                val scene = alarmScene(bean.followUserAlarmInfo as? RelativesAlarmDetailResponseEntity, value) ?: return
                val unit = if (AppState.isMmolUnit()) "mmol/L" else "mg/dL"
                popData.postValue(ValueTime(value.toString(), latest.processedTimeMill, unit, isAbove(value, scene.dataWarnUpper)))
            }

            else -> {}
        }
    }

    /** Low, normal or high against the relative's target range (AppState: rangeEnd is its lower end, rangeStart its upper). */
    private fun levelText(value: Float): Int = when {
        value < AppState.rangeEnd(thresholdEnergyRead) -> R.string.bsmonitoring_low
        value > AppState.rangeStart(thresholdEnergyRead) -> R.string.bsmonitoring_high
        else -> R.string.bsmonitoring_normal
    }

    /** The span's readings (key 0) and, to compare, the span before it (key 1). */
    private fun postSpan() {
        val span = energyRead2 * 3600_000L
        val from = energyRead1 - span
        valueTimePerDay.postValue(mapOf(
            0 to readings.filter { it.processedTimeMill in from..energyRead1 },
            1 to readings.filter { it.processedTimeMill in (from - span) until from }
        ))
    }

    /** The span buttons of the chart card: the last 1, 3, 7 or 14 days. */
    fun onViewClick(view: View) {
        val days = when (view.id) {
            R.id.rb_eco_day1 -> 1
            R.id.rb_eco_day3 -> 3
            R.id.rb_eco_day7 -> 7
            R.id.rb_eco_day14 -> 14
            else -> return
        }
        energyRead2 = days * 24
        energyRead1 = System.currentTimeMillis()
        postSpan()
    }

    /** Keeps the user's remark for the relative on the server. */
    fun setRemark(remark: String) {
        updateFollow("followedRemark", remark) { currentFriend.postValue(if (remark.isEmpty()) nickName else remark) }
    }

    /** Marks the relative for special concern (follow type 2), or back to a plain follow (1). */
    fun togglePlanEcoState(activity: Activity) {
        val next = if (followType == 1) 2 else 1
        updateFollow("followType", next) {
            followType = next
            activity.runOnUiThread { showToastRes(R.string.guardianship_eco_saved) }
        }
    }

    private fun updateFollow(key: String, value: Any, done: () -> Unit) {
        val body = JSONObject().put("id", currentFriendId).put(key, value)
        model.postRawJson(body, object : ResultCallback2<Any, Any> {
            override fun onSuccess(data: Any?, msg: String?) = done()

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }

    /** Stops following the relative; the home then has no relative to show. */
    fun deleteGuardian() {
        model.cancelFollow(currentFriendId, object : ResultCallback2<Any, Any> {
            override fun onSuccess(data: Any?, msg: String?) {
                RxBusManager.getInstance().post(RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.DELETE_FRIEND))
                loadEnergyLog(false)
            }

            override fun onFailure(code: Int, msg: String?, extra: Any?) {}

            override fun onError(msg: String?) {}
        })
    }
}
