/*
 * Keeps one process-wide Bluetooth LE session on top of BleClient.instance. Callers choose a
 * connection type (0 or 1) and its UUID set, then scan, connect, subscribe and write bytes. Every
 * client event comes back through the private callback classes, which pass it on to the registered
 * listeners. The connection type decides which device field is used (connectedDevice for 0,
 * connectedBleDevice otherwise), which listener interfaces are notified and how received bytes are
 * handled. All of this lives in mutable fields of the object, so setConnectionType or setUuids
 * should run before scanning and sending, and sendBytes drops data until a device for the current
 * type is stored. For type 0, incoming data is turned into text, buffered in logBuilder and
 * offered to parserList in order; release clears pending writes, stored devices, listeners and
 * cached names.
 */
package unnamed

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.Looper
import com.clj.fastble.data.BleDevice
import com.cyvara.blelib.bean.CyvaraDevice
import java.math.BigInteger

object BleConnectionManager {

    /**
     * Character source for decodeString. Each call reads the slice from start to end and XORs
     * every entry with the given key, so the slice bounds used for tag and for both UUID sets must
     * stay in step with the layout of this array.
     */
    private val encodedShorts: ShortArray = shortArrayOf(
        6702, 6702, 6700, 6703, 6764, 6671, 2779, 2716, 2706, 2715, 3362, 3363, 3376, 3375,
        3365, 3363, 2461, 2460, 2447, 2448, 2458, 2460, 1087, 1087, 1059, 1070, 1045, 1081, 1071, 1080, 1084, 1059,
        1065, 1071, 3436, 3436, 3440, 3453, 3398, 3447, 3446, 3437, 3440, 3455, 3424, 3161, 3164, 3142, 3137, 3152,
        3163, 3152, 3143, 187, 181, 188, 1008, 1022, 1015, 3842, 3842, 3870, 3859, 3880, 3844, 3858, 3845, 3841,
        3870, 3860, 3858, 7182, 7182, 7186, 7199, 7204, 7180, 7177, 7186, 7183, 7198, 366, 363, 369, 374, 359, 364,
        359, 368, 8059, 7988, 7970, 7987, 8042, 8056, 8057, 2919, 2923, 2921, 2891, 2926, 2926, 2936, 2927, 2937,
        2937, 9215, 9198, 9198, 9202, 9207, 9213, 9215, 9194, 9207, 9201, 9200, 4603, 4603, 4603, 4603, 4525, 4525,
        4525, 4603, 4582, 4603, 4603, 4603, 4603, 4582, 4602, 4603, 4603, 4603, 4582, 4595, 4603, 4603, 4603, 4582,
        4603, 4603, 4595, 4603, 4606, 4525, 4594, 4521, 4600, 4607, 4525, 4521, 3546, 3546, 3546, 3546, 3468, 3468,
        3468, 3544, 3527, 3546, 3546, 3546, 3546, 3527, 3547, 3546, 3546, 3546, 3527, 3538, 3546, 3546, 3546, 3527,
        3546, 3546, 3538, 3546, 3551, 3468, 3539, 3464, 3545, 3550, 3468, 3464, 5389, 5389, 5389, 5389, 5467, 5467,
        5467, 5388, 5392, 5389, 5389, 5389, 5389, 5392, 5388, 5389, 5389, 5389, 5392, 5381, 5389, 5389, 5389, 5392,
        5389, 5389, 5381, 5389, 5384, 5467, 5380, 5471, 5390, 5385, 5467, 5471, 9490, 9490, 9490, 9489, 9537, 9542,
        9542, 9490, 9487, 9490, 9490, 9490, 9490, 9487, 9491, 9490, 9490, 9490, 9487, 9498, 9490, 9490, 9490, 9487,
        9490, 9490, 9498, 9490, 9495, 9540, 9499, 9536, 9490, 9491, 9489, 9491, 3084, 3084, 3084, 3087, 3167, 3160,
        3160, 3086, 3089, 3084, 3084, 3084, 3084, 3089, 3085, 3084, 3084, 3084, 3089, 3076, 3084, 3084, 3084, 3089,
        3084, 3084, 3076, 3084, 3081, 3162, 3077, 3166, 3084, 3085, 3087, 3085, 749, 749, 749, 750, 702, 697, 697,
        748, 752, 749, 749, 749, 749, 752, 748, 749, 749, 749, 752, 741, 749, 749, 749, 752, 749, 749, 741, 749,
        744, 699, 740, 703, 749, 748, 750, 748
    )
    /**
     * Set by setConnectionType. The callbacks test only for 0, so any value other than 0 follows
     * the same branches as 1.
     */
    private var connectionType: Int = 0
    /**
     * Empty until setConnectionType or setUuids runs. Writes and subscribes read these three
     * fields at call time, so changing them affects only later operations.
     */
    private var serviceUuid: String = ""
    private var notifyUuid: String = ""
    private var writeUuid: String = ""

    /**
     * Used for type 0. connectCyvaraDevice stores it before connecting, and onConnectSuccess
     * replaces it with a device built from the callback's BleDevice. sendBytes drops data while it
     * is null.
     */
    var connectedDevice: CyvaraDevice? = null
    /**
     * Used for type 1. It is stored by connectBle and again on connect success; sendBytes,
     * sendCommand and writeBytesWithUuids all read it.
     */
    private var connectedBleDevice: BleDevice? = null

    /**
     * Runs the delayed writes from sendBytes on the main thread; release removes any that are
     * still pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 扩展监听器管理
    private val listeners = mutableSetOf<Callback>()
    /**
     * Built once on first access and consulted only for type-0 data, once per CallbackListener, in
     * the order listed here.
     */
    private val parserList: ArrayList<ProtocolRegistry> by lazy {
        arrayListOf<ProtocolRegistry>(
            HexPayloadParser(),
            ValueCalculator(),
            UrlPrefixHandler(),
            PrefixMatcher(),
            HexMessageParser(),
            PrefixedMessageHandler(),
            HistoryParser(),
            PrefixFilter(),
            EmptyResultParser(),
            DeviceTimeParser(),
        )
    }
    /**
     * Scan timeout in milliseconds: 30 000 ms is 30 s, applied to the scan rule in startScan.
     */
    const val TIMEOUT_MS: Long = 30_000L
    /**
     * One shared instance for each callback kind, created on first use and reused by every scan,
     * connect, subscribe and write.
     */
    private val scanCallback: ScanCallback2 by lazy {
        ScanCallback2()
    }
    private val connectCallback: ConnectCallback by lazy {
        ConnectCallback()
    }
    private val dataCallback: DataCallback by lazy {
        DataCallback()
    }
    private val writeCallback: WriteCallback by lazy {
        WriteCallback()
    }
    /**
     * Computed once when the object initialises, from the first six entries of encodedShorts.
     */
    var tag: String = decodeString(0, 6, 6723)

    // Decodes an XOR-obfuscated string from encodedShorts.
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // The result has end - start characters. Each character is the entry at start + i XORed
        // with key and cut to a 16-bit char; an end beyond the array throws
        // ArrayIndexOutOfBoundsException.
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encodedShorts[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun init(application: Application) {
        BleClient.instance.init(application)
    }

    /**
     * Types 0 and 1 each load a service, notify and write UUID from 36-entry slices of
     * encodedShorts (for example 225 to 261). Any other value records the type but keeps the
     * previous UUIDs.
     */
    fun setConnectionType(tp: Int = 0) {
        connectionType = tp
        when (tp) {
            0 -> {
                serviceUuid = decodeString(225, 261, 9506)
                notifyUuid = decodeString(261, 297, 3132)
                writeUuid = decodeString(297, 333, 733)
            }

            1 -> {
                serviceUuid = decodeString(117, 153, 4555)
                notifyUuid = decodeString(153, 189, 3562)
                writeUuid = decodeString(189, 225, 5437)
            }
        }
    }

    /**
     * Arguments are positional in service, notify, write order. Fewer than three throws
     * ArrayIndexOutOfBoundsException, extra ones are ignored, and connectionType is left as it
     * was.
     */
    fun setUuids(vararg str: String) {
        serviceUuid = str[0]
        notifyUuid = str[1]
        writeUuid = str[2]
    }

    /**
     * Stops any running scan and cancels a connect in progress, then installs a fresh rule with
     * the 30 s timeout and the shared scan callback.
     */
    fun startScan() {
        if (BleClient.instance.isScanning) {
            BleClient.instance.stopScan()
        }
        if (BleClient.instance.connectState != ConnectState.IDLE) {
            stopScanIfScanning()
        }
        val options = ScanRule.Builder()
            .setScanTimeout(TIMEOUT_MS)
            .build()
        BleClient.instance.setScanOptions(options)
        BleClient.instance.setScanCallback(scanCallback)
    }

    /**
     * Acts only while a connection attempt is in progress, by cancelling it; in every other state
     * it does nothing.
     */
    fun stopScanIfScanning() {
        if (BleClient.instance.connectState == ConnectState.CONNECTING) {
            BleClient.instance.cancelConnect()
        }
    }

    /**
     * A null device is ignored. The device is stored before connecting, so it is already in
     * connectedDevice while the attempt runs, and onConnectSuccess later replaces it.
     */
    fun connectCyvaraDevice(device: CyvaraDevice?) {
        device ?: return
        if (BleClient.instance.connectState != ConnectState.IDLE) {
            stopScanIfScanning()
        }
        connectedDevice = device

        BleClient.instance.connect(connectedDevice!!.mac, connectCallback)
    }

    /**
     * Connects by MAC string without storing any device. connectedBleDevice is set only when the
     * connect callback reports success for a non-zero type.
     */
    fun connectByAddress(address: String) {
        if (BleClient.instance.connectState != ConnectState.IDLE) {
            stopScanIfScanning()
        }
        BleClient.instance.connect(address, connectCallback)
    }

    /**
     * A null device is ignored; otherwise it is stored as connectedBleDevice before the connect
     * starts.
     */
    fun connectBle(device: BleDevice?) {
        device ?: return
        if (BleClient.instance.connectState != ConnectState.IDLE) {
            stopScanIfScanning()
        }
        connectedBleDevice = device
        BleClient.instance.connect(device.mac, connectCallback)
    }

    /**
     * Drops the write when no device is stored for the current type, or when bytes is empty.
     * Otherwise the write runs 100 ms later on the main thread, not during this call.
     */
    fun sendBytes(bytes: ByteArray) {
        if (connectionType == 0 && connectedDevice == null) return
        if (connectionType == 1 && connectedBleDevice == null) return
        if (bytes.isEmpty()) return

        mainHandler.postDelayed({
            writeBytes(bytes)
        }, 100)
    }

    /**
     * Type 0 rebuilds a BleDevice from the stored CyvaraDevice's wrapped device, RSSI, scan record
     * and timestamp; any other type uses connectedBleDevice as it is. The write goes to
     * serviceUuid and notifyUuid and reports through the shared writeCallback.
     */
    private fun writeBytes(bytes: ByteArray) {
        var device: BleDevice? = null
        if (connectionType == 0) {
            device = BleDevice(
                connectedDevice!!.wrapDevice,
                connectedDevice!!.rssi,
                connectedDevice!!.scanRecord,
                connectedDevice!!.timestampNanos
            )
        } else {
            device = connectedBleDevice
        }
        BleClient.instance.write(
            device,
            serviceUuid,
            notifyUuid,
            bytes,
            writeCallback
        )
    }

    /**
     * Subscribes the given device on serviceUuid and writeUuid with the shared data callback, so
     * its notifications arrive in DataCallback.onDataReceived.
     */
    fun writeToDevice(device: CyvaraDevice) {
        BleClient.instance.subscribe(
            BleDevice(
                device.wrapDevice,
                device.rssi,
                device.scanRecord,
                device.timestampNanos
            ), serviceUuid, writeUuid, dataCallback
        )
    }

    /**
     * Same subscription as writeToDevice, but for a BleDevice that needs no conversion.
     */
    fun writeToBleDevice(device: BleDevice) {
        BleClient.instance.subscribe(
            device, serviceUuid, writeUuid, dataCallback
        )
    }

    fun disconnect(bleDevice: BleDevice?) {
        BleClient.instance.disconnect(bleDevice)
    }

    /**
     * Subscribes connectedBleDevice, which is null before a type-1 connection, using the given
     * UUIDs instead of the stored ones.
     */
    fun sendCommand(serviceUuid: String, characteristicUuid: String) {
        BleClient.instance.subscribe(
            connectedBleDevice, serviceUuid, characteristicUuid, dataCallback
        )
    }

    /**
     * Writes to connectedBleDevice with explicit UUIDs, without the type and empty-data checks of
     * sendBytes and without its 100 ms delay.
     */
    fun writeBytesWithUuids(bytes: ByteArray, serviceUuid: String, notifyUuid: String) {
        BleClient.instance.write(
            connectedBleDevice,
            serviceUuid,
            notifyUuid,
            bytes,
            writeCallback
        )
    }

    // 对外 API：添加/移除监听器
    fun addListeners(vararg listener: Callback) {
        // listeners is a set, so registering the same object twice keeps one entry and that object
        // is notified once per event.
        listeners.addAll(listener)
    }

    /**
     * Removing an object that was never registered does nothing.
     */
    fun removeListeners(vararg listener: Callback) {
        listener.forEach {
            listeners.remove(it)
        }
    }

    /**
     * Holds the text form of type-0 received data across packets. DataCallback appends to it and
     * clears it when a parser takes the text or a complete frame is left over.
     */
    private val logBuilder = StringBuilder()
    val isScanning: Boolean
        get() = BleClient.instance.isScanning

    fun stopConnectionTask() {
        BleClient.instance.stopConnection()
    }

    fun stopScanTask() {
        BleClient.instance.stopScan()
    }

    /** stopScanTask under the name the meter screen uses. */
    fun stopScan() {
        stopScanTask()
    }

    /**
     * Stops the connection and destroys the client, then removes queued writes so none runs
     * against the cleared devices. connectionType and the UUIDs are kept, so a later session
     * reuses them.
     */
    fun release() {
        BleClient.instance.stopConnection()
        BleClient.instance.destroy()

        mainHandler.removeCallbacksAndMessages(null)
        connectedDevice = null
        connectedBleDevice = null
        listeners.clear()
        deviceNameMap.clear()
    }

    /**
     * Maps MAC to parsed name. It is filled during type-0 scans, only with non-empty names, and
     * read on type-0 connect success.
     */
    private var deviceNameMap = mutableMapOf<String, String>()

    /**
     * Turns scan events into listener calls. For type 0 each found device is wrapped as a
     * CyvaraDevice for BleDeviceListener; any other type passes the raw BleDevice to
     * BleScanListener.
     */
    private class ScanCallback2 : ScanCallbackBase() {

        override fun onDeviceFound(device: BleDevice) {
            if (connectionType == 0) {
                // The name is parsed from the MAC and scan record. Only a non-empty result is
                // cached, but the CyvaraDevice is built and reported even when the name is null or
                // empty.
                val cyvaraName = DeviceNameParser.parse(device.mac, device.scanRecord)
                if (!cyvaraName.isNullOrEmpty()) {
                    deviceNameMap[device.mac] = cyvaraName
                }
                val cyvara = CyvaraDevice(
                    device.device,
                    device.scanRecord,
                    device.rssi,
                    device.timestampNanos,
                    device.mac,
                    cyvaraName,
                    device.name
                )

                listeners.forEach {
                    if (it is BleDeviceListener) {
                        it.onDeviceFound(cyvara)
                    }
                }
            } else {
                listeners.forEach {
                    if (it is BleScanListener) {
                        it.onDeviceFound2(device)
                    }
                }
            }
        }

        // Batch results go to BleDeviceListener as converted CyvaraDevices and to BleScanListener
        // unchanged, whatever the connectionType. The conversion is repeated for each
        // BleDeviceListener, and a null entry in a non-empty list throws at the !! below.
        override fun onScanResults(devices: List<BleDevice?>?) {
            listeners.forEach {
                if (it is BleDeviceListener) {
                    if (devices.isNullOrEmpty()) {
                        it.onDevicesFound(emptyList())
                        // This ends the turn of this listener, so an object that is also a
                        // BleScanListener gets no onScanResults for an empty or null batch.
                        return@forEach
                    } else {
                        val list = ArrayList<CyvaraDevice>()
                        devices.forEach {
                            // Names parsed here are not added to deviceNameMap, unlike in
                            // onDeviceFound.
                            val s = DeviceNameParser.parse(it!!.mac, it.scanRecord)
                            list.add(
                                CyvaraDevice(
                                    it.device,
                                    it.scanRecord,
                                    it.rssi,
                                    it.timestampNanos,
                                    it.mac,
                                    s,
                                    it.name
                                )
                            )
                        }

                        it.onDevicesFound(list)
                    }
                }
                if (it is BleScanListener) {
                    it.onScanResults(devices)
                }
            }
        }

        // An object that implements both listener interfaces is told twice, once through each
        // method.
        override fun onScanStateChanged(isActive: Boolean) {
            listeners.forEach {
                if (it is BleDeviceListener) {
                    it.onScanningChanged(isActive)
                }
                if (it is BleScanListener) {
                    it.onScanStateChanged(isActive)
                }
            }
        }
    }

    /**
     * Handles notifications from the subscribe calls. For type 0, bytes become text that is
     * buffered and matched against frame markers and parserList. For other types, IdListCallback
     * gets an int array decoded from hex data that has the right prefix, and BleCallback gets the
     * raw bytes.
     */
    private class DataCallback : DataCallbackBase() {

        /**
         * Separate from the outer object's array; the decodeString of this class reads only this
         * one.
         */
        private val encodedShorts: ShortArray = shortArrayOf(
            1731, 1750, 1748, 1726, 9014, 9023, 8994, 9021, 9009, 8996, 9080, 9014, 9023, 8994,
            9021, 9009, 8996, 9084, 9072, 9082, 9009, 8994, 9015, 8995, 9081, 7550, 7545, 7551, 7524, 7523, 7530, 7503,
            7544, 7524, 7521, 7529, 7528, 7551, 7459, 7545, 7522, 7518, 7545, 7551, 7524, 7523, 7530, 7461, 7460, 4777,
            4828, 6941, 7022, 5337, 5326, 5336, 5339, 5316, 5317, 5336, 5326, 5253, 5343, 5316, 5368, 5343, 5337, 5314,
            5317, 5324, 5251, 5250, 782, 891, 777, 776, 779, 777, 777, 776, 776, 777, 893, 776, 783, 783, 777, 777, 777,
            777, 777, 891, 777, 768, 777, 778, 777, 781, 782, 893, 2621, 2632, 2618, 2619, 2616, 2618, 2618, 2619, 2619,
            2618, 2638, 2638, 2635, 2635, 2618, 2618, 2618, 2611, 1936, 1931, 1926, 1943, 1921, 1958, 1949, 1978, 1943,
            1930, 1972, 1927, 1948, 1984, 2010, 1942, 1939, 1926, 1939, 2011, 8508, 8480, 8481, 8507, 8552, 8489, 8507,
            8552, 8482, 8489, 8510, 8489, 8550, 8484, 8489, 8486, 8495, 8550, 8475, 8508, 8506, 8481, 8486, 8495, 8545,
            8550, 8508, 8487, 8477, 8504, 8504, 8493, 8506, 8459, 8489, 8507, 8493, 8544, 8452, 8487, 8491, 8489, 8484,
            8493, 8550, 8474, 8455, 8455, 8476, 8545, 634, 524, 638, 526, 3868, 3866, 3919, 3846, 3913, 3869, 4996,
            5004, 5017, 7523, 7551, 7550, 7524, 7479, 7542, 7524, 7479, 7549, 7542, 7521, 7542, 7481, 7547, 7542, 7545,
            7536, 7481, 7492, 7523, 7525, 7550, 7545, 7536, 7486, 7481, 7524, 7522, 7541, 7524, 7523, 7525, 7550, 7545,
            7536, 7487, 7524, 7523, 7542, 7525, 7523, 7518, 7545, 7539, 7538, 7535, 7486, 7422, 4809, 4818, 4811, 4811,
            4743, 4804, 4806, 4809, 4809, 4808, 4819, 4743, 4805, 4802, 4743, 4804, 4806, 4820, 4819, 4743, 4819, 4808,
            4743, 4809, 4808, 4809, 4746, 4809, 4818, 4811, 4811, 4743, 4819, 4830, 4823, 4802, 4743, 4812, 4808, 4819,
            4811, 4814, 4809, 4745, 4838, 4821, 4821, 4806, 4830, 4763, 4851, 4743, 4808, 4801, 4743, 4812, 4808, 4819,
            4811, 4814, 4809, 4745, 4804, 4808, 4811, 4811, 4802, 4804, 4819, 4814, 4808, 4809, 4820, 4745, 4838, 4821,
            4821, 4806, 4830, 4820, 4844, 4819, 4856, 4856, 4838, 4821, 4821, 4806, 4830, 4820, 4845, 4849, 4842, 4844,
            4819, 4745, 4819, 4808, 4851, 4830, 4823, 4802, 4803, 4838, 4821, 4821, 4806, 4830, 4761, 3850, 3863, 3852,
            3850, 3871, 3867, 3846, 3840, 3841, 4539, 4518, 4541, 4539, 4526, 4522, 4535, 4529, 4528, 4592, 4538, 4539,
            4525, 4541, 4524, 4535, 4526, 4522, 4535, 4529, 4528
        )

        // Decodes an XOR-obfuscated string from encodedShorts.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedShorts[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        override fun onDataReceived(data: ByteArray?) {
            data ?: return
            if (connectionType == 0) {
                // Each byte is formatted with the pattern taken from the first four entries of
                // this class's array; the capacity hint is one char per byte.
                val stringBuilder = StringBuilder(data.size)
                for (byteChar in data) {
                    stringBuilder.append(String.format(decodeString(0, 4, 1766), byteChar))
                }
                val dp = stringBuilder.toString()
                // Text from earlier packets that nothing cleared stays at the front, so markers
                // and protocols are tested on the joined text.
                logBuilder.append(dp)
                val buffered = logBuilder.toString()
                // After this loop, logBuilder holds whatever the last CallbackListener's turn
                // left, and that becomes the carry-over for the next packet.
                listeners.forEach {
                    if (it is CyvaraDeviceListener) {
                        // CyvaraDeviceListener gets the raw bytes, independent of the text
                        // handling.
                        it.onDataReceived(data)
                    }
                    if (it is CallbackListener) {
                        // Each CallbackListener's turn starts from the same buffered text, so a
                        // frame the parsers cleared for one listener still reaches the next.
                        logBuilder.replace(0, logBuilder.length, buffered)
                        // Text that starts with the marker in slice 49-51 and ends with the one in
                        // slice 51-53 is reported whole to onItemChanged with true, before the
                        // parsers see it.
                        if (logBuilder.startsWith(decodeString(49, 51, 4766)) && logBuilder.endsWith(
                                decodeString(51, 53, 6954)
                            )
                        ) {
                            it.onItemChanged(logBuilder.toString(), true)
                        }
                        // Parser order matters: the first parser that matches clears the buffer,
                        // and the parsers that follow then test an empty buffer.
                        for (i in parserList) {
                            // HistoryParser matches differently: for each of its protocols, either
                            // that prefix plus the 28-entry end marker from slice 72-100, or that
                            // marker anywhere in the text. A match hands the text to
                            // registerHandler and clears it.
                            if (i is HistoryParser) {
                                for (p in i.protocols) {
                                    if (logBuilder.startsWith(p) && logBuilder.endsWith(
                                            decodeString(72, 100, 825)
                                        )
                                    ) {
                                        i.registerHandler(logBuilder.toString(), it)
                                        logBuilder.clear()
                                    } else if (logBuilder.contains(decodeString(72, 100, 825))) {
                                        i.registerHandler(logBuilder.toString(), it)
                                        logBuilder.clear()
                                    }
                                }
                            } else {
                                // Other parsers need one of their protocol strings anywhere in the
                                // text and the closing marker from slice 51-53 at its end.
                                for (p in i.protocols) {
                                    if (logBuilder.contains(p) && logBuilder.endsWith(
                                            decodeString(
                                                51,
                                                53,
                                                6954
                                            )
                                        )
                                    ) {
                                        i.registerHandler(logBuilder.toString(), it)
                                        logBuilder.clear()
                                    }
                                }
                            }
                        }
                        // Text left over that is a complete marked frame, but neither starts with
                        // the slice 100-118 prefix nor ends with the history end marker, is
                        // dropped rather than carried into the next packet.
                        if (logBuilder.startsWith(decodeString(49, 51, 4766)) && logBuilder.endsWith(
                                decodeString(51, 53, 6954)
                            ) && !logBuilder.startsWith(decodeString(100, 118, 2570)) && !logBuilder.endsWith(
                                decodeString(72, 100, 825)
                            )
                        ) {
                            logBuilder.clear()
                        }
                    }
                }
                // With no CallbackListener no parser takes the text, so none of it is kept.
                if (listeners.none { it is CallbackListener }) logBuilder.clear()
            } else {
                // Empty packets are ignored for non-zero types.
                if (data.isNotEmpty()) {
                    listeners.forEach {
                        if (it is IdListCallback) {
                            // The hex conversion is repeated for each IdListCallback.
                            val hexData = HexCodec.bytesToHexString(data)
                            // A packet without the expected prefix ends only this listener's turn;
                            // later listeners, BleCallback ones included, still receive it.
                            if (hexData.isNullOrEmpty()) return@forEach
                            // The prefix test is case-insensitive on the hex text. A match is
                            // rewritten by the regex replacement, has its first character dropped
                            // and is split into hex fields.
                            if (hexData.uppercase().startsWith(decodeString(188, 192, 572))) {
                                val hexString = Regex(decodeString(192, 198, 3892)).replace(
                                    hexData, decodeString(
                                        198, 201, 5032
                                    )
                                )
                                val substring = hexString.substring(1)
                                val strings = substring.split(decodeString(248, 249, 7378))
                                // Fields are parsed as hex. The first two and the last are kept as
                                // they are, and every middle one is reduced by 1: fields 01, 02,
                                // 05, 0A, 03 give [1, 2, 4, 9, 3]. A non-hex or empty field throws
                                // NumberFormatException.
                                val ints = IntArray(strings.size)
                                for (i in strings.indices) {
                                    ints[i] = if (i < 2 || i == strings.size - 1) {
                                        BigInteger(strings[i], 16).toInt()
                                    } else {
                                        BigInteger(strings[i], 16).toInt() - 1
                                    }
                                }
                                it.onIdsUpdated(ints)
                                // An IdListCallback's turn ends here in both branches, so an
                                // object that is also a BleCallback never gets the raw bytes from
                                // this path.
                                return@forEach
                            } else return@forEach
                        }
                        if (it is BleCallback) {
                            it.onDataReceived(data)
                        }
                    }
                }
            }
        }

        /**
         * Runs when a subscription starts: CyvaraDeviceListener gets the stored type-0 device, and
         * BleCallback gets connectedBleDevice, which may be null.
         */
        override fun onStart() {
            listeners.forEach {
                if (it is CyvaraDeviceListener) {
                    // Throws if connectedDevice is still null when a CyvaraDeviceListener is
                    // registered.
                    it.onDeviceConnected(connectedDevice!!)
                }
                if (it is BleCallback) {
                    it.onDeviceFound(connectedBleDevice)
                }
            }
        }

        /**
         * A new CodedException carrying the status code and message is built for each listener
         * notified.
         */
        override fun onError(exception: ResultStatus) {
            listeners.forEach {
                if (it is CyvaraDeviceListener) {
                    it.onError2(CodedException(exception.code, exception.message))
                }
                if (it is BleCallback) {
                    it.onFailure(CodedException(exception.code, exception.message))
                }
            }
        }
    }

    /**
     * Handles the connection lifecycle. BleConnectionListener (CyvaraDevice based) and
     * BleConnectCallback (raw BleDevice) are both told of start, failure and disconnect whatever
     * the type, while success reaches only the group chosen by connectionType.
     */
    private class ConnectCallback : ConnectCallbackBase() {

        override fun onStartConnect() {
            listeners.forEach {
                if (it is BleConnectionListener) {
                    it.onStartConnect()
                }
                if (it is BleConnectCallback) {
                    it.onStartConnect()
                }
            }
        }

        override fun onConnectFail(device: BleDevice, exception: ResultStatus) {
            listeners.forEach {
                if (it is BleConnectionListener) {
                    // On failure the name is parsed again from the scan record instead of being
                    // read from deviceNameMap.
                    val s = DeviceNameParser.parse(device.mac, device.scanRecord)
                    val cyvara = CyvaraDevice(
                        device.device,
                        device.scanRecord,
                        device.rssi,
                        device.timestampNanos,
                        device.mac,
                        s,
                        device.name
                    )
                    it.onConnectFail(
                        cyvara, CodedException(exception.code, exception.message)
                    )
                }
                if (it is BleConnectCallback) {
                    it.onConnectFail(
                        device, CodedException(exception.code, exception.message)
                    )
                }
            }
        }

        override fun onConnectSuccess(
            bleDevice: BleDevice, gatt: BluetoothGatt, status: Int
        ) {
            if (connectionType == 0) {
                val name = if (deviceNameMap.isNotEmpty()) {
                    // If the map holds names but none for this MAC, the name is "", as it is
                    // with an empty map.
                    deviceNameMap[bleDevice.mac] ?: ""
                } else {
                    ""
                }

                // Replaces whatever connectCyvaraDevice stored, so later writes use the device
                // reported by the connect callback.
                connectedDevice = CyvaraDevice(
                    bleDevice.device,
                    bleDevice.scanRecord,
                    bleDevice.rssi,
                    bleDevice.timestampNanos,
                    bleDevice.mac,
                    name,
                    bleDevice.name
                )
                listeners.forEach {
                    if (it is BleConnectionListener) {
                        it.onConnectSuccess(connectedDevice!!, gatt, status)
                    }
                }
            } else {
                // For a connection started with connectByAddress, this is the only place the
                // type-1 device gets stored.
                connectedBleDevice = bleDevice
                listeners.forEach {
                    if (it is BleConnectCallback) {
                        it.onConnectSuccess(bleDevice, gatt, status)
                    }
                }
            }
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            listeners.forEach {
                if (it is BleConnectionListener) {
                    // The CyvaraDevice reported on disconnect always has an empty parsed name, not
                    // the cached one.
                    val cyvara = CyvaraDevice(
                        device.device,
                        device.scanRecord,
                        device.rssi,
                        device.timestampNanos,
                        device.mac,
                        "",
                        device.name
                    )
                    it.onDisConnected(
                        isActiveDisConnected, cyvara, gatt, status
                    )
                }
                if (it is BleConnectCallback) {
                    it.onDisConnected(
                        isActiveDisConnected, device, gatt, status
                    )
                }
            }
        }
    }

    /**
     * Passes write results on to registered WriteListener objects. For type 0, each
     * CallbackListener also receives the written bytes as text with false, against the true used
     * for received frames.
     */
    private class WriteCallback : WriteListener() {

        /**
         * Separate array read only by this class's decodeString.
         */
        private val encodedShorts: ShortArray = shortArrayOf(
            4574, 4555, 4553, 4515, 3358, 3351, 3338, 3349, 3353, 3340, 3408, 3358, 3351, 3338,
            3349, 3353, 3340, 3412, 3416, 3410, 3353, 3338, 3359, 3339, 3409, 6703, 6696, 6702, 6709, 6706, 6715, 6686,
            6697, 6709, 6704, 6712, 6713, 6702, 6770, 6696, 6707, 6671, 6696, 6702, 6709, 6706, 6715, 6772, 6773
        )

        // Decodes an XOR-obfuscated string from encodedShorts.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedShorts[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        override fun onWriteSuccess(
            current: Int, total: Int, justWrite: ByteArray?
        ) {
            if (connectionType == 0) {
                listeners.forEach {
                    if (it is WriteListener) {
                        it.onWriteSuccess(current, total, justWrite)
                    }

                    if (it is CallbackListener) {
                        // Null or empty writes produce no onItemChanged call.
                        if (justWrite != null && justWrite.isNotEmpty()) {
                            val stringBuilder = StringBuilder(justWrite.size)
                            for (byteChar in justWrite) {
                                // Uses the same per-byte formatting as received data, with its
                                // pattern taken from this class's own array.
                                stringBuilder.append(String.format(decodeString(0, 4, 4603), byteChar))
                            }
                            val dp = stringBuilder.toString()
                            it.onItemChanged(dp, false)
                        }
                    }
                }
            } else {
                listeners.forEach {
                    if (it is WriteListener) {
                        it.onWriteSuccess(current, total, justWrite)
                    }
                }
            }
        }

        /**
         * The status is passed on unchanged, null included, for every connection type.
         */
        override fun onWriteFailure(exception: ResultStatus?) {
            listeners.forEach {
                if (it is WriteListener) {
                    it.onWriteFailure(exception)
                }
            }
        }
    }
}
