package ru.lanrivo.device.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.InjectPenPasswordEntity
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity
import unnamed.BindNewInjectPenStepFiveModel
import unnamed.ResultCallback2
import androidx.lifecycle.MutableLiveData

/**
 * Step five of the pen binding: binds the pen scanned in step three with the remark and drug
 * chosen in step four. readyFlag turns true once the server has kept the pen; bindMessage carries
 * the server's refusal otherwise.
 */
class BindNewInjectPenStepFiveViewModel(application: Application) :
    BaseViewModel<BindNewInjectPenStepFiveModel>(application) {
    val readyFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val bindMessage: MutableLiveData<String> = MutableLiveData()

    override fun createModel(): BindNewInjectPenStepFiveModel {
        return BindNewInjectPenStepFiveModel(this)
    }

    /**
     * The server is asked with the label scanned from the pen (qrCode, as the scan hands it on) and
     * gives the pen's PIN code and address; the pen is bound under that address, which the pen
     * screen connects to. The name typed in step four (remark) is the pen's name, which the hub
     * shows, and its remark, which the pen's settings change. Bound pens are listed with bgmSource 0
     * and status 0 (DeviceApi.getPenDeviceList).
     */
    fun bindPen(qrCode: String, remark: String, drugName: String) {
        model.getPenPinCode(qrCode, object : Refused<InjectPenPasswordEntity>() {
            override fun onSuccess(data: InjectPenPasswordEntity?, message: String?) {
                val pen = InjectPenResponseEntity(0, remark, drugName, null, null, null, null, null, data?.macAddress, remark, data?.pinCode, 0, null)
                model.addPenDevice(pen, object : Refused<Any>() {
                    override fun onSuccess(data: Any?, message: String?) {
                        readyFlag.value = true
                    }
                })
            }
        })
    }

    private abstract inner class Refused<T> : ResultCallback2<T, Any> {
        override fun onFailure(code: Int, message: String?, data: Any?) {
            bindMessage.value = message
        }

        override fun onError(message: String?) {
            bindMessage.value = message
        }
    }
}
