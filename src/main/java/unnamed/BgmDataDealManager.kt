/*
 * Keeps a cached list of blood glucose records for one device and user, adds new meter readings to
 * the local database and uploads to the server the records it lacks. init sets the request helper
 * and callback, and device must be set before the other calls read it. getAllBsData loads the
 * cache, insertBgmDeviceBsDataToLocal appends new readings, and fetchBgmRecords compares the cache
 * with server records and hands what is missing to uploadBgmBsDataToServer. That call writes the
 * returned ids back into local rows. All state lives in the singleton's mutable fields, which
 * clearState resets.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BgmBsDataRequestEntity
import ru.lanrivo.common.entity.BloodGlucoseEntity.BgmBsDataResponseEntity
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity
import ru.lanrivo.common.entity.Device.BgmDataEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity

object BgmDataDealManager {
    /**
     * The matching code treats the end of this list as the newest records, and new rows are
     * appended there.
     */
    var bloodGlucoseList: MutableList<ThirdPartyBloodGlucoseEntity> = ArrayList<ThirdPartyBloodGlucoseEntity>()
    /**
     * Supplies userId, snNo, macAddress, name and deviceId to queries, new rows and requests;
     * while it is null those all become null.
     */
    var device: ThirdPartyDeviceEntity? = null
    /**
     * Holds the id-update job started by uploadBgmBsDataToServer so clearState can cancel it.
     */
    var session: Job? = null
    /**
     * Null until init; every request goes through a safe call, so without init nothing is sent and
     * no callback fires.
     */
    var requestClient: ApiRequester? = null
    var listener: ThirdPartyBloodGlucoseCallback? = null
    /**
     * Counts rows added by insertBgmDeviceBsDataToLocal since getAllBsData last reset it, and is
     * reported to the listener.
     */
    var insertedCount: Int = 0

    //辅助函数：进行异或解码
    private val encodedChars: ShortArray? = shortArrayOf(
        5859.toShort(), 5865.toShort(), 5793.toShort(), 5866.toShort(), 5826.toShort()
    )

    /**
     * Builds end minus start chars, each being the short at start plus i XORed with key; start and
     * end must lie within the array.
     */
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val result = CharArray(end - start)
        for (i in 0 until end - start) {
            result[i] = (encodedChars!!.get(start + i).toInt() xor key).toChar()
        }
        return String(result)
    }

    //清除缓存数据
    fun clearState() {
        bloodGlucoseList.clear()
        device = null
        // Cancels the pending id-update job; the field still refers to it afterwards.
        session?.cancel()
        requestClient = null
        listener = null
        insertedCount = 0
    }

    fun init(listener: ThirdPartyBloodGlucoseCallback) {
        requestClient = ApiRequester()
        this.listener = listener
    }

    /**
     * Runs on the IO dispatcher, replacing the cache with the stored records for the device's user
     * and serial number and zeroing insertedCount.
     */
    suspend fun getAllBsData() {
        withContext(Dispatchers.IO) {
            // 查询该设备及该用户下所有的血糖历史数据
            val instance: AppDatabase = AppDatabase.getInstance()
            val bgList = (instance.thirdPartyBloodGlucoseDao().getAllBloodGlucose2(device?.userId, device?.snNo))
            insertedCount = 0
            bloodGlucoseList.clear()
            if (NullEmptyUtils.isNotEmpty(bgList)) {
                bloodGlucoseList.addAll(bgList!!)
            }
        }
    }

    /**
     * 将设备中的血糖数据插入到本地数据库，只插入本地还没有的数据
     */
    suspend fun insertBgmDeviceBsDataToLocal(historyGlucose: MutableList<TimedMeasurement>) {
        withContext(Dispatchers.IO) {
            if (!historyGlucose.isNullOrEmpty()) {
                // Reverses the caller's list in place, so the caller sees it reversed afterwards
                // and the matching below walks it in that order.
                historyGlucose.reverse()
                // With no match, or an empty cache, checkStart stays 0 and every reading is
                // inserted.
                var checkStart = 0

                // 找到本地最后一条（或最后两条）记录在设备数据中的位置，只插入其后的数据
                val bgList = bloodGlucoseList
                if (!bgList.isNullOrEmpty()) {
                    when (bloodGlucoseList.size) {
                        // With one cached record, a reading matches when its time and value string
                        // equal it, and insertion starts right after it. Example: cache holds (T,
                        // "5.6"), device list is [A, (T, 5.6), C], so checkStart is 2 and only C
                        // is inserted.
                        1 -> {
                            val lastBg = bloodGlucoseList.get(0)
                            for (i in historyGlucose.indices) {
                                val bs = historyGlucose.get(i)
                                if (bs.measureTime == lastBg!!.getTime() &&
                                    bs.value.toString() == lastBg.glucoseValue
                                ) {
                                    checkStart = i + 1
                                    break
                                }
                            }
                        }

                        else -> {
                            // With two or more cached records, the last two must appear back to
                            // back in the device list. Example: cache ends with X, Y, device list
                            // is [P, X, Y, Q, R], so checkStart is 3 and Q and R are inserted; if
                            // the pair is never found, all readings are inserted.
                            val lastBg = bloodGlucoseList.get(bloodGlucoseList.size - 1)
                            val lastBgBef = bloodGlucoseList.get(bloodGlucoseList.size - 2)
                            for (i in historyGlucose.indices) {
                                val bs = historyGlucose.get(i)
                                // The index check keeps i + 1 inside the list before the next
                                // reading is read.
                                if (((bs.measureTime == lastBgBef.getTime()) && (bs.value.toString() == lastBgBef.glucoseValue)) && (i != (historyGlucose.size - 1))) {
                                    val bsNext = historyGlucose.get(i + 1)
                                    if (((bsNext.measureTime == lastBg.getTime()) && (bsNext.value.toString() == lastBg.glucoseValue))) {
                                        // 取出中间连续两条相同记录的下一个开启条数最为 checkStart
                                        checkStart = i + 2
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // New rows continue the index numbering from the current cache size.
                var cacheIndex = bloodGlucoseList.size
                for (i in historyGlucose.indices) {
                    val gm = historyGlucose.get(i)
                    if (i >= checkStart) {
                        insertedCount++

                        // 保存到数据库
                        val glucoseEntity = ThirdPartyBloodGlucoseEntity()
                        glucoseEntity!!.userId = device?.userId
                        glucoseEntity.index = cacheIndex++
                        glucoseEntity.macAddress = device?.macAddress
                        glucoseEntity.bleName = device?.name
                        glucoseEntity.snNo = device?.snNo
                        glucoseEntity.time = gm!!.measureTime
                        glucoseEntity.unit = gm.unit
                        // When the unit equals the decoded string, the value is divided by 18.016
                        // before being stored as text, so 101 becomes about 5.606; otherwise the
                        // value's own text is kept.
                        glucoseEntity.glucoseValue = (if ((gm.unit == decodeString(0,5,5774))) (gm.value / 18.016f).toString() else (gm.value).toString())
                        glucoseEntity.type = gm.type.code
                        glucoseEntity.flag = gm.flag.code
                        glucoseEntity.deviceId = device?.deviceId
                        //获取插入数据库以后返回的ID
                        val id = AppDatabase.getInstance().thirdPartyBloodGlucoseDao().insert(glucoseEntity)
                        glucoseEntity.id = id
                        //将数据加入集合中
                        bloodGlucoseList.add(glucoseEntity)
                    }
                }
            }
        }
    }


    //获取服务器上的血糖记录，并封装需要上传的血糖历史请求体
    fun fetchBgmRecords() {
        val deviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)
        // Asks the server for the records it already holds for this device and user; the result
        // arrives in the callback below.
        val request = deviceApi.getBgmDataV2(device?.deviceId, device?.userId)
        requestClient?.request(
            request,
            false,
            (object : ResultCallback2<List<BgmDataEntity.RecordsDTO>, Any> {
                override fun onSuccess(data: List<BgmDataEntity.RecordsDTO>?, message: String?) {

                    //设备ID和用户ID
                    val requestEntity = BgmBsDataRequestEntity()
                    requestEntity.deviceId = device?.deviceId
                    requestEntity.userId = device?.userId
                    //存储数据值
                    val orgDataList: MutableList<BgmBsDataRequestEntity.OrgDataListDTO> = ArrayList<BgmBsDataRequestEntity.OrgDataListDTO>()

                    var checkStart = 0
                    // With no server records, an empty cache is reported at once, otherwise every
                    // cached record is sent starting at index 0.
                    if (data == null || data.isEmpty()) {
                        if (bloodGlucoseList.isNullOrEmpty()) {
                            listener?.onPageLoaded(insertedCount, bloodGlucoseList)
                        } else {
                            //服务器上没有记录，上传全部本地数据
                            for (bloodGlucoseEntity in bloodGlucoseList) {
                                val orgData = BgmBsDataRequestEntity.OrgDataListDTO()
                                orgData.time = bloodGlucoseEntity.time.toString()
                                orgData.value = bloodGlucoseEntity.glucoseValue.toString()
                                orgDataList.add(orgData)
                            }
                            requestEntity.orgDataList = orgDataList
                            uploadBgmBsDataToServer(requestEntity, 0)
                        }
                    } else {
                        if (bloodGlucoseList.isNullOrEmpty()) {
                            listener?.onPageLoaded(insertedCount, bloodGlucoseList)
                        } else {
                            // 找到服务器最后一条（或最后两条）记录在本地数据中的位置，只上传其后的数据
                            when (data.size) {
                                1 -> {
                                    val lastBg = data.get(0)
                                    for ((i, bloodGlycemicRecords) in bloodGlucoseList.withIndex()) {
                                        // Local time is compared with the server time converted to
                                        // Long, and the local value with the server value as text.
                                        if (bloodGlycemicRecords!!.getTime() == lastBg.time.toLong() && bloodGlycemicRecords.getGlucoseValue().toString() == lastBg.value
                                        ) {
                                            checkStart = i + 1
                                            break
                                        }
                                    }
                                }

                                else -> {
                                    (data as MutableList<BgmDataEntity.RecordsDTO>).reverse()
                                    val lastBg = data.get(data.size - 1)
                                    val lastBgBef = data.get(data.size - 2)

                                    for (i in bloodGlucoseList.indices) {
                                        val oneBloodGlycemicRecords = bloodGlucoseList[i]
                                        // The index check keeps i + 1 inside the cache before the
                                        // next record is read.
                                        if (((oneBloodGlycemicRecords!!.getTime() == lastBgBef.time.toLong()) && (oneBloodGlycemicRecords.getGlucoseValue().toString() == lastBgBef.value)) && (i != (bloodGlucoseList.size - 1))) {
                                            val bsNext: ThirdPartyBloodGlucoseEntity = bloodGlucoseList[i + 1]
                                            if (((bsNext!!.getTime() == lastBg.time.toLong()) && (bsNext.getGlucoseValue().toString() == lastBg.value))) {
                                                // 取出中间连续两条相同记录的下一个开启条数最为 checkStart
                                                checkStart = i + 2
                                                break
                                            }
                                        }
                                    }
                                }
                            }

                            //data -> 服务器上已有的记录 bloodGlucoseList -> 本地数据库数据
                            for ((i, bloodGlucoseEntity) in bloodGlucoseList.withIndex()) {
                                if (i >= checkStart) {
                                    val orgData = BgmBsDataRequestEntity.OrgDataListDTO()
                                    orgData.time = bloodGlucoseEntity.time.toString()
                                    orgData.value = bloodGlucoseEntity.glucoseValue.toString()
                                    orgDataList.add(orgData)
                                }
                            }

                            // Nothing new to send, so the listener gets the current cache without
                            // an upload.
                            if (orgDataList.isEmpty()) {
                                listener?.onPageLoaded(insertedCount, bloodGlucoseList)
                            } else {
                                requestEntity.orgDataList = orgDataList
                                // checkStart is passed on so the returned ids are paired with the
                                // same cached records that were sent.
                                uploadBgmBsDataToServer(requestEntity, checkStart)
                            }
                        }
                    }
                }

                override fun onError(errorMessage: String?) {
                }

                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    // Passes the server message to the listener.
                    listener?.onLoadFailed(msg)
                }

            }))
    }

    //将封装好的请求体请求到服务器
    fun uploadBgmBsDataToServer(requestEntity: BgmBsDataRequestEntity, startIndex: Int) {
        val deviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)
        // The body is built from requestEntity by requestClient; if requestClient is null the body
        // argument is null.
        val request = deviceApi.addBgmData(requestClient?.createJsonBody(requestEntity))
        requestClient?.request(request, false, object : ResultCallback2<List<BgmBsDataResponseEntity>, Any?> {
            override fun onSuccess(list: List<BgmBsDataResponseEntity>?, message: String?) {
                // An empty response, or a start beyond the cache, reports zero and a new empty
                // list instead of the cache.
                if (list == null || list.isEmpty() || startIndex >= bloodGlucoseList.size) {
                    listener?.onPageLoaded(0, ArrayList<ThirdPartyBloodGlucoseEntity>())
                    return
                }
                // Launches on the Default dispatcher and writes on IO; the Job is kept in session
                // so clearState can cancel it.
                session = CoroutineScope(Dispatchers.Default).launch {
                    withContext(Dispatchers.IO) {
                        var index = 0
                        //数据库中存储数据的序号（插入并不是从0开始，而是跳过一些位置）
                        for (i in startIndex until bloodGlucoseList.size) {
                            val bloodGlucoseEntity = bloodGlucoseList[i]
                            bloodGlucoseEntity.bgmDataId = list.get(index).id
                            AppDatabase.getInstance().thirdPartyBloodGlucoseDao().update(bloodGlucoseEntity)
                            index++
                            if (index == list.size) break
                        }
                    }
                    // Runs after the IO block returns, with the count from the latest insert and
                    // the cache now holding the server ids.
                    listener?.onPageLoaded(insertedCount, bloodGlucoseList)
                }
            }

            override fun onError(errorMessage: String?) {
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
                // Passes the server message to the listener.
                listener?.onLoadFailed(msg)
            }
        })
    }
}
