/*
 * Drives a rowing-machine screen over Bluetooth LE. onCreate registers this object with
 * BleConnectionManager, and stopTimer unregisters it. When onDeviceFound fires, it sends a start
 * command, records the start time and polls the device every 500 ms on a main-thread handler until
 * a disconnect or stopTimer clears the handler. Integer frames arriving in onIdsUpdated become
 * observable strings, and the last minutes and seconds also set the session end time. startRecord
 * queries existing sports records, then saveSportsRecord uploads the session through the model; on
 * success it stores the record locally with the returned id, logs an event, navigates and
 * finishes. The latest stored and realtime glucose readings are shown alongside.
 */
package ru.lanrivo.device.viewmodel

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.data.BleDevice

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.actionRecord.ActionData
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.device.R

import unnamed.ActionRecordHelper
import unnamed.AppState
import unnamed.Analytics
import unnamed.BleCallback
import unnamed.BleConnectCallback
import unnamed.BleConnectionManager
import unnamed.BleScanListener
import unnamed.Callbacks
import unnamed.CodedException
import unnamed.GlucoseStats2
import unnamed.IdListCallback
import unnamed.MutableEvent
import unnamed.ModelException
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ProtocolCommands
import unnamed.RequestDispatcher
import unnamed.RequestListener
import unnamed.ResultCallback2
import unnamed.Router
import unnamed.RowingMachineModel
import unnamed.UserSettingsStore

/**
 * Passes itself four times to BleConnectionManager.addListeners in onCreate and removes the same
 * four in stopTimer, so those two calls must stay paired. It is also the RequestDispatcher
 * listener.
 */
class RowingMachineViewModel(application: Application) :
    BaseViewModel<RowingMachineModel>(application), BleScanListener, BleConnectCallback,
    BleCallback, IdListCallback, RequestListener {
    /**
     * Every display field starts from the same decoded slice of ENCODED. Each is replaced as
     * device frames or database results arrive.
     */
    var deviceName: ObservableString<String> = ObservableString<String>(decode(11, 14, 1191))
    var connected: ObservableBoolean2<Boolean?> = ObservableBoolean2<Boolean?>(false)
    var calories: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var glucoseValue: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var logText: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var time: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var displacement: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var motionCount: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var frequency: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    var rowingMachineFrequency: ObservableString<String?> = ObservableString<String?>(decode(11, 14, 1191))
    /**
     * Receives one value for each scanned device that passes the name filter in onDeviceFound2.
     */
    var scannedDevices: MutableEvent<BleDevice?> = MutableEvent<BleDevice?>()
    /**
     * Set true on a successful connection; no code in this class sets it back to false.
     */
    var ready: ObservableBoolean2<Boolean?> = ObservableBoolean2<Boolean?>(false)
    /**
     * Assigned only at the end of onCreate. onDeviceFound, onDisConnected, stopTimer and the tick
     * loop must not run before then, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler
    /**
     * Set in onDeviceFound and stays 0 until then; saveSportsRecord uses it as it stands for both
     * start and end time.
     */
    private var startTimeMillis: Long = 0
    /**
     * Last minutes and seconds reported by onIdsUpdated; saveSportsRecord adds them to
     * startTimeMillis to get the end time.
     */
    private var minutes = 0
    private var seconds = 0
    /**
     * Filled by loadLastGlucose and passed to saveRecord; it stays null when no named device
     * entity is stored.
     */
    private var deviceId: String? = null
    /**
     * Polling loop: sends the F0A2 prefix, then reposts itself 500 ms later. It runs until
     * removeCallbacksAndMessages(null) in onDisConnected or stopTimer drops it.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            BleConnectionManager.sendBytes(ProtocolCommands.PREFIX_F0A2)
            handler.postDelayed(this, 500L)
        }
    }

    override fun createModel(): RowingMachineModel {
        return RowingMachineModel(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The connection type is set before the listeners are added, so callbacks arrive for that
        // type.
        BleConnectionManager.setConnectionType(1)
        BleConnectionManager.addListeners(this, this, this, this)
        // The same user id keys both the glucose query and the unit lookup.
        val userName = AppState.getUserId()
        loadLastGlucose(userName)
        RequestDispatcher.getInstance().sendRequest(this)
        val unit = UserSettingsStore.getInstance().getUnit(userName)
        // Wraps the user's unit in parentheses, so a unit U is shown as "(U)".
        logText.set("($unit)")
        // Uses the main looper, so tickRunnable and its sendBytes calls run on the main thread.
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Logs an Analytics event whose id is cmd, with five keys and five values matched by position.
     * Both branches share four key/value pairs; 64 (sent after a successful connect) adds one
     * pair, and any other value, such as 65 after a failed connect, adds a different pair.
     */
    fun sendCommand(cmd: Int) {
        if (cmd == 64) {
            // Keys and values pair up by index, so both arrays must keep the same length and
            // order.
            Analytics.logEvent(
                cmd,
                arrayOf<String>(
                    decode(105, 117, 5137),
                    decode(89, 105, 6079),
                    decode(82, 89, 1595),
                    decode(117, 134, 7777),
                    decode(67, 82, 3309)
                ),
                arrayOf<String>(
                    AppState.getAnalyticsId(),
                    Analytics.getCampaignId(),
                    decode(49, 51, 10765),
                    decode(134, 139, 7942),
                    decode(48, 49, 317)
                )
            )
        } else {
            Analytics.logEvent(
                cmd,
                arrayOf<String>(
                    decode(105, 117, 5137),
                    decode(89, 105, 6079),
                    decode(82, 89, 1595),
                    decode(67, 82, 3309),
                    decode(139, 153, 762)
                ),
                arrayOf<String>(
                    AppState.getAnalyticsId(),
                    Analytics.getCampaignId(),
                    decode(49, 51, 10765),
                    decode(48, 49, 317),
                    decode(153, 157, 10558)
                )
            )
        }
    }

    /**
     * The save runs inside the query callback, so it happens asynchronously after the lookup. The
     * callback's boolean becomes the record's one-hour repeat clock-in flag, stored as 1 or 0.
     */
    fun startRecord() {
        ActionRecordHelper.queryRecords(
            false, null, null, startTimeMillis,
            ActionRecordEnum.SPORTS.getType()
        ) { oneHourRepeatClockIn, list ->
            saveSportsRecord(oneHourRepeatClockIn, list)
        }
    }

    private fun saveSportsRecord(oneHourRepeatClockIn: Boolean, list: List<*>?) {
        // Elapsed time comes from the device's minutes and seconds, not the wall clock. Example:
        // start 1,000,000 ms, 12 min 30 s gives (720 + 30) × 1000 = 750,000 ms, so the end is
        // 1,750,000. The 1000L forces Long arithmetic.
        val finishTimeMs = startTimeMillis + ((minutes * 60) + seconds) * 1000L
        val entity = ActionRecordEntity()
        // Scene type 8 is repeated on the RecordsDTO built on success, so both copies carry the
        // same value.
        entity.setSceneType(8)
        entity.setType(ActionRecordEnum.SPORTS.getType())
        entity.setName(ActionRecordEnum.SPORTS.getName())
        entity.setUserId(AppState.getUserId())
        entity.setStartTime(startTimeMillis)
        entity.setEndTime(finishTimeMs)
        entity.setEventType(getContext().getString(R.string.common_rowing_machine))
        // Consumption is the calories text exactly as onIdsUpdated last set it.
        entity.setEventConsume(calories.get())
        entity.setOneHoursRepeatClockIn(if (oneHourRepeatClockIn) 1 else 0)

        val actionData = ActionData()
        actionData.setEventType(entity.getEventType())
        actionData.setEventDetail(entity.getEventDetail())
        actionData.setEventConsume(entity.getEventConsume())

        // A metric that is empty or equal to this decoded value is sent as null rather than as
        // text. The four checks below all apply this same rule.
        val emptyValue = decode(20, 23, 10489)
        actionData.setDisplacement(
            if (displacement.get()
                    .isNullOrEmpty() || displacement.get() == emptyValue
            ) null else displacement.get()
        )
        actionData.setMotionCount(
            if (motionCount.get()
                    .isNullOrEmpty() || motionCount.get() == emptyValue
            ) null else motionCount.get()
        )
        actionData.setFrequency(
            if (frequency.get()
                    .isNullOrEmpty() || frequency.get() == emptyValue
            ) null else frequency.get()
        )
        // The frequency unit is set even when frequency itself ends up null.
        actionData.setFrequencyUnit(decode(23, 24, 797))
        actionData.setRowingMachineFrequency(
            if (rowingMachineFrequency.get()
                    .isNullOrEmpty() || rowingMachineFrequency.get() == emptyValue
            ) null else rowingMachineFrequency.get()
        )
        // The source is fixed at 1 and copied unchanged into the DTO on success.
        actionData.setActionDataSource(1)

        // deviceId may be null here when loadLastGlucose found no named device.
        model.saveRecord(
            entity,
            actionData,
            deviceId,
            object : ResultCallback2<String?, Any?> {
                // data is the id returned for the upload. It becomes both the local actionId and
                // the DTO id.
                override fun onSuccess(data: String?, msg: String?) {
                    val dataJson = data

                    // 更新本地记录的 uploadService 和 actionId
                    entity.setUploadService(1)
                    entity.setActionId(dataJson)
                    // The local row is written only on success, so a failed upload leaves no local
                    // record from this call.
                    ActionRecordRepository.getInstance().insertOrUpdate(entity)

                    // 构造 RecordsDTO
                    val records = LifeEventEntity.RecordsDTO()
                    records.setId(dataJson)
                    records.setSceneType(8)
                    // Start and end come from the same values used for the entity. finishTimeMs
                    // was computed before the request, so a late callback does not shift it.
                    records.setActionStartTime(startTimeMillis)
                    records.setActionEndTime(finishTimeMs)

                    val actionDataDto = LifeEventEntity.RecordsDTO.ActionDataDTO()
                    actionDataDto.setEventType(actionData.getEventType())
                    actionDataDto.setEventConsume(actionData.getEventConsume())
                    actionDataDto.setDisplacement(actionData.getDisplacement())
                    actionDataDto.setMotionCount(actionData.getMotionCount())
                    actionDataDto.setFrequency(actionData.getFrequency())
                    actionDataDto.setRowingMachineFrequency(actionData.getRowingMachineFrequency())
                    actionDataDto.setActionDataSource(actionData.getActionDataSource())

                    records.setActionData(actionDataDto)

                    // Event 77 pairs five keys with five values. A null id is replaced by a fixed
                    // decoded slice so the values array holds no null.
                    Analytics.logEvent(
                        77,
                        arrayOf<String>(
                            decode(CALLBACK_ENCODED, 0, 12, 162),
                            decode(CALLBACK_ENCODED, 12, 23, 9900),
                            decode(CALLBACK_ENCODED, 23, 38, 6237),
                            decode(CALLBACK_ENCODED, 38, 54, 7138),
                            decode(CALLBACK_ENCODED, 54, 73, 4676)
                        ),
                        arrayOf<String>(
                            AppState.getAnalyticsId(),
                            if (dataJson == null) decode(CALLBACK_ENCODED, 89, 90, 2266) else dataJson,
                            decode(CALLBACK_ENCODED, 90, 92, 8964),
                            decode(CALLBACK_ENCODED, 92, 95, 4168),
                            decode(CALLBACK_ENCODED, 95, 100, 4991)
                        )
                    )
                    // 跳转
                    Router.getInstance().build(decode(CALLBACK_ENCODED, 100, 118, 5054))
                        .withSerializable(decode(CALLBACK_ENCODED, 118, 130, 4351), records)
                        .navigation()
                    // Closes this screen after navigation to the routed screen is requested with
                    // the records extra.
                    finish()
                }


                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    // Failure and error show the same toast and leave the entity unsaved locally.
                    ToastUtils.showShort(getContext().getString(R.string.common_sync_faile))
                }

                override fun onError(msg: String?) {
                    ToastUtils.showShort(getContext().getString(R.string.common_sync_faile))
                }
            })
    }

    /**
     * Returns early when no device entity exists or its name is null or empty. In that case
     * deviceId stays null and no glucose is shown from the database.
     */
    private fun loadLastGlucose(userId: String) {
        val deviceEntity =
            DeviceManager.getInstance().getDeviceEntity() ?: return
        val deviceName = deviceEntity.getDeviceName()
        if (deviceName == null || deviceName.isEmpty()) return

        deviceId = deviceEntity.getDeviceId()

        // The DAO query runs through Callbacks.subscribe, and its result reaches
        // onLastGlucoseLoaded later, which drops a null entity.
        Callbacks.subscribe(
            AppDatabase.getInstance()
                .bloodGlucoseDao().getLastValidBloodGlucose(userId, deviceName)
        )
        { entity -> this.onLastGlucoseLoaded(entity) }
    }

    private fun onLastGlucoseLoaded(entity: BloodGlucoseEntity?) {
        if (entity == null) return
        updateGlucoseAlarm(entity)
    }

    /**
     * Status 1 shows the entity's own value through toDisplayUnit. Status 5 shows
     * toDisplayUnit(25f), status 6 shows toDisplayUnit(2.2f), and any other or null status shows a
     * decoded placeholder. Example: status 6 displays the converted 2.2 whatever the reading was.
     */
    private fun updateGlucoseAlarm(entity: BloodGlucoseEntity?) {
        val status = if (entity == null) null else entity.getAlarmStatus()

        if (status == null || status != 1) {
            if (status != null && status == 5) {
                glucoseValue.set(GlucoseStats2.toDisplayUnit(25f).toString())
            } else if (status != null && status == 6) {
                glucoseValue.set(GlucoseStats2.toDisplayUnit(2.2f).toString())
            } else {
                glucoseValue.set(decode(361, 364, 3194))
            }
        } else {
            // entity cannot be null in this branch because status 1 was read from it.
            glucoseValue.set(GlucoseStats2.toDisplayUnit(entity!!.getGlucoseValue()).toString())
        }
    }

    /**
     * Only readings with at most one unreceived entry and an index divisible by 5 update the
     * value; others show a different decoded placeholder. Example: index 10 with 0 unreceived
     * updates; index 12 shows the placeholder.
     */
    override fun onRealtimeGlucose(entity: BloodGlucoseEntity?) {
        if (entity != null) {
            if (entity.getNumOfUnreceived() <= 1 && entity.getIndex() % 5 == 0) {
                updateGlucoseAlarm(entity)
            } else {
                glucoseValue.set(decode(364, 367, 4627))
            }
        }
    }

    override fun onHistoryGlucose(entity: BloodGlucoseEntity?) {
        throw ModelException(decode(367, 400, 1602) + decode(400, 419, 3451))
    }

    override fun onGlucoseProgress(current: Int, total: Int, message: String?, entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseUploaded(entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseCalibrated(entity: BloodGlucoseEntity?) {
    }

    override fun onHighGlucose(entity: BloodGlucoseEntity?) {
    }

    override fun onLowGlucose(entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseRising(entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseDeleted(entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseSaved(entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseExpired(entity: BloodGlucoseEntity?) {
    }

    override fun onSyncFinished() {
    }

    override fun onDeviceReset() {
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onGlucoseAlarm(entity: BloodGlucoseEntity?) {
    }

    override fun onScanStateChanged(success: Boolean) {
    }

    override fun onGlucoseFalling(entity: BloodGlucoseEntity?) {
    }

    override fun onGlucoseReplaced(previous: BloodGlucoseEntity?, current: BloodGlucoseEntity) {
    }

    override fun onScanResults(devices: List<BleDevice?>?) {
    }

    /**
     * Drops devices with no name, then keeps only names containing a decoded substring. Each
     * accepted device is pushed to scannedDevices, so repeats are pushed again.
     */
    override fun onDeviceFound2(device: BleDevice) {
        if (device.name.isNullOrEmpty()) return
        if (!device.name.contains(decode(259, 267, 2410))) return
        scannedDevices.setValue(device)
    }

    override fun onStartConnect() {
    }

    override fun onFailure(exception: CodedException) {
    }

    /**
     * Marks the connection down, shows a toast and logs event 65 through sendCommand.
     */
    override fun onConnectFail(device: BleDevice, exception: CodedException) {
        connected.setValue(false)
        ToastUtils.showShort(getContext().getString(R.string.common_connect_fail))
        sendCommand(65)
    }

    override fun onConnectSuccess(device: BleDevice, gatt: BluetoothGatt, status: Int) {
        // The device is handed to the manager before the flags change, so observers of connected
        // and ready see an already-registered device.
        BleConnectionManager.writeToBleDevice(device)
        deviceName.set(device.name)
        connected.setValue(true)
        ready.setValue(true)
        sendCommand(64)
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
        connected.setValue(false);
        // Clears every pending post, which stops the tick loop. minutes, seconds and
        // startTimeMillis keep their values, so saveSportsRecord can still use them.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDeviceFound(device: BleDevice?) {
        // F0A0 is sent at once and the start time is taken now. The first F0A2 tick follows 500 ms
        // later.
        BleConnectionManager.sendBytes(ProtocolCommands.PREFIX_F0A0)
        startTimeMillis = System.currentTimeMillis()
        handler.postDelayed(tickRunnable, 500L)
    }

    override fun onDataReceived(data: ByteArray?) {
    }

    /**
     * Needs at least 20 entries, or indexing throws. Two-part numbers combine as high × 100 + low.
     * Example: data[12] = 3 and data[13] = 45 give 345 calories; data[4] = 7 and data[5] = 5 give
     * time "07:05".
     */
    override fun onIdsUpdated(data: IntArray) {
        val calories = data[12] * 100 + data[13]
        this.calories.set(calories.toString())
        // These feed the end-time calculation in saveSportsRecord, not only the display.
        minutes = data[4]
        seconds = data[5]
        time.set(formatTwoDigits(data[4]) + ":" + formatTwoDigits(data[5]))
        val displacement = data[10] * 100 + data[11]
        this.displacement.set(displacement.toString())
        val motionCount = data[6] * 100 + data[7]
        this.motionCount.set(motionCount.toString())
        val frequencyHigh = data[8] * 100
        val frequencyLow = data[9]
        // When both parts are 0, the previous frequency text stays on screen instead of showing 0.
        if (frequencyHigh != 0 || frequencyLow != 0) {
            val frequency = frequencyHigh + frequencyLow
            this.frequency.set(frequency.toString())
        }
        // Entries 18 and 19 are shown as two padded parts joined by a colon, e.g. 1 and 30 give
        // "01:30". Like frequency, the display only updates when either is nonzero.
        val hours = data[18]
        val freqMinutes = data[19]
        if (hours != 0 || freqMinutes != 0) {
            rowingMachineFrequency.set(formatTwoDigits(hours) + ":" + formatTwoDigits(freqMinutes))
        }
    }

    /**
     * Pads single-digit values with a zero, e.g. 5 gives "05". Values of 10 and above pass through
     * unchanged, so 125 gives "125".
     */
    fun formatTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    /**
     * Listeners are removed first, so onDisConnected may no longer reach this object. Clearing the
     * handler here is what stops the tick loop in that case.
     */
    fun stopTimer() {
        BleConnectionManager.removeListeners(this, this, this, this)
        BleConnectionManager.stopConnectionTask()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Masked text for every three-argument decode call. Each string is identified only by its
         * start and end index plus key, so changing any entry shifts or breaks those calls.
         */
        private val ENCODED = shortArrayOf(
            9780, 9765, 9765, 9785, 9788, 9782, 9780, 9761, 9788, 9786, 9787, 1162, 1161, 1162,
            6146, 6174, 6175, 6149, 6226, 6214, 10452, 10455, 10452, 26684, 5141, 5129, 5128, 5138, 5189, 5201, 9351,
            9350, 9365, 9354, 9344, 9350, 3060, 3058, 3047, 3047, 6084, 6113, 6088, 6087, 6093, 6085, 6092, 6107, 272,
            -20784, 22612, 5498, 5496, 5481, 5468, 5485, 5485, 5456, 5490, 5497, 5496, 5459, 5500, 5488, 5496, 5429,
            5428, 3208, 3228, 3224, 3204, 3229, 3200, 3208, 3203, 3225, 3236, 3209, 3250, 3227, 3212, 3231, 1612, 1626,
            1602, 1636, 1613, 1626, 1609, 6106, 6097, 6091, 6093, 6110, 6097, 6108, 6106, 6129, 6110, 6098, 6106, 6112,
            6089, 6110, 6093, 5232, 5217, 5217, 5212, 5246, 5237, 5236, 5245, 5198, 5223, 5232, 5219, 7684, 7696, 7700,
            7688, 7697, 7692, 7684, 7695, 7701, 7733, 7704, 7697, 7684, 7742, 7703, 7680, 7699, -25637, 27999, 19732,
            -25281, 30780, 668, 667, 659, 662, 680, 671, 667, 649, 661, 660, 677, 652, 667, 648, -22816, 19099, 28687,
            -23525, 10809, 10780, 10805, 10810, 10800, 10808, 10801, 10790, 2881, 2892, 2910, 2905, 2927, 2881, 2882,
            2882, 2889, 2922, 2881, 2904, 2894, 2882, 2910, 2888, 2920, 2883, 2905, 2884, 2905, 2900, 7610, 7583, 7606,
            7609, 7603, 7611, 7602, 7589, 1466, 1447, 1468, 1466, 1455, 1451, 1462, 1456, 1457, 3071, 2992, 2982, 2999,
            3054, 3068, 3069, 11733, 11739, 11730, 11763, 11730, 11713, 11742, 11732, 11730, 1932, 1937, 1930, 1932,
            1945, 1949, 1920, 1926, 1927, 12026, 11957, 11939, 11954, 12011, 12025, 12024, 8349, 8339, 8346, 8379, 8346,
            8329, 8342, 8348, 8346, 5577, 5575, 5582, 5615, 5582, 5597, 5570, 5576, 5582, 5509, 5573, 5578, 5574, 5582,
            2361, 2307, 2360, 2309, 2333, 2307, 2308, 2317, 7980, 7999, 7999, 7980, 7988, 12156, 12083, 12069, 12084,
            12141, 12159, 12158, 8107, 8164, 8178, 8163, 8122, 8104, 8105, 6630, 6569, 6591, 6574, 6647, 6629, 6628,
            5719, 5656, 5646, 5663, 5702, 5716, 5717, 1653, 1659, 1650, 1619, 1650, 1633, 1662, 1652, 1650, 647, 641,
            660, 660, 5892, 5963, 5981, 5964, 5909, 5895, 5894, 2704, 2783, 2761, 2776, 2689, 2707, 2706, 21730, 21732,
            21746, 21733, 21726, 21747, 6407, 6472, 6494, 6479, 6422, 6404, 6405, 12277, 12218, 12204, 12221, 12260,
            12278, 12279, 6994, 6941, 6923, 6938, 6979, 6993, 6992, 4101, 4170, 4188, 4173, 4116, 4102, 4103, 3159,
            3156, 3159, 4670, 4669, 4670, 1539, 1580, 1634, 1581, 1586, 1575, 1584, 1571, 1590, 1579, 1581, 1580, 1634,
            1579, 1585, 1634, 1580, 1581, 1590, 1634, 1579, 1583, 1586, 1582, 1575, 1583, 1575, 1580, 1590, 1575, 1574,
            1656, 1634, 3381, 3348, 3343, 3419, 3330, 3358, 3343, 3419, 3346, 3350, 3339, 3351, 3358, 3350, 3358, 3349,
            3343, 3358, 3359
        )

        /**
         * Read only by the success callback in saveSportsRecord for its event keys and values,
         * route and extra key.
         */
        private val CALLBACK_ENCODED = shortArrayOf(
            195, 210, 210, 239, 205, 198, 199, 206, 253, 212, 195, 208, 9948, 9945, 9922,
            9935, 9924, 9957, 9928, 9971, 9946, 9933, 9950, 6189, 6184, 6195, 6206, 6197, 6158, 6185, 6204,
            6185, 6184, 6190, 6146, 6187, 6204, 6191, 7055, 7053, 7060, 7047, 7055, 7047, 7052, 7062, 7094,
            7067, 7058, 7047, 7101, 7060, 7043, 7056, 4660, 4657, 4650, 4647, 4652, 4608, 4645, 4656, 4645,
            4631, 4651, 4657, 4662, 4647, 4641, 4635, 4658, 4645, 4662, 3562, 3560, 3577, 3532, 3581, 3581,
            3520, 3554, 3561, 3560, 3523, 3564, 3552, 3560, 3493, 3492, 2295, 18100, 31642, 16986, -28047,
            30578, 16749, -28346, 29765, 18291, 30746, 5009, 5084, 5069, 5075, 5009, 5075, 5073, 5066, 5079,
            5073, 5072, 5009, 5068, 5083, 5085, 5073, 5068, 5082, 4239, 4234, 4241, 4252, 4247, 4256, 4251,
            4250, 4235, 4254, 4246, 4243
        )

        // Strings are stored XOR-masked; each one is the slice [start, end) of a table, unmasked with its own key.
        private fun decode(table: ShortArray, start: Int, end: Int, key: Int): String {
            // The result length is end − start; an end before start gives a negative size and
            // throws NegativeArraySizeException.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int before the xor, and toChar keeps the low 16 bits.
                // Negative entries therefore still map to a single char.
                chars[index] = (table[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Shorthand for slices of ENCODED; CALLBACK_ENCODED slices call the four-argument form
         * directly.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            return decode(ENCODED, start, end, key)
        }
    }
}
