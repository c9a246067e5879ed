package ru.lanrivo.common.ble

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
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
 * through BleConnectionManager (scan, connect by address, release).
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

    /** Takes [entity] as the current device and connects to its Bluetooth address. */
    fun sendDevice(entity: DeviceEntity?) {
        device = entity
        val address = entity?.blueToothNum
        if (!address.isNullOrEmpty()) BleConnectionManager.connectByAddress(address)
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

    fun connectDevice(mac: String, flag: Boolean) {
        for (listener in listeners) listener.setConnecting(true)
        BleConnectionManager.connectByAddress(mac)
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
