/*
 * Handles the server reply to a blood glucose batch upload. On success it stores the returned
 * index and algorithm version under the equipment number, starts the follow-up upload after a
 * first-reading upload, and resubmits the local device record when its upload status is 0.
 * Failures and errors are only logged through LogUploader.
 */
package unnamed

import ru.lanrivo.common.entity.Device.DeviceRepository
import ru.lanrivo.common.entity.NewlyAddedBsDataEntity

/**
 * 提交血糖数据
 */
class BsDataUploadCallback(
    private val equipmentNo: String,
    private val lastUploadIndex: Int,
    private val deviceSyncManager: DeviceSyncManager,
    private val deviceModel: String,
    private val bluetoothAddress: String,
    private val userNo: String?

) : ResultCallback2<NewlyAddedBsDataEntity, Any?> {

    override fun onSuccess(
        newlyAddedBsDataEntity: NewlyAddedBsDataEntity?,
        message: String?
    ) {
        // A null body stores index 0 and, on the next line, an empty algorithm version.
        val maxIndex = newlyAddedBsDataEntity?.index ?: 0
        val algorithmVersion = if (newlyAddedBsDataEntity != null) newlyAddedBsDataEntity.algorithmVersion else ""
        AppState.saveUploadIndex(equipmentNo, maxIndex)
        AppState.saveAlgorithmVersion(equipmentNo, algorithmVersion)
        // A negative lastUploadIndex marks the first-reading upload, so the rest is then fetched
        // from the saved index. For example, a reply index of 5 queries readings from 5 on.
        // deviceModel and bluetoothAddress go back in the order DeviceSyncManager handed them in,
        // so this query sees the same values as the first one.
        if (lastUploadIndex < 0) {
            deviceSyncManager.uploadGlucosesFromIndex(deviceModel, bluetoothAddress, equipmentNo, maxIndex)
        }
        val device = DeviceRepository.getInstance().queryDevice(userNo, equipmentNo)
        // The record is resubmitted only when the local row's upload status is 0, with userNo as
        // the user id.
        device?.takeIf { it.uploadDeviceStatus == 0 }?.let{ device ->
            deviceSyncManager.modifyDevice(device, userNo!!)
        }
    }

    override fun onFailure(code: Int, message: String?, serverEntity: Any?) {
        LogUploader.getInstance().logSync(decode(0, 10, 4763) + message + "," + serverEntity, true)
    }

    override fun onError(message: String?) {
        LogUploader.getInstance().logSync(decode(23, 34, -20002) + message, true)
    }

    companion object {
        private val ENCODED_STRINGS = shortArrayOf(4846, 4843, 4825, 4831, 4795, 4861, 4858, 4850, 4855, 4769, 5823, 5817, 5807, 5816,
            5763, 5806, -16463, -16455, -16465, -16465, -16451, -16453, -16455, -20053, -20050, -20068, -20070, -19970,
            -20037, -20052, -20052, -20047, -20052, -19996)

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
