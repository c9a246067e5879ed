/*
 * Drives a blood glucose meter screen by joining stored readings from the model with live
 * Bluetooth traffic through BleConnectionManager and BgmDataDealManager. bindDevice loads the
 * stored history, which onHistoryLoaded posts to historyList. A sync either sends a timestamp
 * frame to a connected meter or posts showPopup; readings that arrive in onItemsLoaded are handed
 * to BgmDataDealManager. Unpairing runs through a confirm dialog, a model request and an IO-thread
 * update of the binding, then reloads the history. The lateinit context is set only in onClick, so
 * any path that reads it before a click throws UninitializedPropertyAccessException.
 */
package ru.lanrivo.device.viewmodel

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import com.cyvara.blelib.bean.CyvaraDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity
import ru.lanrivo.common.entity.Device.BgmDeviceEntity
import ru.lanrivo.common.entity.Device.ModifyBgmDeviceRequestEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.common.view.popup.FingerBloodSyncPop
import ru.lanrivo.device.R
import unnamed.BgmDataDealManager
import unnamed.BleClient
import unnamed.BleConnectionListener
import unnamed.BleConnectionManager
import unnamed.BleDeviceListener
import unnamed.BloodGlucoseMeterModel
import unnamed.CallbackListener
import unnamed.CodedException
import unnamed.MutableEvent
import androidx.databinding.ObservableField
import unnamed.ProtocolCommands
import unnamed.ResultCallback2
import unnamed.ThirdPartyBloodGlucoseCallback
import unnamed.TimedMeasurement
import unnamed.CyvaraDeviceListener
import com.lxj.xpopup.XPopup

class BloodGlucoseMeterDataViewModel(application: Application) : BaseViewModel<BloodGlucoseMeterModel>(application), BleDeviceListener,
    BleConnectionListener, CyvaraDeviceListener, CallbackListener, ThirdPartyBloodGlucoseCallback {

    private val encodedStrings = shortArrayOf(
        450, 467, 467, 463, 458, 448, 450, 471, 458, 460, 461, 5677, 5681, 5680, 5674, 5757,
        5737, 7464, 7476, 7477, 7471, 7544, 7532, 4043, 4042, 4048, 4055, 4044, 4049, 4058, 4068, 4047, 4054, 4032,
        4044, 4048, 4038, 1551, 2269, 2259, 2266, 2299, 2266, 2249, 2262, 2268, 2266, 6890, 6886, 6893, 6892, 5329,
        5337, 5327, 5327, 5341, 5339, 5337, 630, 632, 625, 592, 625, 610, 637, 631, 625, 5799, 5818, 5793, 5799,
        5810, 5814, 5803, 5805, 5804, 2458, 1350, 1310, 1363, 1375, 1374, 1348, 1365, 1352, 1348, 2909, 2897, 2896,
        2890, 2907, 2886, 2890, 11547, 11546, 11529, 11542, 11548, 11546, 1591, 1585, 1572, 1572, 1421, 1420, 1439,
        1408, 1418, 1420, 1440, 1415, 1423, 1414, 1479, 1422, 1420, 1437, 1473, 1472, 1480, 1480, 1479, 1412, 1416,
        1418, 1448, 1421, 1421, 1435, 1420, 1434, 1434, 3073, 3150, 3160, 3145, 3088, 3074, 3075, 2906, 2887, 2908,
        2906, 2895, 2891, 2902, 2896, 2897, 1220, 1163, 1181, 1164, 1237, 1223, 1222, 2572, 2588, 2590, 2577, 2605,
        2586, 2572, 2570, 2579, 2571, 2611, 2582, 2572, 2571, 662, 729, 719, 734, 647, 661, 660, 6986, 6917, 6931,
        6914, 7003, 6985, 6984, 11690, 11686, 11687, 11709, 11692, 11697, 11709, 6179, 6178, 6193, 6190, 6180, 6178,
        2765, 2755, 2762, 2795, 2762, 2777, 2758, 2764, 2762, 5039, 5033, 5052, 5052, 7769, 7772, 7750, 7745, 6044,
        6032, 6033, 6027, 6042, 6023, 6027
    )

    // Decodes the XOR-encoded characters in encodedStrings[start, end) with the given key.
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * Bound user and serial number; snNo is the text that onDeviceFound matches against scanned
     * devices.
     */
    var userId = ObservableField<String>("")
    var snNo = ObservableField<String>("")
    var tipMessage = ObservableField<String>()
    /**
     * One-shot events that the screen observes: historyList carries the readings to show, and
     * showPopup asks for the sync prompt.
     */
    val historyList = MutableEvent<List<ThirdPartyBloodGlucoseEntity>>()
    var selectedDevice = ObservableField<ThirdPartyDeviceEntity>()
    val showPopup = MutableEvent<Boolean>()
    
    @get:JvmName("getViewContext")
    lateinit var context: Context

    override fun createModel(): BloodGlucoseMeterModel {
        return BloodGlucoseMeterModel(this)
    }
    /**
     * Registers this ViewModel for every connection callback it implements; onDestroy removes it
     * again, stops the connection task and clears BgmDataDealManager.
     */
    override fun onCreate() {
        super.onCreate()
        BleConnectionManager.setConnectionType(0)
        BleConnectionManager.addListeners(
            this
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnectionManager.removeListeners(
            this
        )
        BleConnectionManager.stopConnectionTask()
        BgmDataDealManager.clearState()
    }

    /**
     * Shared end of both history loads: it hides the spinner that bindDevice showed, then posts
     * the list.
     */
    private fun onHistoryLoaded(vm: BloodGlucoseMeterDataViewModel, data: List<ThirdPartyBloodGlucoseEntity>) {
        vm.dismissLoading()
        vm.historyList.post(data)
    }

    private fun onSyncConfirmed(vm: BloodGlucoseMeterDataViewModel) {
        vm.startSync()
    }

    // Connects only to the scanned device whose identifier contains the bound serial number.
    override fun onDeviceFound(device: CyvaraDevice) {
        if (device.q().contains(snNo.get().toString())) {
            // The scan is stopped before the connect call, so later scan results do not start a
            // second connection.
            BleConnectionManager.stopScanIfScanning()
            BleConnectionManager.connectCyvaraDevice(device)
        }
    }

    override fun onDevicesFound(devices: List<CyvaraDevice>) {
        dismissLoading()
    }

    override fun onConnectSuccess(device: CyvaraDevice, gatt: BluetoothGatt, statusCode: Int) {
        dismissLoading()
        // The write runs 100 ms after the connect callback, inside viewModelScope, so it is
        // skipped if the ViewModel is cleared during the wait.
        viewModelScope.launch {
            delay(100)
            BleConnectionManager.writeToDevice(device)
        }
    }

    override fun onConnectFail(device: CyvaraDevice, error: CodedException) {
        dismissLoading()
    }

    override fun onDisConnected(connected: Boolean, device: CyvaraDevice, gatt: BluetoothGatt, status: Int) {
        dismissLoading()
    }

    /**
     * Same steps as the connected branch of startSync: show loading and send the timestamp frame.
     */
    override fun onDeviceConnected(device: CyvaraDevice) {
        showLoading("")
        val frame = ProtocolCommands.buildTimestampFrame()
        BleConnectionManager.sendBytes(frame)
    }

    fun onDeviceDisconnected() {
    }

    fun onError(code: String, message: String) {
        showToast(message)
    }

    override fun onDataReceived(data: ByteArray?) {
    }

    /**
     * Routed through onLoadFailed, so a null or empty description only hides loading and shows no
     * toast.
     */
    override fun onError2(error: CodedException) {
        onLoadFailed(error.description)
    }

    /**
     * Posts the page first, then offers a sync for totalCount readings; confirming calls
     * startSync, cancelling does nothing. Reads context, so a click must have set it.
     */
    override fun onPageLoaded(totalCount: Int, items: List<ThirdPartyBloodGlucoseEntity>) {
        dismissLoading()
        historyList.post(items)
        val popup = FingerBloodSyncPop(
            context,
            { onSyncConfirmed(this) },
            { onSyncCancelled() },
            totalCount
        )
        XPopup.Builder(context)
            .asCustom(popup)
            .show()
    }

    /**
     * Loading is always dismissed; a toast appears only for a non-empty message.
     */
    override fun onLoadFailed(error: String?) {
        dismissLoading()
        if (!error.isNullOrEmpty()) {
            showToast(error)
        }
    }

    private fun onSyncCancelled() {
    }

    /**
     * Only posts true to showPopup; the observer decides what to show.
     */
    fun showSyncPopup(context: Context) {
        showPopup.post(true)
    }

    /**
     * If no device is selected, isConnected receives a null address. When connected, the timestamp
     * frame starts the exchange. Otherwise the screen is asked to show the popup.
     */
    fun startSync() {
        val isConnected = BleClient.instance.isConnected(selectedDevice.get()?.macAddress)
        if (isConnected){
            showLoading("")
            val frame = ProtocolCommands.buildTimestampFrame()
            BleConnectionManager.sendBytes(frame)
        }else{
            showSyncPopup(context)
        }
    }

    fun onClick(view: View) {
        // Saved before the branches, because the dialogs here and the later popups and sync calls
        // read this context.
        context = view.context
        when (view.id) {
            R.id.tv_sync -> {
                startSync()
            }
            R.id.tv_unpair -> {
                val confirmPop = CommonCancelConfirmPop.CancelConfirmBuilder(context)
                    .setShowCloseIcon(true)
                    .setTitle(context.getString(R.string.device_blood_glucose_data_cancel_pair))
                    .setContent(context.getString(R.string.device_blood_glucose_data_is_cancel_pair))
                    .setCancelText(context.getString(R.string.common_cancel))
                    .setConfirmText(context.getString(R.string.common_confirm))
                    .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                    .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                    .setCancelTextColor(R.color.color_00D5B8)
                    .setConfirmTextColor(R.color.white)
                    .setShowCheckBox(false)
                    .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                        override fun confirm() {
                            onCancelPairConfirmed(this@BloodGlucoseMeterDataViewModel)
                        }
                    })
                    .build()
                XPopup.Builder(context)
                    .asCustom(confirmPop)
                    .show()
            }
        }
    }
    /**
     * Asks the model to change the selected device record, using its deviceId and a status decoded
     * from encodedStrings. The binding is updated only on success.
     */
    fun cancelDevicePair() {
        val entity = ModifyBgmDeviceRequestEntity()
        entity.id = selectedDevice.get()?.deviceId
        entity.status = decodeString(37, 38, 1599)
        model.modifyBgmDevice(true, entity, object : ResultCallback2<BgmDeviceEntity, Any?> {
            override fun onSuccess(data: BgmDeviceEntity?, message: String?) {
                viewModelScope.launch {
                    // Both calls run off the main thread; the kept meter is removed before its
                    // kept readings are forgotten.
                    withContext(Dispatchers.IO) {
                        model.removeBinding(selectedDevice.get()?.snNo, selectedDevice.get()?.userId)
                        model.saveBinding(selectedDevice.get()?.snNo, selectedDevice.get()?.userId)
                    }
                    // Runs after withContext returns, back on viewModelScope's main dispatcher, so
                    // the reload starts only after both binding calls finish.
                    refreshAfterCancel()
                }
            }
            override fun onFailure(code: Int, message: String?, data: Any?) {
            }
            override fun onError(message: String?) {
            }
        })
    }

    /** The meter and its readings are forgotten: the kept history is read again (now empty). */
    private fun refreshAfterCancel() {
        model.loadHistory(selectedDevice.get()?.userId, selectedDevice.get()?.snNo) { data ->
            onHistoryLoaded(this, data)
        }
    }

    /**
     * Called from the unpair dialog's confirm button.
     */
    private fun onCancelPairConfirmed(vm: BloodGlucoseMeterDataViewModel) {
        vm.cancelDevicePair()
    }

    /**
     * The spinner stays up until onHistoryLoaded. The history is read using the passed entity's
     * fields, not selectedDevice.
     */
    fun bindDevice(value: ThirdPartyDeviceEntity?) {
        showLoading("")
        BgmDataDealManager.init(this)
        BgmDataDealManager.device = value
        model.loadHistory(value?.userId, value?.snNo) { data ->
            onHistoryLoaded(this, data)
        }
    }

    fun unbindDevice() {
        showLoading("")
        // Throws NullPointerException if no device is selected. Loading is dismissed by the
        // connect success, failure or disconnect callbacks.
        BleConnectionManager.connectByAddress(selectedDevice.get()!!.macAddress)
    }

    /**
     * Shows loading whatever the flag value is.
     */
    override fun onScanningChanged(v: Boolean) {
        showLoading("")
    }

    /**
     * An empty list ends in the no-data toast through onLoadFailed. Otherwise the three
     * BgmDataDealManager calls run in order in one coroutine, with a mutable copy of the items,
     * and loading is hidden after the last call.
     */
    override fun onItemsLoaded(items: List<TimedMeasurement>) {
        if (items.isEmpty()) {
            onLoadFailed(getAppContext().getString(R.string.common_no_data))
        } else {
            viewModelScope.launch {
                BgmDataDealManager.getAllBsData()
                BgmDataDealManager.insertBgmDeviceBsDataToLocal(items.toMutableList())
                BgmDataDealManager.fetchBgmRecords()
                dismissLoading()
            }
        }
    }

    /**
     * Ignores the flag: each call shows loading and sends FRAME_5566 to the device.
     */
    override fun onLoadingChanged(v: Boolean) {
        showLoading("")
        val frame = ProtocolCommands.FRAME_5566
        BleConnectionManager.sendBytes(frame)
    }
}
