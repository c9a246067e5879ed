/*
 * Loads paged emitter and sensor lists and the user's stored device through the model, and exposes
 * each result as LiveData for the UI to observe. Each network call reports failures and errors
 * through errorData, while successes go to the list, device or bind-code fields. toEmitterDevice
 * and toSensorDevice turn a server entity into a DeviceEntity for the current user. bindDevice
 * submits the sensor code first, and only on success runs the two local model calls and publishes
 * the code.
 */
package ru.lanrivo.device.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.EcoEmitterEntity
import ru.lanrivo.common.entity.Device.EcoEmitterResponseEntity
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.common.entity.Device.EcoSensorListResponseEntity
import ru.lanrivo.common.entity.Device.EcoSensorResponseEntity
import unnamed.CollectionUtils2
import unnamed.AppState
import unnamed.EcoDeviceDataViewModel
import unnamed.ResultCallback2

class EcoDeviceViewModel(application: Application) :
    BaseViewModel<EcoDeviceDataViewModel>(application) {
    /**
     * Page numbers start at 1 and are only read here; callers must change them before fetching
     * another page.
     */
    var sensorPage: Int = 1
    var emitterPage: Int = 1
    /**
     * Sent with every paged request for both lists.
     */
    val pageSize: Int = 10
    val sensorListData: MutableLiveData<List<EcoSensorEntity?>?> =
        MutableLiveData<List<EcoSensorEntity?>?>()
    val emitterListData: MutableLiveData<List<EcoEmitterEntity?>?> =
        MutableLiveData<List<EcoEmitterEntity?>?>()
    /**
     * Shared by all fetch and bind calls, so a message alone does not tell which request failed.
     */
    val errorData: MutableLiveData<String?> = MutableLiveData<String?>()
    val bindCodeData: MutableLiveData<String?> = MutableLiveData<String?>()
    val deviceData: MutableLiveData<DeviceEntity?> = MutableLiveData<DeviceEntity?>()
    override fun createModel(): EcoDeviceDataViewModel {
        return EcoDeviceDataViewModel(this)
    }

    /**
     * Private and reached only from the success path of bindDevice.
     */
    private fun bindSensor(sensorId: String) {
        model.deleteDevicesByTransmitterId(AppState.getUserId(), sensorId)
    }

    private fun bindEmitter(emitterId: String) {
        model.deleteBloodGlucoseByBle2(AppState.getUserId(), emitterId)
    }

    fun toEmitterDevice(emitterEntity: EcoEmitterEntity): DeviceEntity {
        val device: DeviceEntity = DeviceEntity()
        device.setUserId(AppState.getUserId())
        device.setDeviceName(emitterEntity.getConnectionCode())
        val connectionCode = emitterEntity.getConnectionCode()
        // takeLast(4) keeps the final four characters, e.g. "EM00123456" gives "3456"; a code
        // shorter than four is kept whole and a null code stays null.
        device.setBlueToothNum(if (connectionCode != null) connectionCode.takeLast(4) else null)
        device.setTransmitterId(emitterEntity.getId())
        val transmitterBindTime =
            if (emitterEntity.getBindTime() != null) emitterEntity.getBindTime() else 0L
        device.setTransmitterBindTime(transmitterBindTime)
        return device
    }

    /**
     * Whatever the model's callback returns is posted as is, including null.
     */
    fun loadDevice() {
        model.findDevicesByUserId(AppState.getUserId()) { entity ->
            deviceData.setValue(entity)
        }
    }

    fun fetchEmitterList() {
        // Results are posted with LiveData.setValue, so these callbacks must run on the main
        // thread or setValue throws.
        model.fetchEmitters(emitterPage, pageSize, object : ResultCallback2<EcoEmitterResponseEntity?, Any?> {
            override fun onSuccess(data: EcoEmitterResponseEntity?, message: String?) {
                // A null payload posts nothing at all, neither a list nor an error, so observers
                // see no update.
                data?.let {
                    if (CollectionUtils2.isEmpty(it.records)) {
                        // When CollectionUtils2 reports the records empty, a fresh empty list is
                        // posted in their place.
                        emitterListData.setValue(mutableListOf<EcoEmitterEntity?>())
                    } else {
                        emitterListData.setValue(it.records)
                    }
                }
            }

            override fun onFailure(code: Int, result: String?, data: Any?) {
                errorData.setValue(result)
            }

            override fun onError(errorMsg: String?) {
                errorData.setValue(errorMsg)
            }
        })
    }

    fun fetchSensorList() {
        model.fetchSensorList(object : ResultCallback2<EcoSensorListResponseEntity?, Any?> {
            override fun onSuccess(data: EcoSensorListResponseEntity?, message: String?) {
                // Unlike fetchSensorPage, a null response here still posts an empty list, because
                // hasData stays false.
                var hasData = false
                if (data != null && data.list != null && !data.list.isEmpty()) {
                    hasData = true
                }
                sensorListData.setValue(
                    if (hasData) data?.list
                    else emptyList()
                )
            }

            override fun onFailure(code: Int, result: String?, data: Any?) {
                errorData.setValue(result)
            }

            override fun onError(s: String?) {
                errorData.setValue(s)
            }
        })
    }

    /**
     * Writes to the same sensorListData as fetchSensorList, so whichever response arrives last is
     * what observers keep.
     */
    fun fetchSensorPage() {
        model.fetchSensor(sensorPage, pageSize, object : ResultCallback2<EcoSensorResponseEntity?, Any?> {
            override fun onSuccess(data: EcoSensorResponseEntity?, message: String?) {
                data?.let {
                    if (CollectionUtils2.isEmpty(it.records)) {
                        sensorListData.setValue(mutableListOf<EcoSensorEntity?>())
                    } else {
                        sensorListData.setValue(it.records)
                    }
                }
            }

            override fun onFailure(code: Int, result: String?, data: Any?) {
                errorData.setValue(result)
            }

            override fun onError(errorMessage: String?) {
                errorData.setValue(errorMessage)
            }
        })
    }

    /**
     * Uses the same connection-code and Bluetooth-number rule as toEmitterDevice; the other fields
     * are copied from the sensor without defaults.
     */
    fun toSensorDevice(sensorEntity: EcoSensorEntity): DeviceEntity {
        val device: DeviceEntity = DeviceEntity()
        device.setUserId(AppState.getUserId())
        device.setDeviceName(sensorEntity.getConnectionCode())
        val connectionCode = sensorEntity.getConnectionCode()
        device.setBlueToothNum(if (connectionCode != null) connectionCode.takeLast(4) else null)
        device.setTransmitterId(sensorEntity.getTransmitterId())
        device.setSensorNum(sensorEntity.getIdentifyCode())
        device.setSensorActiveTime(sensorEntity.getActiveTime())
        device.setDeviceId(sensorEntity.getDeviceId())
        device.setAlgorithmVersion(sensorEntity.getAlgorithmVersion())
        return device
    }

    fun bindDevice(sensorCode: String, emitterCode: String) {
        // Only sensorCode is sent to the server; emitterCode is used locally after success.
        model.submitUserData(sensorCode, object : ResultCallback2<Any?, Any?> {
            override fun onSuccess(data: Any?, message: String?) {
                // These local calls run only once the server accepts; on failure or error they are
                // skipped and errorData gets the message instead.
                bindEmitter(sensorCode)
                bindSensor(emitterCode)
                // Observers receive the sensor code after both model calls have been issued.
                bindCodeData.setValue(sensorCode)
            }

            override fun onFailure(code: Int, result: String?, data: Any?) {
                errorData.setValue(result)
            }

            override fun onError(errorMsg: String?) {
                errorData.setValue(errorMsg)
            }
        })
    }
}
