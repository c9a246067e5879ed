/*
 * Connects to an insulin injection pen over Bluetooth, reads its injection records and uploads
 * them to the server through InjectionPenRepository. connectOrSyncInjectPen restores saved UUIDs
 * and either starts a sync or asks the screen, through permissionStateLiveData, to connect.
 * onConnectSuccess finds and saves the service UUIDs. getInjectPenLastIndex then learns the last
 * index the server holds and writes PIN, NONE and RECORD_START_SN frames. onDataReceived turns the
 * pen's replies into record requests and collects the records in recordList, then
 * submitInjectRecords uploads them and refreshes the lists. The UUIDs, lastIndex, recordSn,
 * recordNum and recordList are shared across these callbacks, so a sync depends on them being set
 * in that order.
 */
package ru.lanrivo.device.viewmodel

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.data.BleDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.AddInjectPenRecordRequestEntity
import ru.lanrivo.common.entity.Device.InjectCmdInfoBean
import ru.lanrivo.common.entity.Device.InjectPenInjectRecord1
import ru.lanrivo.common.entity.Device.InjectPenInjectRecord2
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity
import ru.lanrivo.common.entity.Device.InjectPenTickBean
import ru.lanrivo.common.entity.Device.InjectRecordResponseEntity
import ru.lanrivo.common.entity.Device.RecordData
import ru.lanrivo.common.view.popup.InjectRecordSyncPop
import ru.lanrivo.device.R
import unnamed.BleCallback
import unnamed.BleConnectCallback
import unnamed.BleConnectionManager
import unnamed.BleClient
import unnamed.BleScanListener
import unnamed.CodedException
import unnamed.DateUtils2
import unnamed.DecimalMath
import unnamed.InjectPenManager
import unnamed.InjectionPenRepository
import androidx.lifecycle.MutableLiveData as Observable2
import unnamed.ObservableString
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback2 as ResultCallback
import unnamed.StringChecker

/**
 * Serves as its own scan, connect and data callback; BleConnectionManager calls it only between
 * onResume and onStop, where it is added and removed as a listener.
 */
class InjectionPenViewModel(application: Application) :
    BaseViewModel<InjectionPenRepository>(application),
    BleScanListener,
    BleConnectCallback,
    BleCallback {

    companion object {
        /**
         * Builds a string of length end - start, with end exclusive, by XOR-ing each short in
         * source[start until end] with key and taking the result as a char. If end is less than
         * start, CharArray throws for a negative size.
         */
        private fun decodeString(start: Int, end: Int, key: Int, source: ShortArray = encodedChars): String {
            val chars = CharArray(end - start) { i ->
                (source[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Shared table that callers slice by start, end and key, so each slice only reads
         * correctly with the key its caller passes.
         */
        private val encodedChars = shortArrayOf(276, 261, 261, 281, 284, 278, 276, 257, 284, 282, 283, 398, 397, 398, 1576, 1577, 1594, 1573, 1583, 1577, 4577, 4583, 4594, 4594, 1824, 1836, 1837, 1847, 1830, 1851, 1847, 610, 622, 620, 590, 619, 619, 637, 618, 636, 636, 4017, 4029, 4012, 4894, 4867, 4888, 4894, 4875, 4879, 4882, 4884, 4885, 3792, 3806, 3799, 3830, 3799, 3780, 3803, 3793, 3799, 5131, 5142, 5133, 5131, 5150, 5146, 5127, 5121, 5120, 4334, 4320, 4329, 4296, 4329, 4346, 4325, 4335, 4329, 1563, 1557, 1564, 1597, 1564, 1551, 1552, 1562, 1564, 7276, 7274, 7295, 7295, 11572, 11570, 11559, 11559, 11645, 11552, 11574, 11553, 11557, 11578, 11568, 11574, 11552, 5068, 5073, 5003, 5062, 5069, 5060, 5079, 5060, 5062, 5073, 5056, 5079, 5068, 5078, 5073, 5068, 5062, 5078, 2811, 2790, 2720, 2748, 2791, 2791, 2811, 2806, 2748, 2790, 2813, 2753, 2790, 2784, 2811, 2812, 2805, 2746, 2747, 2197, 2197, 2197, 2197, 2243, 2243, 2240, 2193, 2184, 2197, 2197, 2197, 2197, 2184, 2196, 2197, 2197, 2197, 2184, 2205, 2197, 2197, 2197, 2184, 2197, 2197, 2205, 2197, 2192, 2243, 2204, 2247, 2198, 2193, 2243, 2247, 7282, 7279, 7221, 7278, 7278, 7282, 7295, 7221, 7279, 7284, 7240, 7279, 7273, 7282, 7285, 7292, 7219, 7218, 7775, 7775, 7775, 7775, 7689, 7689, 7690, 7766, 7746, 7775, 7775, 7775, 7775, 7746, 7774, 7775, 7775, 7775, 7746, 7767, 7775, 7775, 7775, 7746, 7775, 7775, 7767, 7775, 7770, 7689, 7766, 7693, 7772, 7771, 7689, 7693, 12169, 12167, 12174, 12207, 12174, 12189, 12162, 12168, 12174, 12229, 12166, 12170, 12168, 1240, 1240, 1240, 1240, 1166, 1166, 1165, 1233, 1221, 1240, 1240, 1240, 1240, 1221, 1241, 1240, 1240, 1240, 1221, 1232, 1240, 1240, 1240, 1221, 1240, 1240, 1232, 1240, 1245, 1166, 1233, 1162, 1243, 1244, 1166, 1162, 27692, 27694, 27711, 27678, 27704, 27694, 27705, 27650, 27695, 27747, 27746, 12154, 12153, 12154)

        /**
         * Read whole, indices 0 to 36, by notifyDevice with its own key.
         */
        private val notifyCharacteristicChars = shortArrayOf(6884, 6884, 6884, 6884, 6834, 6834, 6833, 6880, 6905, 6884, 6884, 6884, 6884, 6905, 6885, 6884, 6884, 6884, 6905, 6892, 6884, 6884, 6884, 6905, 6884, 6884, 6892, 6884, 6881, 6834, 6893, 6838, 6887, 6880, 6834, 6838)
    }

    // UUID fields
    private var notifyUuid: String = ""
    /**
     * notifyUuid and writeUuid hold service UUIDs, not characteristic UUIDs. They stay empty until
     * onConnectSuccess or connectOrSyncInjectPen sets them.
     */
    private var writeUuid: String = ""
    private val tag = InjectionPenViewModel::class.java.simpleName

    // Observable text fields
    val doseText: ObservableString<String> = ObservableString(decodeString(11, 14, 419))
    /**
     * numText and hintText start from the same decoded slice as doseText; updateDisplayFields
     * later overwrites doseText and numText.
     */
    val numText: ObservableString<String> = ObservableString(decodeString(11, 14, 419))
    val hintText: ObservableString<String> = ObservableString(decodeString(11, 14, 419))

    // LiveData
    val penListLiveData: Observable2<List<InjectPenResponseEntity>> = Observable2()
    val tickLiveData: MutableLiveData<InjectPenTickBean> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val recordLiveData: MutableLiveData<InjectRecordResponseEntity> = MutableLiveData()
    val permissionStateLiveData: MutableLiveData<Map<String, Boolean>> = MutableLiveData()

    // Data fields
    private var injectCode: String? = null
    /**
     * Serial of the newest record as reported by the pen's record-start summary; a sync ends when
     * a record with this serial arrives.
     */
    private var recordSn: Int = 0
    private var deviceId: String? = null
    /**
     * Count of records the summary says the pen holds; zero stops the sync.
     */
    private var recordNum: Int = 0
    /**
     * Page for queryInjectRecords; reset to 1 after each successful upload.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 30
    /**
     * Last record index the server already holds; -1 means none was returned, and the record-start
     * reply then aborts the sync.
     */
    private var lastIndex: Int = -1
    /**
     * Collects the records of one sync; cleared in getInjectPenLastIndex before new requests go
     * out.
     */
    private val recordList: MutableList<RecordData> = mutableListOf()
    /**
     * Set in onCreate and used as the key for saving and finding command info.
     */
    private var deviceAddress: String = ""
    private var responseList: List<InjectPenResponseEntity>? = mutableListOf()
    /**
     * Index into responseList shown by updateDisplayFields when loadResponseList(false) refreshes
     * after an upload.
     */
    private var syncMode: Int = 0

    override fun createRepository() = InjectionPenRepository(this)

    /**
     * Waits 100 ms after connection before sending the notify command on notifyUuid.
     */
    fun notifyDevice() {
        viewModelScope.launch {
            delay(100)
            BleConnectionManager.sendCommand(notifyUuid, decodeString(0, 36, 6868, notifyCharacteristicChars))
        }
    }

    /**
     * Frames cmd and index for deviceId, or for an empty id when deviceId is null. The index
     * defaults to 0, as used by the PIN, NONE and first RECORD_START_SN writes.
     */
    fun writeCommand(cmd: Int, index: Int = 0) {
        BleConnectionManager.writeBytesWithUuids(InjectPenManager.buildFrame(deviceId ?: "", cmd, index), writeUuid, decodeString(246, 282, 1256))
    }

    /**
     * Returns early on a null or empty list, but index must still be below the list size. A
     * numeric injectCount is turned into a float and passed through DecimalMath.divideFloat with
     * divisor 1. An empty or non-numeric count, or a null injectNum, shows the default slice 293
     * to 296.
     */
    fun updateDisplayFields(index: Int) {
        val list = responseList
        if (list.isNullOrEmpty()) return
        val count = list[index].injectCount
        val injectNum = list[index].injectNum
        val isCountEmpty = count.isNullOrEmpty()
        val default = decodeString(293, 296, 12119)
        val countDisplay = if (!isCountEmpty && StringChecker.isNumeric(count)) DecimalMath.divideFloat(count!!.toFloat(), 1).toString() else default
        doseText.set(countDisplay)
        numText.set(injectNum ?: default)
    }

    /**
     * On a scan hit, sends PIN and then NONE, 100 ms apart, on the Default dispatcher so the
     * delays don't hold the main thread.
     */
    override fun onDeviceFound(bleDevice: BleDevice?) {
        dismissLoading()
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                delay(100)
                writeCommand(InjectPenManager.CMD_PIN)
                delay(100)
                writeCommand(InjectPenManager.CMD_NONE)
            }
        }
    }

    override fun onDeviceFound2(bleDevice: BleDevice) {}

    override fun onScanResults(list: List<BleDevice?>?) {}

    override fun onScanStateChanged(z: Boolean) {}

    override fun onStartConnect() {}

    /**
     * Checks every characteristic of every service; when its UUID string equals one of two decoded
     * values, it stores that characteristic's service UUID. If neither value matches, values
     * restored earlier by connectOrSyncInjectPen stay in place.
     */
    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, i: Int) {
        try {
            for (service in gatt.services) {
                for (characteristic in service.characteristics) {
                    when (characteristic.uuid.toString()) {
                        decodeString(143, 179, 2213) -> {
                            notifyUuid = service.uuid.toString()
                        }
                        decodeString(197, 233, 7791) -> {
                            writeUuid = service.uuid.toString()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure during discovery is only logged; saving and notifying still run with
            // whatever UUIDs are set.
            LogUtils.dTag(tag, e.message)
        }
        loadingLiveData.setValue(true)
        val cmdInfo = InjectCmdInfoBean(bleDevice.mac, notifyUuid, writeUuid)
        // Saved under deviceAddress, with the pen's MAC inside, so findCmdInfo can later restore
        // the UUIDs without discovery.
        InjectPenManager.saveCmdInfo(deviceAddress, cmdInfo)
        notifyDevice()
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: CodedException) {
        loadingLiveData.setValue(false)
        dismissLoading()
        ToastUtils.showShort(getContext().getString(R.string.device_inject_pen_connection_failed_please_try_again))
    }

    /**
     * Hides the loading view only when z is false, but loadingLiveData is cleared in both cases.
     */
    override fun onDisConnected(z: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, i: Int) {
        if (!z) dismissLoading()
        loadingLiveData.setValue(false)
    }

    override fun onFailure(exception: CodedException) {
        dismissLoading()
        LogUtils.d(tag, exception.code, exception.description)
    }

    /**
     * Null or empty payloads are ignored. handleFrame calls the lambda with the command and its
     * payload.
     */
    override fun onDataReceived(value: ByteArray?) {
        if (value == null || value.isEmpty()) return
        dismissLoading()
        InjectPenManager.handleFrame(value) { cmd, responseData ->
            when (cmd) {
                InjectPenManager.CMD_ACK -> {}
                InjectPenManager.CMD_PIN -> {}
                InjectPenManager.CMD_NONE -> {
                    val bean = InjectPenManager.parseTickBean(responseData)
                    tickLiveData.setValue(bean)
                }
                // A RECORD_START_SN reply carries either an InjectPenInjectRecord1 summary or a
                // single InjectPenInjectRecord2 record.
                InjectPenManager.CMD_RECORD_START_SN -> {
                    val bean = InjectPenManager.parseInjectRecord(responseData)
                    if (bean is InjectPenInjectRecord1) {
                        recordNum = bean.recordNum
                        recordSn = bean.recordSn
                        // Stops when the server index is unknown, already covers recordSn, or the
                        // pen holds no records.
                        if (lastIndex == -1 || lastIndex >= recordSn || recordNum == 0) {
                            dismissLoading()
                            ToastUtils.showShort(getContext().getString(R.string.device_inject_pen_no_data_needs_to_be_synchronized))
                            return@handleFrame
                        }
                        // Start is the larger of lastIndex and recordSn - recordNum. Example:
                        // recordSn 50, recordNum 20, lastIndex 40 gives start 40, so 41..50 are
                        // requested. With lastIndex 10, start is 30, so 31..50 are requested.
                        val startIndex = if (lastIndex >= (recordSn - recordNum)) lastIndex else (recordSn - recordNum)
                        viewModelScope.launch {
                            withContext(Dispatchers.Default) {
                                // Request each record after the start index, one every 100 ms
                                val count = recordSn - startIndex
                                // Since lastIndex is below recordSn and recordNum is non-zero,
                                // count is normally at least 1; each request waits 100 ms before
                                // the write.
                                for (step in 1..count) {
                                    delay(100)
                                    writeCommand(InjectPenManager.CMD_RECORD_START_SN, startIndex + step)
                                }
                            }
                        }
                    } else {
                        // Any reply that is not a summary is cast to a single record.
                        val record2 = bean as InjectPenInjectRecord2
                        val recordData = RecordData(
                            record2.useDose.toString(),
                            record2.injectSn,
                            record2.injectStatus,
                            record2.injectTime.toString()
                        )
                        recordList.add(recordData)
                        // Only the record whose serial equals recordSn triggers the upload; if
                        // that reply never comes, nothing is submitted.
                        if (record2.injectSn == recordSn) {
                            dismissLoading()
                            // distinctBy keeps the first record for each time, so two replies with
                            // the same time become one. The list is replaced in place so the popup
                            // count later shows unique records.
                            val uniqueRecords = recordList.distinctBy { record -> record.time }
                            recordList.clear()
                            recordList.addAll(uniqueRecords)
                            val requestEntity = AddInjectPenRecordRequestEntity(recordList, injectCode)
                            submitInjectRecords(requestEntity)
                        }
                    }
                }
                else -> {
                    LogUtils.dTag(tag, cmd)
                }
            }
        }
    }

    /**
     * With true, publishes the list and shows pen 0. With false, only refreshes the fields for
     * syncMode. On failure, shows the message as a toast and keeps the old list.
     */
    fun loadResponseList(isFetchNetwork: Boolean) {
        InjectPenManager.queryInjectPens { success, data, message ->
            if (success) {
                responseList = data
                if (isFetchNetwork) {
                    penListLiveData.value = data
                    updateDisplayFields(0)
                } else {
                    updateDisplayFields(syncMode)
                }
            } else {
                ToastUtils.showShort(message)
            }
        }
    }

    /**
     * A null result becomes -1, which makes the coming record-start reply stop the sync. The three
     * writes run 100 ms apart; the last one, with index 0, asks the pen for its record summary.
     */
    fun getInjectPenLastIndex() {
        repository.queryLastIndex(
            true,
            injectCode,
            object : ResultCallback<Int, Any> {
                override fun onSuccess(data: Int?, message: String?) {
                    recordList.clear()
                    lastIndex = data ?: -1
                    viewModelScope.launch {
                        showToast("")
                        withContext(Dispatchers.Default) {
                            delay(100)
                            writeCommand(InjectPenManager.CMD_PIN)
                            delay(100)
                            writeCommand(InjectPenManager.CMD_NONE)
                            delay(100)
                            writeCommand(InjectPenManager.CMD_RECORD_START_SN)
                        }
                    }
                }

                override fun onFailure(code: Int, message: String?, data: Any?) {}

                override fun onError(message: String?) {}
            }
        )
    }

    /**
     * Loads page pageNum with pageSize 30 into recordLiveData; failure and error leave it
     * unchanged.
     */
    fun fetchRecordInfo(isShowLoading: Boolean) {
        repository.queryInjectRecords(
            isShowLoading,
            injectCode,
            pageNum,
            pageSize,
            object : ResultCallback<InjectRecordResponseEntity, Any> {
                override fun onSuccess(data: InjectRecordResponseEntity?, message: String?) {
                    recordLiveData.setValue(data)
                }

                override fun onFailure(code: Int, message: String?, data: Any?) {}

                override fun onError(message: String?) {}
            }
        )
    }

    /**
     * On success, resets to page 1, reloads records and the pen list for syncMode, and shows a
     * popup with recordList.size. On failure or error nothing happens, and recordList keeps its
     * content until the next getInjectPenLastIndex.
     */
    private fun submitInjectRecords(requestEntity: AddInjectPenRecordRequestEntity) {
        repository.addInjectRecords(true, requestEntity, object : ResultCallback<Any, Any> {
            override fun onSuccess(data: Any?, message: String?) {
                pageNum = 1
                fetchRecordInfo(true)
                loadResponseList(false)
                val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                XPopup.Builder(activity).asCustom(InjectRecordSyncPop(activity, recordList.size)).show()
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {}

            override fun onError(message: String?) {}
        })
    }

    /**
     * Clears loading and registers this object for all three listener roles each time the screen
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        loadingLiveData.setValue(false)
        BleConnectionManager.addListeners(this, this, this)
    }

    /**
     * Unregisters, so replies that arrive while stopped are not handled.
     */
    override fun onStop() {
        super.onStop()
        BleConnectionManager.removeListeners(this, this, this)
    }

    /**
     * deviceAddress is set here, so it exists before any save or find of command info.
     */
    override fun onCreate() {
        super.onCreate()
        deviceAddress = DateUtils2.currentDeviceId()
        BleConnectionManager.setConnectionType(2)
    }

    // Public Getters and Setters
    fun getInjectCode() = injectCode

    fun setInjectCode(injectCode: String?) {
        this.injectCode = injectCode
    }

    fun getRecordSn() = recordSn

    fun setRecordSn(recordSn: Int) {
        this.recordSn = recordSn
    }

    fun getDeviceId() = deviceId

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun getRecordNum() = recordNum

    /**
     * Sets the record number.
     */
    fun setRecordNum(recordNum: Int) {
        this.recordNum = recordNum
    }

    fun getPageNum() = pageNum

    fun getPageSize() = pageSize

    fun getResponseList() = responseList

    fun setResponseList(list: List<InjectPenResponseEntity>?) {
        this.responseList = list
    }

    fun setPageNum(pageNum: Int) {
        this.pageNum = pageNum
    }

    /**
     * Publishes a single-entry map of storeCode to isGranted for the screen to observe.
     */
    private fun updatePermissionState(isGranted: Boolean, context: Context, storeCode: String) {
        val stateMap = mapOf(storeCode to isGranted)
        permissionStateLiveData.setValue(stateMap)
    }

    /**
     * Reads only the first entry, using its key as the address to connect to; an empty map makes
     * first() throw. The toast appears only when that entry's value is true, but the connect runs
     * either way.
     */
    fun handlePermissionResult(permissions: Map<String, Boolean>) {
        val host = permissions.keys.first()
        if (permissions.values.first()) {
            showToast(getContext().getString(R.string.device_inject_pen_please_make_sure_the_insulin_pen_bluetooth_is_turned_on))
        }
        BleConnectionManager.connectByAddress(host)
    }

    /**
     * Stores mode for later display and restores saved UUIDs when found. If storeCode is
     * connected, starts a sync at once. Otherwise, no connected devices publishes true; with some
     * connected, it scans, shows a toast, waits 2 s and publishes false.
     */
    fun connectOrSyncInjectPen(context: Context, storeCode: String, mode: Int) {
        syncMode = mode
        val cmd = InjectPenManager.findCmdInfo(deviceAddress, storeCode)
        if (cmd != null) {
            notifyUuid = cmd.notifyUuid.orEmpty()
            writeUuid = cmd.writeUuid.orEmpty()
        }
        if (BleClient.instance.isConnected(storeCode)) {
            getInjectPenLastIndex()
        } else {
            viewModelScope.launch {
                val gattList = BleClient.instance.getConnectedDevices()
                if (gattList.isNullOrEmpty()) {
                    updatePermissionState(true, context, storeCode)
                } else {
                    BleConnectionManager.startScan()
                    showToast(context.getString(R.string.device_inject_pen_please_make_sure_the_insulin_pen_bluetooth_is_turned_on))
                    delay(2000)
                    updatePermissionState(false, context, storeCode)
                }
            }
        }
    }
}
