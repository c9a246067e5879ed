package ru.lanrivo.device.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.UpdateInjectPenInfoRequestEntity
import unnamed.BleClient
import unnamed.InjectPenSettingModel
import unnamed.ObservableString
import unnamed.ResultCallback2
import androidx.lifecycle.MutableLiveData

/**
 * The pen settings (/device/inject/pen/setting): the pen's remark and drug, saved on the server as
 * they change, and unbinding, which first lets go of the pen's Bluetooth link (hence the nearby
 * permission) and then marks the pen unbound (status 1) on the server.
 */
class InjectPenSettingViewModel(application: Application) : BaseViewModel<InjectPenSettingModel>(application) {
    private val remark = ObservableString<String>("")
    private val drugName = ObservableString<String>("")
    private val unbindResult = MutableLiveData<Boolean>()
    private val permissionRequest = MutableLiveData<String?>()
    private var deviceId: String? = null
    private var macAddress: String? = null

    override fun createModel(): InjectPenSettingModel = InjectPenSettingModel(this)

    fun remark(): ObservableString<String> = remark

    fun drugName(): ObservableString<String> = drugName

    fun setDeviceId(id: String?) {
        deviceId = id
    }

    fun setMacAddress(mac: String) {
        macAddress = mac
    }

    fun unbindResult(): LiveData<Boolean> = unbindResult

    fun permissionRequest(): LiveData<String?> = permissionRequest

    fun unbindDevice() {
        permissionRequest.value = macAddress
    }

    fun onPermissionGranted(mac: String?) {
        if (BleClient.instance.isConnected(mac)) BleClient.instance.stopConnection()
        model.updatePenStatus(deviceId, 1, object : ResultCallback2<Any, Any> {
            override fun onSuccess(data: Any?, message: String?) {
                unbindResult.value = true
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                showToast(message)
            }

            override fun onError(message: String?) {
                showToast(message)
            }
        })
    }

    /** updateType 1 saves a new remark, 2 a new drug; both send the whole entity. */
    fun updateInjectPenInfo(updateType: Int, entity: UpdateInjectPenInfoRequestEntity) {
        model.updatePenInfo(entity, object : ResultCallback2<Any, Any> {
            override fun onSuccess(data: Any?, message: String?) {
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                showToast(message)
            }

            override fun onError(message: String?) {
                showToast(message)
            }
        })
    }
}
