package ru.lanrivo.common.ble

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.no.ralvaza.enanddecryption.Cgmv120Glousethreshold
import com.no.ralvaza.enanddecryption.Cgmv120Oscillator
import com.no.ralvaza.enanddecryption.Cgmv120Sens
import no.chuangan.android.support.v18.scanner.ScanResult
import no.ralvaza.android.api.RalvazaBluetooth
import no.ralvaza.android.bean.CGMRecordV120
import no.ralvaza.android.callback.ConnectListener
import ru.lanrivo.common.entity.Device.DeviceEntity
import unnamed.BleClient
import unnamed.BleConnectionManager
import unnamed.ConnectState
import unnamed.DeviceEventListener
import unnamed.DeviceRequest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's BLE service, bound by BleManager (bindService, on the start after the privacy
 * agreement): it keeps the current CGM device and the listeners of its events, and drives the link
 * through BleConnectionManager (scan, release) and, for a device code, the CGM SDK (RalvazaBluetooth),
 * which finds the device whose advertised name ends as the code does and links it.
 */
class LocalBleService : Service() {

    inner class LocalBinder : Binder() {
        fun getService(): LocalBleService = this@LocalBleService
    }

    private val binder = LocalBinder()
    private val listeners = CopyOnWriteArrayList<DeviceEventListener>()
    private val requests = ArrayList<DeviceRequest>()
    private var device: DeviceEntity? = null
    private var sensorEnabled = true
    private var scanEnabled = false
    private var syncing = false
    private var sdkStarted = false

    /** The link state: 0 idle, 1 connecting, 2 connected. */
    val connectionState: Int
        get() = BleClient.instance.connectState.ordinal

    /** True while scanning is allowed (setScanEnabled). */
    val isReady: Boolean
        get() = scanEnabled

    /** True while a device is kept and sensor events are enabled. */
    val isSensorReady: Boolean
        get() = sensorEnabled && device != null

    /** True while the link is up and the sensor is being synced. */
    val isConnectedToSensor: Boolean
        get() = isConnected() && syncing

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    fun setSensorEnabled(enabled: Boolean) {
        sensorEnabled = enabled
    }

    fun setScanEnabled(enabled: Boolean) {
        scanEnabled = enabled
    }

    fun isConnected(): Boolean = BleClient.instance.connectState == ConnectState.CONNECTED

    /** Takes [entity] as the current device and links the device found for its code. */
    fun sendDevice(entity: DeviceEntity?) {
        device = entity
        val code = entity?.blueToothNum
        if (!code.isNullOrEmpty()) connectDevice(code, false)
    }

    fun updateDevice(entity: DeviceEntity) {
        device = entity
        for (listener in listeners) listener.onDeviceEvent(0, entity)
    }

    /** Registers [listener] for the device events (a scan change comes only when a scan changes). */
    fun sendCommand(listener: DeviceEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** Stops telling [listener] the device events: the callers' counterpart of sendCommand (onStop, onDestroy, dismiss). */
    fun enqueue(listener: DeviceEventListener) {
        listeners.remove(listener)
    }

    fun dequeue(listener: DeviceEventListener) {
        listeners.remove(listener)
    }

    fun sendRequest(request: DeviceRequest) {
        synchronized(requests) { requests.add(request) }
    }

    fun startScan() {
        if (!scanEnabled) return
        BleConnectionManager.startScan()
        for (listener in listeners) listener.onStarted()
    }

    /**
     * Links the device found for [code] (a transmitter or sensor code) through the SDK; when the SDK
     * refuses or finds none, the listeners hear that the scan found nothing.
     */
    fun connectDevice(code: String, flag: Boolean) {
        for (listener in listeners) listener.setConnecting(true)
        val sdk = RalvazaBluetooth.getInstance(this)
        if (!sdkStarted) {
            sdk.setOnSibListener(sdkHost)
            sdk.init()
            sdkStarted = true
        }
        if (sdk.BleBluthtoothConnectStart(code, 1, 1) != 0) notFound()
    }

    private fun notFound() {
        for (listener in listeners) {
            listener.setConnecting(false)
            listener.onScanChanged(false)
        }
    }

    /** What the SDK tells its host: a state 0 without a device is a code whose device was not found. */
    private val sdkHost = object : ConnectListener {
        override fun onConnectionSate(device: BluetoothDevice?, name: String?, state: Int) {
            if (device == null && state == 0) notFound()
        }

        override fun onServiceConnected(name: ComponentName?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
        override fun onBatchScanResultsB(results: List<ScanResult>?) {}
        override fun scanError(errorCode: Int) = notFound()
        override fun onServicesDiscovered(device: BluetoothDevice?, optionalServicesFound: Boolean) {}
        override fun readCharacteristicWithBattery(device: BluetoothDevice?, name: String?, serial: String?, hardware: String?,
                                                   software: String?, firmware: String?, date: String?, model: String?) {}
        override fun onBatteryValueReceived(device: BluetoothDevice?, value: Int) {}
        override fun isCanReadSugar(device: BluetoothDevice?) {}
        override fun CGMCmdDoReply(device: BluetoothDevice?, replyType: Int, result: Int, errorCode: Int) {}
        override fun CGMCmdDoReplyV110(device: BluetoothDevice?, replyType: Int, result: Int) {}
        override fun <T> CGMSystemMessage(device: BluetoothDevice?, message: Int, data: T) {}
        override fun cgmv120GlousethresholdApp(device: BluetoothDevice?, threshold: Cgmv120Glousethreshold?) {}
        override fun Cgmv120OscillatorCall(device: BluetoothDevice?, oscillator: Cgmv120Oscillator?) {}
        override fun cgmv120Cgmv120Sens(device: BluetoothDevice?, sens: Cgmv120Sens?) {}
        override fun onGJDataRecive(device: BluetoothDevice?, record: CGMRecordV120?) {}
        override fun onConnectLog(json: String?) {}
    }

    fun getStatusText(): String? = device?.deviceName

    fun startSensorSync() {
        syncing = true
    }

    fun stopSensorSync() {
        syncing = false
    }

    /** The link dropped: ends the sync and scans again for the device. */
    fun handleDisconnect() {
        syncing = false
        startScan()
    }

    fun startBindSensor(sensor: DeviceEntity?) {
        sendDevice(sensor)
    }

    fun stopConnect() {
        BleConnectionManager.stopConnectionTask()
        synchronized(requests) { requests.clear() }
        for (listener in listeners) listener.onCancelled()
    }

    fun stop() {
        BleConnectionManager.stopScanTask()
        for (listener in listeners) listener.onStopped()
    }

    fun release() {
        stopConnect()
        listeners.clear()
        BleConnectionManager.release()
    }
}
