// Stand-in for FastBle's BleManager (com.clj.fastble) under the name the app uses: scans,
// connects, subscribes and writes against the peripherals in range of this machine, which are
// the simulated ones in ble.sim.SimulatedAir; each answers writes in its own protocol. Callbacks
// come on the main thread, as with the library.
package unnamed

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ble.sim.SimulatedAir
import ble.sim.SimulatedPeripheral
import com.clj.fastble.data.BleDevice

class BleClient private constructor() {

    companion object {
        @JvmStatic
        val instance = BleClient()
    }

    private val main = Handler(Looper.getMainLooper())
    private var app: Application? = null
    private var scanRule: ScanRule? = null
    private var scanCallback: ScanCallbackBase? = null
    private var peripheral: SimulatedPeripheral? = null
    private var connected: BleDevice? = null
    private var gatt: BluetoothGatt? = null
    private var connectCallback: ConnectCallbackBase? = null

    var connectState = ConnectState.IDLE
        private set
    var isScanning = false
        private set

    fun init(application: Application) {
        app = application
    }

    fun setScanOptions(rule: ScanRule) {
        scanRule = rule
    }

    /** Starts a scan that reports every peripheral in range, then ends. */
    fun setScanCallback(callback: ScanCallbackBase) {
        scanCallback = callback
        isScanning = true
        main.post {
            if (!isScanning || scanCallback !== callback) return@post
            callback.onScanStateChanged(true)
            val found = ArrayList<BleDevice?>()
            for (p in SimulatedAir.peripherals) {
                val device = bleDevice(p)
                found.add(device)
                callback.onDeviceFound(device)
            }
            callback.onScanResults(found)
            endScan()
        }
    }

    fun stopScan() {
        if (isScanning) endScan()
    }

    private fun endScan() {
        isScanning = false
        scanCallback?.onScanStateChanged(false)
        scanCallback = null
    }

    fun connect(mac: String, callback: ConnectCallbackBase) {
        connectState = ConnectState.CONNECTING
        connectCallback = callback
        main.post {
            if (connectState != ConnectState.CONNECTING || connectCallback !== callback) return@post
            callback.onStartConnect()
            val p = SimulatedAir.find(mac)
            if (p == null) {
                connectState = ConnectState.IDLE
                callback.onConnectFail(BleDevice(remote(mac), 0, null, 0), failure(101, "device not found"))
                return@post
            }
            val device = bleDevice(p)
            peripheral = p
            connected = device
            gatt = device.device.connectGatt(app, false, object : BluetoothGattCallback() {})
            connectState = ConnectState.CONNECTED
            p.onConnected()
            callback.onConnectSuccess(device, gatt!!, BluetoothGatt.GATT_SUCCESS)
        }
    }

    fun cancelConnect() {
        if (connectState == ConnectState.CONNECTING) {
            connectState = ConnectState.IDLE
            connectCallback = null
        }
    }

    /** The devices connected now (the library's getAllConnectedDevice): the one simulated link, if up. */
    fun getConnectedDevices(): List<BleDevice> = listOfNotNull(connected)

    fun isConnected(mac: String?): Boolean =
        connectState == ConnectState.CONNECTED && mac != null && connected?.mac == mac

    fun subscribe(device: BleDevice?, serviceUuid: String, characteristicUuid: String, callback: DataCallbackBase) {
        val p = peripheral
        if (device == null || p == null || connected?.mac != device.mac) {
            main.post { callback.onError(failure(102, "not connected")) }
            return
        }
        p.subscribe(serviceUuid, characteristicUuid) { bytes -> main.post { callback.onDataReceived(bytes) } }
        main.post { callback.onStart() }
    }

    fun write(device: BleDevice?, serviceUuid: String, characteristicUuid: String, bytes: ByteArray, callback: WriteListener) {
        val p = peripheral
        if (device == null || p == null || connected?.mac != device.mac) {
            main.post { callback.onWriteFailure(failure(102, "not connected")) }
            return
        }
        main.post {
            callback.onWriteSuccess(1, 1, bytes)
            p.onWrite(serviceUuid, characteristicUuid, bytes)
        }
    }

    fun disconnect(device: BleDevice?) {
        if (device != null && connected?.mac == device.mac) stopConnection()
    }

    fun stopConnection() {
        val device = connected ?: return
        val callback = connectCallback
        val g = gatt
        peripheral?.onDisconnected()
        peripheral = null
        connected = null
        gatt = null
        connectState = ConnectState.IDLE
        if (callback != null && g != null) {
            main.post { callback.onDisConnected(true, device, g, BluetoothGatt.GATT_SUCCESS) }
        }
    }

    fun destroy() {
        stopScan()
        stopConnection()
        connectCallback = null
    }

    private fun remote(mac: String): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)

    private fun bleDevice(p: SimulatedPeripheral) =
        BleDevice(p.device(), p.rssi, p.scanRecord(), SystemClock.elapsedRealtimeNanos())

    private fun failure(code: Int, message: String): ResultStatus = object : ResultStatus(code, message) {}
}
