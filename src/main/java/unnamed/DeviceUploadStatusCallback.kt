/*
 * Handles the reply to a device update. On success it re-reads the local device and sets its
 * upload status to 1 if the local status still equals the one sent, otherwise to 0, which makes
 * BsDataUploadCallback resubmit it later. Failures and errors are only logged.
 */
package unnamed

import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceRepository

class DeviceUploadStatusCallback(
    private val userId: String,
    private val deviceId: String,
    private val deviceStatus: Int,
    private val deviceName: String,
    private val sensorNum: String
) : ResultCallback2<Boolean, Any?> {
    override fun onSuccess(data: Boolean?, message: String?) {
        val device = DeviceRepository.getInstance().queryDevice(userId, deviceId)
        // For example, if status 2 was sent and the local row now holds 3, status 0 is stored and
        // the record is sent again after the next glucose upload.
        val status = if (device.deviceStatus == deviceStatus) 1 else 0
        AppDatabase.getInstance().deviceDao().updateDeviceUploadStatus(
            userId, deviceName, sensorNum,
            status
        )
    }

    override fun onFailure(code: Int, message: String?, data: Any?) {
        LogUploader.getInstance().logSync(decode(0, 13, 8095) + message + "," + data, true)
    }

    override fun onError(errorMsg: String?) {
        LogUploader.getInstance().logSync(decode(13, 27, -20849) + errorMsg, true)
    }

    companion object {
        private val ENCODED_STRINGS = shortArrayOf(8178, 8176, 8187, 8182, 8185, 8166, 8155, 8127, 8185, 8190, 8182, 8179, 8101, -20766,
            -20768, -20757, -20762, -20759, -20746, -20789, -20817, -20758, -20739, -20739, -20768, -20739, -20811)

        // 解码混淆后的字符串：取 [start, end) 区间逐个与 key 异或
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
