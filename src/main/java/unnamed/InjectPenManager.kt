/*
 * Keeps per-user pen command info as JSON in AppState, requests the user's pen list from the
 * server and speaks a small framed byte protocol with the pen. buildFrame writes a frame 0x55,
 * 0xAA, length, command, payload and checksum, and records the command in lastCmd. handleFrame
 * checks an incoming frame the same way and passes the payload on only when the reply's command
 * matches lastCmd. So a command must be built before its answer is accepted. The parse functions
 * then turn the forwarded payloads into beans.
 */
package unnamed

import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import ru.lanrivo.common.entity.Device.BaseInjectPenInjectRecordBean
import ru.lanrivo.common.entity.Device.InjectCmdInfoBean
import ru.lanrivo.common.entity.Device.InjectPenInjectRecord1
import ru.lanrivo.common.entity.Device.InjectPenInjectRecord2
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity
import ru.lanrivo.common.entity.Device.InjectPenTickBean
import unnamed.ByteUtils2 as ByteUtils
import unnamed.GsonUtils2 as JsonUtil

/**
 * 注射笔管理
 */
object InjectPenManager {
    // Encoded texts, read back through decode()
    private val ENCODED_STRINGS: ShortArray = shortArrayOf(
        2241, 2244, 2257, 2244, 59, 62, 43, 62, 437, 435, 421, 434, 393, 420, 4118, 4113, 4121, 4112,
        1053, 1048, 1026, 1029, 6731, 6733, 6747, 6732, 6775, 6746, 3497, 3493, 3495, 3461, 3488, 3488, 3510,
        3489, 3511, 3511, 7473, 7476, 7470, 7465, 5964, 5979, 5965, 5963, 5970, 5962, 504, 509, 488, 509, 4849,
        4838, 4848, 4854, 4847, 4855, 30457, 31196, 24808, 17827, 7683, -27264, 24912, 31688, -29750, 7684,
        7625, 7625, 7625, 7625, 7581, 7677, 7677, 7581, 7636, 7636, 7568, 7672, 7672, 7562, 7645, 7645, 7562,
        7619, 7619, 28280, -25387, 21205, -27840, -29258, 2516, 2514, 2506, 2439, 2458, 2439, 2434, 2527, 2439,
        2499, 2502, 2515, 2502, 2556, 2499, 2502, 2515, 2502, 2441, 2507, 2498, 2505, 2496, 2515, 2511, 2439,
        2442, 2439, 2454, 2554, 2439, 2458, 2439, 2434, 2527, 5390, 5383, 5402, 5381, 5385, 5404, 5440, 5390,
        5383, 5402, 5381, 5385, 5404, 5444, 5448, 5442, 5385, 5402, 5391, 5403, 5441, 20904, 26547, 20608,
        -25962, -31648, 4015, 8419, 8442, 8445, 8384, 8423, 8417, 8746, 8751, 8762, 8751, 8090, 8095, 8074,
        8095
    )

    val TAG: String = InjectPenManager::class.java.simpleName
    /**
     * A reply carries its request's command code with the high bit set. For example, the CMD_PIN
     * answer has command byte 0x8E.
     */
    val CMD_NONE: Int = 0
    val CMD_RECORD_START_SN: Int = 1
    val CMD_3: Int = 3
    val CMD_ACK: Int = 4
    val CMD_5: Int = 5
    val CMD_6: Int = 6
    val CMD_7: Int = 7
    val CMD_8: Int = 8
    val CMD_9: Int = 9
    val CMD_10: Int = 10
    val CMD_11: Int = 11
    val CMD_12: Int = 12
    val CMD_TIME_SYNC: Int = 13
    val CMD_PIN: Int = 14
    val CMD_STATUS: Int = 15
    val CMD_16: Int = 16
    /**
     * Shared by buildFrame and handleFrame. It starts at 0, the CMD_NONE code, so a CMD_NONE reply
     * is accepted even before any frame is built.
     */
    private var lastCmd: Byte = 0

    /**
     * Both services are created on first use.
     */
    val apiRequester: ApiRequester by lazy { ApiRequester() }
    val reportService: DeviceApi by lazy { ApiClient.getInstance().createService(DeviceApi::class.java) }

    /**
     * XORs each short in ENCODED_STRINGS from start up to end, excluding end, with key and keeps
     * the result as one char.
     */
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0..<end - start) {
            chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * Appends bean only when no stored entry has the same macAddress. An existing entry is never
     * replaced, and nothing is written when the bean is already present. Null or empty JSON gives
     * a list holding just bean.
     */
    fun saveCmdInfo(userId: String, bean: InjectCmdInfoBean) {
        val cmdInfos: MutableList<InjectCmdInfoBean?> = ArrayList<InjectCmdInfoBean?>()
        var isContain = false
        val jsonCmdInfos: String? = AppState.getCmdInfoJson(userId)
        if (!jsonCmdInfos.isNullOrEmpty()) {
            val tmpCmdInfos: List<InjectCmdInfoBean> =
                JsonUtil.parseJsonStringType(jsonCmdInfos, object : TypeToken<List<InjectCmdInfoBean>>() {}.type) as List<InjectCmdInfoBean>
            cmdInfos.addAll(tmpCmdInfos)
            for (cmdInfo in tmpCmdInfos) {
                if (cmdInfo.macAddress == bean.macAddress) {
                    isContain = true
                }
            }
        }
        if (!isContain) {
            cmdInfos.add(bean)
            AppState.putCmdInfoList(userId, cmdInfos)
        }
    }

    fun findCmdInfo(userId: String, macAddress: String): InjectCmdInfoBean? {
        var result: InjectCmdInfoBean? = null
        val jsonCmdInfos: String? = AppState.getCmdInfoJson(userId)
        if (!jsonCmdInfos.isNullOrEmpty()) {
            val tmpCmdInfos: List<InjectCmdInfoBean> =
                JsonUtil.parseJsonStringType(jsonCmdInfos, object : TypeToken<List<InjectCmdInfoBean>>() {}.type) as List<InjectCmdInfoBean>
            // The loop does not stop at the first match, so the last entry with the MAC address
            // wins. The result is null when there is no match or no stored JSON.
            for (cmdInfo in tmpCmdInfos) {
                if (cmdInfo.macAddress == macAddress) {
                    result = cmdInfo
                }
            }
        }
        return result
    }

    fun requestPenDeviceList(callback: (success: Boolean, result: MutableList<InjectPenResponseEntity?>?, msg: String?) -> Unit) {
        // Failure and error both report success false with a null list and the server message.
        apiRequester.request(reportService.getPenDeviceList(0, 0, AppState.getCurrentUserId()), false, object :
            ResultCallback2<MutableList<InjectPenResponseEntity?>?, Any?> {
            override fun onFailure(code: Int, msg: String?, entity : Any?) {
                callback(false, null, msg)
            }

            override fun onSuccess(data: MutableList<InjectPenResponseEntity?>?, msg: String?) {
                callback(true, data, msg)
            }

            override fun onError(msg: String?) {
                callback(false, null, msg)
            }
        })
    }

    /**
     * The user's bound pens: isBind is true when the server answered (its list may be empty, which
     * leads to the binding steps); msg is the server's message otherwise.
     */
    fun queryInjectPens(callback: (isBind: Boolean, data: List<InjectPenResponseEntity>?, msg: String?) -> Unit) {
        // Null entries are dropped, and a null list stays null.
        requestPenDeviceList { success, result, msg -> callback(success, result?.filterNotNull(), msg) }
    }

    /**
     * Checks header and checksum of an incoming frame and hands the payload of an answer
     * to the last sent command to [callback].
     */
    fun handleFrame(value: ByteArray, callback: (cmd: Int, value: ByteArray) -> Unit) {
        // The length byte counts everything after itself: command, payload and checksum. A 9-byte
        // frame must carry 6.
        if (value[0] == 0x55.toByte() && value[1] == 0xaa.toByte() && value[2].toInt() == value.size - 3) {
            var checkSum = 0
            // Bytes are added as signed values, but masking with 0xFF still gives the sum mod 256.
            // For example, 0x06 + 0x8E(-114) = -108, and -108 and 0xFF = 0x94.
            for (i in 2..<value.size - 1) {
                checkSum += value[i]
            }
            val bleCheckSum = checkSum and 0xFF
            if (bleCheckSum.toByte() == value[value.size - 1]) {
                // Clears the reply bit, so 0x8E becomes 14, CMD_PIN.
                val cmd = (value[3].toInt() and 0x7F).toByte()
                // Replies to any other command are dropped without a callback.
                if (lastCmd == cmd) {
                    // The payload lies between the command byte and the checksum.
                    val outValue = value.copyOfRange(4, value.size - 1)
                    if (value[3] == (CMD_PIN or 0x80).toByte()) {
                        // Each reply type is forwarded only with its expected payload size: PIN 1,
                        // time 4, none 14, record 6 or 13, status 1.
                        if (outValue.size == 1) {
                            LogUtils.dTag(TAG, decode(58, 63, 7737) + outValue[0])
                            callback(CMD_PIN, outValue)
                        }
                    } else if (value[3] == (CMD_TIME_SYNC or 0x80).toByte()) {
                        if (outValue.size == 4) {
                            // The payload holds seconds; they are turned into milliseconds just
                            // for the log line.
                            val t1 = ByteUtils.readIntEndian(outValue, 0, true)
                            LogUtils.dTag(TAG, decode(63, 68, 7742) + TimeFormatter.formatMillis(t1 * 1000L, decode(68, 87, 7600)))
                            callback(CMD_TIME_SYNC, outValue)
                        }
                    } else if (value[3] == (CMD_NONE or 0x80).toByte()) {
                        if (outValue.size == 14) {
                            callback(CMD_NONE, outValue)
                        }
                    } else if (value[3] == (CMD_RECORD_START_SN or 0x80).toByte()) {
                        LogUtils.dTag(TAG, outValue.size)
                        if (outValue.size == 6 || outValue.size == 13) {
                            callback(CMD_RECORD_START_SN, outValue)
                        }
                    } else if (value[3] == (CMD_STATUS or 0x80).toByte()) {
                        if (outValue.size == 1) {
                            callback(CMD_STATUS, outValue)
                        }
                    } else if (value[3] == 0xff.toByte()) {
                        LogUtils.dTag(TAG,outValue)
                    }
                }
            } else {
                // Logs the computed and the received checksum when they differ.
                LogUtils.dTag(TAG, decode(87, 92, 1625) + String.format(decode(92, 127, 2471), bleCheckSum, value[value.size - 1]))
            }
        } else {
            // Reached when the header bytes or the length byte do not match.
            LogUtils.dTag(TAG, decode(148, 154, 3983))
        }
    }

    /**
     * Frame layout: 0x55, 0xAA, length, command, payload, checksum over the bytes from index 2.
     */
    fun buildFrame(pinStr: String, cmd: Int, injectRecordStartSn: Int = 0): ByteArray {
        // Recorded here so that handleFrame accepts only the answer to this command.
        lastCmd = cmd.toByte()
        val pinBytes: ByteArray? = if (cmd == CMD_PIN) {
            ByteArray(4).apply {
                // pinStr is read as base 16, so "1A2B" becomes 6699. A string that is not hex
                // throws NumberFormatException.
                System.arraycopy(ByteUtils.writeInt(pinStr.toInt(16), true), 0, this, 0, this.size)
            }
        } else if (cmd == CMD_TIME_SYNC) {
            ByteArray(4).apply {
                System.arraycopy(
                    ByteUtils.writeInt((System.currentTimeMillis() / 1000).toUInt().toInt(), true), 0, this, 0, this.size
                )
            }
        } else if (cmd == CMD_NONE) {
            null
        } else if (cmd == CMD_RECORD_START_SN) {
            // A start SN of 0 sends the command with no payload.
            if (injectRecordStartSn == 0) {
                null
            } else {
                ByteArray(4).apply {
                    System.arraycopy(
                        ByteUtils.writeInt(injectRecordStartSn, true), 0, this, 0, this.size
                    )
                }
            }
        } else {
            // Any other command is sent with no payload.
            null
        }
        val injectPinDataLen = pinBytes?.size ?: 0
        // Five fixed bytes plus the payload. CMD_NONE becomes 55 AA 02 00 02, and a PIN frame is 9
        // bytes long with length 6.
        val injectPinData: ByteArray = ByteArray(5 + injectPinDataLen).apply {
            this[0] = 0x55.toByte()
            this[1] = 0xaa.toByte()
            this[2] = (2 + injectPinDataLen).toByte()
            this[3] = lastCmd
            if (pinBytes != null) {
                System.arraycopy(pinBytes, 0, this, 4, pinBytes.size)
            }
            var sum = 0
            // The checksum covers the length, command and payload bytes, matching the check in
            // handleFrame.
            for (i in 2..<this.size - 1) {
                sum += this[i]
            }
            this[this.size - 1] = ((sum) and 0xFF).toByte()
        }
        return injectPinData
    }

    /**
     * Returns the first byte as an unsigned value from 0 to 255.
     */
    fun readFrameType(value: ByteArray): Int {
        return value[0].toInt() and 0xff
    }

    fun parseTimeMillis(value: ByteArray): Long {
        // Converts the 4-byte seconds value to milliseconds.
        return ByteUtils.readIntEndian(value, 0, true) * 1000L
    }

    /**
     * Reads the 14-byte CMD_NONE payload: pinSupport (4 bytes), sn (4), power (1), inject dose (2,
     * divided by 100), residual dose (2, divided by 10) and a warn flag (1). A raw 250 gives a
     * dose of 2.5 and a residual of 25.0.
     */
    fun parseTickBean(value: ByteArray): InjectPenTickBean {
        val pinSupport = ByteUtils.readInt(value, 0, true)
        val sn = ByteUtils.readInt(value, 4, true)
        val powerPercent = value[8]
        val injectDose = ByteUtils.readShort(value, 9, true) / 100f
        val residualDose = ByteUtils.readShort(value, 11, true) / 10f
        val isWarn = (value[13].toInt() and 0xff) != 0
        return InjectPenTickBean(pinSupport, sn, powerPercent, injectDose, residualDose, isWarn)
    }

    fun parseInjectRecord(value: ByteArray): BaseInjectPenInjectRecordBean {
        // A 6-byte payload holds a 2-byte record SN and a 4-byte residual. Any other size is read
        // as the 13-byte layout.
        val bean: BaseInjectPenInjectRecordBean = if (value.size == 6) {
            val injectRecordSn = ByteUtils.readShort(value, 0, true)
            val residual = ByteUtils.readInt(value, 2, true)
            InjectPenInjectRecord1(injectRecordSn, residual)
        } else {
            val sn = ByteUtils.readInt(value, 0, true)
            // Seconds become milliseconds, so 100 becomes 100000.
            val injectTimeSecond = ByteUtils.readInt(value, 4, true).toLong() * 1000
            val injectDose = ByteUtils.readShort(value, 8, true) / 10f
            val residualDose = ByteUtils.readShort(value, 10, true) / 10f

            // The last byte is read unsigned, as a value from 0 to 255.
            val reason = value[12].toInt() and 0xff
            InjectPenInjectRecord2(sn, injectTimeSecond, injectDose, residualDose, reason)
        }
        return bean
    }
}
