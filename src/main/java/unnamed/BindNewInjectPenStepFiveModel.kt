package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.InjectPenPasswordEntity
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity

/**
 * The model of pen-binding step five: it asks the server for the scanned pen's PIN code
 * (DeviceApi.getPenPinCode) and registers the pen, with the remark and drug of step four, as the
 * user's pen on the server (DeviceApi.addPenDevice).
 */
class BindNewInjectPenStepFiveModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {

    fun getPenPinCode(macAddress: String, callback: ResultCallback2<InjectPenPasswordEntity, Any>) {
        request(ApiClient.getInstance().createService(DeviceApi::class.java).getPenPinCode(macAddress), true, callback)
    }

    fun addPenDevice(pen: InjectPenResponseEntity, callback: ResultCallback2<Any, Any>) {
        request(ApiClient.getInstance().createService(DeviceApi::class.java).addPenDevice(createJsonBody(pen)), true, callback)
    }
}
