/*
 * Base activity for screens that bind a transmitter or sensor over BLE. The entry points
 * bindTransmitter, bindSensorCode and searchDeviceByCode build or select a DeviceEntity.
 * queryAndConnect swaps in a stored history record when one matches, and startConnect checks
 * nearby permissions, Bluetooth and network before handing the device to BleManager.sendDevice.
 * Results come back through the DeviceEventListener callbacks, chiefly onDeviceCommand, which
 * picks a popup by result code and may start the connection again or open the result screen. The
 * flags in BleConnectState are state that these paths both read and write. The activity passes
 * itself to BleManager.sendCommand in onResume and to enqueue in onStop and onDestroy.
 */
package ru.lanrivo.common.ble

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.R
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.DeviceRepository
import ru.lanrivo.common.entity.Device.HisDeviceEntity
import ru.lanrivo.common.entity.Device.QueryBindSensorInfoResponseBean
import ru.lanrivo.common.entity.Device.QueryBindTransmitterInfoResponseBean
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.BindDeviceExceptionPop
import ru.lanrivo.common.view.popup.CommonCenterPop
import ru.lanrivo.common.view.popup.DeviceActiveStatusPop
import ru.lanrivo.common.view.popup.PermissionExceptionPop
import ru.lanrivo.common.view.popup.TransmitterOrSensorHisPop
import unnamed.ActivityChecker
import unnamed.AppState
import unnamed.BindSensorEvent
import unnamed.BleConnectState
import unnamed.BleManager
import unnamed.BluetoothHelper
import unnamed.CloseTmAndSrGuideEvent
import unnamed.CloseTransmitterGuideEvent
import unnamed.DeviceEventListener
import unnamed.LocationHelper
import unnamed.LogUploader
import unnamed.OnCancelListener
import unnamed.PopupBuilder
import unnamed.PopupCallback
import unnamed.Router
import unnamed.RxBusManager
import unnamed.ServiceHelper

/**
 * Subclasses supply the binding and view model types, and can override onBluetoothDisabled and
 * onDialogDismissed, both empty here, to react when a connect attempt stops early or a popup is
 * shown or closed.
 */
abstract class BaseCgmConnectActivity<V : ViewDataBinding?, VM : BaseViewModel<*>?> :
    BaseActivity<V, VM>(), DeviceEventListener {
    /**
     * Decoded from entries 0 and 1 of encodedStrings with key 7394.
     */
    val tag = decrypt(0, 2, 7394)
    /**
     * Reset to 0 by openHomeScreen before it navigates.
     */
    var type = 0
    /**
     * Set in init from AppState and null before that; it keys the history lookups and is stamped
     * onto entities built by searchDeviceByCode and toDeviceEntity.
     */
    var userId: String? = null
    /**
     * Created in init; startConnect dereferences it with !!, so startConnect must not run before
     * init.
     */
    var permissionsManager: PermissionsManager? = null
    /**
     * Starts false, so onBackPressed swallows the back key until something calls
     * setBackAllowed(true).
     */
    var canGoBack = false

    fun setBackAllowed(allowed: Boolean) {
        canGoBack = allowed
    }
    /**
     * Upper-cased sensor code from the last bindSensorCode call; empty until then.
     */
    var deviceCode = ""
    /**
     * super.init runs first, then userId and the permission manager are set, then the concrete
     * class name is logged between two decoded fragments.
     */
    override fun init() {
        super.init()
        userId = AppState.getUserId()
        permissionsManager = PermissionsManager(this@BaseCgmConnectActivity)
        LogUtils.d(
            decrypt(597, 601, 32059) + javaClass.name + decrypt(
                601,
                607,
                29733
            )
        )
    }

    /**
     * Clears type and navigates to the route decoded from entries 192 to 227.
     */
    fun openHomeScreen() {
        type = 0
        Router.getInstance().build(decrypt(192, 228, 1169)).navigation()
    }

    /**
     * 查询传感器详情
     */
    fun queryAndConnect(selectedDevice: DeviceEntity?) {
        // A null selection is ignored: no prompt, no connect and no hook call.
        if (selectedDevice == null) {
            return
        }
        val deviceName = selectedDevice.deviceName
        val sensorCode = selectedDevice.sensorNum
        // Without both a device name and a sensor number there is nothing to match, so the entity
        // goes straight to startConnect; for example, an entity from searchDeviceByCode carries
        // only userId and blueToothNum and takes this path.
        val isEmptyInput =
            deviceName == null || deviceName.length == 0 || sensorCode == null || sensorCode.length == 0
        if (isEmptyInput) {
            startConnect(selectedDevice)
            return
        }
        // Looks for a stored record with the same user, transmitter name and sensor number; the
        // callback receives null when none matches, and then the selection itself is connected.
        DeviceRepository.getInstance().findByUserIdAndTsNameAndSensorNum(
            userId, deviceName, sensorCode
        ) { historyEntity ->
            if (historyEntity != null) {
                // The stored record keeps its own fields except the activation time, which is
                // overwritten from the current selection before connecting.
                historyEntity.sensorActiveTime = selectedDevice.sensorActiveTime
                startConnect(historyEntity)
            } else {
                startConnect(selectedDevice)
            }
        }
    }

    /**
     * 状态回调
     */
    override fun onCancelled() {
        // Shows the same processing prompt that startConnect shows; later callbacks clear it
        // through dismissPrompt.
        showProgress(getString(R.string.common_processing_please_wait))
    }

    override fun onStarted() {
        // The connected message is shown in every case, before the code decides whether to leave
        // the screen.
        showSuccess(getString(R.string.common_ble_connected))
        // While a sensor or transmitter binding is in progress the user stays here; otherwise both
        // success flags are reset, every activity is finished, a fresh route is opened and this
        // activity finishes too.
        if (!BleConnectState.bindingSensor && !BleConnectState.bindingTransmitter) {
            BleConnectState.connectSucceeded = false
            BleConnectState.deviceEventHandled = false
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            Router.getInstance().build(decrypt(607, 619, 1671)).navigation()
            finish()
        }
    }

    /**
     * Hook run when Bluetooth is off in startConnect or on command code 6; empty by default.
     */
    open fun onBluetoothDisabled() {}

    /**
     * When false, onResume skips sendCommand and onStop skips enqueue; onDestroy calls enqueue
     * regardless.
     */
    var canListening = true

    fun setListening(listening: Boolean) {
        canListening = listening
    }
    /**
     * After the interface default runs, onDeviceRemoved dismisses the prompt and sets
     * deviceEventHandled, then the code and entity are reposted as a BindSensorEvent for bus
     * subscribers.
     */
    override fun onDeviceEvent(code: Int, deviceEntity: DeviceEntity?) {
        super<DeviceEventListener>.onDeviceEvent(code, deviceEntity)
        onDeviceRemoved(deviceEntity)
        RxBusManager.getInstance().post(BindSensorEvent(code, deviceEntity))
    }

    override fun setConnecting(connecting: Boolean) {
        super<DeviceEventListener>.setConnecting(connecting)
    }

    override fun onStopped() {
        super<DeviceEventListener>.onStopped()
    }

    /**
     * A found device ends the flow: the prompt closes, a log entry is saved, connectSucceeded is
     * set, the transmitter guide is told to close and the result screen opens with this device.
     */
    override fun onDeviceFound(device: DeviceEntity?) {
        dismissPrompt()
        LogUploader.getInstance().saveLogEntry(decrypt(228, 248, 559))
        BleConnectState.connectSucceeded = true
        RxBusManager.getInstance().post(CloseTransmitterGuideEvent())
        openResultAndFinish(device)
    }

    override fun onScanChanged(found: Boolean) {
        dismissPrompt()
        // The failure popup appears only when BleManager.isEnabled() returns false; otherwise this
        // callback only dismisses the prompt. Sound is switched back on before the popup.
        if (!BleManager.getInstance().isEnabled()) {
            BleManager.getInstance().setSound(true)
            //扫描不到发射器
            val a1 = CommonCenterPop.CenterConfirmListener {
                //客服
                ServiceHelper.getInstance().openServiceDefault(
                    this,
                    decrypt(184, 192, 3719),
                    getString(R.string.common_eco_customer_service)
                )
            }
            // Cancel has no action of its own.
            val doNothing = OnCancelListener {}
            val view = DeviceActiveStatusPop(
                this,
                a1,
                doNothing,
                R.drawable.ic_device_connect_fail,
                getString(R.string.common_transmitter_connection_failed),
                getString(R.string.common_transmitter_connect_failed_explain),
                getString(R.string.common_still_cannot_connect_click_to_contact_customer_service)
            )
            // Unlike showPopup, this builder sets no back-press or outside-touch limits.
            PopupBuilder.Builder(this).asCustom(view).W()
        }
    }

    /**
     * 发送绑定
     */
    fun startConnect(selectedDevice: DeviceEntity) {
        // All work happens inside the grant callback; onDenied and onRationale are empty, so a
        // refusal shows no prompt or toast and does not call onDialogDismissed.
        permissionsManager!!.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
            @SuppressLint("MissingPermission")
            override fun onGranted() {
                // With Bluetooth off the user is told, both hooks run so subclasses can reset, and
                // the method returns before any prompt is shown.
                if (!BluetoothHelper.getInstance().isEnabled()) {
                    ToastUtils.showLong(getString(R.string.common_ble_disable))
                    onBluetoothDisabled()
                    onDialogDismissed()
                    return
                }
                // Location is requested only when BluetoothHelper reports it as required for this
                // activity, and it uses the application context.
                if (BluetoothHelper.isLocationRequired(this@BaseCgmConnectActivity)) LocationHelper.requestLocation(
                    Utils.getApp()
                )

                showProgress(getString(R.string.common_processing_please_wait))
               // The network check runs on the IO dispatcher inside lifecycleScope, so the
               // coroutine is cancelled if the activity is destroyed first, and the code after
               // withContext resumes on the main thread.
               lifecycleScope.launch {
                    val netConnectState = withContext(Dispatchers.IO) {
                        NetworkUtils.isConnected()
                    }
                    // No network: the processing prompt shown above is dismissed here and nothing
                    // is sent.
                    if (!netConnectState) {
                        dismissPrompt()
                        ToastUtils.showShort(getString(R.string.common_check_network_retry))
                    } else {
                        // An existing connection is released and followed by a 1500 ms suspend,
                        // not a blocking sleep, before the new device is sent.
                        if (BleManager.getInstance().isConnected()) {
                            BleManager.getInstance().release()
                            delay(1500)
                        }
                        // Sound is switched off for this attempt; onScanChanged switches it on
                        // again when it shows the failure popup.
                        BleManager.getInstance().setSound(false)
                        BleManager.getInstance().sendDevice(selectedDevice)
                    }
                }
            }

            override fun onDenied() {
            }

            override fun onRationale() {
            }
        })
    }

    /**
     * Back press and outside touch are both disabled, so only the popup's own controls are left
     * for closing it.
     */
    fun showPopup(view: CenterPopupView) {
        PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(view).W()
    }

    /**
     * Only outside touch is disabled; the dismiss listener forwards to onDialogDismissed so
     * subclasses learn that the popup closed.
     */
    fun showPermissionExceptionPop(locationDenied: Boolean, bluetoothDenied: Boolean) {
        PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(
            PermissionExceptionPop(
                this,
                locationDenied,
                bluetoothDenied,
                object : PermissionExceptionPop.DismissListener {
                    override fun dismiss() {
                        onDialogDismissed()
                    }
                })
        ).W()
    }

    /**
     * 业务回调
     */
    override fun onDeviceCommand(code: Int, any: Any?, device: DeviceEntity?) {
        // dismissPrompt runs for every code, including codes with no branch below, which then do
        // nothing more.
        dismissPrompt()
        when (code) {
            // Code 6 is handled the same way as Bluetooth being off in startConnect.
            6 -> {
                dismissPrompt()
                onBluetoothDisabled()
                onDialogDismissed()
            }

            0 ->                   //编码已被绑定
            {
                // For code 0 the payload must be a String, shown as the popup body; any other type
                // throws ClassCastException here.
                val content = any as String
                showPopup(
                    BindDeviceExceptionPop(
                        this@BaseCgmConnectActivity, getString(R.string.common_transmitter_already_bound_by_others),
                        content
                    )
                )
                // onDialogDismissed runs as soon as the popup is requested, not when the user
                // closes it; codes 5 and 4 follow the same order.
                onDialogDismissed()
            }

            // Codes 5 and 4 carry no payload and pass an empty body.
            5 ->                   //传感器已停用
            {
                showPopup(
                    BindDeviceExceptionPop(
                        this@BaseCgmConnectActivity,
                        getString(R.string.common_sensor_disabled), ""
                    )
                )
                onDialogDismissed()
            }

            4 ->                   //传感器已使用
            {
                showPopup(
                    BindDeviceExceptionPop(
                        this@BaseCgmConnectActivity,
                        getString(R.string.common_sensor_already_used), ""
                    )
                )
                onDialogDismissed()
            }

            // Code 2 gives two choices: confirm calls reconnect and cancel calls release; back and
            // outside touch are disabled, so one of the two must be picked.
            2 ->
            {
                val a1 = CommonCenterPop.CenterConfirmListener { BleManager.getInstance().reconnect() }
                val doNothing2 = OnCancelListener { BleManager.getInstance().release() }
                val view = DeviceActiveStatusPop(
                    this,
                    a1,
                    doNothing2,
                    R.drawable.ic_device_connect_fail,
                    getString(R.string.common_warmTime),
                    getString(R.string.common_check_if_transmitter_battery_has_been_replaced),
                    getString(R.string.common_battery_replaced_retry),
                    getString(R.string.common_ignore_click_here_to_use_directly)
                )
                PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(view).W()
            }

            // Code 1 carries a QueryBindTransmitterInfoResponseBean and code 3 a
            // QueryBindSensorInfoResponseBean; both are flattened into one HisDeviceEntity so the
            // popup and the confirm action handle them alike.
            1, 3 -> {
                val entity = HisDeviceEntity()
                if (code == 1) {
                    val res = any as QueryBindTransmitterInfoResponseBean
                    entity.transmitterCode = res.connectionCode
                    // Sensor fields come from the nested sensorDevice and stay null when it is
                    // absent; only code 1 sets transmitterBindTime.
                    entity.sensorItCode =
                        if (res.sensorDevice != null) res.sensorDevice.identifyCode else null
                    entity.sensorActiveTime =
                        if (res.sensorDevice != null) res.sensorDevice.activeTime else null
                    entity.transmitterId = res.transmitterId
                    entity.sensorId =
                        if (res.sensorDevice != null) res.sensorDevice.deviceId else null
                    entity.algorithmVersion =
                        if (res.sensorDevice != null) res.sensorDevice.algorithmVersion else null
                    entity.transmitterBindTime = res.bindTime
                } else {
                    val res = any as QueryBindSensorInfoResponseBean
                    entity.transmitterCode = res.connectionCode
                    entity.sensorItCode = res.identifyCode
                    entity.sensorActiveTime = res.activeTime
                    entity.transmitterId = res.transmitterId
                    entity.sensorId = res.deviceId
                    entity.algorithmVersion = res.algorithmVersion
                }

                // For code 1, confirm reuses a stored record matching the transmitter code and
                // sensor identify code. For code 3 it clears both binding flags and starts the
                // whole flow again through queryAndConnect, which repeats the history lookup.
                val a1 = CommonCenterPop.CenterConfirmListener {
                    if (code == 1) {
                        LogUploader.getInstance().saveLogEntry(decrypt(59, 107, 10405))
                        DeviceRepository.getInstance().findByUserIdAndTsNameAndSensorNum(
                            userId, entity.transmitterCode, entity.sensorItCode
                        ) { historyEntity ->
                            val d = BleManager.getInstance()
                            // With a live connection the current device is replaced and the sensor
                            // selected by its identify code; without one a fresh connect is sent.
                            if (d.isConnected()) {
                                if (historyEntity == null) {
                                    // No stored record: the device given with the command takes
                                    // the sensor id, activation time and algorithm version from
                                    // the response. If that device is null these assignments are
                                    // skipped and setDevice receives null.
                                    device?.deviceId = entity.sensorId
                                    device?.sensorActiveTime = entity.sensorActiveTime
                                    device?.algorithmVersion = entity.algorithmVersion
                                    d.setDevice(device)
                                } else {
                                    d.setDevice(historyEntity)
                                }
                                d.selectDevice(entity.sensorItCode, true)
                            } else {
                                if (historyEntity == null) {
                                    // checkType 1 makes toDeviceEntity also copy
                                    // transmitterBindTime.
                                    d.sendDevice(toDeviceEntity(entity, 1))
                                } else {
                                    d.sendDevice(historyEntity)
                                }
                            }
                        }
                    } else {
                        LogUploader.getInstance().saveLogEntry(decrypt(107, 150, 6742))
                        BleConnectState.bindingSensor = false
                        BleConnectState.bindingTransmitter = false
                        queryAndConnect(toDeviceEntity(entity, 3))
                    }
                }

                // Cancel marks the connection as successful and opens the result screen with the
                // device from the command, with no further BLE call.
                val doNothing2 = OnCancelListener {
                    BleConnectState.connectSucceeded = true
                    openResultAndFinish(device)
                }
                val view =
                    TransmitterOrSensorHisPop(this, a1, doNothing2, code, entity)
                // Code 1's popup can't be closed by back press or outside touch; code 3's builder
                // sets neither limit and calls onDialogDismissed from onDismiss.
                if (code == 1) {
                    PopupBuilder.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(view).W()
                } else {
                    PopupBuilder.Builder(this).setPopupCallback(object : PopupCallback {
                        override fun onKeyBoardStateChanged(popupView: BasePopupView, position: Int) {

                        }

                        override fun onShow(popupView: BasePopupView) {

                        }

                        override fun beforeDismiss(popupView: BasePopupView) {

                        }

                        override fun onClickOutside(popupView: BasePopupView) {

                        }

                        override fun onDrag(
                            popupView: BasePopupView,
                            position: Int,
                            offset: Float,
                            isBottom: Boolean
                        ) {
                        }

                        override fun onCreated(popupView: BasePopupView) {

                        }

                        override fun onDismiss(popupView: BasePopupView) {
                            onDialogDismissed()
                        }

                        override fun beforeShow(popupView: BasePopupView) {

                        }

                        override fun onBackPressed(popupView: BasePopupView): Boolean {
                            return false
                        }
                    }).asCustom(view).W()

                }
            }
        }
    }

    /**
     * Tells the guide screens to close, opens the result route with the device as a Parcelable
     * extra under a decoded key, finishes this activity and logs its class name; a null device is
     * passed through unchanged.
     */
    fun openResultAndFinish(device: DeviceEntity?) {
        RxBusManager.getInstance().post(CloseTmAndSrGuideEvent())

        Router.getInstance()
            .build(decrypt(248, 273, 10963))
            .withParcelable(decrypt(273, 279, 1498), device).navigation()
        finish()
        LogUtils.dTag(decrypt(279, 281, 870), javaClass.simpleName)
    }

    open fun onDialogDismissed() {}

    /**
     * Builds a minimal entity holding only the user and the scanned code; with no deviceName it
     * skips the history lookup and goes straight to startConnect.
     */
    fun searchDeviceByCode(scanCode: String?) {
        val item = DeviceEntity()
        item.userId = userId
        item.blueToothNum = scanCode
        queryAndConnect(item)
    }

    /**
     * @param data   蓝牙编号
     */
    fun bindTransmitter(data: String) {
        // The flag is set before selecting so that onStarted does not navigate away during
        // binding; the code is upper-cased with the default locale, e.g. "ab12" becomes "AB12".
        BleConnectState.bindingTransmitter = true
        val code = data.uppercase(Locale.getDefault())
        LogUploader.getInstance()
            .saveLogEntry(decrypt(497, 516, 12104) + code)
        BleManager.getInstance().selectDevice(code)
    }

    fun bindSensorCode(data: String) {
        // Same flag rule for sensors; the upper-cased code is kept in deviceCode and goes through
        // searchDeviceByCode.
        BleConnectState.bindingSensor = true
        deviceCode = data.uppercase(Locale.getDefault())
        searchDeviceByCode(deviceCode)
    }

    /**
     * Also called from onDeviceEvent, so deviceEventHandled is set for every device event, not
     * only removals.
     */
    override fun onDeviceRemoved(device: DeviceEntity?) {
        dismissPrompt()
        LogUploader.getInstance().saveLogEntry(decrypt(619, 634, 5956))
        BleConnectState.deviceEventHandled = true
    }

    /**
     * Back is ignored entirely unless canGoBack is true.
     */
    override fun onBackPressed() {
        if (canGoBack) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the activity returns to the front it passes itself to sendCommand, but only
        // while listening is on.
        if (canListening) {
            BleManager.getInstance().sendCommand(this)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // On stop, enqueue is called only if this activity is no longer on top and listening is
        // on; onDestroy always calls it, before super.onDestroy.
        if (!ActivityChecker.isTopActivity(javaClass, this) && canListening) {
            BleManager.getInstance().enqueue(this)
        }
    }

    override fun onDestroy() {
        BleManager.getInstance().enqueue(this)
        super.onDestroy()
    }

    /**
     * Turns a history record into a connectable entity. The transmitter code becomes the device
     * name and its last four characters the Bluetooth number, so "ABC12345" gives "2345". A null
     * record throws at the !!, a code shorter than four characters makes substring throw, and a
     * null code leaves blueToothNum null.
     */
    fun toDeviceEntity(
        deviceHisEntity: HisDeviceEntity?,
        checkType: Int
    ): DeviceEntity {
        val item = DeviceEntity()
        item.deviceName = deviceHisEntity!!.transmitterCode
        item.blueToothNum = deviceHisEntity.transmitterCode?.substring(
            deviceHisEntity.transmitterCode.length - 4
        )
        item.userId = userId
        item.sensorNum = deviceHisEntity.sensorItCode
        item.deviceId = deviceHisEntity.sensorId
        item.transmitterId = deviceHisEntity.transmitterId
        item.sensorActiveTime = deviceHisEntity.sensorActiveTime
        item.algorithmVersion = deviceHisEntity.algorithmVersion
        // Only checkType 1 copies the bind time, converted to Long and set to 0 when absent; for
        // other types transmitterBindTime keeps its DeviceEntity default.
        if (checkType == 1) {
            item.transmitterBindTime =
                if (deviceHisEntity.transmitterBindTime != null) deviceHisEntity.transmitterBindTime.toLong() else 0
        }
        return item
    }

    companion object {
        /**
         * Table shared by all decrypt calls; each call reads one slice from start up to end, not
         * including end, so callers must keep their ranges inside it.
         */
        private val encodedStrings = shortArrayOf(
            7346, 7376, 2155, 2167, 2166, 2156, 2107, 2095, 22, 23, 4, 27, 17, 23, 55, 28, 6, 27, 6,
            11, 92, 1, 23, 28, 1, 29, 0, 51, 17, 6, 27, 4, 23, 38, 27, 31, 23, 7478, 7466, 7467, 7473, 7526, 7538, 1573,
            1641, 1640, 1650, 1605, 1636, 1655, 1640, 1634, 1636, 1604, 1647, 1653, 1640, 1653, 1656, 10452, 10448,
            10432, 10455, 10460, 10373, 10439, 10444, 10443, 10433, 10373, 10449, 10455, 10436, 10443, 10454, 10440,
            10444, 10449, 10449, 10432, 10455, 10373, 10444, 10443, 10449, 10432, 10455, 10435, 10436, 10438, 10432,
            -10327, 10438, 10441, 10444, 10438, 10446, 10373, 10455, 10432, 10438, 10442, 10443, 10443, 10432, 10438,
            10449, 6695, 6691, 6707, 6692, 6703, 6774, 6708, 6719, 6712, 6706, 6774, 6693, 6707, 6712, 6693, 6713, 6692,
            6774, 6719, 6712, 6690, 6707, 6692, 6704, 6711, 6709, 6707, -6822, 6709, 6714, 6719, 6709, 6717, 6774, 6692,
            6707, 6709, 6713, 6712, 6712, 6707, 6709, 6690, 10299, 10359, 10358, 10348, 10331, 10362, 10345, 10358,
            10364, 10362, 10330, 10353, 10347, 10358, 10347, 10342, 4107, 4119, 4118, 4108, 4187, 4175, 1026, 1054,
            1055, 1029, 1106, 1094, 6691, 6719, 6718, 6692, 6771, 6759, -31431, 22400, -32423, 27938, 22454, -31838,
            20926, 29712, 1214, 1249, 1268, 1251, 1250, 1278, 1279, 1264, 1277, 1214, 1266, 1268, 1279, 1253, 1268,
            1251, 1214, 1250, 1268, 1279, 1250, 1278, 1251, 1214, 1266, 1278, 1279, 1279, 1268, 1266, 1253, 1214, 1271,
            1264, 1272, 1277, 603, 605, 590, 577, 604, 578, 582, 603, 603, 586, 605, 527, 582, 604, 527, 605, 586, 590,
            587, 598, 11004, 10943, 10930, 10918, 10941, 10928, 10939, 11004, 10934, 10928, 10940, 11004, 10928, 10940,
            10941, 10941, 10934, 10928, 10919, 11004, 10932, 10918, 10938, 10935, 10934, 1470, 1471, 1452, 1459, 1465,
            1471, 21013, -26997, 6110, 6108, 6093, 6122, 6093, 6091, 6096, 6103, 6110, 6033, 6123, 6039, 6090, 6093,
            6091, 6096, 6103, 6110, 6039, 6106, 6102, 6100, 6100, 6102, 14239, 6100, 6096, 6093, 6093, 6108, 6091, 6118,
            6106, 6102, 6103, 6103, 6108, 6106, 6093, 6096, 6102, 6103, 6118, 6111, 6104, 6096, 6101, 6108, 6109, 6032,
            1389, 1391, 1406, 1369, 1406, 1400, 1379, 1380, 1389, 1314, 1368, 1316, 1401, 1406, 1400, 1379, 1380, 1389,
            1316, 1385, 1381, 1383, 1383, 1381, 9516, 1400, 1365, 1385, 1381, 1380, 1380, 1391, 1385, 1406, 1365, 1388,
            1387, 1379, 1382, 1391, 1390, 1365, 1391, 1394, 1402, 1382, 1387, 1379, 1380, 1315, 3215, 3213, 3228, 3259,
            3228, 3226, 3201, 3206, 3215, 3264, 3258, 3270, 3227, 3228, 3226, 3201, 3206, 3215, 3270, 3211, 3207, 3205,
            3205, 3207, 11470, 3211, 3207, 3206, 3228, 3209, 3211, 3228, 3255, 3211, 3229, 3227, 3228, 3207, 3205, 3213,
            3226, 3255, 3227, 3213, 3226, 3230, 3201, 3211, 3213, 3265, 3355, 3341, 3334, 3355, 3335, 3354, 3366, 3357,
            3333, 3896, 3898, 3883, 3867, 3898, 3897, 3902, 3882, 3891, 3883, 3959, 3958, 11692, 11696, 11697, 11691,
            11768, 11705, 11691, 11768, 11698, 11705, 11694, 11705, 11766, 11700, 11705, 11702, 11711, 11766, 11659,
            11692, 11690, 11697, 11702, 11711, 11761, 11766, 11692, 11703, 11661, 11688, 11688, 11709, 11690, 11675,
            11705, 11691, 11709, 11760, 11700, 11703, 11707, 11705, 11700, 11709, 11761, 12091, 12092, 12073, 12090,
            12092, 12136, 12075, 12064, 12077, 12075, 12067, 12136, 12091, 12077, 12070, 12091, 12071, 12090, 12136,
            3139, 3138, 3153, 3150, 3140, 3138, 3170, 3145, 3155, 3150, 3155, 3166, 5525, 5531, 5506, 5522, 5507, 5528,
            5528, 5507, 5535, 5561, 5506, 5530, 7355, 7353, 7336, 7320, 7353, 7354, 7357, 7337, 7344, 7336, 7412, 7413,
            3327, 3299, 3298, 3320, 3243, 3306, 3320, 3243, 3297, 3306, 3325, 3306, 3237, 3303, 3306, 3301, 3308, 3237,
            3288, 3327, 3321, 3298, 3301, 3308, 3234, 3237, 3327, 3300, 3294, 3323, 3323, 3310, 3321, 3272, 3306, 3320,
            3310, 3235, 3303, 3300, 3304, 3306, 3303, 3310, 3234, 32092, 32090, 32084, 32027, 29701, 29772, 29771,
            29772, 29777, 29701, 1704, 1771, 1766, 1778, 1769, 1764, 1775, 1704, 1770, 1766, 1774, 1769, 5943, 5921,
            5930, 5943, 5931, 5942, 5988, 5933, 5943, 5988, 5942, 5921, 5925, 5920, 5949, 6257, 6259, 6242, 6213, 6242,
            6244, 6271, 6264, 6257, 6206, 6212, 6200, 6245, 6242, 6244, 6271, 6264, 6257, 6200, 6261, 6265, 6267, 6267,
            6265, 6264, 6217, 6245, 6259, 6264, 6245, 6265, 6244, 6217, 6258, 6271, 6245, 6263, 6260, 6266, 6259, 6258,
            6207, 8166, 8164, 8181, 8146, 8181, 8179, 8168, 8175, 8166, 8105, 8147, 8111, 8178, 8181, 8179, 8168, 8175,
            8166, 8111, 8162, 8174, 8172, 8172, 8174, 8175, 8158, 8178, 8164, 8175, 8178, 8174, 8179, 8158, 8160, 8173,
            8179, 8164, 8160, 8165, 8184, 8158, 8180, 8178, 8164, 8165, 8104, 8171, 8169, 8184, 8159, 8184, 8190, 8165,
            8162, 8171, 8100, 8158, 8098, 8191, 8184, 8190, 8165, 8162, 8171, 8098, 8175, 8163, 8161, 8161, 8163, 8162,
            8147, 8187, 8173, 8190, 8161, 8152, 8165, 8161, 8169, 8101, 3321, 3323, 3306, 3277, 3306, 3308, 3319, 3312,
            3321, 3254, 3276, 3248, 3309, 3306, 3308, 3319, 3312, 3321, 3248, 3325, 3313, 3315, 3315, 3313, 11448, 3327,
            3306, 3306, 3323, 3308, 3303, 3265, 3318, 3327, 3309, 3265, 3324, 3323, 3323, 3312, 3265, 3308, 3323, 3310,
            3314, 3327, 3325, 3323, 3322, 3255, 11469, 11471, 11486, 11513, 11486, 11480, 11459, 11460, 11469, 11394,
            11512, 11396, 11481, 11486, 11480, 11459, 11460, 11469, 11396, 11465, 11461, 11463, 11463, 11461, 11460,
            11509, 11464, 11467, 11486, 11486, 11471, 11480, 11475, 11509, 11480, 11471, 11482, 11462, 11467, 11465,
            11471, 11470, 11509, 11480, 11471, 11486, 11480, 11475, 11395, 10376, 10378, 10395, 10428, 10395, 10397,
            10374, 10369, 10376, 10439, 10429, 10433, 10396, 10395, 10397, 10374, 10369, 10376, 10433, 10380, 10368,
            10370, 10370, 10368, 2249, 10374, 10380, 10372, 10416, 10375, 10378, 10397, 10378, 10416, 10395, 10368,
            10416, 10394, 10396, 10378, 10416, 10379, 10374, 10397, 10378, 10380, 10395, 10371, 10390, 10438, 10966,
            10957, 10964, 10964, 10904, 10971, 10969, 10966, 10966, 10967, 10956, 10904, 10970, 10973, 10904, 10971,
            10969, 10955, 10956, 10904, 10956, 10967, 10904, 10966, 10967, 10966, 10901, 10966, 10957, 10964, 10964,
            10904, 10956, 10945, 10952, 10973, 10904, 10954, 10957, 10902, 10955, 10961, 10970, 10961, 10955, 10952,
            10964, 10961, 10956, 10902, 10971, 10967, 10965, 10965, 10967, 10966, 10902, 10973, 10966, 10956, 10961,
            10956, 10945, 10902, 11004, 10973, 10958, 10961, 10971, 10973, 10902, 10985, 10957, 10973, 10954, 10945,
            11002, 10961, 10966, 10972, 10988, 10954, 10969, 10966, 10955, 10965, 10961, 10956, 10956, 10973, 10954,
            10993, 10966, 10974, 10967, 10986, 10973, 10955, 10952, 10967, 10966, 10955, 10973, 11002, 10973, 10969,
            10966, 10782, 10757, 10780, 10780, 10832, 10771, 10769, 10782, 10782, 10783, 10756, 10832, 10770, 10773,
            10832, 10771, 10769, 10755, 10756, 10832, 10756, 10783, 10832, 10782, 10783, 10782, 10845, 10782, 10757,
            10780, 10780, 10832, 10756, 10761, 10752, 10773, 10832, 10754, 10757, 10846, 10755, 10777, 10770, 10777,
            10755, 10752, 10780, 10777, 10756, 10846, 10771, 10783, 10781, 10781, 10783, 10782, 10846, 10773, 10782,
            10756, 10777, 10756, 10761, 10846, 10804, 10773, 10758, 10777, 10771, 10773, 10846, 10785, 10757, 10773,
            10754, 10761, 10802, 10777, 10782, 10772, 10787, 10773, 10782, 10755, 10783, 10754, 10809, 10782, 10774,
            10783, 10786, 10773, 10755, 10752, 10783, 10782, 10755, 10773, 10802, 10773, 10769, 10782, 174, 172, 189,
            154, 189, 187, 160, 167, 174, 225, 155, 231, 186, 189, 187, 160, 167, 174, 231, 170, 166, 164, 164, 166,
            8431, 150, 168, 165, 187, 172, 168, 173, 176, 150, 171, 166, 188, 167, 173, 150, 171, 176, 150, 166, 189,
            161, 172, 187, 186, 224, 4505, 4482, 4507, 4507, 4567, 4500, 4502, 4505, 4505, 4504, 4483, 4567, 4501, 4498,
            4567, 4500, 4502, 4484, 4483, 4567, 4483, 4504, 4567, 4505, 4504, 4505, 4570, 4505, 4482, 4507, 4507, 4567,
            4483, 4494, 4487, 4498, 4567, 4508, 4504, 4483, 4507, 4510, 4505, 4569, 4516, 4483, 4485, 4510, 4505, 4496,
            1627, 1607, 1606, 1628, 1551, 1614, 1628, 1551, 1605, 1614, 1625, 1614, 1537, 1603, 1614, 1601, 1608, 1537,
            1660, 1627, 1629, 1606, 1601, 1608, 1542, 1537, 1628, 1626, 1613, 1628, 1627, 1629, 1606, 1601, 1608, 1543,
            1628, 1627, 1614, 1629, 1627, 1638, 1601, 1611, 1610, 1623, 1542
        )

        // Each string is stored XOR-ed with a per-string key
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // The result length is end minus start, so decrypt(0, 2, 7394) reads entries 0 and 1
            // and returns two characters. Each short is widened to Int, XOR-ed with the key and
            // narrowed to Char, keeping the low 16 bits, so negative entries still map to
            // characters. An end below start makes CharArray throw.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
