/*
 * Sends device, sensor, transmitter and blood glucose data to the server through DeviceApi and
 * ApiService2. Each reply goes to a ResultCallback2 that updates AppState or the device table, or
 * calls the caller's function. Glucose upload runs in two stages: with no stored upload index, the
 * first local reading is sent alone, and BsDataUploadCallback then calls back into
 * uploadGlucosesFromIndex for the rest. lastUploadTime throttles uploadBloodGlucose, and the
 * bind-sensor address in AppState is consumed once by whichever of bindSensor or modifyDevice
 * reads it first.
 */
package unnamed

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.BloodGlucoseEntity.BsDateRequestBean
import ru.lanrivo.common.entity.Device.BindSensorAddress
import ru.lanrivo.common.entity.Device.BindSensorRequestBean
import ru.lanrivo.common.entity.Device.BindTransmitterInfoResponseBean
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.DeviceModifyRequestBean
import ru.lanrivo.common.entity.Device.QueryBindSensorInfoResponseBean
import ru.lanrivo.common.entity.Device.QueryBindTransmitterInfoResponseBean

class DeviceSyncManager(private val context: Context) : ApiRequester() {

    /**
     * Set once in init, so it is ready before any method runs; several methods still create their
     * own DeviceApi instance instead.
     */
    private lateinit var apiService: DeviceApi
    /**
     * Time of the last accepted uploadBloodGlucose call; starting at 0 lets the first call
     * through.
     */
    private var lastUploadTime: Long = 0

    init {
        apiService = ApiClient.getInstance().createService(DeviceApi::class.java)
    }

    /**
     * 将设备信息上传给服务器
     */
    fun uploadDeviceInfo(
        deviceType: Int,
        deviceId: String?,
        deviceModel: String?
    ) {
        val params = JSONObject()
        // A put failure is rethrown as an unchecked RuntimeException, so callers need not catch
        // JSONException.
        try {
            params.put(decode(130, 138, 7633), deviceId)
            params.put(decode(138, 151, 7809), deviceType)
            params.put(decode(151, 157, 6610), deviceModel)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        val body = createBody(params.toString())
        val api = ApiClient.getInstance().createService(DeviceApi::class.java)
        val observable = api.restoreDeviceStatus(body)
        // The reply is ignored in all three outcomes, so a failed report is neither retried nor
        // logged.
        super.request(observable, false, object : ResultCallback2<Any?, Any?> {
            override fun onSuccess(data: Any?, message: String?) {
                // 成功后暂时不需要处理
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
            }

            override fun onError(errorMsg: String?) {
            }
        })
    }

    /**
     * 绑定传感器
     */
    fun bindSensor(
        algorithmVersion: String?,
        identifyCode: String?,
        deviceId: String?,
        bluetoothAddress: String?,
        resultCallback: Function1<String?, Unit>
    ) {
        // Any missing value ends the call with an empty string, the same value BindSensorCallback
        // gives for failure, and no request is sent.
        if (algorithmVersion.isNullOrEmpty() || identifyCode.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            com.blankj.utilcode.util.LogUtils.dTag(decode(166, 173, 1853), algorithmVersion, identifyCode, deviceId)
            resultCallback("")
            return
        }
        // This reads and clears the stored address, so a later bindSensor or modifyDevice call
        // sends none unless it is stored again.
        val bindSensorAddress = this.loadBindSensorAddress()
        val request = BindSensorRequestBean().apply {
            this.algorithmVersion = algorithmVersion
            this.identifyCode = identifyCode
            this.status = 0
            this.transmitterId = deviceId
            this.address = bindSensorAddress
            this.deviceModelStr = bluetoothAddress
        }
        val observable = this.apiService.bindSensor(
            this.createJsonBody(request)
        )
        super.request(observable, false, BindSensorCallback(resultCallback))
    }

    /**
     * 绑定发射器
     */
    @Throws(JSONException::class)
    fun bindTransmitter(deviceName: String, deviceModel: String, resultCallback: Function1<BindTransmitterInfoResponseBean?, Unit>) {
        val nameKey = decode(173, 187, 2325)
        val modelKey = decode(187, 197, 9709)
        val params = JSONObject()
        // Unlike uploadDeviceInfo, a JSONException from put is not wrapped here; it reaches the
        // caller, as the @Throws declares.
        params.put(nameKey, deviceName)
        params.put(modelKey, deviceModel)
        val requestBody = this.createBody(params.toString())
        val observable = this.apiService.bindTransmitter(requestBody)
        super.request(observable, false, BindTransmitterCallback(resultCallback))
    }

    /**
     * 上传血糖数据
     */
    fun uploadBloodGlucose(
        bluetoothAddress: String,
        deviceModel: String,
        equipmentNo: String,
        sensorCode: String
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        com.blankj.utilcode.util.LogUtils.d(decode(254, 267, 1480) + (currentTimeMillis - lastUploadTime < 60000))
        // Calls less than 60000 ms apart are dropped. With lastUploadTime at 100000, a call at
        // 130000 returns and one at 160000 proceeds. The time is stored before the upload starts,
        // so a failed upload still blocks the next minute.
        if (currentTimeMillis - lastUploadTime < 60000) return
        lastUploadTime = currentTimeMillis
        val lastUploadIndex = AppState.getUploadIndex(equipmentNo)

        // No stored index means nothing has been uploaded for this equipment yet, so only the
        // first local reading is sent; the rest follows from BsDataUploadCallback.
        if (lastUploadIndex < 0) {
            val userNo = AppState.getUserNo()
            val query = AppDatabase.getInstance().bloodGlucoseDao().getFirstBloodGlucose(userNo, bluetoothAddress, deviceModel)
            Callbacks.subscribe(query) {entity ->
                    this.uploadFirstGlucoseFor(lastUploadIndex, bluetoothAddress, deviceModel, equipmentNo, entity)
            }
        } else {
            val deviceId = AppState.getAlgorithmVersion(equipmentNo)
            // Upload stops only when the stored algorithm version and sensorCode are both
            // non-empty and differ; if either is empty, it goes ahead.
            if (!deviceId.isNullOrEmpty() && sensorCode.isNotEmpty() && deviceId != sensorCode) return
            this.uploadGlucosesFromIndex(bluetoothAddress, deviceModel, equipmentNo, lastUploadIndex)
        }
    }

    /**
     * Sends the device id and status, plus the one-shot bind address and, when a first reading
     * time exists, start and end times. DeviceUploadStatusCallback then records whether the local
     * status still matches; resultId is its user id for that lookup.
     */
    fun modifyDevice(device: DeviceEntity, resultId: String) {
        val deviceId = device.deviceId
        val deviceName = device.deviceName
        val deviceStatus = device.deviceStatus
        val sensorIdentifyCode = device.sensorNum
        val request = DeviceModifyRequestBean().apply {
            this.deviceId = deviceId
            this.status = deviceStatus
        }
        val address = this.loadBindSensorAddress()
        if (address != null) {
            request.address = address
        }
        val firstBsMill = device.firstBsMill
        // A firstBsMill of 0 means no first reading, and enableTime and lastTime are left unset.
        if (firstBsMill != 0L) {
            val pattern = decode(267, 286, 2392)
            val characteristic = device.characteristic
            val period = AppState.getPeriodMinutes(characteristic)
            request.enableTime = TimeFormatter.formatMillis(firstBsMill, pattern)
            // The period in minutes is divided by 1440 and then scaled to milliseconds. For
            // example, a period of 20160 gives 14 × 86,400,000 ms after firstBsMill.
            request.lastTime = TimeFormatter.formatMillis(firstBsMill + period / 1440 * 24 * 60 * 60 * 1000L, pattern)
        }
        val requestBody = this.createJsonBody(request)
        val observable = ApiClient.getInstance().createService(DeviceApi::class.java).updateDevice(requestBody)
        super.request(observable, false, DeviceUploadStatusCallback(resultId, deviceId, deviceStatus, deviceName, sensorIdentifyCode))
    }

    fun reportDeviceData(arg1: String?, arg2: String?, arg3: String?, arg4: String?) {
        // arg1 is only the key of the reported flag and is never sent. Once ResetFlagCallback sets
        // the flag, later calls return here, while a failure leaves it unset so the next call
        // sends again.
        if (AppState.isReported(arg1)) return
        val fileLine1 = decode(337, 361, 2090)
        val fileLine2 = decode(361, 369, 3256)
        val fileLine3 = decode(369, 383, 2791)
        val params = JSONObject()
        try {
            // The body takes arg4, arg2 and arg3, in that order, under the three decoded keys.
            params.put(fileLine1, arg4)
            params.put(fileLine2, arg2)
            params.put(fileLine3, arg3)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        val requestBody = this.createBody(params.toString())
        val observable = ApiClient.getInstance().createService(DeviceApi::class.java).updateExtension(requestBody)
        super.request(observable, false, ResetFlagCallback(arg1))
    }

    /**
     * bleAddress is not part of the request body; it only keys the restart cycle that
     * SaveTimestampCallback stores on success.
     */
    fun uploadLastSyncTime(bleAddress: String?, packageVersion: String?, restartCycle: Long) {
        val fileLine1 = decode(383, 391, 8628)
        val fileLine2 = decode(391, 407, 3628)
        val params = JSONObject()
        try {
            params.put(fileLine1, packageVersion)
            params.put(fileLine2, restartCycle)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        val requestBody = this.createBody(params.toString())
        val observable = ApiClient.getInstance().createService(DeviceApi::class.java).reportRestartCount(requestBody)
        super.request(observable, false, SaveTimestampCallback(bleAddress, restartCycle))
    }

    /**
     * Returns the address stored as JSON and clears it only when parsing gives a non-null result.
     * An empty value returns null; an unparsable one also returns null and stays stored.
     */
    private fun loadBindSensorAddress(): BindSensorAddress? {
        val jsonStr = AppState.getBindSensorAddress()
        if (!jsonStr.isNullOrEmpty()) {
            val address = GsonUtils2.parseJsonString(jsonStr, BindSensorAddress::class.java)
            if (address != null) {
                AppState.setBindSensorAddress("")
                return address
            }
        }
        return null
    }

    private fun uploadFirstGlucoseFor(
        lastUploadIndex: Int,
        arg2: String,
        arg3: String,
        arg4: String,
        entity: BloodGlucoseEntity?
    ) {
        // A null entity means there is no local reading yet, so nothing is sent and the stored
        // index stays negative for the next call.
        if (entity == null) return
        val glucoseList = ArrayList<BsDateRequestBean.GlucosesDTO>(1)
        glucoseList.add(this.toGlucosesDto(entity))
        this.uploadGlucoses(lastUploadIndex, arg2, arg3, arg4, glucoseList)
    }

    private fun uploadGlucoseListFor(lastUploadIndex: Int, arg2: String, arg3: String, arg4: String, glucoses: List<BloodGlucoseEntity>?) {
        // An empty query result ends the upload chain and clears AppState.isUploading.
        if (glucoses.isNullOrEmpty()) {
            AppState.isUploading = false
            return
        }
        val glucoseList = ArrayList<BsDateRequestBean.GlucosesDTO>(glucoses.size)
        for (glucose in glucoses) {
            glucoseList.add(this.toGlucosesDto(glucose))
        }
        this.uploadGlucoses(lastUploadIndex, arg2, arg3, arg4, glucoseList)
    }

    /**
     * Copies the reading's fields to the DTO one to one, with no conversion or filtering.
     */
    private fun toGlucosesDto(glucose: BloodGlucoseEntity): BsDateRequestBean.GlucosesDTO {
        return BsDateRequestBean.GlucosesDTO().apply {
            this.v = glucose.glucoseValue
            this.i = glucose.index
            this.t = glucose.processedTimeMill
            this.cv = glucose.currentValue
            this.cw = glucose.currentWarning
            this.s = glucose.glucoseTrend
            this.tv = glucose.temperatureValue
            this.tw = glucose.temperatureWarning
            this.ast = glucose.alarmStatus
            this.bl = glucose.electric
            this.gw = glucose.glucoseWarning
            this.sv = glucose.stateValue
        }
    }

    /**
     * Public because BsDataUploadCallback calls it after a first-reading upload. arg1 and arg2
     * reach the DAO query in the order uploadBloodGlucose passes bluetoothAddress and deviceModel,
     * and the result arrives through Callbacks.subscribe.
     */
    fun uploadGlucosesFromIndex(arg1: String, arg2: String, deviceId: String, lastUploadIndex: Int) {
        val userNo = AppState.getUserNo()
        val query = AppDatabase.getInstance().bloodGlucoseDao().getMoreThanIndexBloodGlucose(userNo, arg1, arg2, lastUploadIndex)
        Callbacks.subscribe(query) {glucoses ->
            this.uploadGlucoseListFor(lastUploadIndex, arg1, arg2, deviceId, glucoses)
        }
    }

    private fun uploadGlucoses(
        lastUploadIndex: Int,
        arg2: String,
        arg3: String,
        arg4: String,
        glucoseList: MutableList<BsDateRequestBean.GlucosesDTO>
    ) {
        // Each batch is sent with the equipment number as deviceId, and the callback gets
        // lastUploadIndex to decide whether a follow-up upload is needed.
        val bloodGlucose = BsDateRequestBean()
        val userNo = AppState.getUserNo()
        bloodGlucose.glucoses = glucoseList
        bloodGlucose.deviceId = arg4
        val requestBody = this.createJsonBody(bloodGlucose)
        val observable = ApiClient.getInstance().createService(ApiService2::class.java).addGlucoseData(requestBody)
        // userNo is read now and later used by BsDataUploadCallback to find the local device
        // record.
        this@DeviceSyncManager.request(observable, false, BsDataUploadCallback(arg4, lastUploadIndex, this, arg2, arg3, userNo))
    }

    /**
     * context is kept only for the network-error toast text in QueryBindSensorCallback.
     */
    fun queryBindSensorInfo(context: Context, algorithmVersion: String, callback: Function1<QueryBindSensorInfoResponseBean?, Unit>) {
        val observable = apiService.getSensorBindInfo(algorithmVersion)
        super.request(observable, false, QueryBindSensorCallback(callback, context))
    }

    fun queryBindTransmitterInfo(deviceId: String, callback: Function1<QueryBindTransmitterInfoResponseBean?, Unit>) {
        val observable = apiService.getTransmitterBindInfo(deviceId)
        super.request(observable, false, QueryBindTransmitterCallback(callback))
    }

    companion object {
        private val ENCODED_STRINGS = shortArrayOf(1521, 1503, 1523, 1522, 1512, 1529, 1508, 1512, 4161, 4163, 4178, 4207, 4168, 4181,
            4178, 4167, 4168, 4165, 4163, 4110, 4111, 4104, 4161, 4163, 4178, 4212, 4163, 4183, 4179, 4163, 4181, 4178,
            12288, 4213, 4163, 4180, 4176, 4175, 4165, 4163, 4124, 4124, 4165, 4170, 4167, 4181, 4181, 4104, 4172, 4167,
            4176, 4167, 4140, 4102, 4102, 4102, 4102, 4111, 2086, 2106, 2107, 2081, 2166, 2146, 1202, 1266, 1267, 1248,
            1279, 1269, 1267, 1240, 1271, 1275, 1267, 8625, 8678, 8688, 8699, 8678, 8698, 8679, 8667, 8672, 8696, 2421,
            2357, 2356, 2343, 2360, 2354, 2356, 2328, 2357, 2741, 2729, 2728, 2738, 2789, 2801, 8414, 8350, 8351, 8332,
            8339, 8345, 8351, 8372, 8347, 8343, 8351, 5918, 5961, 5983, 5972, 5961, 5973, 5960, 6004, 5967, 5975, 6552,
            6616, 6617, 6602, 6613, 6623, 6617, 6645, 6616, 7605, 7604, 7591, 7608, 7602, 7604, 7576, 7605, 7923, 7908,
            7922, 7925, 7918, 7923, 7908, 7890, 7925, 7904, 7925, 7924, 7922, 6567, 6561, 6583, 6560, 6555, 6582, 6439,
            6438, 6427, 6461, 6443, 6443, 6445, 6459, 6459, 31212, 23719, 18461, 26146, 20821, 18652, 26450, 2422, 2426,
            2427, 2427, 2416, 2422, 2401, 2428, 2426, 2427, 2390, 2426, 2417, 2416, 9600, 9612, 9614, 9644, 9609, 9609,
            9631, 9608, 9630, 9630, 114, 115, 78, 104, 126, 126, 120, 110, 110, 9080, 9081, 9066, 9077, 9087, 9081,
            9042, 9085, 9073, 9081, 8259, 8277, 8286, 8259, 8287, 8258, 8318, 8261, 8285, 1677, 1676, 1695, 1664, 1674,
            1676, 1696, 1677, 5641, 5642, 5638, 5636, 5641, 5668, 5641, 5634, 5642, 5655, 5644, 5649, 5645, 5640, 5683,
            5632, 5655, 5654, 5644, 5642, 5643, 23240, 23555, -30261, 28896, -31105, 22046, 1441, 1446, 1452, 1453,
            1456, 26221, 22059, 2337, 2337, 2337, 2337, 2421, 2325, 2325, 2421, 2364, 2364, 2424, 2320, 2320, 2402,
            2357, 2357, 2402, 2347, 2347, 4245, 4249, 4248, 4226, 4243, 4238, 4226, 60, 49, 48, 59, 33, 60, 51, 44, 22,
            58, 49, 48, 9586, 9587, 9550, 9576, 9598, 9598, 9592, 9582, 9582, 8433, 8445, 8444, 8444, 8439, 8433, 8422,
            8443, 8445, 8444, 8401, 8445, 8438, 8439, 2562, 2563, 2622, 2584, 2574, 2574, 2568, 2590, 2590, 2120, 2118,
            2143, 2127, 2142, 2117, 2117, 2142, 2114, 2170, 2136, 2117, 2142, 2117, 2121, 2117, 2118, 2172, 2127, 2136,
            2137, 2115, 2117, 2116, 3292, 3293, 3278, 3281, 3291, 3293, 3313, 3292, 2691, 2690, 2705, 2702, 2692, 2690,
            2730, 2696, 2691, 2690, 2699, 2740, 2707, 2709, 8656, 8657, 8642, 8669, 8663, 8657, 8701, 8656, 3656, 3657,
            3674, 3653, 3663, 3657, 3710, 3657, 3679, 3657, 3672, 3704, 3653, 3649, 3657, 3679)

        // 解码混淆后的字符串：取 [start, end) 区间逐个与 key 异或
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start chars. A start or end outside ENCODED_STRINGS throws on
            // indexing, and an end below start fails when the array is created.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
