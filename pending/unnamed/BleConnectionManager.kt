package unnamed

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice

/**
 * Process-wide holder of the one active BLE device; it forwards every BleClient callback to each
 * registered listener of the matching type.
 */
object BleConnectionManager {

    private val encodedStrings = shortArrayOf(8592, 8599, 8593, 6344, 6345, 6362, 6341, 6351, 6345, 6232, 6210, 1878, 1875, 1865, 1870, 1887, 1876, 1887, 1864, 5148, 5138, 5147, 6756, 6782, 143, 138, 144, 151, 134, 141, 134, 145)
    /**
     * Returns the chars at positions start until end of encodedStrings, each XORed with key. end
     * must not be below start and must stay within the array.
     */
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * This is also the scan timeout in scan(): 30000 ms is 30 s.
     */
    const val CONNECT_TIMEOUT_MILLIS = 30000L

    var currentDevice: BleDevice? = null

        set(value) {
            field = value
        }

    /**
     * Because this is a set, registering the same callback twice still delivers each event to it
     * once.
     */
    val listeners = mutableSetOf<Callback>()

    /**
     * Each callback is created on first use and then reused, so BleClient always gets the same
     * instance of each kind.
     */
    private val scanCallbackLazy = lazy {
        ScanCallback2()
    }

    fun scanCallback(): ScanCallback2 {
        return scanCallbackLazy.value
    }

    private val writeCallbackLazy = lazy {
        WriteCallback()
    }

    fun writeCallback(): WriteCallback {
        return writeCallbackLazy.value
    }

    private val notifyCallbackLazy = lazy {
        NotifyCallback()
    }

    fun notifyCallback(): NotifyCallback {
        return notifyCallbackLazy.value
    }

    private val gattCallbackLazy = lazy {
        GattCallback()
    }

    fun gattCallback(): GattCallback {
        return gattCallbackLazy.value
    }

    fun disconnect() {
        BleClient.getInstance().disconnect(currentDevice)
    }

    var serviceUuid = ""
        private set
    var notifyUuid = ""
        private set
    var writeUuid = ""
        private set

    /**
     * The arguments are positional: service, then notify, then write. Fewer than three throws
     * ArrayIndexOutOfBoundsException, and any extra arguments are ignored.
     */
    fun setUuids(vararg str: String) {
        serviceUuid = str[0]
        notifyUuid = str[1]
        writeUuid = str[2]
    }

    fun addListener(vararg listener: Callback) {
        listeners.addAll(listener)
    }

    fun removeListener(vararg listener: Callback) {
        listener.forEach { listeners.remove(it) }
    }

    fun closeIfConnected() {
        if (BleClient.getInstance().getConnectState() == ConnectState.CONNECTED) {
            BleClient.getInstance().close()
        }
    }

    fun connect(device: BleDevice?) {
        // Any state other than IDLE goes through closeIfConnected, which only closes when
        // CONNECTED.
        if (BleClient.getInstance().getConnectState() != ConnectState.IDLE) {
            closeIfConnected()
        }
        // A null device still closes the old connection, but leaves currentDevice unchanged.
        if (device == null) {
            return
        }
        // This is set before connecting; onConnectSuccess sets it again to the device that
        // BleClient reports.
        currentDevice = device
        BleClient.getInstance().connect(device.d(), gattCallback())
    }

    fun disconnectAll() {
        BleClient.getInstance().disconnectAll()
    }

    fun enableNotify(device: BleDevice) {
        serviceUuid + decodeString(9, 11, 6242) + writeUuid
        // Subscribes on currentDevice using notifyUuid under serviceUuid; the results arrive
        // through notifyCallback().
        BleClient.getInstance().notifyCharacteristic(currentDevice, serviceUuid, notifyUuid, notifyCallback())
    }

    /**
     * Initialises BleClient only once, drops any live connection, then scans for up to
     * CONNECT_TIMEOUT_MILLIS.
     */
    fun scan() {
        if (!BleClient.getInstance().isInitialized()) {
            BleClient.getInstance().init()
        }
        if (BleClient.getInstance().getConnectState() != ConnectState.IDLE) {
            closeIfConnected()
        }
        val builder = ScanRuleConfig.Builder()
            .setScanTimeout(CONNECT_TIMEOUT_MILLIS)
        BleClient.getInstance().setScanRule(builder.build())
        BleClient.getInstance().startScan(scanCallback())
    }

    fun writeData(bytes: ByteArray) {
        // With no current device or an empty payload, this returns without writing and no listener
        // is told.
        val device = currentDevice ?: return
        if (bytes.isEmpty()) {
            return
        }
        serviceUuid + decodeString(22, 24, 6750) + writeUuid
        BleClient.getInstance().writeCharacteristic(device, serviceUuid, writeUuid, bytes, writeCallback())
    }

    /**
     * Forwards scan events only to listeners that are BleScanListener.
     */
    class ScanCallback2 : BaseScanCallback() {

        override fun onScanFinished(list: List<BleDevice>?) {
            listeners.forEach { listener -> if (listener is BleScanListener) { listener.onScanResults(list) } }
        }

        override fun onScanning(device: BleDevice) {
            listeners.forEach { listener -> if (listener is BleScanListener) { listener.onDeviceFound2(device) } }
        }

        override fun onScanStarted(success: Boolean) {
            listeners.forEach { listener -> if (listener is BleScanListener) { listener.onScanStateChanged(success) } }
        }
    }

    class WriteCallback : WriteListener() {

        override fun onWriteFailure(status: ResultStatus?) {
            status?.message

            listeners.forEach { listener ->
                if (listener is WriteListener) {
                    listener.onWriteFailure(status)
                }
            }
        }

        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            listeners.forEach { listener ->
                if (listener is WriteListener) {
                    listener.onWriteSuccess(current, total, justWrite)
                }
            }
        }
    }

    class NotifyCallback : BaseNotifyCallback() {

        override fun onNotifySuccess() {
            listeners.forEach { listener ->
                if (listener is BleCallback) {
                    // currentDevice may be null here if none was set.
                    listener.onDeviceFound(currentDevice)
                }
            }
        }

        override fun onNotifyFailure(status: ResultStatus) {
            status.message
            listeners.forEach { listener ->
                if (listener is BleCallback) {
                    // The ResultStatus is wrapped as a CodedException that carries the same code
                    // and message.
                    listener.onFailure(CodedException(status.code, status.message))
                }
            }
        }

        override fun onCharacteristicChanged(bs: ByteArray?) {
            // Null payloads are dropped, so listeners only ever receive non-null arrays.
            if (bs == null) {
                return
            }
            listeners.forEach { listener ->
                if (listener is BleCallback) { listener.onDataReceived(bs) }
            }
        }

    }

    class GattCallback : BaseGattCallback() {

        override fun onConnectSuccess(device: BleDevice, gatt: BluetoothGatt, status: Int) {
            // Records the connected device so that writeData and enableNotify use it.
            currentDevice = device
            BleConnectionManager.listeners.forEach { listener ->
                if (listener is BleConnectCallback) {
                    listener.onConnectSuccess(device, gatt, status)
                }
            }
        }

        override fun onDisConnected(isActiveDisconnect: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
            BleConnectionManager.listeners.forEach { listener ->
                if (listener is BleConnectCallback) {
                    listener.onDisConnected(isActiveDisconnect, device, gatt, status)
                }
            }
        }

        override fun onStartConnect() {
            BleConnectionManager.listeners.forEach { listener ->
                if (listener is BleConnectCallback) {
                    listener.onStartConnect()
                }
            }
        }

        override fun onConnectFail(device: BleDevice, status: ResultStatus) {
            BleConnectionManager.listeners.forEach { listener ->
                if (listener is BleConnectCallback) {
                    listener.onConnectFail(device, CodedException(status.code, status.message))
                }
            }
        }
    }
}
