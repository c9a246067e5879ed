/*
 * Process-wide singleton that passes BLE calls on to LocalBleService once it is bound. init binds
 * and starts the service only once, and the service reference is stored only when
 * onServiceConnected runs. Until then, most calls do nothing through the safe call, or return a
 * default such as 0, null or false. sendDevice, and connect through it, are throttled and check
 * BleStateChecker first. Result listeners are kept here in their own list, apart from the service.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.blankj.utilcode.util.Utils
import ru.lanrivo.common.ble.LocalBleService
import ru.lanrivo.common.entity.Device.DeviceEntity

class BleManager private constructor() : BleCommands {

    companion object {
        private val instance = BleManager()

        /** getInstance() under the name the ECO history pop-up uses. */
        val singleton: BleManager get() = instance

        @JvmStatic
        fun getInstance(): BleManager {
            return instance
        }
    }

    private var service: LocalBleService? = null
    /**
     * Time in milliseconds of the last send that got past the throttle. It starts at 0, so the
     * first call always passes.
     */
    private var lastSendTime = 0L
    private val minIntervalMs = 2000L

    fun setSound(sound: Boolean) {
        service?.setSensorEnabled(sound)
    }

    fun setActive(isActivated: Boolean) {
        service?.setScanEnabled(isActivated)
    }

    override fun sendDevice(deviceEntity: DeviceEntity?) {
        // Sends are throttled to at most one per interval
        val now = System.currentTimeMillis()
        // For example, calls at 10000, 11500 and 12000 ms: the first passes, the second is dropped
        // (1500 < 2000), and the third passes. A dropped call leaves lastSendTime unchanged.
        if (now - lastSendTime >= minIntervalMs) {
            // The timestamp is taken before the availability check, so a send refused for
            // unavailable BLE still starts a new 2-second window.
            lastSendTime = now
            if (BleStateChecker.getInstance().isAvailable()) {
                service?.sendDevice(deviceEntity)
            } else {
                BleStateChecker.getInstance().onUnavailable()
            }
        }
    }

    override fun sendCommand(listener: DeviceEventListener) {
        service?.sendCommand(listener)
    }

    override fun isConnected(): Boolean {
        if (service.isEmpty()) return false
        return service!!.isConnected()
    }

    override fun sendRequest(request: DeviceRequest) {
        service?.sendRequest(request)
    }

    /** The listeners of the sensor's glucose results (the care home's glucose tab). */
    val resultListeners = java.util.concurrent.CopyOnWriteArrayList<ResultListener>()

    /** Registers [listener] for the sensor's glucose results. */
    fun sendRequest(listener: ResultListener) {
        // A listener already in the list is not added twice. The copy-on-write list lets readers
        // iterate while others register.
        if (!resultListeners.contains(listener)) resultListeners.add(listener)
    }


    override fun stop() {
        service?.stop()
    }

    override fun updateDevice(deviceEntity: DeviceEntity) {
        service?.updateDevice(deviceEntity)
    }

    override fun release() {
        service?.let {
            it.release()
        }
    }

    override fun enqueue(listener: DeviceEventListener) {
        service?.enqueue(listener)
    }

    /** Stops telling this listener the device events. */
    fun dequeue(listener: DeviceEventListener) {
        service?.dequeue(listener)
    }

    /** Set while a step (e.g. activating a new ECO device) owns the link: no automatic scan then. */
    fun setBusy(busy: Boolean) {
        // The flag is inverted: busy true turns scanning off, and busy false turns it back on.
        service?.setScanEnabled(!busy)
    }

    /** Connects to the given device (the service takes it as the device to link). */
    fun connect(device: DeviceEntity?) {
        // Because this goes through sendDevice, a second connect within 2 seconds is dropped
        // without any signal.
        sendDevice(device)
    }

    fun disconnect() {
        service?.stopConnect()
    }

    fun reconnect() {
        service?.startScan()
    }

    fun selectDevice(mac: String?, flag: Boolean = false) {
        service?.let {
            // Once the service is bound, mac must not be null, or the !! throws
            // NullPointerException. When the service is unbound, nothing is evaluated.
            it.connectDevice(mac!!, flag)
        }
    }



    fun getDeviceName(): String? {
        return service?.getStatusText()
    }



    fun getSignalStrength(): Int {
        // Returns 0 when no service is bound.
        return service?.connectionState ?: 0
    }



    fun isScanning(): Boolean? {
       return service?.isReady
    }

    fun isEnabled(): Boolean {
        return service != null && service!!.isSensorReady
    }




    fun bindService(context: Context) {
        val intent = Intent(context, LocalBleService::class.java)
        // Each call binds with a new connection object, and BIND_AUTO_CREATE creates the service
        // if needed.
        context.bindService(intent, BleServiceConnection(), Context.BIND_AUTO_CREATE)

        // Starting the service as well keeps it running after any unbind. From Android O on, a
        // background start must use startForegroundService, and the service must then call
        // startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        BleConnectionManager.init(Utils.getApp())
    }

    inner class BleServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The binder must be a LocalBleService.LocalBinder, or this cast throws
            // ClassCastException.
            val localBinder = binder as LocalBleService.LocalBinder
            service = localBinder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    private var initialized = false

    /** Binds the BLE service once; the home screens call it when they start. */
    fun init() {
        // Later calls return here, so bindService runs at most once through init.
        if (initialized) return
        initialized = true
        bindService(Utils.getApp())
    }

    fun isReady(): Boolean {
        // Comparing with true turns an unbound service (null) into false.
        return service?.isConnectedToSensor == true
    }

    fun resume() {
        service?.let {
            it.handleDisconnect()
        }
    }

    fun pause() {
        service?.startSensorSync()
    }

    fun reset() {
        service?.stopSensorSync()
    }

    fun clearQueue() {
        service?.let {
            it.stopConnect()
        }
    }

    fun setDevice(sensor: DeviceEntity?) {
        service?.startBindSensor(sensor)
    }
}
