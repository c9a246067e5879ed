/*
 * Supplies the eco device screen with its data calls. Network requests go through the inherited
 * request helper with the shared DeviceApi service, while lookups and deletions go straight to the
 * AppDatabase DAOs. Log text and one JSON key are stored as XOR-encoded slices of ENCODED and
 * rebuilt by decode each time they are used. Glucose deletions log their DAO result through
 * logDeletedCount.
 */
package unnamed

import com.blankj.utilcode.util.LogUtils
import org.json.JSONObject
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.EcoEmitterResponseEntity
import ru.lanrivo.common.entity.Device.EcoSensorListResponseEntity
import ru.lanrivo.common.entity.Device.EcoSensorResponseEntity
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel

class EcoDeviceDataViewModel(viewModel: EcoDeviceViewModel) : ApiRequester(viewModel) {
    /**
     * Created once per instance from the ApiClient singleton; every request method below calls it.
     */
    @JvmField
    val api: DeviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)

    fun submitUserData(userId: String, callback: ResultCallback2<Any?, Any?>) {
        val jsonObject = JSONObject()
        // The body is a one-field JSON object holding userId under a decoded key, and it is sent
        // to the unbindTransmitter endpoint.
        jsonObject.put(decode(148, 161, 7756), userId)
        request(api.unbindTransmitter(createBody(jsonObject.toString())), callback)
    }

    /**
     * Reads from the local database, not the network, and hands the DAO result to
     * Callbacks.observe along with the callback.
     */
    fun findDevicesByUserId(userId: String?, callback: ResponseCallback<DeviceEntity?>?) {
        val deviceEntity =
            AppDatabase.getInstance().deviceDao().findByUserIdAndMillMax(userId)
        Callbacks.observe(deviceEntity, callback)
    }

    fun fetchSensor(
        page: Int,
        pageSize: Int,
        callback: ResultCallback2<EcoSensorResponseEntity?, Any?>
    ) {
        // The three fetch methods pass false as the extra request argument, while submitUserData
        // uses the overload without it.
        request(api.getSensorPage(page, pageSize), false, callback)
    }

    fun fetchSensorList(callback: ResultCallback2<EcoSensorListResponseEntity?, Any?>) {
        request(api.sensorHistoryList, false, callback)
    }

    fun fetchEmitters(
        page: Int,
        pageSize: Int,
        callback: ResultCallback2<EcoEmitterResponseEntity?, Any?>
    ) {
        request(api.getTransmitterPage(page, pageSize), false, callback)
    }

    fun deleteDevicesByTransmitterId(deviceTransmitterId: String, userId: String) {
        AppDatabase.getInstance()
            .deviceDao()
            .deleteDevicesByDeviceTransmitterId(deviceTransmitterId, userId)
    }

    /**
     * Logs both ids between decoded labels before deleting, then logs the DAO return value.
     */
    fun deleteBloodGlucoseByBle2(bleId: String, userId: String) {
        LogUtils.d(decode(77, 86, 3201) + bleId + decode(86, 88, 2748) + userId)
        val millBloodGlucoseDao = AppDatabase.getInstance().bloodGlucoseDao()
            .deleteBloodGlucoseByBle2(bleId, userId)
        logDeletedCount(millBloodGlucoseDao)
    }

    companion object {
        // Each string is stored as its characters XOR-ed with a per-string key
        private val ENCODED = shortArrayOf(
            814, 817, 829, 815, 789, 823, 828, 829, 820, 7433, 7435, 7450, 7463, 7424, 7453, 7450,
            7439, 7424, 7437, 7435, 7494, 7495, 7488, 7433, 7435, 7450, 7484, 7435, 7455, 7451, 7435, 7453, 7450, 15688,
            7437, 7435, 7471, 7454, 7431, 7485, 7435, 7452, 7448, 7431, 7437, 7435, 7508, 7508, 7437, 7426, 7439, 7453,
            7453, 7488, 7428, 7439, 7448, 7439, 7495, 21047, -27021, 32452, 26507, -243, 4842, 4844, 4858, 4845, 4822,
            4859, 5277, 5267, 5274, 5297, 5278, 5266, 5274, -32638, 31145, 24225, -25883, -31551, 28759, 27121, 28655,
            3233, 2716, 2716, 6247, 6241, 6263, 6240, 6235, 6262, 7944, 7950, 7965, 7954, 7951, 7953, 7957, 7944, 7944,
            7961, 7950, 7989, 7960, 8432, 8437, 8431, 8424, 8441, 8434, 8441, 8430, 6595, 6598, 6620, 6619, 6602, 6593,
            6602, 6621, 146, 151, 141, 138, 155, 144, 155, 140, 6700, 6692, 6688, 6717, 6717, 6700, 6715, 6656, 6701,
            2085, 2080, 2106, 2109, 2092, 2087, 2092, 2107, 7736, 7742, 7725, 7714, 7743, 7713, 7717, 7736, 7736, 7721,
            7742, 7685, 7720
        )

        /**
         * Rebuilds a string from ENCODED[start, end) by XOR-ing each short with key. The length is
         * end minus start, so decode(59, 64, 23) gives five characters. Negative shorts are
         * sign-extended by toInt, and toChar keeps only the low 16 bits. Requires start <= end <=
         * ENCODED.size, or the array allocation or the indexing throws.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun logDeletedCount(integer: Int?) {
            LogUtils.d(decode(59, 64, 23) + integer)
        }
    }
}
